/*
 * Maps bank type ids obtained from pkg onto enum constants, each constant keeping its id in m_id
 * once the enum loads; fromId turns an id back into a constant and getName gives a display label.
 */
package ui.data.device;

public enum BankType {

    HIGH_PERFORMANCE(pkg.get_PackageBank_BT_HIGH_PERFORMANCE()),
    HIGH_RANGE(pkg.get_PackageBank_BT_HIGH_RANGE()),
    HIGH_DENSITY(pkg.get_PackageBank_BT_HIGH_DENSITY()),
    NO_USER_IO(pkg.get_PackageBank_BT_NO_USER_IO()),
    OTHER(pkg.get_PackageBank_BT_OTHER()),
    MGT(pkg.get_PackageBank_BT_MGT()),

    PSS(pkg.get_PackageBank_BT_PSS()),
    ADC(pkg.get_PackageBank_BT_ADC()),
    DAC(pkg.get_PackageBank_BT_DAC()),
    
    NONE(pkg.get_PackageBank_BT_NONE());

    public int m_id;

    BankType(int id) {
        m_id = id;
    }

    /**
     * Linear scan over values(). An id that matches no constant yields NONE, never null. If two
     * constants share an id, the first one declared wins.
     */
    public static BankType fromId(int id) {
        for (BankType t : BankType.values()) {
            if (t.m_id == id) {
                return t;
            }
        }
        return NONE;
    }

    public String getName() {

        switch (this) {
            case HIGH_PERFORMANCE:
                return "High Performance";
            case HIGH_RANGE:
                return "High Range";
            case HIGH_DENSITY:
                return "High Density";
            case NO_USER_IO:
                // NO_USER_IO and OTHER show labels that differ from their constant names.
                return "Dedicated";
            case OTHER:
                return "Standard";
            case MGT:
                return "MGT";
            case PSS:
                return "PSS";
            case ADC:
                return "ADC";
            case DAC:
                return "DAC";
            case NONE:
                return "NONE";
            default:
                return "UNKNOWN";
        }
    }
}
