package com.jidesoft.editor;

/*
 * Stand-in for com.jidesoft.editor.TextUtils of the commercial component suite, which Maven Central
 * does not serve. Word boundaries in a line; letters, digits and the extra word characters make words.
 */
public class TextUtils {
    private TextUtils() {
    }

    private static boolean isWordChar(char c, String wordChars) {
        return Character.isLetterOrDigit(c) || (wordChars != null && wordChars.indexOf(c) >= 0);
    }

    public static int findWordStart(String line, int pos, String wordChars) {
        int i = Math.min(pos, line.length());
        while (i > 0 && isWordChar(line.charAt(i - 1), wordChars)) {
            i--;
        }
        return i;
    }

    public static int findWordEnd(String line, int pos, String wordChars) {
        int i = Math.max(0, pos);
        while (i < line.length() && isWordChar(line.charAt(i), wordChars)) {
            i++;
        }
        return i;
    }
}
