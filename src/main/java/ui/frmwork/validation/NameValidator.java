/*
 * Static, stateless checks built in layers. isValidName is the base rule, isLegalFileSetName adds
 * Tcl-sensitive characters, and isLegalFilePath applies isValidName to each path part. brace and
 * formatPathForEval turn values into single Tcl words, and the private constructor keeps the class
 * from being instantiated.
 */
package ui.frmwork.validation;

import java.io.IOException;

/**
 * Checks the names users give to objects that end up as file or directory names (projects, runs,
 * file sets, layouts ...), and quotes names for the Tcl commands the GUI builds. The checks that
 * take a message buffer append the reason of a failure to it when it is not null.
 */
public final class NameValidator {

    /** Characters that no file or object name may hold. */
    private static final String ILLEGAL_CHARS = "\\/:*?\"<>|";
    /** Characters that a file set name may not hold besides ILLEGAL_CHARS. */
    private static final String ILLEGAL_SET_CHARS = " \t{}[]$;#";

    private NameValidator() {
    }

    /**
     * A name is valid when it is not empty, does not start or end with a blank, and holds no
     * control character and none of \ / : * ? " < > |.
     */
    public static boolean isValidName(String name, Appendable message) {
        if (name == null || name.isEmpty()) {
            return fail(message, "The name cannot be empty.");
        }
        // trim() strips every leading or trailing char up to U+0020. A name with a tab at either
        // end therefore fails here, before the control-character test.
        if (!name.equals(name.trim())) {
            return fail(message, "The name cannot start or end with a blank.");
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (Character.isISOControl(c)) {
                return fail(message, "The name cannot contain control characters.");
            }
            if (ILLEGAL_CHARS.indexOf(c) >= 0) {
                return fail(message, "The name cannot contain any of the characters " + ILLEGAL_CHARS + ".");
            }
        }
        return true;
    }





    /**
     * A file set name is a valid name that also holds no blank and no character Tcl treats
     * specially.
     */
    public static boolean isLegalFileSetName(String name) {
        if (!isValidName(name, null)) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            if (ILLEGAL_SET_CHARS.indexOf(name.charAt(i)) >= 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * A path is legal when each of its parts is a valid name (a drive letter like C: aside).
     */
    public static boolean isLegalFilePath(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        // Splits on both slash kinds, so mixed separators work. For example, C:\work/proj/../a b
        // gives C:, work, proj, .. and a b: C: passes as a drive, .. is skipped and "a b" is
        // checked as a name. A path made only of separators yields no parts and is legal.
        String[] parts = path.split("[/\\\\]");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            if (part.isEmpty() || part.equals(".") || part.equals("..")) {
                continue;
            }
            // Only the first part may be a drive, so a/C: fails on the colon.
            if (i == 0 && part.length() == 2 && Character.isLetter(part.charAt(0)) && part.charAt(1) == ':') {
                continue;
            }
            if (!isValidName(part, null)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Quotes a value for a Tcl command: in braces when its braces are balanced and it does not end
     * in a backslash, else with every special character escaped by a backslash.
     */
    public static String brace(String value) {
        if (value == null) {
            return "{}";
        }
        int depth = 0;
        boolean balanced = true;
        for (int i = 0; i < value.length() && balanced; i++) {
            char c = value.charAt(i);
            // A backslash skips the next character, so an escaped brace, as in a\{, does not count
            // toward the depth.
            if (c == '\\') {
                i++;
            } else if (c == '{') {
                depth++;
            } else if (c == '}') {
                // A close brace before its open brace, as in }{, makes the value unbalanced even
                // though the counts match.
                balanced = --depth >= 0;
            }
        }
        // Example: "a {b} c" becomes {a {b} c}. "x}" fails the balance test and C:\dir\ ends in a
        // backslash, so both take the escaped form.
        if (balanced && depth == 0 && !value.endsWith("\\")) {
            return "{" + value + "}";
        }
        StringBuilder escaped = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Escapes braces, brackets, dollar, backslash, double quote, semicolon and space. For
            // example, "a b}" becomes a\ b\} and C:\dir\ becomes C:\\dir\\.
            if ("{}[]$\\\"; ".indexOf(c) >= 0) {
                escaped.append('\\');
            }
            escaped.append(c);
        }
        return escaped.toString();
    }

    /**
     * A file path as a Tcl word: forward slashes, in braces.
     */
    public static String formatPathForEval(String path) {
        // Backslashes become slashes before bracing, so C:\a\b gives {C:/a/b}. A trailing
        // backslash thus no longer forces the escaped form.
        return brace(path == null ? null : path.replace('\\', '/'));
    }

    /**
     * Always returns false, so callers can return its result directly; the reason is appended only
     * when a buffer is given.
     */
    private static boolean fail(Appendable message, String reason) {
        if (message != null) {
            try {
                message.append(reason);
            } catch (IOException e) {
                // StringBuffer and StringBuilder do not throw
            }
        }
        return false;
    }
}
