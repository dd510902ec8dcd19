/*
 * Maps constraint set formats to native ids and back, both from an id and from a name.
 */
package ui.data.design;

/**
 * Kinds of constraint set: the format its constraint files are written in. The ids are the
 * native constraint set type ids.
 */
public enum ConstraintSetType {
    /**
     * The ids are fetched from native code during class initialization.
     */
    XDC(dai.get_HDDATypes_CST_XDC()),
    UCF(dai.get_HDDATypes_CST_UCF());

    private final int m_id;

    ConstraintSetType(int id) { m_id = id; }

    public int getID() { return m_id; }

    public boolean isXdc() { return this == XDC; }

    public boolean isUcf() { return this == UCF; }

    /**
     * The type with the given native id, or null.
     */
    public static ConstraintSetType fromId(int id) {
        // Linear scan in declaration order, so if both native ids were equal, XDC would win.
        for (ConstraintSetType type : values()) {
            if (type.m_id == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * The type with the given name, ignoring case, or null.
     */
    public static ConstraintSetType fromName(String name) {
        for (ConstraintSetType type : values()) {
            // For example, "xdc" gives XDC. A null name matches nothing and gives null, because
            // equalsIgnoreCase(null) is false.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return null;
    }
}
