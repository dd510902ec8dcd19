/*
 * Wraps a native arc instance behind a Java handle and adds an optional Switchbox that only the
 * junction methods read. Most queries call devmodeli on m_cPtr or delegate to the Arc from getArc,
 * so each call crosses into native code and builds fresh Tile, Arc and WireInstance wrappers.
 * Names drop the tile prefix from the arc's name, and ordering uses those short names, while
 * equality and hashing use the tile-and-arc pair. When net is set, endpoints come back as
 * PipJunction objects keyed by wire index; otherwise they come back as raw wire nodes.
 */
package ui.data.device;

import ui.data.Floorplan;
import ui.data.Selectable;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.device.nodes.Wire;
import ui.data.device.nodes.WireInstance;
import ui.data.fed.SpeedFormat;
import ui.data.xgd.proto.XgdType;
import ui.data.xgd.utils.XgdTypeMapping;
import ui.data.common.OwnedNativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.collection.couples.Pair;

public class Arc2 extends OwnedNativeObject implements Comparable, Selectable, TclAnyAccessor {

    /**
     * Null unless passed to a constructor or setNet; while null, getJunctionPair, getFromJunction
     * and getToJunction return null and getJunctions falls back to raw nodes.
     */
    private Switchbox net;

    /**
     * Ownership defaults to true here; the other single-pointer constructor lets the caller
     * choose.
     */
    public Arc2(long arcInstancePtr) {
        this(arcInstancePtr, true);
    }

    /**
     * ownsIt goes to the superclass unchanged, together with the handle returned by
     * new_ArcInstance.
     */
    public Arc2(long arcInstancePtr, boolean ownsIt) {
        super(devmodeli.new_ArcInstance(arcInstancePtr), ownsIt);
    }

    /**
     * The first argument is forwarded as the arc-instance pointer, with ownership defaulting to
     * true.
     */
    public Arc2(long tileInstancePtr, Switchbox net) {
        this(tileInstancePtr, net, true);
    }

    public Arc2(long arcInstancePtr, Switchbox net, boolean ownsIt) {
        super(devmodeli.new_ArcInstance(arcInstancePtr), ownsIt);
        this.net = net;
    }

    public Arc2(Tile unbound, Arc arc) {
        // Builds the native instance from a tile and an arc definition and always owns it; net
        // stays null.
        super(devmodeli.new_ArcInstanceTileArc(unbound.getCPtr(), arc.getCPtr()), true);
    }

    public Arc2(Tile unbound, Switchbox net, Arc arc) {
        super(devmodeli.new_ArcInstanceTileArc(unbound.getCPtr(), arc.getCPtr()), true);
        this.net = net;
    }

    @Override
    public void deleteCObject() {
        // Releases the native instance through the handle held in m_cPtr.
        devmodeli.delete_ArcInstance(m_cPtr);
    }

    public Tile getTile() {
        // A new Tile wrapper is built on every call, so two calls never return the same object.
        return new Tile(devmodeli.ArcInstance_tile(m_cPtr));
    }

    public Arc getArc() {
        long arcPtr = devmodeli.ArcInstance_arc(m_cPtr);
        // A zero pointer yields null; getIndex, getFromNode and the other methods that call
        // straight through getArc() need a non-null arc, while getName handles null as an empty
        // name.
        return arcPtr == 0 ? null : new Arc(arcPtr);
    }

    public Switchbox getNet() {
        return net;
    }

    public void setNet(Switchbox net) {
        this.net = net;
    }

    public boolean hasNet() {
        return net != null;
    }

    public int getIndex() {
        return getArc().getIndex();
    }

    public boolean getInputSide() {
        // Reports the arc's isUnidirectional flag, not a side value.
        return getArc().isUnidirectional();
    }

    /** Whether the arc can be used in both directions, that is the arc is not directional. */
    public boolean isBidirectional() {
        return !getArc().isDirectional();
    }

    public boolean isBad() {
        return devmodeli.ArcInstance_isBad(m_cPtr);
    }

    /** True when the arc is used from its first wire to its second, the way its direction mark points. */
    public boolean isForward() {
        return devmodeli.ArcInstance_isForward(m_cPtr);
    }

    public boolean isSource() {
        // Source status comes from the arc's isTestArcCheck flag; isTerminal below is true when
        // either this or isSink holds.
        return getArc().isTestArcCheck();
    }

    public boolean isSink() {
        return getArc().isSink();
    }

    public boolean isTerminal() {
        return isSource() || isSink();
    }

    public boolean isFloating() {
        // Floating status comes from the arc's isRbelTypeArc flag.
        return getArc().isRbelTypeArc();
    }

    @Override
    public String getName() {
        //PIP names currently unqualified. Drop the tile name prefix.
        Arc arc = getArc();
        String shortName = arc == null ? "" : arc.getName();
        // A dot takes priority: "A.B.C" becomes "B.C", and the floorplan separator is searched
        // only when no dot exists; a name with neither is returned whole.
        int ind = shortName.indexOf(".");
        if (ind == -1)
            ind = shortName.indexOf(HSystem.getFloorplanHierarchySeparator());

        if (ind != -1) {
            shortName = shortName.substring(ind+1);
        }
        return shortName;
    }

    public String getHierarchicalName() {
        String tileName = null;
        Tile tile =  getTile();
        if(tile != null)
            tileName = tile.getName();

        String hierName = null;
        // Example: tile "T1" of type "TT" with short name "P" gives "T1", the separator, then
        // "TT.P"; a null tile name leaves only the short name.
        if(tileName != null) {
            hierName = new StringBuilder(tileName).append(HSystem.getFloorplanHierarchySeparator())
                                                  .append(tile.getTileTypeName())
                                                  .append(".").append(getName())
                                                  .toString();
        }else
            hierName = getName();

        return hierName;
     }

    @Override
    public String formatName(Object dummy) {
        return getName();
    }

    public ObjectType getKind4() {
        return ObjectType.ARC;
    }

    @Override
    public String getTypeName() {
        return getKind4().getName();
    }

    public WireInstance getFromNode() {
        // The from node is the arc's wire0 and the to node, below, is wire1, both placed in this
        // arc's tile.
        return new WireInstance(getTile(), getArc().getWire0());
    }

    public WireInstance getToNode() {
        return new WireInstance(getTile(), getArc().getWire1());
    }

    public WireInstance getNodeAt(Wire node) {
        // Returns the end opposite the given wire, not the given wire itself.
        return new WireInstance(getTile(), getArc().getOtherWire(node));
    }

    public int getArcIndex() {
        // The speed index is what getFedName uses to look up the speed model name.
        return getArc().getSpeedIndex();
    }

    public long getProxyPtr() {
        // This proxy pointer, not m_cPtr, is what getSelf hands to the Tcl conversion.
        return devmodeli.ArcInstance_getProxy(m_cPtr);
    }

    public String getFedName(Floorplan fp) {
        return SpeedFormat.getSpeedModelName(fp, getArcIndex());
    }

    @Override
    public String getDescription2(boolean dummy) {
        return "Pip: " + getName();
    }

    @Override
    public String toString() {
        // Example: an arc whose short name is "X" prints as "Pip: X".
        return getDescription2(true);
    }

    /* Junction related API */

    public Pair getJunctionPair() {
        // Both junction getters return null without a net, so this returns null instead of a Pair
        // of nulls.
        if (net == null) {
            return null;
        }
        return new Pair(getFromJunction(), getToJunction());
    }

    public PipJunction getFromJunction() {
        if (net == null)
            return null;

        WireInstance wi = getFromNode();
        int wireIndex = wi.getIndex();
        // The key combines the pip-junction type with the wire index, so the two junctions of an
        // arc differ only in which wire's index they encode.
        int key = XgdTypeMapping.encodeKey(XgdType.XGD_PIP_JUNCTION, wireIndex);
        PipJunction junction = new PipJunction(net, wi, key);
        return junction;
    }

    public PipJunction getToJunction() {
        if (net == null)
            return null;

        WireInstance wi = getToNode();
        int wireIndex = wi.getIndex();
        int key = XgdTypeMapping.encodeKey(XgdType.XGD_PIP_JUNCTION, wireIndex);
        PipJunction junction = new PipJunction(net, wi, key);
        return junction;
    }

    public Pair getEndpoints() {
        WireInstance w0 = getFromNode();
        WireInstance w1 = getToNode();
        return new Pair(w0, w1);
    }

    public Pair getJunctions() {
        if (net == null) {
            Pair p = getEndpoints();
            // getEndpoints always builds both wire instances, so each slot receives that
            // instance's node.
            Object node1 = p.getObj1() == null ? null : ((WireInstance)p.getObj1()).getNode();
            Object node2 = p.getObj2() == null ? null : ((WireInstance)p.getObj2()).getNode();
            return new Pair(node1, node2);
        }
        // With a net, each slot holds the pip info of a freshly built junction.
        return new Pair(getFromJunction().getPipInfo(), getToJunction().getPipInfo());
    }

    public int compareByName(Arc2 o) {
        // Only short names are compared, so same-named arcs in different tiles compare as 0 even
        // though equals treats them as different.
        return Strings.getNaturalComparator().compare(getName(), o.getName());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Arc2)) return false;
        Arc2 arc = (Arc2)obj;
        // Equal only when both the tile and the arc definition match; hashCode sums those two
        // hashes, so equal objects hash alike.
        boolean tile = arc.getTile().equals(getTile());
        boolean arc2 = arc.getArc().equals(getArc());
        return tile && arc2;
    }

    @Override
    public int hashCode() {
        return getTile().hashCode() + getArc().hashCode();
    }
    @Override
    public TclAny getSelf() {
        TclAny tclAny = new TclAny();
        // The native call fills the newly allocated TclAny in place.
        devmodeli.getTclAnyForArcInstance(getProxyPtr(), tclAny.getCPtr());
        return tclAny;
    }
    @Override
    public ResourceItem getKind() {
        return getKind4();
    }

    @Override
    public int compareTo(Object o) {
        // A non-Arc2 argument throws ClassCastException.
        return compareByName((Arc2) o);
    }
}
