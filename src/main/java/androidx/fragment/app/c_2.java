package androidx.fragment.app;

import android.app.Activity;
import android.widget.TextView;

import com.infra.kdcc.utils.CommonUtils;

/**
 * String and label helpers shared by the fragments and the dashboard tiles.
 */
public final class c_2 {

    public static String c(String a, String b) {
        return a + b;
    }

    public static boolean g(TextView textView, String text) {
        return textView.getText().toString().equalsIgnoreCase(text);
    }

    public static void f(StringBuilder builder, int digits, String suffix, Activity activity) {
        builder.append(digits);
        builder.append(suffix);
        CommonUtils.showMessage(activity, builder.toString());
    }
}
