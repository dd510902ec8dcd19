/*
 * Wraps a native port map and returns its physical net-pin reference and logical names, each as a
 * new wrapper around the pointer rsbi returns.
 */
package ui.data.model;

import ui.data.common.NativeObject;
import ui.data.rsbi;

public class PortMap extends NativeObject {
    public PortMap(long cPtr) {
        super(cPtr);
    }

    public NetPinRef getPhysical() {
        return new NetPinRef(rsbi.RSBPortMap_getPhysical(m_cPtr));
    }




    public NameVector getLogical() {
        return new NameVector(rsbi.RSBPortMap_getLogical(m_cPtr));
    }
}
