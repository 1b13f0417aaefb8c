/*
 * Small string helpers: joining two strings, comparing a TextView's text without regard to case,
 * and appending a number and a suffix to a builder before showing the whole builder as a message.
 */
package com.infra.kdcc.utils;

import android.app.Activity;
import android.widget.TextView;

/**
 * String and label helpers shared by the fragments and the dashboard tiles.
 */
public final class StringUtils {

    public static String concat(String a, String b) {
        return a + b;
    }

    public static boolean textEquals(TextView textView, String text) {
        return textView.getText().toString().equalsIgnoreCase(text);
    }

    public static void appendAndShow(StringBuilder builder, int digits, String suffix, Activity activity) {
        builder.append(digits);
        builder.append(suffix);
        // Shows everything the builder holds, including anything it held before these appends.
        CommonUtils.showMessage(activity, builder.toString());
    }
}
