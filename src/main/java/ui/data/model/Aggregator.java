/*
 * Read-only view over a native aggregator that exposes the NoC device, its path limits, physical
 * map and traffic spec as Java wrappers. Each wrapper is built only when the native getter returns
 * a nonzero pointer; otherwise the getter returns null. The static collectBifs helper maps a
 * traffic instance to the bus interfaces it names, looking them up either in one block or across
 * the diagram tree.
 */
package ui.data.model;

import java.util.ArrayList;
import java.util.Iterator;

import ui.data.common.NativeObject;
import ui.data.common.collections.StringVector;
import ui.data.noc.ChartValue;
import ui.data.noc.HipDevice;
import ui.data.noc.NocModel;
import ui.data.noc.PathLimit;
import ui.data.noc.PhysicalNocMap;
import ui.data.noc.TrafficSpec;
import ui.data.rsb.rsbaggregatori;

public class Aggregator extends NativeObject {
    public Aggregator(long cPtr)
    {
        super(cPtr);
    }

    public NocModel getComponent() {
        return getDevice().getNocModel();
    }

    public PathLimit getNocCompRes() {
        long ptr = rsbaggregatori.RSBAggregator_getNocCompRes(m_cPtr);
        if (ptr != 0L) {
            return new PathLimit(ptr);
        } else {
            return null;
        }
    }

    public PhysicalNocMap getPhysicalNocMap() {
        long ptr = rsbaggregatori.RSBAggregator_getPhysicalNocMap(m_cPtr);
        return ptr != 0L ? new PhysicalNocMap(ptr) : null;
    }

    public TrafficSpec getNocTrafficSpec() {
        long ptr = rsbaggregatori.RSBAggregator_getNocTrafficSpec(m_cPtr);
        if (ptr != 0L) {
            return new TrafficSpec(ptr);
        } else {
            return null;
        }
    }

    public String getNocDeviceModelName() {
        return rsbaggregatori.RSBAggregator_getNocDeviceModelName(m_cPtr);
    }

    public HipDevice getDevice() {
        long ptr = rsbaggregatori.RSBAggregator_getDevice(m_cPtr);
        if (ptr != 0L) {
            return new HipDevice(ptr);
        } else {
            return null;
        }
    }

    public static ArrayList collectBifs(RsbDiagramTree tree, ChartValue trafficInst, Block blk) {
        StringVector names = new StringVector();
        ArrayList result = new ArrayList();
        Object bif;
        Iterator iter;
        // With a block, the native call fills names with bus interface names that are resolved
        // inside that block. Without one, it fills paths (requested with an empty prefix) that are
        // resolved against the tree, so tree is read only in that branch.
        if (blk != null) {
            rsbaggregatori.getBifNamesForTraficInst(trafficInst.getCPtr(), names.getCPtr());
            iter = names.toList().iterator();
            while (iter.hasNext()) {
                String name =  (String)iter.next();
                bif = blk.getBifByName(name);
                if (bif != null) {
                    result.add(bif);
                }
            }
        } else {
            rsbaggregatori.getBifPathsForTrafficInst("", trafficInst.getCPtr(), names.getCPtr());
            iter = names.toList().iterator();
            while (iter.hasNext()) {
                String path =  (String)iter.next();
                // A slash is prepended to each returned path before lookup, so top/m0 is looked up
                // as /top/m0; paths that do not resolve are dropped from the result.
                bif = tree.getBifByPath("/" + path);
                if (bif != null) {
                    result.add(bif);
                }
            }
        }
        return result;
    }
}
