/*
 * Enum of input termination kinds whose ids come from pkg; fromId maps an id back to a constant
 * and falls back to NONE, while pkg does the name conversion in both directions.
 */
package ui.data.device;

public enum InTermType {
    UNTUNED_SPLIT_25(pkg.get_PackageTypes_ITT_UNTUNED_SPLIT_25()),
    UNTUNED_SPLIT_40(pkg.get_PackageTypes_ITT_UNTUNED_SPLIT_40()),
    UNTUNED_SPLIT_50(pkg.get_PackageTypes_ITT_UNTUNED_SPLIT_50()),
    UNTUNED_SPLIT_60(pkg.get_PackageTypes_ITT_UNTUNED_SPLIT_60()),
    UNTUNED_SPLIT_75(pkg.get_PackageTypes_ITT_UNTUNED_SPLIT_75()),
    NONE(pkg.get_PackageTypes_ITT_NONE());

    public int m_id;

    private InTermType(int id) {
        m_id = id;
    }

    public static InTermType fromId(int t) {
        for (InTermType i : InTermType.values()) {
            if (i.m_id == t) {
                return i;
            }
        }
        return NONE;
    }

    public String getName() {
        return pkg.PackageTypes_getInTermTypeAsStr(m_id);
    }

    /**
     * The name is turned into an id by pkg and then matched by fromId, so an id that matches no
     * constant ends up as NONE.
     */
    public static InTermType fromName(String name) {
        return InTermType.fromId(pkg.PackageTypes_getInTermType(name));
    }
}
