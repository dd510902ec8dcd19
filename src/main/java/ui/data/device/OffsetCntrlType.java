/*
 * Maps native offset-control codes, read from native getters when the enum loads, to three
 * constants. fromId scans them linearly and returns null for an unknown code, and fromName returns
 * null when the native lookup finds no match.
 */
package ui.data.device;

public enum OffsetCntrlType {
    FABRIC      (pkg.get_PackageTypes_OC_FABRIC()),
    MEMCNTRL    (pkg.get_PackageTypes_OC_MEMCNTRL()),
    CNTRL_NONE  (pkg.get_PackageTypes_OC_CNTRL_NONE());

    public int m_id;

    OffsetCntrlType(int id) {
        m_id = id;
    }

    public static OffsetCntrlType fromId(int id) {
        for (OffsetCntrlType type : OffsetCntrlType.values()) {
            if (type.m_id == id) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return pkg.PackageTypes_getOffsetCntrlTypeAsStr(m_id);
    }

    public static OffsetCntrlType fromName(String name) {
        return (new OptionalOffsetCntrl(pkg.PackageTypes_getOffsetCntrlType(name))).get();
    }
}
