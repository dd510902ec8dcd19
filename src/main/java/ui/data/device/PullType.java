/*
 * Maps pull settings to integer ids fetched from native bindings when the enum loads, converting
 * by id and by name.
 */
package ui.data.device;

public enum PullType {
    PULLUP(pkg.get_PackageTypes_PT_PULLUP()),
    PULLDOWN(pkg.get_PackageTypes_PT_PULLDOWN()),
    KEEPER(pkg.get_PackageTypes_PT_KEEPER()),
    NONE(pkg.get_PackageTypes_PT_NONE());

    public int m_id;
    private PullType(int i) {
        m_id = i;
    }

    /**
     * Scans the constants in declaration order and returns the first whose id matches.
     */
    public static PullType fromId(int id) {
        for (PullType p: values())  {
            if (p.m_id == id) {
                return p;
            }
        }
        // Unmatched ids fall back to NONE, so neither fromId nor fromName ever returns null.
        return NONE;
    }

    public static PullType fromName(String str) {
        return PullType.fromId(pkg.PackageTypes_getPullType(str));
    }

    public String getName() {
        return pkg.PackageTypes_getPullTypeAsStr(m_id);
    }
}
