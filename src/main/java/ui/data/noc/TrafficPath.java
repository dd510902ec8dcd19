/*
 * Wraps one native traffic path: its nets by index, its master and slave endpoints, its phase, and
 * separate read and write performance specs and QoS. Each satisfies method compares a spec value
 * against a figure that a PathLimit computes for this path, and satisfiesAllLimits requires all
 * four checks to hold. The path's display name is its slave's name.
 */
package ui.data.noc;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class TrafficPath extends NativeObject implements Selectable {

    public TrafficPath(long cPtr)
    { super(cPtr); }

    public int getNumNets() {
        return nocutilsi.TrafficPath_getNumNets(m_cPtr);
    }

    public ChartYAxis getNet(int p_index)
    {
        long cPtr = nocutilsi.TrafficPath_getNet(m_cPtr, p_index);
        // A zero pointer is returned as null rather than wrapped; getMaster and getSlave follow
        // the same rule.
        if (cPtr != 0)
            return new ChartYAxis(cPtr);
        return null;
    }

    public ChartValue getMaster() {
        long cPtr = nocutilsi.TrafficPath_getMaster(m_cPtr);
        if (cPtr != 0)
            return new ChartValue(cPtr);
        return null;
    }

    public ChartValue getSlave() {
        long cPtr = nocutilsi.TrafficPath_getSlave(m_cPtr);
        if (cPtr != 0)
            return new ChartValue(cPtr);
        return null;
    }

    public long getPhase() {
        return nocutilsi.TrafficPath_getPhase(m_cPtr);
    }

    public PerfSpec getWritePerfSpec() {
        return new PerfSpec(nocutilsi.TrafficPath_getWritePerfSpec(m_cPtr));
    }

    public PerfSpec getReadPerfSpec() {
        return new PerfSpec(nocutilsi.TrafficPath_getReadPerfSpec(m_cPtr));
    }

    public Qos getReadQos() {
        return new Qos(nocutilsi.TrafficPath_getReadQos(m_cPtr));
    }

    public Qos getWriteQos() {
        return new Qos(nocutilsi.TrafficPath_getWriteQos(m_cPtr));
    }

    /**
     * Returns true when spec and limit are both zero or below, or when spec is no greater than the
     * limit. For example, spec 100 with limit 120 gives true, spec 150 with limit 120 gives false,
     * and spec 0 with limit -5 gives true through the first clause.
     */
    public boolean satisfiesReadLatency(PathLimit p_limit) {
        long spec = getReadPerfSpec().getLatency();
        long limit_val = p_limit.getBestPossibleReadLatency(this);
        if ((spec <= 0 && limit_val <= 0) || (spec <= limit_val))
            return true;
        else
            return false;
    }

    /**
     * Has the same shape but requires spec to be at least the limit. Spec 200 with achieved 150
     * gives true, spec 100 with achieved 150 gives false, and both values zero or negative gives
     * true.
     */
    public boolean satisfiesReadBandwidth(PathLimit p_limit) {
        long spec = getReadPerfSpec().getBandwidth();
        long limit_val = p_limit.getAchievedReadBW(this);
        if ((spec <= 0 && limit_val <= 0) || (spec >= limit_val))
            return true;
        else
            return false;
    }

    public boolean satisfiesWriteLatency(PathLimit p_limit) {
        long spec = getWritePerfSpec().getLatency();
        // The int limit is widened to long before the comparison; otherwise the logic matches
        // satisfiesReadLatency.
        int limit_val = p_limit.getBestPossibleWriteLatency(this);
        if ((spec <= 0 && limit_val <= 0) || (spec <= limit_val))
            return true;
        else
            return false;
    }

    public boolean satisfiesWriteBandwidth(PathLimit p_limit) {
        long spec = getWritePerfSpec().getBandwidth();
        int limit_val = p_limit.getAchievedWriteBW(this);
        if ((spec <= 0 && limit_val <= 0) || (spec >= limit_val))
            return true;
        else
            return false;
    }

    /**
     * Short-circuits at the first check that fails, so the remaining PathLimit queries are
     * skipped.
     */
    public boolean satisfiesAllLimits(PathLimit p_limit) {
        return (satisfiesReadLatency(p_limit) && satisfiesReadBandwidth(p_limit)
                && satisfiesWriteLatency(p_limit) && satisfiesWriteBandwidth(p_limit));
    }

    @Override
    public String formatName(Object p_userData) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.NOC_TRAFFIC_PATH;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean html) {
        String s = "";

        return s;
    }

    @Override
    public String getName() {
        // Falls back to "N/A" when the native slave pointer is zero.
        ChartValue val = getSlave();
        if (val != null)
            return val.getName();
        else
            return "N/A";
    }

    @Override
    public String toString() {
        return getName();
    }
}
