/*
 * Activity helpers for a long toast and for hiding the soft keyboard.
 */
package com.infra.kdcc.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

public final class CommonUtils {

    public static void showMessage(Activity activity, String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
    }

    public static void hideKeyboard(Activity activity) {
        // The keyboard is closed through the focused view's window token. With nothing focused
        // there is no token, and the call is skipped.
        View view = activity.getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
