package ui.dlg.definition.base;

/**
 * Parsing of parameter values typed by the user. A value that cannot be parsed gives null, or the
 * default the caller passes.
 */
public class ParamUtils {

    private static final TrueStrings TRUE_STRINGS = new TrueStrings();
    private static final FalseStrings FALSE_STRINGS = new FalseStrings();

    /**
     * The whole number written in s, surrounding blanks ignored; null when s is null or not a
     * whole number in long range.
     */
    public static Long parseLong(String s) {
        if (s == null) {
            return null;
        }
        try {
            return Long.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * The number written in s, surrounding blanks ignored; defaultValue when s is null or not a
     * number.
     */
    public static Float parseFloat(String s, Float defaultValue) {
        if (s == null) {
            return defaultValue;
        }
        try {
            return Float.valueOf(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * Whether value may be set on a property: a blank value passes only where emptyAllowed
     * (free text such as a description, display name or tooltip).
     */
    public static boolean isValidValue(String value, boolean emptyAllowed) {
        return emptyAllowed || (value != null && !value.trim().isEmpty());
    }

    /**
     * TRUE for a true string, FALSE for a false string (matched exactly), otherwise defaultValue.
     */
    public static Boolean parseBoolValue(String s, Boolean defaultValue) {
        if (TRUE_STRINGS.contains(s)) {
            return Boolean.TRUE;
        }
        if (FALSE_STRINGS.contains(s)) {
            return Boolean.FALSE;
        }
        return defaultValue;
    }
}
