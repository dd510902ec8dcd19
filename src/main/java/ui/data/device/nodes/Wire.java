/*
 * Wraps a native wire handle held in m_cPtr and answers most queries by passing that handle to a
 * static devmodeli call. Arc and neighbour-wire lookups turn a zero handle into null, but the tile
 * type is wrapped without such a check. getId, getIdInTileType and getIndex all return the same
 * in-tile-type id. Names are the only basis for ordering, through the Strings natural comparator.
 */
package ui.data.device.nodes;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.Floorplan;
import ui.data.ResourceItem;
import ui.data.common.NativeObject;
import ui.data.common.TclAny;
import ui.data.common.TclAnyAccessor;
import ui.data.device.TileType;
import ui.data.device.Arc;
import ui.data.device.devmodeli;
import ui.data.fed.SpeedFormat;
import ui.utils.Strings;

/// A Wire is a logical wire entity; a WireInstance is an instance of a Wire in a Tile
public class Wire extends NativeObject implements Selectable, TclAnyAccessor, Comparable {
  public Wire(final long cobj) {
    super(cobj);
  }

  @Override
  public String getName() {
    return devmodeli.Wire_getName(m_cPtr);
  }

  @Override
  public String formatName(final Object format) {
    return getName();
  }

  public int getId() {
    return devmodeli.Wire_getIdInTileType(m_cPtr);
  }

  public int getIdInTileType() {
    return getId();
  }

  public int getIndex() {
    return getId();
  }

  public TileType getTileType() {
    return new TileType(devmodeli.Wire_getTileType(m_cPtr));
  }

  public int getNumArcs() {
    return devmodeli.Wire_getNumArcs(m_cPtr);
  }

  public int getNumDownhillArcs() {
    return devmodeli.Wire_getNumDownhillArcs(m_cPtr);
  }

  public int getNumUphillArcs() {
    return devmodeli.Wire_getNumUphillArcs(m_cPtr);
  }

  public int getCostOrIntentCode() {
    return devmodeli.Wire_getCostOrIntentCode(m_cPtr);
  }

  public int getSpeedIdx() {
    return devmodeli.Wire_getSpeedIdx(m_cPtr);
  }

  /// return true if it's a tied wire, i.e., a GND
  /// or VCC wire
  public boolean isTied() {
    return devmodeli.Wire_isTied(m_cPtr);
  }

  /// return true if it's a GROUND wire
  public boolean isTiedToGnd() {
    return devmodeli.Wire_isTiedToGnd(m_cPtr);
  }

  /// return true if it's a VCC wire
  public boolean isTiedToVcc() {
    return devmodeli.Wire_isTiedToVcc(m_cPtr);
  }

  public String getTieDescription() {
    // The ground test runs first, so a wire that reports both ground and VCC is described as "Tied
    // to Ground".
    return isTiedToGnd() ? "Tied to Ground" : (isTiedToVcc() ? "Tied to VCC" : "Not Tied");
  }

  public String toSpeedString(Floorplan fp) {
    return SpeedFormat.getSpeedModelName(fp, getSpeedIdx());
  }

  /**
   * A zero handle from the native lookup means no arc at index n and becomes null. No bounds check
   * on n is made here.
   */
  public Arc getArc(final int n) {
    long arc = devmodeli.Wire_getArc(m_cPtr, n);
    return arc != 0 ? new Arc(arc) : null;
  }

  public Arc getDownhillArc(final int n, final boolean resolvePip) {
    // The native call takes the resolvePip flag as an int, 1 for true and 0 for false.
    long arc = devmodeli.Wire_getDownhillArc(m_cPtr, n, resolvePip ? 1 : 0);
    return arc == 0 ? null : new Arc(arc);
  }

  public Wire getDownhillWire(int n) {
    // When there are no downhill arcs, this returns null before n ever reaches the native call.
    // getDownhillArc has no such guard.
    if (getNumDownhillArcs() == 0) {
      return null;
    }
    long wire = devmodeli.Wire_getDownhillWire(m_cPtr, n);
    return wire != 0 ? new Wire(wire) : null;
  }

  public Arc getUphillArc(final int n, final boolean resolvePip) {
    long arc = devmodeli.Wire_getUphillArc(m_cPtr, n, resolvePip ? 1 : 0);
    return arc == 0 ? null : new Arc(arc);
  }

  public Wire getUphillWire(int n) {
    // This mirrors getDownhillWire: with no uphill arcs it returns null without a native lookup.
    if (getNumUphillArcs() == 0) {
      return null;
    }
    long wire = devmodeli.Wire_getUphillWire(m_cPtr, n);
    return wire != 0 ? new Wire(wire) : null;
  }

  public int getArcIndex(final int n) {
    return devmodeli.Wire_getArcIndex(m_cPtr, n);
  }

  public int getNumTilePorts() {
    return devmodeli.Wire_getNumTilePorts(m_cPtr);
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

  public int compareByName(final Wire w) {
    // Throws NullPointerException if w is null, because w.getName() is called unconditionally.
    return Strings.getNaturalComparator().compare(getName(), w.getName());
  }

  @Override
  public TclAny getSelf() {
    // A new TclAny is allocated on each call, and devmodeli fills it from this wire's handle.
    TclAny result = new TclAny();
    devmodeli.getTclAnyForWire(getCPtr(), result.getCPtr());
    return result;
  }

  @Override
  public ResourceItem getKind() {
    return getType();
  }

  @Override
  public int compareTo(final Object o) {
    // Any argument that is not a Wire raises ClassCastException here, so mixed collections cannot
    // be sorted.
    return compareByName((Wire) o);
  }
}
