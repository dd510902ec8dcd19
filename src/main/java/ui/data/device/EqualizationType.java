/*
 * Mirrors native equalization ids with eleven constants: five levels, five DC-bias levels and a
 * none value, each id fetched natively when the class initializes. fromId turns an id into a
 * constant, getName asks the native side for its text, and parseType goes from text through a
 * native optional back to a constant.
 */
package ui.data.device;

public enum EqualizationType {
    EQ_LEVEL0(pkg.get_PackageTypes_EQU_EQ_LEVEL0()),
    EQ_LEVEL1(pkg.get_PackageTypes_EQU_EQ_LEVEL1()),
    EQ_LEVEL2(pkg.get_PackageTypes_EQU_EQ_LEVEL2()),
    EQ_LEVEL3(pkg.get_PackageTypes_EQU_EQ_LEVEL3()),
    EQ_LEVEL4(pkg.get_PackageTypes_EQU_EQ_LEVEL4()),

    EQ_LEVEL0_DC_BIAS(pkg.get_PackageTypes_EQU_EQ_LEVEL0_DC_BIAS()),
    EQ_LEVEL1_DC_BIAS(pkg.get_PackageTypes_EQU_EQ_LEVEL1_DC_BIAS()),
    EQ_LEVEL2_DC_BIAS(pkg.get_PackageTypes_EQU_EQ_LEVEL2_DC_BIAS()),
    EQ_LEVEL3_DC_BIAS(pkg.get_PackageTypes_EQU_EQ_LEVEL3_DC_BIAS()),
    EQ_LEVEL4_DC_BIAS(pkg.get_PackageTypes_EQU_EQ_LEVEL4_DC_BIAS()),

    EQ_NONE(pkg.get_PackageTypes_EQU_EQ_NONE());

    public int m_id = 0;

    private EqualizationType(int m_id) {
        this.m_id = m_id;        
    }

    /**
     * Linear scan over the eleven constants; an unmatched id returns null, and if ids were
     * duplicated the first declared constant would win.
     */
    public static EqualizationType fromId(int id) {
        EqualizationType result = null;
        for (EqualizationType type : values()) {
            if (type.m_id == id) {
                result = type;
                break;
            }
        }
        return result;
    }

    /**
     * An unknown name gives an empty native optional, which OptionalEqualization.getEqualization
     * turns into null.
     */
    public static EqualizationType parseType(String name) {        
        return new OptionalEqualization(pkg.PackageTypes_getEqualizationType(name)).getEqualization();
    }

    public String getName() {        
        return pkg.PackageTypes_getEqualizationTypeAsStr(m_id);        
    }    
}
