/*
 * Reads a native traffic specification: logical masters, slaves and instances, and traffic paths
 * by index, plus nets by index or as lists, and a frequency. Per-index getters return null when
 * the native pointer is zero. List builders either loop over indices with those getters or copy a
 * native list through a non-owning wrapper.
 */
package ui.data.noc;

import java.util.ArrayList;

import ui.data.common.NativeObject;
import ui.data.nocutils.nocutilsi;

public class TrafficSpec extends NativeObject  {

    public TrafficSpec(long cPtr)
    { super(cPtr); }

    public int getNumLogicalMasters() {
        return nocutilsi.TrafficSpec_getNumLogicalMasters(m_cPtr);
    }

    public int getNumLogicalSlaves() {
        return nocutilsi.TrafficSpec_getNumLogicalSlaves(m_cPtr);
    }

    public ChartValue getLogicalMaster(int index) {
        long cPtr = nocutilsi.TrafficSpec_getLogicalMaster(m_cPtr, index);
        if (cPtr != 0)
            return new ChartValue(cPtr);
        return null;
    }

    public ChartValue getLogicalSlave(int index)
    {
        long cPtr = nocutilsi.TrafficSpec_getLogicalSlave(m_cPtr, index);
        if (cPtr != 0)
            return new ChartValue(cPtr);
        return null;
    }

    public int getNumLogicalInst()
    { return nocutilsi.TrafficSpec_getNumLogicalInst(m_cPtr); }

    public ChartValue getLogicalInst(int index)
    {
        long cPtr = nocutilsi.TrafficSpec_getLogicalInst(m_cPtr, index);
        if (cPtr != 0)
            return new ChartValue(cPtr);
        return null;
    }

    public ArrayList getAllLogicalInsts()
    {
        ArrayList lets = new ArrayList();
        // The count is read once, so the loop covers indices 0 to numInsts-1. An index whose
        // native pointer is zero adds a null element.
        int numInsts = getNumLogicalInst();

        for(int i = 0; i < numInsts; i++) {
            ChartValue val = getLogicalInst(i);
            lets.add(val);
        }

        // ME logical instances are appended after the indexed ones, so with 3 indexed instances
        // the first three entries are those, followed by the ME ones.
        ArrayList elets = getAllMELogicalInsts();
        lets.addAll(elets);
        return lets;
    }

    public ArrayList getAllMELogicalInsts()
    {
        long cPtr = nocutilsi.TrafficSpec_getAllMELogicalInst(m_cPtr);
        // The wrapper does not own the native list, and its contents are copied into a Java list.
        ArrayList elets = (new MELogicalInstList(cPtr, false)).toList();
        return elets;
    }

    public int getNumPaths()
    { return nocutilsi.TrafficSpec_getNumPaths(m_cPtr); }

    public TrafficPath getPath(int index)
    {
        long cPtr = nocutilsi.TrafficSpec_getPath(m_cPtr, index);
        if (cPtr != 0)
            return new TrafficPath(cPtr);
        return null;
    }

    public ArrayList getPaths() {
        // As with instances, a path whose native pointer is zero appears as a null entry.
        int n = getNumPaths();
        ArrayList lets = new ArrayList();

        for(int i = 0; i < n; i++)  {
            TrafficPath p = getPath(i);
            lets.add(p);
        }
        return lets;
    }

    public int getNumNets()
    { return nocutilsi.TrafficSpec_getNumNets(m_cPtr); }

    public ChartYAxis getNet(int p_index) {
        long cPtr = nocutilsi.TrafficSpec_getNet(m_cPtr, p_index);
        if (cPtr != 0)
            return new ChartYAxis(cPtr);
        return null;
    }

    public ArrayList getNets() {
        long cPtr = nocutilsi.TrafficSpec_getNets(m_cPtr);
        // A zero pointer yields a new empty list, so this method never returns null.
        if (cPtr != 0) {
            TrafficNetList list = new TrafficNetList(cPtr);
            return list.toList();
        }
        return new ArrayList();
    }

    public ArrayList getNetsForTrafficInst(ChartValue p_val)
    {
        // p_val must be non-null because its pointer is read before the native call. The result
        // follows the same empty-list rule as getNets.
        long cPtr = nocutilsi.TrafficSpec_getNetsForTrafficInst(m_cPtr, p_val.getCPtr());
        if (cPtr != 0) {
            TrafficNetList list = new TrafficNetList(cPtr);
            return list.toList();
        }
        return new ArrayList();
    }

    public ArrayList getNetsBetweenSrcTgt(ChartValue p_src, ChartValue p_tgt)
    {
        // Both endpoints must be non-null for the same reason. The nets between them are copied
        // out, or an empty list is returned when the native pointer is zero.
        long cPtr = nocutilsi.TrafficSpec_getNetsBetweenSrcTgt(m_cPtr, p_src.getCPtr(), p_tgt.getCPtr());
        if (cPtr != 0) {
            TrafficNetList list = new TrafficNetList(cPtr);
            return list.toList();
        }
        return new ArrayList();
    }

    public int getFrequency()
    { return nocutilsi.TrafficSpec_getFrequency(m_cPtr); }
}
