package androidx.recyclerview.widget;

import config.AppConfig;

/**
 * Favourite check: the value stored under the key is the favourite's label.
 */
public final class b {

    public static boolean e(String key, String label) {
        return AppConfig.getInstance().getValue(key).equalsIgnoreCase(label);
    }
}
