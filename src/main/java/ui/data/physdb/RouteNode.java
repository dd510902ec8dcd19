/*
 * Wraps a native route node and exposes its name, tile, wire, node and driving arc, plus the flags
 * that mark where branches and subtrees start and end. The arc and node getters turn zero pointers
 * and entries flagged bad into null, so callers get either a usable object or null. The name
 * drives toString, the description and the natural ordering.
 */
package ui.data.physdb;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.NativeObject;
import ui.data.device.Arc2;
import ui.data.device.Tile;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.Wire;
import ui.data.device.nodes.WireInstance;
import ui.utils.Strings;

public class RouteNode extends NativeObject implements Comparable, Selectable
{
    public RouteNode(long cPtr)
    {
        super(cPtr);
    }

    @Override
    public String getName() {
        return physdbi.RouteNode_getName(m_cPtr);
    }

    @Override
    public String formatName(Object obj) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ROUTE_NODE;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    /**
     * Returns the same text as getName; no prefix is added here.
     */
    public String getHierarchicalName() {
        return getName();
    }

    @Override
    public String getDescription2(boolean detailed) {
        return "Pip/Node: " + getName();
    }

    public boolean hasEqualNode(RouteNode nodeRef) {
        return physdbi.RouteNode_hasEqualNode(m_cPtr, nodeRef.getCPtr());
    }
    public boolean isBad()
    {
        return physdbi.RouteNode_isBad(m_cPtr);
    }

    public boolean hasArc()
    {
        return physdbi.RouteNode_hasArc(m_cPtr);
    }

    public Tile getTile() {
        return new Tile(physdbi.RouteNode_getTile(m_cPtr));
    }

    public WireInstance getNodeWire() {
        // Pairs a fresh tile wrapper with the node's wire to build the wire instance.
        return new WireInstance(getTile(), new Wire(physdbi.RouteNode_getWire(m_cPtr)));
    }

    public Arc2 getArcInstance()
    {
        long arcPtr = physdbi.RouteNode_getArcInstance(m_cPtr);
        if (arcPtr == 0) {
            return null;
        }
        Arc2 arc = new Arc2(arcPtr);
        // Bad and terminal arcs both give null, the same result as getArcInstanceFiltered(false).
        if (arc.isBad() || arc.isTerminal()) {
            return null;
        }
        return arc;
    }

    // with allFlag set, terminal arcs are kept; bad arcs are always dropped
    public Arc2 getArcInstanceFiltered(boolean allFlag) {
        long arcPtr = physdbi.RouteNode_getArcInstance(m_cPtr);
        if (arcPtr == 0) {
            return null;
        }
        Arc2 arc = new Arc2(arcPtr);
        if (allFlag) {
            if (arc.isBad()) {
                return null;
            }
        }
        else if (arc.isBad() || arc.isTerminal()) {
            return null;
        }
        return arc;
    }

    public Node2 getNode() {
        long nodePtr = physdbi.RouteNode_getNode(m_cPtr);
        if (nodePtr == 0) {
            return null;
        }
        Node2 node = new Node2(nodePtr);
        // Bad nodes are filtered out like bad arcs, so callers see null for both a missing node
        // and a bad one.
        if (node.isBad()) {
            return null;
        }
        return node;
    }

    /**
     * Calls the native getBranchEnd function, while isBranchEndFlag calls the separate native
     * isBranchEnd function.
     */
    public boolean isBranchEnd() {
        return physdbi.RouteNode_getBranchEnd(m_cPtr);
    }

    public boolean isTreeEnd() {
        return physdbi.RouteNode_isTreeEnd(m_cPtr);
    }

    public boolean isBranchEndFlag() {
        return physdbi.RouteNode_isBranchEnd(m_cPtr);
    }

    public boolean isBranchStart() {
        return physdbi.RouteNode_isBranchStart(m_cPtr);
    }

    public boolean isSubtreeStart() {
        return physdbi.RouteNode_isSubtreeStart(m_cPtr);
    }

    public boolean isSubtreeEnd() {
        return physdbi.RouteNode_isSubtreeEnd(m_cPtr);
    }

    public long getDrivingArcID() {
        return physdbi.RouteNode_getDrivingArcID(m_cPtr);
    }

    /**
     * Ignores this node's state and builds the same kind of wrapper that createGapNode builds.
     */
    public RouteNode getGapNode() {
        return(new RouteNode(physdbi.RouteNode_gapNode()));
    }

    public static RouteNode createGapNode() {
        return(new RouteNode(physdbi.RouteNode_gapNode()));
    }

    public int compareNatural(RouteNode nodeRef) {
        return Strings.getNaturalComparator().compare(getName(), nodeRef.getName());
    }

    public String toString()
    {
        return getName();
    }

    /**
     * The cast is unchecked, so a non-RouteNode throws ClassCastException; ordering follows names
     * under the natural comparator.
     */
    @Override
    public int compareTo(Object obj) {
        return compareNatural((RouteNode) obj);
    }
}
