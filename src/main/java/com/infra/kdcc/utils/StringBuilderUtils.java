/*
 * Small helpers for building strings.
 */
package com.infra.kdcc.utils;

/**
 * StringBuilder helpers.
 */
public final class StringBuilderUtils {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String appendBoth(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        // The builder is changed in place, and the result includes its earlier text. For example,
        // builderOf("ab") followed by appendBoth with "c" and "d" gives "abcd".
        return builder.toString();
    }
}
