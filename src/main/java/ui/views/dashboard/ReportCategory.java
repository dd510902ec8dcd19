/*
 * Defines the five report kinds the dashboard can show. Each constant carries a display name, a
 * lowercase spec value and the report command name. `getValues` feeds display names to choosers,
 * and `fromName` maps a chosen name back to a constant. ReportDashboard then uses `matches` to
 * pick metric keys and report specs for a category.
 */
package ui.views.dashboard;

import java.util.ArrayList;
import java.util.List;

public enum ReportCategory {
    TIMING("Timing", "timing", "report_timing_summary"),
    POWER("Power", "power", "report_power"),
    UTILIZATION("Utilization", "utilization", "report_utilization"),
    DRC("DRC", "drc", "report_drc"),
    METHODOLOGY("Methodology", "methodology", "report_methodology");

    private ReportCategory(String name, String specValue, String reportSpecName) {
        m_name = name;
        m_specValue = specValue;
        m_reportSpecName = reportSpecName;
    }

    public String getName() {
        return m_name;
    }
    
    public String getSpecValue() {
        return m_specValue;
    }
    
    public String getReportSpecName() {
        return m_reportSpecName;
    }

    public static List getValues() {
        List values = new ArrayList();
        for (ReportCategory s : values()) {
            values.add(s.getName());
        }
        return values;
    }
    
    /**
     * Matching is case-insensitive, so "timing" finds TIMING. Any unknown name, including null,
     * falls back to TIMING instead of failing.
     */
    public static ReportCategory fromName(String name) {
        ReportCategory[] values = ReportCategory.values();
        for (ReportCategory value : values) {
            if (value.getName().equalsIgnoreCase(name)) {
                return value;
            }
        }
        return TIMING; 
    }
    

    @Override
    public String toString() 
    {
        return m_name;
    }
    
    /**
     * Compares display names through toString, so two constants match only if their names are
     * equal; a null argument throws.
     */
    public boolean matches(ReportCategory category) {
        return toString().equals(category.toString());
    }
    
    private String m_name;
    private String m_specValue;
    private String m_reportSpecName;
}
