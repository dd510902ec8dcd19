/*
 * Maps native net-proxy type codes, read from native getters when the enum loads, to Java
 * constants. fromId scans the values in declaration order and returns the first match. Any code
 * with no match falls back to EMPTY, so fromId never returns null.
 */
package ui.data.physdb;

public enum NetProxyType {
    EMPTY(physdbi.get_NetProxy_EMPTY()),
    GND(physdbi.get_NetProxy_GND()),
    VCC(physdbi.get_NetProxy_VCC()),
    Z(physdbi.get_NetProxy_Z()),
    USED(physdbi.get_NetProxy_USED()),
    ACTIVE(physdbi.get_NetProxy_ACTIVE());

    public int m_id;
    NetProxyType(int id) {
        m_id = id;
    }

    public static NetProxyType fromId(int id) {
        for(NetProxyType type: NetProxyType.values()) {
            if (type.m_id == id) {
                return type;
            }
        }
        return EMPTY;
    }
}
