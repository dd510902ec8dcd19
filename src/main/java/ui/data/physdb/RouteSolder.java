/*
 * Wraps a native route solder whose route-node part and site-wire part are tested separately, and
 * derives names, tiles, arcs, nodes and bel lists from whichever part is present. The kind tests
 * guard the accessors, so a missing part gives null, an empty string, an empty list or -1. create
 * and createWrapper build new native solders from any mix of node, arc and site wire. getName
 * joins the available part names for display and natural ordering.
 */
package ui.data.physdb;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.OwnedNativeObject;
import ui.data.device.DeviceModel;
import ui.data.device.Arc2;
import ui.data.device.Tile;
import ui.data.device.collections.RouteSolderVector;
import ui.data.device.nodes.Node2;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.fed.fedi;
import ui.utils.Strings;

public class RouteSolder extends OwnedNativeObject implements Comparable, Selectable
{
    public RouteSolder(long cPtr)
    {
        super(cPtr);
    }

    public void deleteCObject()
    {
        physdbi.delete_RouteSolder(m_cPtr);
    }

    /**
     * Null arguments are sent as zero pointers, so any part may be left out; a zero result from
     * native code becomes null.
     */
    public static RouteSolder create(Node2 node, Arc2 arc, DeviceSiteTypeNet siteWire) {
        long solderWire = fedi.RouteApi_createRouteSolder(((node != null) ? (node.getCPtr()) : 0),
                ((arc != null) ? (arc.getCPtr()) : 0),
                ((siteWire != null) ? (siteWire.getCPtr()) : 0));
        if (solderWire == 0) {
            return null;
        }
        return(new RouteSolder(solderWire));
    }

    /**
     * Uses the same native creation as create, then places the solder in a new RouteSolderVector
     * as its only element; returns null when creation yields zero.
     */
    public static RouteSolderVector createWrapper(Node2 node, Arc2 arc, DeviceSiteTypeNet siteWire) {
        long solderWire = fedi.RouteApi_createRouteSolder(((node != null) ? (node.getCPtr()) : 0),
                ((arc != null) ? (arc.getCPtr()) : 0),
                ((siteWire != null) ? (siteWire.getCPtr()) : 0));
        if (solderWire == 0) {
            return null;
        }
        RouteSolder routeSolder = new RouteSolder(solderWire);

        RouteSolderVector solderWrapper = new RouteSolderVector();
        solderWrapper.pushBack(routeSolder);

        return solderWrapper;
    }


    public boolean isRouteNode()
    {
        // The zero check comes first, so a wrapper with no native pointer reports false without
        // calling native code.
        return ((m_cPtr != 0) && physdbi.RouteSolder_isRouteNode(m_cPtr));
    }

    public boolean isSiteWire()
    {
        return ((m_cPtr != 0) && physdbi.RouteSolder_isSiteWire(m_cPtr));
    }

    public RouteNode getRouteNode()
    {
        return (isRouteNode()) ? new RouteNode(physdbi.RouteSolder_getRouteNode(m_cPtr)) : null;
    }

    public boolean hasNode() {
        return (getNode() != null);
    }

    public Node2 getNode() {
        RouteNode routeNode = getRouteNode();
        return ((routeNode != null) ? (routeNode.getNode()) : null);
    }

    public Tile getTile() {
        RouteNode routeNode = getRouteNode();
        return ((routeNode != null) ? (routeNode.getTile()) : null);
    }

    /**
     * getDelay and getRouteDelay read the same native delay.
     */
    public int getDelay() {
        return physdbi.RouteSolder_getDelay(m_cPtr);
    }

    public int getRouteDelay() {
        return physdbi.RouteSolder_getDelay(m_cPtr);
    }

    public int getTileIndex() {
        Tile tile = getTile();
        // -1 marks that there is no route node or tile; otherwise the tile index is cast to int.
        return ((tile != null) ? ((int) tile.getTileIndex()) : -1);
    }

    public ArrayList getNodeBels(DeviceModel model) {
        Node2 node = getNode();
        // A new empty list is returned when there is no node, so callers never get null.
        return ((node == null) ? (new ArrayList()) : node.getNodeBels(model));
    }

    public ArrayList getNodeSinks(DeviceModel model) {
        Node2 node = getNode();
        return ((node == null) ? (new ArrayList()) : node.getNodeSinks(model));
    }

    public boolean isGapNode() {
        return physdbi.RouteSolder_isGapNode(m_cPtr);
    }

    public boolean hasArc() {
        // Uses allFlag true, so terminal arcs count; only a missing or bad arc makes this false.
        return (getArcInstance(true) != null);
    }

    public Arc2 getArcInstance(boolean allFlag) {
        RouteNode routeNode = getRouteNode();
        return ((routeNode != null) ? (routeNode.getArcInstanceFiltered(allFlag)) : null);
    }

    /**
     * Unlike getArcInstance(true), this drops terminal arcs as well as bad ones.
     */
    public Arc2 getRouteArc() {
        RouteNode routeNode = getRouteNode();
        return ((routeNode != null) ? (routeNode.getArcInstance()) : null);
    }

    public boolean hasSiteWire() {
        return (getSiteWire() != null);
    }

    public DeviceSiteTypeNet getSiteWire() {
        return (isSiteWire()) ? (new DeviceSiteTypeNet(physdbi.RouteSolder_getSiteWire(m_cPtr))) : null;
    }

    public String getNodeName() {
        Node2 node = getNode();
        return ((node == null) ? "" : node.getName());
    }

    public String getWireName()
    {
        // Terminal arcs are included here, so their names appear in getName.
        Arc2 arc = getArcInstance(true);
        return ((arc == null) ? "" : arc.getName());
    }

    public String getSiteWireName() {
        DeviceSiteTypeNet sitePin = getSiteWire();
        return ((sitePin == null) ? "" : sitePin.getName());
    }

    @Override
    public String getName() {
        String routeName = (getRouteNode() != null) ? getRouteNode().getName() : "";
        String wireName = getWireName();
        String siteWireName = getSiteWireName();
        String nodeName = getNodeName();
        // Arc and site-wire names that Strings.isValid rejects are left out, while the route and
        // node names always appear, as empty strings when missing. Example: route "R", arc "A", no
        // site wire and node "N" give "R - A - N"; with neither arc nor site wire the result is "R
        // - N".
        if (!Strings.isValid(wireName) && !Strings.isValid(siteWireName)) {
            return routeName + " - " + nodeName;
        } else if (!Strings.isValid(wireName)) {
            return routeName + " - " + siteWireName + " - " + nodeName;
        } else if (!Strings.isValid(siteWireName)) {
            return routeName + " - " + wireName + " - " + nodeName;
        }
        return routeName + " - " + wireName + " - " + siteWireName + " - " + nodeName;
    }

    public int compareNatural(RouteSolder nodeRef) {
        return Strings.getNaturalComparator().compare(getName(), nodeRef.getName());
    }

    @Override
    public String formatName(Object obj) {
        return getName();
    }

    @Override
    public ResourceItem getKind() {
        return ObjectType.ROUTE_SOLDER;
    }

    @Override
    public String getTypeName() {
        return getKind().getName();
    }

    @Override
    public String getDescription2(boolean detailed) {
        return "Pip/Node/Site Wire: " + getName();
    }

    public String toString()
    {
        return getName();
    }

    @Override
    public int compareTo(Object obj) {
        // The cast is unchecked, so a non-RouteSolder throws ClassCastException. Each comparison
        // builds both joined names, which calls several native getters on each side.
        return compareNatural((RouteSolder) obj);
    }
}
