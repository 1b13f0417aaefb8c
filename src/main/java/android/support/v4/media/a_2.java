package android.support.v4.media;

/**
 * StringBuilder helpers.
 */
public final class a_2 {

    public static StringBuilder d(String text) {
        return new StringBuilder(text);
    }

    public static String c(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }
}
