/*
 * Maps slew rates to integer ids fetched from native bindings when the enum loads, and converts
 * both ways by id or by name.
 */
package ui.data.device;

public enum SlewType {
    SLOW(pkg.get_PackageTypes_ST_SLOW()),
    MEDIUM(pkg.get_PackageTypes_ST_MEDIUM()),
    FAST(pkg.get_PackageTypes_ST_FAST()),
    QUIETIO(pkg.get_PackageTypes_ST_QUIETIO()),
    NONE(pkg.get_PackageTypes_ST_NONE());

    public int m_id;
    private SlewType(int i) {
        m_id = i;
    }

    public static SlewType fromId(int id) {
        for (SlewType st: values())  {
            if (st.m_id == id) {
                return st;
            }
        }
        // Unmatched ids map to NONE instead of null, so fromName also gives NONE for any id that
        // the native lookup returns and no constant matches.
        return NONE;
    }

    public String getName() {
        return pkg.PackageTypes_getSlewTypeAsStr(m_id);
    }

    public static SlewType fromName(String str) {
        return SlewType.fromId(pkg.PackageTypes_getSlewType(str));
    }
}
