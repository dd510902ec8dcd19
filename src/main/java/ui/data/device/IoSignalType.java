/*
 * Enum of single-ended, differential and unknown signal kinds, keyed by ids from pkg.
 */
package ui.data.device;

public enum IoSignalType {
    SINGLE(pkg.get_PackageTypes_IOST_SINGLE()),
    DIFFERENTIAL(pkg.get_PackageTypes_IOST_DIFFERENTIAL()),
    UNKNOWN(pkg.get_PackageTypes_IOST_UNKNOWN());

    public int m_id;

    private IoSignalType(int id) {
        m_id = id;
    }

    /**
     * An id that matches no constant maps to UNKNOWN, never null.
     */
    public static IoSignalType fromId(int id) {
        for (IoSignalType t : IoSignalType.values()) {
            if (t.m_id == id) {
                return t;
            }
        }
        return UNKNOWN;
    }
}
