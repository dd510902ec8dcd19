/*
 * Each getter reads one field of a native net connection through timingi on every call, using the
 * address from construction.
 */
package ui.data.timing;

import ui.data.common.NativeObject;

/**
 * One driver-to-load connection of a net, with its slack, skew and delay.
 */
public class NetConnection extends NativeObject {

    public NetConnection(long cPtr) {
        super(cPtr);
    }

    public String getDriverName() {
        return timingi.NetConnection_getDriverName(m_cPtr);
    }

    public String getLoadName() {
        return timingi.NetConnection_getLoadName(m_cPtr);
    }

    public Float getSlack() {
        // The native float is autoboxed, so the Float is never null.
        return timingi.NetConnection_getSlack(m_cPtr);
    }

    public Float getSkew() {
        return timingi.NetConnection_getSkew(m_cPtr);
    }

    public Float getDelay() {
        return timingi.NetConnection_getDelay(m_cPtr);
    }
}
