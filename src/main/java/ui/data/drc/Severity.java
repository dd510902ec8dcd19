/*
 * Mirrors the engine's severity levels; each constant takes its numeric id and display caption
 * from the engine when the enum class loads. fromId returns the first constant in declaration
 * order with that id and falls back to UNKNOWN, so it never returns null. toString gives the
 * caption.
 */
package ui.data.drc;

public enum Severity {
    FATAL(rulechecki.get_VioLimit_SEV_FATAL()),
    ERROR(rulechecki.get_VioLimit_SEV_ERROR()),
    CRITICAL_WARNING(rulechecki.get_VioLimit_SEV_CRITICAL_WARNING()),
    WARNING(rulechecki.get_VioLimit_SEV_WARNING()),
    ADVISORY(rulechecki.get_VioLimit_SEV_ADVISORY()),
    UNKNOWN(rulechecki.get_VioLimit_SEV_UNKNOWN());
    
    private int m_id;
    private String m_caption;
    
    private Severity(int id) {
        m_id = id;
        m_caption = rulechecki.VioLimit_getSeverityAsStr(m_id);
    }
    
    public static Severity fromId(int id) {
        for (Severity s : values()) {
            if (s.m_id == id) {
                return s;
            }
        }
        return UNKNOWN;
    }
    
    public String toString() {
        return getCaption();
    }
    
    public String getCaption() {
        return m_caption;
    }
}
