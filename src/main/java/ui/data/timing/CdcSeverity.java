/*
 * Three CDC severity levels, each tying the name that CdcReport matches against native severity
 * strings to a normal icon and an icon for waived items; toString shows that name.
 */
package ui.data.timing;

import ui.icon.HIcon;

public enum CdcSeverity {
    CRITICAL(CdcReport.CRITICAL_LABEL, HIcon.CRITICAL_WARNING, HIcon.HIDE_CRITICAL_WARNINGS),
    WARNING(CdcReport.WARNING, HIcon.WARNING, HIcon.HIDE_WARNINGS),
    INFO(CdcReport.INFO, HIcon.INFORMATION, HIcon.HIDE_INFO);
    private String m_name;
    private HIcon m_icon;
    private HIcon m_waivedIcon;

    private CdcSeverity(String name, HIcon icon, HIcon waiverIcon) {
        this.m_name = name;
        this.m_icon = icon;
        this.m_waivedIcon = waiverIcon;
    }

    /**
     * Names come from CdcReport constants, so changing a label there changes matching.
     */
    public String getName() {
        return this.m_name;
    }

    public HIcon getIcon() {
        return this.m_icon;
    }

    public HIcon getWaivedIcon() {
        return this.m_waivedIcon;
    }

    @Override
    public String toString() {
        return getName();
    }
}
