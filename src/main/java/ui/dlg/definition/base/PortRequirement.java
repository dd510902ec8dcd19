/*
 * Defines the presence requirement of a port, each constant with a display label. The parsers
 * match constant names ignoring case, so "optional" gives OPTIONAL. On no match or null input they
 * fall back to REQUIRED or to null. getLabel(REQUIRED) gives "Required".
 */
package ui.dlg.definition.base;

/**
 * Interface port presence requirement for CoreGen port mapping
 */
public enum PortRequirement {

    UNKNOWN("Unknown"),
    REQUIRED("Required"),
    ILLEGAL("Illegal"),
    OPTIONAL("Optional");

    String value;

    PortRequirement(String s) {
        this.value = s;
    }

    public static String getLabel(PortRequirement x) {
        return x.value;
    }

    public static PortRequirement parseOrRequired(String s) {
        return parseOrDefault(s, REQUIRED);
    }

    public static PortRequirement parseOrNull(String s) {
        return parseOrDefault(s, null);
    }

    private static PortRequirement parseOrDefault(String s, PortRequirement def) {
        for (PortRequirement q : PortRequirement.values()) {
            if (q.toString().equalsIgnoreCase(s)) {
                return q;
            }
        }
        return def;
    }
}
