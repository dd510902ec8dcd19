/*
 * Wraps a native route tree and gives its sizes, its subtree drivers and lookups that map device
 * nodes, site pins or route nodes to route nodes in the tree. Every lookup turns a zero native
 * pointer into null instead of a wrapper, so callers must check each result. Subtree indexes go
 * straight to native code without a range check here.
 */
package ui.data.physdb;

import ui.data.common.NativeObject;
import ui.data.device.nodes.Node2;
import ui.data.device.site.SitePin;

public class NetRouteTree extends NativeObject
{
    public NetRouteTree(long cPtr)
    {
        super(cPtr);
    }

    public int getNumSubtrees()
    {
        return physdbi.NetRouteTree_getNumberSubtrees(m_cPtr);
    }

    /**
     * Gives the same value as getRouteTreeSize; NetRouting uses it to decide whether a tree counts
     * as empty.
     */
    public int getSize() {
        return getRouteTreeSize();
    }

    public int getRouteTreeSize()
    {
        return physdbi.NetRouteTree_getRouteTreeSize(m_cPtr);
    }

    public int getSubtreeSize(int subtree) {
        return physdbi.NetRouteTree_getSubtreeSize(m_cPtr, subtree);
    }

    public RouteNode getSubtreeDriver(int subtree) {
        long driverPtr = physdbi.NetRouteTree_getSubtreeDriver(m_cPtr, subtree);
        if (driverPtr == 0) {
            return null;
        }
        return (new RouteNode(driverPtr));
    }

    public RouteNode getRoutingNode(Node2 node) {
        // The node must be non-null, since its pointer is read before the native call; a node with
        // no entry in the tree gives null.
        long nodePtr = physdbi.NetRouteTree_getRoutingNode(m_cPtr, node.getCPtr());
        if (nodePtr == 0) {
            return null;
        }
        return (new RouteNode(nodePtr));
    }

    public RouteNode getRoutingNodeForPin(SitePin sitePin) {
        long nodePtr = physdbi.NetRouteTree_getRoutingNodeForPin(m_cPtr, sitePin.getCPtr());
        if (nodePtr == 0) {
            return null;
        }
        return (new RouteNode(nodePtr));
    }

    public RouteNode getParentNode(RouteNode node) {
        // Each call returns a new RouteNode wrapper, so two results for the same parent are
        // different Java objects.
        long nodePtr = physdbi.NetRouteTree_getParentNode(m_cPtr, node.getCPtr());
        if (nodePtr == 0) {
            return null;
        }
        return (new RouteNode(nodePtr));
    }

    public RouteNode getDrivingRouteNode(RouteNode node) {
        long nodePtr = physdbi.NetRouteTree_getDrivingRouteNode(m_cPtr, node.getCPtr());
        if (nodePtr == 0) {
            return null;
        }
        return (new RouteNode(nodePtr));
    }

    public boolean isValid() {
        return physdbi.NetRouteTree_isValid(m_cPtr);
    }

    public int getNumArcs() {
        return physdbi.NetRouteTree_getNumArcs(m_cPtr);
    }
}
