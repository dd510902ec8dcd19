/*
 * Wraps a native traffic spec triplet: the first value maps to a TrafficClass, and the other two
 * are raw longs. Latency and bandwidth are requested from native code separately. The wrapper is
 * built with a false owner flag.
 */
package ui.data.noc;

import ui.data.common.OwnedNativeObject;
import ui.data.nocutils.nocutilsi;

public class PerfSpec extends OwnedNativeObject {
 
    public PerfSpec(long p) { 
        super(p, false); 
    }

    @Override
    public void deleteCObject() {
        nocutilsi.delete_TrafficSpecTriplet(m_cPtr);
    }
 
    
    public TrafficClass getFirst() {
        // TrafficClass.fromId returns null for an id it does not know.
        return TrafficClass.fromId(nocutilsi.TrafficSpecTriplet_first(m_cPtr));
    }

    public long getSecond() {
        return  nocutilsi.TrafficSpecTriplet_second(m_cPtr);
    }

    public long getThird() {
        return  nocutilsi.TrafficSpecTriplet_third(m_cPtr);
    }

    /**
     * The engine tells which of the two raw values is the latency.
     */
    public long getLatency() {
        return  nocutilsi.TrafficSpecTriplet_latency(m_cPtr);
    }

    public long getBandwidth() {
        return  nocutilsi.TrafficSpecTriplet_bandwidth(m_cPtr);
    }
 
  
}
