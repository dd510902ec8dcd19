/*
 * Wraps a native QoS pair and reads both values from the engine on each call. Each value comes
 * back as a raw long, with no unit conversion here.
 */
package ui.data.noc;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

/**
 * Wraps a native quality-of-service pair of a traffic path or net: the value its spec requires and
 * the value the NoC solution achieves.
 */
public class Qos extends NativeObject {

    public Qos(long p) {
        super(p);
    }

    public long getRequired() {
        return nocutilsi.Qos_getRequired(m_cPtr);
    }

    public long getActual() {
        return nocutilsi.Qos_getActual(m_cPtr);
    }
}
