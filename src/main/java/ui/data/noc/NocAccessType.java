/*
 * Lists the four NoC access kinds and pairs each native id from nocutilsi with a display name,
 * which getName and toString return.
 */
package ui.data.noc;

import ui.data.nocutils.nocutilsi;
import ui.icon.HIcon;

// NoC access type

public enum  NocAccessType {
    READ(nocutilsi.get_READ(), "Read"),
    WRITE(nocutilsi.get_WRITE(), "Write"),
    READ_REQ(nocutilsi.get_READ_REQ(), "Read Request"),
    WRITE_RESP(nocutilsi.get_WRITE_RESP(), "Write Response");
    private int m_id;
    public String m_name;

    private NocAccessType(int id, String name) {
        this.m_id = id; this.m_name = name;
    }

    /**
     * True for READ and READ_REQ only; WRITE and WRITE_RESP give false.
     */
    public boolean isRead() {
        return this.equals(READ) || this.equals(READ_REQ);
    }

    public HIcon getIcon() {
        return HIcon.RSB_INTERFACE_CONN;
    }

    public int getID() { return m_id; }

    public String getName() {
        return m_name;
    }

    /**
     * Does a linear scan over the constants. An unmatched id gives null, whereas SignalType.fromId
     * falls back to UNKNOWN.
     */
    public static NocAccessType fromId(int id) {
        for (final NocAccessType nocAccessType : NocAccessType.values()) {
            if (nocAccessType.getID() == id) {
                return nocAccessType;
            }
        }
        return null;
    }

    /**
     * Because toString returns the display name, such as "Read Request", the string form differs
     * from name() and cannot be passed to valueOf.
     */
    public String toString() { return m_name; }
}
