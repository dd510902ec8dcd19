/*
 * Two-valued enum keyed by ids from pkg, with names converted in both directions through pkg.
 */
package ui.data.device;

public enum LvdsPreEmphasis {
    TRUE(pkg.get_PackageTypes_LPE_TRUE()),
    FALSE(pkg.get_PackageTypes_LPE_FALSE());

    public int m_id;

    private LvdsPreEmphasis(int id) {
        m_id = id;
    }

    /**
     * An unknown id returns null, not a fallback constant.
     */
    public static LvdsPreEmphasis fromId(int t) {
        for (LvdsPreEmphasis o : LvdsPreEmphasis.values()) {
            if (o.m_id == t) {
                return o;
            }
        }
        return null;
    }

    public String getName() {
        return pkg.PackageTypes_getLvdsPreEmphasisTypeAsStr(m_id);
    }

    public static LvdsPreEmphasis fromName(String name) {
        // The result from pkg is wrapped in an OptionalLvdsPreEmphasis, whose get yields null when
        // it is empty.
        return new OptionalLvdsPreEmphasis(pkg.PackageTypes_getLvdsPreEmphasisType(name)).get();
    }
}
