/*
 * Compares the stored value with the label case-insensitively, so "mini statement" matches "Mini
 * Statement".
 */
package com.infra.kdcc.utils;

import config.AppConfig;

/**
 * Favourite check: the value stored under the key is the favourite's label.
 */
public final class FavouriteUtils {

    public static boolean isFavourite(String key, String label) {
        return AppConfig.getInstance().getValue(key).equalsIgnoreCase(label);
    }
}
