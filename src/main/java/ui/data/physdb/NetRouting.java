/*
 * Wraps a native routing record for a net and gives its route tree, its net proxy and a set of
 * routing-status predicates. Only isFullyRouted and isRoutedPort are public; the other status
 * checks are visible just within the package. Each call forwards the stored pointer to physdbi,
 * with no caching.
 */
package ui.data.physdb;

import ui.data.common.NativeObject;

public class NetRouting extends NativeObject
{
    public NetRouting(long cPtr)
    {
        super(cPtr);
    }

    public NetRouteTree getRouteTree()
    {
        // Zero means there is no route tree, and it becomes null.
        long rt = physdbi.NetRouting_getRouteTree(m_cPtr);
        if (rt == 0) {
            return null;
        }
        return new NetRouteTree(rt);
    }

    /**
     * With nonEmpty true, a tree of size 0 also yields null; with nonEmpty false, any existing
     * tree is returned, even an empty one. Example: a tree of size 0 gives null for true and the
     * tree itself for false.
     */
    public NetRouteTree getRouteTreeIfNonEmpty(boolean nonEmpty) {
        NetRouteTree rt = getRouteTree();
        if (rt == null) {
            return null;
        }
        if (nonEmpty) {
            return ((rt.getSize() > 0) ? rt : null);
        }
        return rt;
    }

    public NetProxy getNetProxy() {
        long netProxy = physdbi.NetRouting_getNetProxy(m_cPtr);
        if (netProxy == 0) {
            return null;
        }
        // The one-argument NetProxy constructor builds a new owned native proxy from this pointer,
        // so each call creates a separate proxy.
        return (new NetProxy(netProxy));
    }

    public boolean isFullyRouted() {
        return physdbi.NetRouting_isFullyRouted(m_cPtr);
    }

    public boolean isRoutedPort() {
        return physdbi.NetRouting_isRoutedPort(m_cPtr);
    }

    boolean isAnyPartialRoute() {
        return physdbi.NetRouting_isAnyPartialRoute(m_cPtr);
    }
    boolean isPartiallyRouted() {
        return physdbi.NetRouting_isPartiallyRouted(m_cPtr);
    }

    boolean isPartialAntennas() {
        return physdbi.NetRouting_isPartialAntennas(m_cPtr);
    }

    boolean isPartialConflicts() {
        return physdbi.NetRouting_isPartialConflicts(m_cPtr);
    }

    boolean isRoutable() {
        return physdbi.NetRouting_isRoutable(m_cPtr);
    }
    boolean needsNoRouting() {
        return physdbi.NetRouting_needsNoRouting(m_cPtr);
    }

    boolean isInternallyRouted() {
        return physdbi.NetRouting_isInternallyRouted(m_cPtr);
    }

    boolean isInternalNoDriver() {
        return physdbi.NetRouting_isInternalNoDriver(m_cPtr);
    }

    boolean isInternalNoLoads() {
        return physdbi.NetRouting_isInternalNoLoads(m_cPtr);
    }

    boolean isUnrouted() {
        return physdbi.NetRouting_isUnrouted(m_cPtr);
    }
}
