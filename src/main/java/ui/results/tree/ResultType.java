/*
 * Maps a report type string to a constant by case-insensitive comparison with each display text.
 */
package ui.results.tree;

import ui.utils.Strings;

public enum ResultType {
    BUILD_RESULTS("Build Results"),
    BUILD_CONFIGURATION("Build Configuration"),
    BINARY_CONTAINER("Binary Container"),
    KERNEL("Kernel"),
    RUN_RESULTS("Run Results"),
    REPORT("Report");

    ResultType(String type) {
        m_type = type;
    }

    public String m_type;

    /**
     * Empty or unmatched text falls back to REPORT; for example, "kernel" returns KERNEL.
     */
    public static ResultType fromType(String type) {
        if (!Strings.isValid(type)) {
            return REPORT;
        }
        for (ResultType resultType : values()) {
            if (resultType.m_type.equalsIgnoreCase(type)) {
                return resultType;
            }
        }
        return REPORT;
    }
}
