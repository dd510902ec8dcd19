/*
 * Represents one wire placed in one tile as an owned native object, which deleteCObject releases.
 * Arc counts and arc lookups go straight to devmodeli. Per-wire properties such as id, speed,
 * cost, tie state and tile ports go through getWire(), which builds a new Wire wrapper on every
 * call. The Arc2 builders return null for a zero handle or a result flagged bad. The list builders
 * gather those per-index results, and most of them drop the nulls. Ordering uses the short name,
 * while equality and hashing use the tile and the wire id.
 */
package ui.data.device.nodes;

import java.util.ArrayList;

import ui.data.Selectable;
import ui.data.Floorplan;
import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.common.OwnedNativeObject;
import ui.data.common.collections.BooleanVector;
import ui.data.device.Switchbox;
import ui.data.device.Tile;
import ui.data.device.TileType;
import ui.data.device.Arc;
import ui.data.device.Arc2;
import ui.data.device.devmodeli;
import ui.data.fed.coords.ArcSet;
import ui.data.fed.RouteApi;
import ui.data.fed.SpeedFormat;
import ui.data.physdb.NetProxy;
import ui.utils.HSystem;
import ui.utils.Strings;

/// A WireInstance represents a Tile/Wire pair, that is an instance of a Wire in a Tile
public class WireInstance extends OwnedNativeObject implements Selectable, TclAnyAccessor, Comparable {
  public WireInstance(final long cobj) {
    // Passes cobj through new_WireInstance and takes ownership of the resulting handle, so
    // deleteCObject applies to that handle and not to cobj.
    this(devmodeli.new_WireInstance(cobj), true);
  }

  /**
   * The own flag is handed to OwnedNativeObject to decide whether this wrapper counts as the owner
   * of cobj.
   */
  public WireInstance(final long cobj, final boolean own) {
    super(cobj, own);
  }

  public WireInstance(Tile t, Wire w) {
    // Builds a native instance from the tile and wire handles. This wrapper always owns it.
    super(devmodeli.new_WireInstanceTileWire(t.getCPtr(), w.getCPtr()), true);
  }

  public long getProxy() {
    return devmodeli.WireInstance_getProxy(m_cPtr);
  }

  @Override
  public void deleteCObject() {
    devmodeli.delete_WireInstance(m_cPtr);
  }

  @Override
  public String getName() {
    String str = devmodeli.WireInstance_getName(m_cPtr);
    // Keeps only the last path segment, so a native name such as "T/W" becomes "W". The floorplan
    // separator is tried only when no '/' is present. If neither separator is found, the full name
    // is returned unchanged.
    int i = str.lastIndexOf('/');
    if (i == -1) {
      // no '/' in the name, try using the floorplan
      // hierarchical separator
      i = str.lastIndexOf(HSystem.getFloorplanHierarchySeparator());
    }
    if (i != -1) {
      str = str.substring(i + 1);
    }
    return str;
  }

  public String getHierarchicalName() {
    Tile t = getTile();
    // getTile always returns a new Tile, so in practice only a null tile name drops the prefix and
    // leaves the bare short name.
    String prefix = t != null ? t.getName() : null;
    if (prefix != null) {
      return prefix + HSystem.getFloorplanHierarchySeparator() + getName();
    } else {
      return getName();
    }
  }

  @Override
  public String formatName(final Object format) {
    return getName();
  }

  public Tile getTile() {
    return new Tile(devmodeli.WireInstance_getTile(m_cPtr));
  }

  public boolean hasNode() {
    return getNode() != null;
  }

  public Node2 getNode() {
    // Yields null both when the native side returns no node and when the Node2 wrapper reports
    // itself bad. Callers such as hasNode and the RouteApi helpers therefore see one "no node"
    // case.
    long res = devmodeli.WireInstance_getNode(m_cPtr);
    if (res == 0) {
      return null;
    }
    Node2 node = new Node2(res);
    return node.isBad() ? null : node;
  }

  /**
   * Each RouteApi helper repeats the node lookup and returns null, or false for isOnNodeFor, when
   * the wire has no usable node.
   */
  public NetProxy getPhysNodeFor(RouteApi api) {
    Node2 n = getNode();
    return n == null ? null : n.getNetProxy(api);
  }

  public ArrayList getNodesFor(RouteApi api) {
    Node2 n = getNode();
    return n == null ? null : n.getRouteList(api);
  }

  public boolean isOnNodeFor(RouteApi api) {
    Node2 n = getNode();
    return n != null && n.hasRoute(api);
  }

  public String getNodeHierarchicalName() {
    Node2 n = getNode();
    return n != null ? n.getHierarchicalName() : null;
  }

  public Wire getWire() {
    return new Wire(devmodeli.WireInstance_getWire(m_cPtr));
  }

  /**
   * The id belongs to the Wire, not the tile. The same wire placed in two tiles therefore gives
   * equal ids, and getWireId and getIndex return this same value.
   */
  public int getId() {
    return getWire().getId();
  }

  public int getWireId() {
    return getId();
  }

  public int getIndex() {
    return getId();
  }

  public TileType getTileType() {
    return getWire().getTileType();
  }

  public Arc getArc(final int n) {
    long arc = devmodeli.WireInstance_getArc(m_cPtr, n);
    return arc != 0 ? new Arc(arc) : null;
  }

  public Arc2 getArcInstance(final Switchbox sbox, final int n) {
    // sbox is not given to the native lookup. It is only attached to the Arc2 built from the
    // returned handle.
    long arc = devmodeli.WireInstance_getArcInstance(m_cPtr, n);
    if (arc == 0) {
      return null;
    }
    Arc2 res = new Arc2(arc, sbox);
    return res.isBad() ? null : res;
  }

  public Arc2 getArcInstanceAt(final Tile tile, final Switchbox sbox, final int n) {
    // Unlike getArcInstance, this pairs the tile-independent Arc at index n with a caller-chosen
    // tile. The tile need not be this instance's own tile.
    Arc arc = getArc(n);
    if (arc == null) {
      return null;
    }
    Arc2 res = new Arc2(tile, sbox, arc);
    return res.isBad() ? null : res;
  }

  public Arc getDownhillArc(final int i) {
    long bv = new BooleanVector().getCPtr();
    long arc = devmodeli.WireInstance_getDownhillArc(m_cPtr, i, bv);
    return arc != 0 ? new Arc(arc) : null;
  }

  public Arc2 getDownhillArcInstance(final Tile tile,
      final Switchbox sbox, final int n) {
    Arc arc = getDownhillArc(n);
    if (arc == null) {
      return null;
    }
    Arc2 res = new Arc2(tile, sbox, arc);
    return res.isBad() ? null : res;
  }

  public Wire getDownhillWire(final int i) {
    // This guard returns null when there are no downhill arcs, before any native lookup with i.
    if (getNumDownhillArcs() == 0) {
      return null;
    }
    long bv = devmodeli.WireInstance_getDownhillWire(m_cPtr, i);
    return bv != 0 ? new Wire(bv) : null;
  }

  public WireInstance getDownhillWireInstance(final Tile tile, final int n) {
    Wire w = getDownhillWire(n);
    // The downhill wire is placed in the caller-supplied tile. An instance that reports itself bad
    // is discarded and null is returned.
    WireInstance wi = w != null ? new WireInstance(tile, w) : null;
    return wi != null && !wi.isBad() ? wi : null;
  }

  public Arc getUphillArc(final int i) {
    long bv = new BooleanVector().getCPtr();
    long arc = devmodeli.WireInstance_getUphillArc(m_cPtr, i, bv);
    return arc != 0 ? new Arc(arc) : null;
  }

  public Arc2 getUphillArcInstance(final Tile tile,
      final Switchbox sbox, final int n) {
    Arc arc = getUphillArc(n);
    if (arc == null) {
      return null;
    }
    Arc2 res = new Arc2(tile, sbox, arc);
    return res.isBad() ? null : res;
  }

  public Wire getUphillWire(final int i) {
    // Same guard as getDownhillWire, applied to the uphill arc count.
    if (getNumUphillArcs() == 0) {
      return null;
    }
    long bv = devmodeli.WireInstance_getUphillWire(m_cPtr, i);
    return bv != 0 ? new Wire(bv) : null;
  }

  public WireInstance getUphillWireInstance(final Tile tile, final int n) {
    Wire w = getUphillWire(n);
    WireInstance wi = w != null ? new WireInstance(tile, w) : null;
    return wi != null && !wi.isBad() ? wi : null;
  }

  public int getNumTilePorts() {
    return getWire().getNumTilePorts();
  }

  public boolean isBad() {
    return devmodeli.WireInstance_isBad(m_cPtr);
  }

  public int getNumArcs() {
    // The native count is narrowed to int by the cast.
    return (int) devmodeli.WireInstance_getNumArcs(m_cPtr);
  }

  public int getNumDownhillArcs() {
    return (int) devmodeli.WireInstance_getNumDownhillArcs(m_cPtr);
  }

  public int getNumUphillArcs() {
    return (int) devmodeli.WireInstance_getNumUphillArcs(m_cPtr);
  }

  public int getArcIndex(final int n) {
    return getWire().getArcIndex(n);
  }

  public int getCostOrIntentCode() {
    return getWire().getCostOrIntentCode();
  }

  public String getTieDescription() {
    return getWire().getTieDescription();
  }

  public String getCostString(Floorplan fp) {
    return SpeedFormat.getCostOrIntentCodeName(fp, getCostOrIntentCode());
  }

  public int getSpeedIdx() {
    return getWire().getSpeedIdx();
  }

  public String toSpeedString(Floorplan fp) {
    return SpeedFormat.getSpeedModelName(fp, getSpeedIdx());
  }

  public ArrayList getArcInstances(final Switchbox sbox) {
    int n = getNumArcs();
    // The list is sized for every arc, but null or bad instances are skipped. The result can
    // therefore be shorter than getNumArcs(), and positions do not map to arc indices.
    ArrayList arcs = new ArrayList(n);
    for (int i = 0; i < n; i++) {
      final Arc2 a = getArcInstance(sbox, i);
      if (a != null) {
        arcs.add(a);
      }
    }
    return arcs;
  }

  public ArrayList getArcInstancesIn(final ArcSet set, final Switchbox sbox) {
    // A null set means no filter: every valid arc instance is returned.
    if (set == null) {
      return getArcInstances(sbox);
    }
    int n = getNumArcs();
    ArrayList arcs = new ArrayList(n);

    for (int i = 0; i < n; i++) {
      final Arc2 a = getArcInstance(sbox, i);
      if (a != null && set.contains(a)) {
        arcs.add(a);
      }
    }
    return arcs;
  }

  public ArrayList getUphillArcInstances(final Switchbox sbox) {
    // The tile is looked up once and reused for each index. Every result is appended, including
    // null ones, so position i always matches uphill arc index i.
    Tile tile = getTile();
    int n = getNumUphillArcs();
    ArrayList uphill = new ArrayList(n);
    for (int i = 0; i < n; i++) {
      uphill.add(getUphillArcInstance(tile, sbox, i));
    }
    return uphill;
  }

  public ArrayList getDownhillArcInstances(final Switchbox sbox) {
    Tile tile = getTile();
    int n = getNumDownhillArcs();
    ArrayList downhill = new ArrayList(n);
    // Unlike the uphill variant, null results are skipped, so the list can be shorter than
    // getNumDownhillArcs().
    for (int i = 0; i < n; i++) {
      final Arc2 arc = getDownhillArcInstance(tile, sbox, i);
      if (arc != null) {
        downhill.add(arc);
      }
    }
    return downhill;
  }

  public ObjectType getType() {
    return ObjectType.WIRE;
  }

  @Override
  public String getTypeName() {
    return getType().getName();
  }

  @Override
  public String getDescription2(final boolean concise) {
    return "Wire: " + getName();
  }

  @Override
  public String toString() {
    return getDescription2(true);
  }

  public int compareByName(final WireInstance wi) {
    return Strings.getNaturalComparator().compare(getName(), wi.getName());
  }

  @Override
  public boolean equals(final Object o) {
    if (!(o instanceof WireInstance)) {
      return false;
    } else {
      final WireInstance wi = (WireInstance) o;
      // Equality needs the same tile, the same wire and the same id. Both the tile and the wire
      // checks rely on those classes' own equals.
      boolean hasMatchingTile = wi.getTile().equals(getTile());
      boolean hasMatchingWire = wi.getWire().equals(getWire());
      boolean hasMatchingId = wi.getId() == getId();
      return hasMatchingTile && hasMatchingWire && hasMatchingId;
    }
  }

  @Override
  public int hashCode() {
    // Combines the tile's hash with the wire id, which are two of the parts equals compares.
    return getTile().hashCode() + getId();
  }

  @Override
  public TclAny getSelf() {
    TclAny result = new TclAny();
    // The Tcl value is built from getProxy(), whereas Wire.getSelf passes its own handle.
    devmodeli.getTclAnyForWireInstance(getProxy(), result.getCPtr());
    return result;
  }

  @Override
  public ResourceItem getKind() {
    return getType();
  }

  @Override
  public int compareTo(final Object o) {
    // A non-WireInstance argument throws ClassCastException. Two instances with the same short
    // name in different tiles compare as 0 even though equals returns false.
    return compareByName((WireInstance) o);
  }
}
