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
     * Whether s is a comma-separated list of string values, as the valid values of a string
     * parameter are written: ac, " ", "", (something). Each entry is a bare word, a double-quoted
     * string (when quotedAllowed; "" stands for the empty value) or a parenthesized item (when
     * groupedAllowed). Commas inside quotes or parentheses do not separate entries; an entry left
     * empty, an unclosed quote or an unbalanced parenthesis makes the list invalid. A blank s is
     * the empty list.
     */
    public static boolean isValidStringList(String s, boolean quotedAllowed, boolean groupedAllowed) {
        if (s == null)
            return false;
        if (s.trim().isEmpty())
            return true;
        java.util.List<String> entries = new java.util.ArrayList<String>();
        StringBuilder entry = new StringBuilder();
        boolean inQuote = false;
        int depth = 0;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"' && depth == 0)
                inQuote = !inQuote;
            else if (!inQuote && c == '(')
                depth++;
            else if (!inQuote && c == ')' && --depth < 0)
                return false;
            if (c == ',' && !inQuote && depth == 0) {
                entries.add(entry.toString().trim());
                entry.setLength(0);
            } else {
                entry.append(c);
            }
        }
        if (inQuote || depth != 0)
            return false;
        entries.add(entry.toString().trim());
        for (String e : entries) {
            if (e.isEmpty())
                return false;
            boolean quoted = e.startsWith("\"");
            boolean grouped = e.startsWith("(");
            if (quoted && (!quotedAllowed || e.length() < 2 || !e.endsWith("\"")))
                return false;
            if (grouped && (!groupedAllowed || !e.endsWith(")")))
                return false;
        }
        return true;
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

    /**
     * The value written in s, read as the given type where the text leaves it open (a 0x number
     * is a bitString only when type is BITSTRING, otherwise a long); null when s is not a valid
     * value.
     */
    public static ParamValue parseValue(String s, ParamDataType type) {
        if (s == null) {
            return null;
        }
        String text = s.trim().replace("_", "");
        if (text.isEmpty()) {
            return null;
        }
        ParamValue pv;
        final char first = text.charAt(0);
        if (text.length() >= 2 && (first == '"' || first == '\'') && text.charAt(text.length() - 1) == first) {
            // quoted binary digits, e.g. "0101"
            final String digits = text.substring(1, text.length() - 1);
            pv = new ParamValue(digits, null, 2, digits.length(), ParamDataType.BITSTRING);
        } else {
            Character prefix = null;
            if (first == '-' || first == '+') {
                prefix = Character.valueOf(first);
                text = text.substring(1);
            }
            final int tick = text.indexOf('\'');
            if (text.startsWith("0x") || text.startsWith("0X")) {
                pv = new ParamValue(text.substring(2), prefix, 16, 0,
                        type == ParamDataType.BITSTRING ? ParamDataType.BITSTRING : ParamDataType.LONG);
            } else if (tick > 0 && tick + 1 < text.length()) {
                // sized literal, e.g. 8'hFF or 4'b1010
                final Long size = parseLong(text.substring(0, tick));
                String rest = text.substring(tick + 1);
                if (rest.startsWith("s") || rest.startsWith("S")) {
                    rest = rest.substring(1);
                }
                final int radix = rest.isEmpty() ? -1 : "b".equalsIgnoreCase(rest.substring(0, 1)) ? 2
                        : "o".equalsIgnoreCase(rest.substring(0, 1)) ? 8
                        : "d".equalsIgnoreCase(rest.substring(0, 1)) ? 10
                        : "h".equalsIgnoreCase(rest.substring(0, 1)) ? 16 : -1;
                if (size == null || radix < 0) {
                    return null;
                }
                pv = new ParamValue(rest.substring(1), prefix, radix, size.intValue(),
                        type == ParamDataType.LONG ? ParamDataType.LONG : ParamDataType.BITSTRING);
            } else if (parseLong(text) != null || isDigits(text)) {
                pv = new ParamValue(text, prefix, 10, 0,
                        type == ParamDataType.BITSTRING ? ParamDataType.BITSTRING : ParamDataType.LONG);
            } else if (parseFloat(text, null) != null) {
                pv = new ParamValue(text, prefix, 0, 0, ParamDataType.FLOAT);
            } else {
                return null;
            }
        }
        return pv.isValid ? pv : null;
    }

    /**
     * The value written in expression, its type taken from the text alone.
     */
    public static ParamValue parseExpression(String expression) {
        return parseValue(expression, null);
    }

    /**
     * The bits written in s: quoted binary digits, a 0x hex number or bare binary digits; null
     * when s is none of these.
     */
    public static BitStringValue parseBitStringValue(String s) {
        if (s == null || s.trim().isEmpty()) {
            return null;
        }
        try {
            return BitStringValue.parseBitString(s, 2);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /**
     * Whether s is already a bitString literal: quoted binary digits or a 0x hex number.
     */
    public static boolean isBitStringLiteral(String s) {
        if (s == null) {
            return false;
        }
        final String text = s.trim();
        if (text.length() >= 2 && text.startsWith("\"") && text.endsWith("\"")) {
            return text.substring(1, text.length() - 1).matches("[01_]*");
        }
        return text.matches("0[xX][0-9a-fA-F_]+");
    }

    /**
     * The number of bits of the bitString literal s, as text; "-1" when s is not a bitString.
     */
    public static String computeBitStringLength(String s) {
        final BitStringValue value = parseBitStringValue(s);
        return value == null ? "-1" : Integer.toString(value.getLength());
    }

    /**
     * Splits a "key:value" entry at its first colon; an entry without one is both key and value.
     * With trim, blanks around each part are dropped.
     */
    public static String[] splitPair(String s, boolean trim) {
        if (s == null) {
            return new String[] { "", "" };
        }
        final int colon = s.indexOf(':');
        String key = colon < 0 ? s : s.substring(0, colon);
        String value = colon < 0 ? s : s.substring(colon + 1);
        if (trim) {
            key = key.trim();
            value = value.trim();
        }
        return new String[] { key, value };
    }

    private static boolean isDigits(String s) {
        return !s.isEmpty() && s.chars().allMatch(Character::isDigit);
    }

    /** True when s is a word of the editor's VHDL keyword table (VHDL ignores case). */
    public static boolean isVhdlKeyword(String s) {
        return s != null && com.jidesoft.editor.tokenmarker.VHDLTokenMarker.getKeywords().keyWordSet().contains(s.toLowerCase());
    }

    /** True when s is a word of the editor's Verilog keyword table (Verilog is case-sensitive). */
    public static boolean isVerilogKeyword(String s) {
        return s != null && ui.views.editor.VerilogTokenMarker.getKeywords().keyWordSet().contains(s);
    }
}
