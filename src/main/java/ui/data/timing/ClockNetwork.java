package ui.data.timing;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.netlist.InstTerm;
import ui.data.netlist.TerminalObject;
import ui.data.netlist.collections.InstTermVector;
import ui.data.netlist.collections.TerminalVector;
import ui.data.signal.Signal;

/**
 *  Native clock network with its name, frequency, start points and loads.
 *
 *  @see ClockNetworkLoad
 *  @see InstTerm
 *  @see TerminalObject
 *  @see Signal
 *  @see Clock
 */
public class ClockNetwork extends OwnedNativeObject implements Selectable {
    /**
     * The load this network was created with, kept alongside the native pointer.
     */
    ClockNetworkLoad timing;

    ClockNetwork (long cptr, ClockNetworkLoad clk) {
        // The superclass is given false flags, and deleteCObject is empty, so this object never
        // frees the native network.
        super(cptr, false, false);
        timing = clk;
    }

    /**
     * Enumerates the load pins of the clock network.
     * @see InstTerm
     */
    public Enumeration enumerateLoadPins() {
        return new GroupPathEnumerator(this);
    }

    /**
     * Enumerates the load ports of the clock network.
     */
    public Enumeration enumerateLoadPorts() {
        return new PathStackEnumerator(this);
    }

    /**
     * Checks the load pin count against the given limit without walking the whole enumeration.
     */
    public boolean hasMoreThan(int maxPins) {
        int count = 0;
        Enumeration enumeration = enumerateLoadPins();
        while (enumeration.hasMoreElements()) {
            if (count > maxPins) return true;
            else {
                count++;
                enumeration.nextElement();
            }
        }
        return false;
    }

    @Override
    public String getName() {
        return timingi.ClockNetwork_getName(m_cPtr);
    }

    public boolean hasFrequency() {
        return timingi.ClockNetwork_hasFrequency(m_cPtr);
    }

    public float getFrequency() {
        return timingi.ClockNetwork_getFrequency(m_cPtr);
    }

    public boolean isUnconstrained() {
        return timingi.ClockNetwork_isUnconstrained(m_cPtr);
    }

    @Override
    public String formatName(Object property) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.CLOCK_NETWORK;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean allowTrunc) {
        return getName();
    }

    /**
     * @return the start ports of the clock network, or null if there are none.
     */
    public TerminalVector getStartPins() {
        // A zero native pointer means no start ports, so null is returned rather than an empty
        // vector.
        final long cptr = timingi.ClockNetwork_getStartPorts(m_cPtr);
        return cptr != 0 ? new TerminalVector(cptr) : null;
    }

    /**
     * @return the start pins of the clock network, or null if there are none.
     */
    public InstTermVector getStartPinsList() {
        final long cptr = timingi.ClockNetwork_getStartPins(m_cPtr);
        return cptr != 0 ? new InstTermVector(cptr) : null;
    }

    @Override
    public void deleteCObject() {}

    public int getTotalEndLoads() {
        // The native count is narrowed to int.
        return (int)timingi.ClockNetwork_getTotalEndLoads(m_cPtr);
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * Returns an empty list when the root has no loads vector.
     */
    final List collectChildren(ClockNetworkLoad root) {
        List list = new ArrayList();
        final ClockNetworkLoadVector vector = root.getLoads();
        if (vector != null)
            for (ClockNetworkLoad item : (Iterable<ClockNetworkLoad>) vector)
                list.add(item);
        return list;
    }

    /**
     * @return a copy of the given list containing only objects of supported types
     */
    final List filterSupported(List list) {
        List filtered = new ArrayList();
        // Every element must be Selectable or the cast in the loop fails.
        for (Selectable object : (List<Selectable>) list) {
            if (isSupportedType(object))
                filtered.add(object);
        }
        return filtered;
    }

    final boolean isSupportedType(Selectable obj) {
        return obj instanceof InstTerm || obj instanceof ClockNetwork || obj instanceof Signal || obj instanceof TerminalObject;
    }
}
