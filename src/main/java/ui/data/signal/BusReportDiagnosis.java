/*
 * Maps native diagnosis codes to Java constants; each code is read from the native library when
 * the enum is initialized.
 */
package ui.data.signal;

enum BusReportDiagnosis
{
    UNKNOWN            (signali.get_BusReport_BR_UNKNOWN()),
    NO_DIFFPAIR        (signali.get_BusReport_BR_NO_DP()),
    MISCREANT_DIFFPAIR (signali.get_BusReport_BR_CRAZY_DP()),
    PERFECT_DIFFPAIR   (signali.get_BusReport_BR_PERFECT_DP());

    public int getId() { return m_id; }
    
    /**
     * Scans the constants in declaration order, and a code that matches none of them falls back to
     * UNKNOWN instead of failing.
     */
    public static BusReportDiagnosis fromId( int id)
    {
        for ( BusReportDiagnosis br : values()) {
            if ( id == br.getId())
                return br;
        }
        
        return UNKNOWN;
    }

    private BusReportDiagnosis( int id) { m_id = id; }
    private int m_id;
}
