/*
 * Mirrors native term-adv ids with two constants, each id fetched natively at class
 * initialization; fromId, getName and parseType translate between ids, names and constants.
 */
package ui.data.device;

public enum DiffTermAdvType {
    TERM_100(pkg.get_PackageTypes_DTA_TERM_100()),
    TERM_NONE(pkg.get_PackageTypes_DTA_TERM_NONE());

    public int m_id = 0;

    private DiffTermAdvType(int m_id) {
        this.m_id = m_id;
    }

    /**
     * Unlike DiffPairType.fromId, an unmatched id returns null here.
     */
    public static DiffTermAdvType fromId(int id) {
        DiffTermAdvType result = null;
        for (DiffTermAdvType type : values()) {
            if (type.m_id == id) {
                result = type;
                break;
            }
        }
        return result;
    }

    public String getName() {
        return pkg.PackageTypes_getDiffTermAdvTypeAsStr(m_id);
    }

    /**
     * The native lookup returns an optional pointer, which OptionalDiffTermAdv unwraps, so an
     * unknown name yields null.
     */
    public static DiffTermAdvType parseType(String name) {
        return new OptionalDiffTermAdv(pkg.PackageTypes_getDiffTermAdvType(name)).getTermAdv();
    }

}
