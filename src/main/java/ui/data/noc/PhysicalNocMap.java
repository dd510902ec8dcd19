/*
 * Looks up the two directions of the map natively, with no caching. Given a traffic instance it
 * finds the physical component; given a component it finds the traffic instance.
 */
package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

/**
 * The map between physical NoC components and the traffic instances of physical kinds placed on
 * them. A zero pointer from the native side means no match and is returned as null.
 */
public class PhysicalNocMap extends NativeObject {
    public PhysicalNocMap(long p) {
        super(p);
    }

    public ChartFrame getComponent(ChartValue trafficInst) {
        long p = nocutilsi.PhysicalNocMap_getComponent(m_cPtr, trafficInst.getCPtr());
        // Each successful lookup builds a new wrapper, so repeated calls give distinct Java
        // objects for the same native one.
        return p != 0 ? new ChartFrame(p) : null;
    }

    public ChartValue getTrafficInst(ChartFrame component) {
        long p = nocutilsi.PhysicalNocMap_getTrafficInst(m_cPtr, component.getCPtr());
        return p != 0 ? new ChartValue(p) : null;
    }
}
