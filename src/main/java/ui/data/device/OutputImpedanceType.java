/*
 * Maps native output-impedance codes, read from native getters when the enum loads, to four
 * constants.
 */
package ui.data.device;

public enum OutputImpedanceType {
    RDRV_40_40      (pkg.get_PackageTypes_OI_RDRV_40_40()),
    RDRV_48_48      (pkg.get_PackageTypes_OI_RDRV_48_48()),
    RDRV_60_60      (pkg.get_PackageTypes_OI_RDRV_60_60()),
    RDRV_NONE_NONE  (pkg.get_PackageTypes_OI_RDRV_NONE_NONE());

    public int m_id;

    OutputImpedanceType(int id) {
        m_id = id;
    }

    /**
     * Linear scan over the four constants; an unknown code yields null.
     */
    public static OutputImpedanceType fromId(int id) {
        for (OutputImpedanceType type : OutputImpedanceType.values()) {
            if (type.m_id == id) {
                return type;
            }
        }
        return null;
    }

    public String getName() {
        return pkg.PackageTypes_getOutputImpedanceTypeAsStr(m_id);
    }

    public static OutputImpedanceType fromName(String name) {
        // The native lookup result is wrapped in an OptionalOutputImpedance, and its getImpedance
        // value is returned as is.
        return (new OptionalOutputImpedance(pkg.PackageTypes_getOutputImpedanceType(name)).getImpedance());
    }
}
