package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsbi;

public class PortMap extends NativeObject {
    public PortMap(long cPtr) {
        super(cPtr);
    }

    /**
     * Each call wraps a new object around the pointer the native side returns.
     */
    public NetPinRef getPhysical() {
        return new NetPinRef(rsbi.RSBPortMap_getPhysical(m_cPtr));
    }

    /** Same as getPhysical(): the port this map entry connects */
    public NetPinRef getPortRef() {
        return getPhysical();
    }

    /** Same as getPhysical() */
    public NetPinRef getPinRef() {
        return getPhysical();
    }

    /** Same as getPhysical() */
    public NetPinRef getNetPinRef() {
        return getPhysical();
    }

    public NameVector getLogical() {
        return new NameVector(rsbi.RSBPortMap_getLogical(m_cPtr));
    }
}
