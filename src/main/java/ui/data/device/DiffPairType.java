/*
 * Maps native pair-type ids to three constants, each id read from the native side when the enum
 * class initializes; display names also come from the native side.
 */
package ui.data.device;

public enum DiffPairType {

    NONE(pkg.get_PackageTypes_DPT_NONE()),
    POS(pkg.get_PackageTypes_DPT_POS()),
    NEG(pkg.get_PackageTypes_DPT_NEG());

    private int m_id = 0;

    private DiffPairType(int id) {
        m_id = id;
    }

    /**
     * An id that matches no constant falls back to NONE rather than null; if two constants shared
     * an id, the first declared would win because of the break.
     */
    public static DiffPairType fromId(int id) {
        DiffPairType result = NONE;

        for (DiffPairType type : values()) {
            if (type.m_id == id) {
                result = type;
                break;
            }
        }
        return result;
    }

    public String getName() {
        return pkg.PackageTypes_getDiffPairTypeAsStr(m_id);
    }

}
