package ui.data.ahier;

/**
 * Java mirror of the ahier signal type ids, each id read from the native side when the enum loads.
 */
public enum SignalType {
    SIGNAL(ahieri.get_LogPhyTypes_SIGT_SIGNAL()),                       // regular signal
    GLOBAL_CLOCK(ahieri.get_LogPhyTypes_SIGT_GLOBAL_CLOCK()),           // clock routed globally
    LOCAL_CLOCK(ahieri.get_LogPhyTypes_SIGT_LOCAL_CLOCK()),             // clock routed locally
    REGIONAL_CLOCK(ahieri.get_LogPhyTypes_SIGT_REGIONAL_CLOCK()),       // clock routed regionally
    POWER(ahieri.get_LogPhyTypes_SIGT_POWER()),                         // supply signals routed to power pins
    GROUND(ahieri.get_LogPhyTypes_SIGT_GROUND()),                       // supply signals routed to ground pins
    DONT_CARE(ahieri.get_LogPhyTypes_SIGT_DONT_CARE()),
    UNKNOWN(ahieri.get_LogPhyTypes_SIGT_UNKNOWN_SIG_TYPE());            // fallback of fromId

    public int m_id;

    SignalType(int id)
    { m_id = id; }


    /**
     * Linear scan over the constants; an id that matches none of them maps to UNKNOWN, never null.
     */
    static public SignalType fromId(int id)
    {
        for (SignalType type : SignalType.values()) {
            if (type.m_id == id) {
                return type;
            }
        }
        return UNKNOWN;
    }

    public String getName()
    { return ahieri.LogPhyTypes_getSigTypeName(m_id); }
}
