/*
 * Wraps a native arc handle and answers every query by passing m_cPtr to the matching devmodeli
 * call. Getters that return wires, elements, pins or tile types wrap the returned handle in a new
 * Java object on each call. Arcs are ordered by comparing their names through the Strings
 * comparator. For Tcl access, a fresh TclAny is filled from this arc's handle.
 */
package ui.data.device;

import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.bel.BelElement;
import ui.data.device.bel.ElementPin;
import ui.data.device.nodes.Wire;
import ui.data.fed.SpeedFormat;
import ui.utils.Strings;

public class Arc extends NativeObject implements Comparable, Selectable, TclAnyAccessor {
    public Arc(long cPtr) {
        super(cPtr);
    }

    @Override
    public String getName() {
        return devmodeli.Arc_getName(m_cPtr);
    }

    @Override
    public String formatName(Object formatParam) {
        return getName();
    }

    public boolean isDirectional() { return devmodeli.Arc_isDirectional(m_cPtr); }

    public boolean isBuffered21() { return devmodeli.Arc_isBuffered21(m_cPtr); }

    public boolean isBuffered20() { return devmodeli.Arc_isBuffered20(m_cPtr); }

    public boolean isTestArc() { return devmodeli.Arc_isTestArc(m_cPtr); }

    /**
     * Only delegates to isTestArc; TileType.findArc uses this check to reject test arcs before
     * building an Arc2.
     */
    public boolean isTestArcCheck() { return isTestArc(); }

    public boolean isExcludedArc() { return devmodeli.Arc_isExcludedArc(m_cPtr); }

    /**
     * True when either native flag is set, so an arc that is both test and excluded also
     * qualifies.
     */
    public boolean isTestOrExcluded() { return (isTestArcCheck() || isExcludedArc()); }

    public boolean isWireTypeArc() { return devmodeli.Arc_isWireTypeArc(m_cPtr); }

    public boolean isRbelTypeArc() { return devmodeli.Arc_isRbelTypeArc(m_cPtr); }

    public boolean isPseudo() { return devmodeli.Arc_isPseudo(m_cPtr); }

    public boolean isSink() { return devmodeli.Arc_isSink(m_cPtr); }

    public int getArcIndexInElement() { return devmodeli.Arc_getArcIndexInElement(m_cPtr); }

    public int getIndex() { return devmodeli.Arc_getIndex(m_cPtr); }

    public int getFromPin() { return devmodeli.Arc_getFromPin(m_cPtr); }

    public int getToPin() { return devmodeli.Arc_getToPin(m_cPtr); }

    public int getSpeedIndex() { return devmodeli.Arc_getSpeedIdx(m_cPtr); }

    public String describeSpeed(final Floorplan context) {
        return SpeedFormat.getSpeedModelName(context, getSpeedIndex());
    }

    /**
     * Each call allocates a new Wire wrapper, so two calls never return the same Java object even
     * for the same native wire.
     */
    public Wire getWire0() { return new Wire(devmodeli.Arc_getWire0(m_cPtr)); }

    public Wire getWire1() { return new Wire(devmodeli.Arc_getWire1(m_cPtr)); }

    /**
     * Defined as the negation of isDirectional, so exactly one of the two is true for any arc.
     */
    public boolean isUnidirectional() { return !isDirectional(); }

    /**
     * Reads the given wire's handle, so a null wire throws a NullPointerException before the
     * native call.
     */
    public Wire getOtherWire(Wire wire) { return new Wire(devmodeli.Arc_getOtherWire(m_cPtr, wire.getCPtr())); }

    public BelElement getElement() { return new BelElement(devmodeli.Arc_getElement(m_cPtr)); }

    public ElementPin getFromElementPin() { return new ElementPin(devmodeli.Arc_getFromElementPin(m_cPtr)); }

    public ElementPin getToElementPin() { return new ElementPin(devmodeli.Arc_getToElementPin(m_cPtr)); }

    public TileType getTileType() { return new TileType(devmodeli.Arc_getTileType(m_cPtr)); }

    public ObjectType getObjectType() { return ObjectType.ARC; }

    @Override
    public String getTypeName() {return this.getObjectType().getName();}

    @Override
    public String getDescription2(boolean linkify) {return "Pip: " + getName(); }

    @Override
    public String toString() { return this.getDescription2(true); }

    public int compareByName(Arc pip) {
        return Strings.getNaturalComparator().compare(this.getName(), pip.getName());
    }

    /* Implementation of interfaces. */

    @Override
    public TclAny getSelf() {
        final TclAny self = new TclAny();
        devmodeli.getTclAnyForArc(this.getCPtr(), self.getCPtr());
        return self;
    }

    @Override
    public ResourceItem getKind() {
        return getObjectType();
    }

    /**
     * A non-Arc argument throws ClassCastException, and a null one throws NullPointerException
     * when its name is read.
     */
    @Override
    public int compareTo(Object object) {return compareByName((Arc) object);}
}
