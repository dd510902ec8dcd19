package ui.data.device;

/**
 * Represents the types of data rates supported by the device.
 */
public enum DataRateType {
    SDR(pkg.get_PackageTypes_DR_SDR()),

    DDR(pkg.get_PackageTypes_DR_DDR());

    /**
     * Constructs a Type from the given value.
     *
     * @param m_id the numeric id of the type.
     */
    private DataRateType(int m_id) {
        this.m_id = m_id;
    }

    /**
     * Get the type with the given numeric id.
     *
     * @param id the numeric id of the type
     *
     * @return the corresponding type, or null if no corresponding type could
     * be found
     */
    public static DataRateType fromId(int id) {
        // This is a linear scan over the values. It returns null for an unknown id, so callers
        // must check for null.
        for(DataRateType dataRateType : DataRateType.values()) {
            if(dataRateType.m_id == id) {
                return dataRateType;
            }
        }

        return null;
    }

    public String getName() {
        return pkg.PackageTypes_getDataRateTypeAsStr(m_id);
    }

    public static DataRateType fromName(String name) {
        // The conversion from name to type is delegated to the listener built from the package
        // lookup.
        CompatibleFamiliesListener cfl =
            new CompatibleFamiliesListener(
                pkg.PackageTypes_getDataRateType(name));
        return cfl.getDataRateType();
    }

    /** The numeric id of the type. */
    public int m_id;
}
