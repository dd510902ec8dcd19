/*
 * Wraps a native traffic net. The source and target instances, communication type, performance
 * spec, QoS and path are fetched on demand, and each call wraps the result in a new Java object,
 * so repeated calls give distinct wrappers. The display name is the native string form of the net.
 */
package ui.data.noc;

import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class ChartYAxis extends NativeObject implements Selectable {

    // Create as plain native object only
    public ChartYAxis(long p) {
        super(p);
    }

    public ChartValue getSrc() {
        return new ChartValue(nocutilsi.TrafficNet_getSrc(m_cPtr));
    }

    public ChartValue getTgt() {
        return new ChartValue(nocutilsi.TrafficNet_getTgt(m_cPtr));
    }

    public NocAccessType getCommType() {
        return NocAccessType.fromId(nocutilsi.TrafficNet_getCommType(m_cPtr));
    }

    public PerfSpec getPerfSpec() {
        return new PerfSpec(nocutilsi.TrafficNet_getPerfSpec(m_cPtr));
    }

    public Qos getQos() {
        return new Qos(nocutilsi.TrafficNet_getQos(m_cPtr));
    }

    public TrafficPath getPath() {
        return new TrafficPath(nocutilsi.TrafficNet_getPath(m_cPtr));
    }

    @Override
    public String getName() {
        // The name is the net's native string form; toString and formatName return the same text.
        return nocutilsi.TrafficNet_toStr(m_cPtr);
    }

    @Override
    public String formatName(Object data) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.NOC_TRAFFICNET;
    }

    @Override
    public String getTypeName() { return getKind().getName(); }
    @Override
    public String getDescription2(boolean html) {
        // Nets have no description: the html flag is ignored and callers always get an empty
        // string.
        String res = ""; // no description
        return res;    
    }

    @Override
    public String toString() {
        return getName();
    }
}
