/*
 * Lists the statistics the dashboard can show: timing, utilization, power, message counts and
 * run-stage names. Each has a display key and a spec name. `getSpecName` turns the spec name into
 * a lowercase "statistics." settings key, and `findMetric` resolves either form back to a
 * constant. ReportDashboard groups these keys by report category.
 */
package ui.views.dashboard;

import java.util.ArrayList;
import java.util.List;

public enum SummaryMetric {
    WNS("WNS"),
    WHS("WHS"),
    THS("THS"),
    TNS("TNS"),
    WPWS("WPWS"),
    TPWS("TPWS"),
    LUT("LUT"), 
    LUTRAM("LUTRAM"),
    FF("FF"),
    BRAM("BRAM"),
    URAM("URAM"),
    DSP("DSP"),
    IO("I/O", "io"),
    GT("GT"),
    BUFG("BUFG"),
    MMCM("MMCM"),
    PLL("PLL"),
    PCIE("PCIe"),
    CLOCKS("Clocks"),
    SIGNALS("Signals"),
    LOGIC("Logic"),
    PHASER("PHASER"),    
    XADC("XADC"),
    PS7("PS7"),
    PS("PS"),
    TRANSCEIVER("Transceiver"),
    PL_STATIC("PL Static", "pl_static"),
    PS_STATIC("PS Static", "ps_static"),
    GTZ("GTZ"),
    GTP("GTP"),
    GTH("GTH"),
    GTX("GTX"),
    TOTAL_POWER("Total Power", "total_power"),
    INFO("Info"),
    WARNING("Warning"),
    ERROR("Error"),
    CRITICAL_WARNING("Critical Warning", "critical_warning"),
    
    // report stage metrics
    OPT("Opt Design"),
    PLACE("Place Design"),
    ROUTE("Route Design"),
    POST_PLACE_PHY_OPT("Post-Place Phys Opt Design");
    
    /**
     * Uses the name as both the key and the spec name, so WNS maps to "statistics.wns".
     */
    private SummaryMetric(String name) {
        m_key = name;
        m_specName = name;   
    }
    
    /**
     * For names that are not usable as spec names as they are, e.g. IO has key "I/O" and spec
     * "io", giving "statistics.io".
     */
    private SummaryMetric(String name, String specName) {
        m_key = name;
        m_specName = specName;   
    }
    
    public String getKey() {
        return m_key;
    }
    
    public static List getValues() {
        List values = new ArrayList();
        SummaryMetric[] summaryMetrics = SummaryMetric.values();
        for (SummaryMetric metric : summaryMetrics) {
            values.add(metric.getKey());
        }
        return values;
    }
    
    /**
     * Returns full prefixed names such as "statistics.pl_static", not the raw spec strings.
     */
    public static List getSpecNames() {
        List values = new ArrayList();
        SummaryMetric[] summaryMetrics = SummaryMetric.values();
        for (SummaryMetric metric : summaryMetrics) {
            values.add(metric.getSpecName());
        }
        return values;
    }
    
    // statistics summary spec names are lowercase
    public String getSpecName() {
        return "statistics." + m_specName.toLowerCase();
    }
    
    /**
     * In spec mode, the name must include the "statistics." prefix, since it is compared with
     * getSpecName. Matching is case-insensitive in both modes, and unmatched input yields WNS.
     */
    public static SummaryMetric findMetric(String name, boolean specName) {
        SummaryMetric[] summaryMetrics = SummaryMetric.values();
        for (SummaryMetric metric : summaryMetrics) {
            if (specName) {
                if (metric.getSpecName().equalsIgnoreCase(name)) {
                    return metric;
                }           
            } else {
                if (metric.getKey().equalsIgnoreCase(name)) {
                    return metric;
                }
            }
        }
        return SummaryMetric.WNS;
    }
    
    private String m_key;
    private String m_specName;
}
