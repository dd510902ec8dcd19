/*
 * Wraps a native tile-type handle and exposes its name, spans, grid extents, wires and arcs
 * through devmodeli calls on m_cPtr. findWire and findArc bind a wire or an arc to a concrete tile
 * and return null when the resulting instance reports itself bad. Tile types are ordered by
 * comparing their names through the Strings comparator.
 */
package ui.data.device;

import ui.data.common.NativeObject;
import ui.data.device.nodes.Wire;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.SiteType;
import ui.utils.Strings;

public final class TileType extends NativeObject implements Comparable {

    public TileType(long cPtr) { super(cPtr); }

    public String getName() { return devmodeli.TileType_getName(m_cPtr); }

    public int getIndex() { return devmodeli.TileType_getIndex(m_cPtr); }

    public String getDescription2(boolean linkify) { return "TileType " + getName(); }

    public int getTypeEnum() { return devmodeli.TileType_getTypeAsEnum(m_cPtr); }

    public SiteType getSiteType(int index) { return new SiteType(devmodeli.TileType_getSiteType(m_cPtr, index)); }

    public boolean isInterconnectTile() { return devmodeli.TileType_isInterconnectTile(m_cPtr); }

    /**
     * Valid when both spans are nonzero or both grid extents are nonzero. For example, xSpan 2,
     * ySpan 0, 3 columns and 1 row give false || true, which is true.
     */
    public boolean isValid() { return ((getXSpan() != 0) && (getYSpan() != 0)) || ((getNumColumns() != 0) && (getNumRows() != 0)); }

    public boolean isNullTile() { return devmodeli.TileType_isNullTile(m_cPtr); }

    public int getXSpan() { return devmodeli.TileType_getXSpan(m_cPtr); }

    public int getYSpan() { return devmodeli.TileType_getYSpan(m_cPtr); }

    public int getXGridExtent() { return devmodeli.TileType_getXGridExtent(m_cPtr); }

    /**
     * Alias of the X grid extent; getNumRows does the same for Y.
     */
    public int getNumColumns() { return getXGridExtent(); }

    public int getYGridExtent() { return devmodeli.TileType_getYGridExtent(m_cPtr); }

    public int getNumRows() { return getYGridExtent(); }

    public Wire getWire(int xTilePtr) { return new Wire(devmodeli.TileType_getWire(m_cPtr, xTilePtr)); }

    public WireInstance findWire(int port, Tile hostTile) {
        // The wire is always looked up and wrapped first, and null is returned only if the
        // combined instance reports itself bad.
        final WireInstance result = new WireInstance(hostTile, new Wire(devmodeli.TileType_getWire(m_cPtr, port)));
        return result.isBad() ? null : result;
    }

    public int getNumWires() { return devmodeli.TileType_getNumWires(m_cPtr); }

    public Arc getArc(int xParam) { return new Arc(devmodeli.TileType_getArc(m_cPtr, xParam)); }

    public Arc2 findArc(Tile parentTile, Switchbox parentBox, int xParam) {
        final Arc element = this.getArc(xParam);
        // Test arcs are rejected before any Arc2 is built, so they never reach the isBad check.
        if (element.isTestArcCheck()) return null;
        final Arc2 result = new Arc2(parentTile, parentBox, element);
        return result.isBad() ? null : result;
    }

    public int getNumArcs() { return devmodeli.TileType_getNumArcs(m_cPtr); }

    @Override
    public String toString() { return getDescription2(true); }

    public int compareByName(TileType other) {
        return Strings.getNaturalComparator().compare(this.getName(), other.getName());
    }

    /* Implementation of interfaces. */

    @Override
    public int compareTo(Object object) { return compareByName((TileType) object); }
}
