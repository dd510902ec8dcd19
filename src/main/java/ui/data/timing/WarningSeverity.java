/*
 * Maps the native warning severity numbers to three named levels, with UNKNOWN (-999) as the
 * fallback for any other number. The constants read their numbers from timingi when the enum class
 * is initialised, so timingi must be usable when the enum is first used. fromSeverity, toString
 * and getIcon compare against the timingi getters on each call; a number matching none of them
 * gets an empty display string and a null icon.
 */
package ui.data.timing;

import ui.icon.HIcon;

public enum WarningSeverity {
    LOW(timingi.get_WARNING_SEVERITY_LOW()),
    MEDIUM(timingi.get_WARNING_SEVERITY_MEDIUM()),
    HIGH(timingi.get_WARNING_SEVERITY_HIGH()),
    UNKNOWN(-999);
    private int m_severity;

    private WarningSeverity(int severity) {
        this.m_severity = severity;
    }

    public int getSeverity() {
        return this.m_severity;
    }

    @Override
    public String toString() {
        if (m_severity == timingi.get_WARNING_SEVERITY_LOW())
            return "Low"; //$NON-NLS-1$
        else if (m_severity == timingi.get_WARNING_SEVERITY_MEDIUM())
            return "Medium"; //$NON-NLS-1$
        else if (m_severity == timingi.get_WARNING_SEVERITY_HIGH())
            return "High"; //$NON-NLS-1$
        return ""; //$NON-NLS-1$
    }

    public HIcon getIconDefault() {
        return getIcon(false);
    }

    /**
     * expanded selects the opened-group icon for a level; otherwise the plain level icon.
     */
    public HIcon getIcon(boolean expanded) {
        if (this.m_severity == timingi.get_WARNING_SEVERITY_LOW())
            return expanded ? HIcon.OPENED_FOLDER : HIcon.INFORMATION;
        else if (this.m_severity == timingi.get_WARNING_SEVERITY_MEDIUM())
            return expanded ? HIcon.PROGRAM_GROUP_WARNING_OPEN : HIcon.WARNING;
        else if (this.m_severity == timingi.get_WARNING_SEVERITY_HIGH())
            return expanded ? HIcon.PROGRAM_GROUP_CRITICAL_WARNING_OPEN : HIcon.CRITICAL_WARNING;
        else
            return null;
    }

    public static WarningSeverity fromSeverity(int severity) {
        if (severity == timingi.get_WARNING_SEVERITY_LOW())
            return LOW;
        else if (severity == timingi.get_WARNING_SEVERITY_MEDIUM())
            return MEDIUM;
        else if (severity == timingi.get_WARNING_SEVERITY_HIGH())
            return HIGH;
        return UNKNOWN;
    }

}
