/*
 * Wraps a native device-interface address. Both queries read the engine on each call: one returns
 * the connection names as a Java list, the other returns the unused flag.
 */
package ui.data.model;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.rsb.rsbenginei;

/**
 * A device interface of the board in a board interface tab: the board bus interface as the block
 * design connects it.
 */
public class DeviceInterface extends NativeObject {

    public DeviceInterface(long cPtr)
    {
        super(cPtr);
    }

    /** The names of the connections the interface has in the block design. */
    public ArrayList getConnections()
    {
        // A fresh StringVector serves as the out parameter that the engine fills. toList then
        // turns it into the returned list, so every call yields a new list.
        StringVector conns = new StringVector();
        rsbenginei.RSBDeviceInterface_getConnections(m_cPtr, conns.getCPtr());
        return conns.toList();
    }

    /** Whether the interface is flagged unused. */
    public boolean isUnused()
    {
        return rsbenginei.RSBDeviceInterface_isUnused(m_cPtr);
    }
}
