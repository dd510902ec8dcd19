/*
 * Merges two native id spaces, design modes and constraint set formats, into one enum. Values come
 * only from a mode through fromKind or from a format through fromConstraintSetType; no lookup by
 * id is offered.
 */
package ui.data.design;

/**
 * The type of a file set's design as one value: the design mode of a source set (RTL, netlist,
 * pin planning) or the format of a constraint set (XDC, UCF). The ids are the native ids of the
 * mode or the constraint set type.
 */
public enum DesignType {
    RTL(dai.get_HDDATypes_DM_RTL()),
    GATE(dai.get_HDDATypes_DM_GATE()),
    PIN_PLANNING(dai.get_HDDATypes_DM_PIN_PLANNING()),
    SCRATCH_IOPLANNER(dai.get_HDDATypes_DM_SCRATCH_IOPLANNER()),
    /**
     * These two ids come from the constraint set getters, not the design mode getters used by the
     * other constants.
     */
    XDC(dai.get_HDDATypes_CST_XDC()),
    UCF(dai.get_HDDATypes_CST_UCF()),
    UNKNOWN(dai.get_HDDATypes_DM_UNKNOWN());

    private final int m_id;

    DesignType(int id) { m_id = id; }

    public int getID() { return m_id; }

    /** The type of a design mode */
    public static DesignType fromKind(DesignKind kind) {
        // UNKNOWN and any unlisted mode give UNKNOWN. A null kind throws NullPointerException from
        // the switch.
        switch (kind) {
            case RTL: return RTL;
            case GATE: return GATE;
            case PIN_PLANNING: return PIN_PLANNING;
            case SCRATCH_IOPLANNER: return SCRATCH_IOPLANNER;
            default: return UNKNOWN;
        }
    }

    /** The type of a constraint set format; null gives UNKNOWN */
    public static DesignType fromConstraintSetType(ConstraintSetType type) {
        if (type == null) {
            return UNKNOWN;
        }
        // Any format other than UCF becomes XDC.
        return type.isUcf() ? UCF : XDC;
    }
}
