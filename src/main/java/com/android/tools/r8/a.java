package com.android.tools.r8;

/**
 * StringBuilder helpers.
 */
public class a {
    public static StringBuilder j(String text) {
        return new StringBuilder(text);
    }

    /**
     * An empty builder sized for text plus extra characters.
     */
    public static StringBuilder p(String text, int extra) {
        return new StringBuilder(text.length() + extra);
    }

    public static String s(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }
}
