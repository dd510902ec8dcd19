/*
 * Maps native output-termination codes, read when the enum loads, to four constants.
 */
package ui.data.device;

public enum OutTermType {
    UNTUNED_25 (pkg.get_PackageTypes_OTT_UNTUNED_25()),
    UNTUNED_50 (pkg.get_PackageTypes_OTT_UNTUNED_50()),
    UNTUNED_75 (pkg.get_PackageTypes_OTT_UNTUNED_75()),
    NONE       (pkg.get_PackageTypes_OTT_NONE());

    public int m_id;

    OutTermType(int id) {
        m_id = id;
    }

    /**
     * Unlike the sibling enums, an unknown code falls back to NONE rather than null, so fromName
     * never returns null either.
     */
    public static OutTermType fromId(int id) {
        for (OutTermType type : OutTermType.values()) {
            if (type.m_id == id) {
                return type;
            }
        }
        return NONE;
    }

    public String getName() {
        return pkg.PackageTypes_getOutTermTypeAsStr(m_id);
    }

    public static OutTermType fromName(String name) {
        return fromId(pkg.PackageTypes_getOutTermType(name));
    }
}
