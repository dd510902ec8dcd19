/*
 * Declares the static JNI entry points that the Java wrappers in this package call. The native
 * library must be loaded before any of them runs, or Java throws UnsatisfiedLinkError. Native
 * objects cross the boundary as long handles, and the wrappers shown treat a zero handle as no
 * object. Container bindings come in sets: new_ allocates, push_back, size and clear edit,
 * createIter gives an iterator that is stepped with hasNext and next, and delete_ frees. The get_
 * methods return enumeration codes from native code.
 */
package ui.data.physdb;

public class physdbi {
    /**
     * An iterator handle from NetProxyVector_createIter is stepped by testing hasNext before each
     * next, and delete_NetProxyIter frees it when done.
     */
    public static final native long NetProxyIter_next(long l);

    public static final native boolean NetProxyIter_hasNext(long l);

    public static final native void delete_NetProxyIter(long l);

    /**
     * Returns a handle that the caller owns and must free with delete_NetProxyVector.
     */
    public static final native long new_NetProxyVector();

    public static final native void delete_NetProxyVector(long l);

    /**
     * The first handle is the vector and the second is the element to append.
     */
    public static final native void NetProxyVector_push_back(long l, long l1);

    public static final native int NetProxyVector_size(long l);

    public static final native void NetProxyVector_clear(long l);

    public static final native long NetProxyVector_createIter(long l);

    /**
     * Uses the same iterator steps as the net proxy vector, over route solder handles.
     */
    public static final native long RouteSolderIter_next(long l);

    public static final native boolean RouteSolderIter_hasNext(long l);

    public static final native void delete_RouteSolderIter(long l);

    public static final native long new_RouteSolderVector();

    public static final native void delete_RouteSolderVector(long l);

    public static final native void RouteSolderVector_push_back(long l, long l1);

    public static final native int RouteSolderVector_size(long l);

    public static final native void RouteSolderVector_clear(long l);

    public static final native long RouteSolderVector_createIter(long l);

    /**
     * A vector whose elements are route solder vectors; its iterator, declared below, gives vector
     * handles.
     */
    public static final native long new_RouteSolderVectorVector();

    public static final native void delete_RouteSolderVectorVector(long l);

    public static final native void RouteSolderVectorVector_push_back(long l, long l1);

    public static final native int RouteSolderVectorVector_size(long l);

    public static final native void RouteSolderVectorVector_clear(long l);

    public static final native long RouteSolderVectorVector_createIter(long l);

    public static final native long RouteSolderVectorIter_next(long l);

    public static final native boolean RouteSolderVectorIter_hasNext(long l);

    public static final native void delete_RouteSolderVectorIter(long l);

    /**
     * Creates a pin mapper from one handle, and the mapper must be freed with delete_PinMapper.
     */
    public static final native long new_PinMapper(long l);

    public static final native void delete_PinMapper(long l);

    public static final native int PinMapper_getPhyPins(long l, long l1, long l2);

    public static final native void PinMapper_updateSite(long l, long l1);

    public static final native int PinMapper_getSitePinFromInstTerm(long l, long l1, long l2);

    public static final native int PinMapper_getSitePinFromTerminal(long l, long l1, long l2);

    public static final native void PinMapper_getSitePins(long l, long l1, long l2);

    /**
     * RouteStorage.getNetRouting calls this with the store handle, the net handle and false, and
     * turns a zero result into null.
     */
    public static final native long RouteStorage_getNetRouting(long l, long l1, boolean flag);

    /**
     * Takes a floorplan handle, not a store handle, and returns the route data handle that
     * ofRouteData wraps.
     */
    public static final native long RouteStorage_getRouteData(long l);

    public static final native int RouteStorage_getNumNetsWithRoutingData(long l);

    public static final native int RouteStorage_getNumLogicalNets(long l);

    public static final native int RouteStorage_getNumSpecialNets(long l);

    public static final native void RouteStorage_clearAllRoutes(long l);

    public static final native void RouteStorage_clearAllVisited(long l);

    public static final native void RouteStorage_invalidateCaches(long l);

    public static final native void RouteStorage_buildAllCaches(long l);

    /**
     * Returns a long count that the wrapper passes through unchanged.
     */
    public static final native long RouteStorage_getNumRoutesForTile(long l, long l1);

    /**
     * Fills the vector named by the second handle instead of returning a new one.
     */
    public static final native void RouteStorage_getLogicalNets(long l, long l1);

    public static final native long RouteStorage_getFloorplan(long l);

    /**
     * The route tree queries take a tree handle from NetRouting_getRouteTree, and the subtree
     * queries also take a subtree index.
     */
    public static final native int NetRouteTree_getNumberSubtrees(long l);

    public static final native int NetRouteTree_getRouteTreeSize(long l);

    public static final native int NetRouteTree_getSubtreeSize(long l, int i);

    public static final native long NetRouteTree_getSubtreeDriver(long l, int i);

    public static final native long NetRouteTree_getRoutingNode(long l, long l1);

    public static final native long NetRouteTree_getRoutingNodeForPin(long l, long l1);

    public static final native boolean NetRouteTree_isValid(long l);

    public static final native long NetRouteTree_getParentNode(long l, long l1);

    public static final native long NetRouteTree_getDrivingRouteNode(long l, long l1);

    public static final native int NetRouteTree_getNumArcs(long l);

    /**
     * The routing state codes are read from native code on each call, so Java keeps no copy of the
     * numbers.
     */
    public static final native int get_NetRouting_UNKNOWN_ROUTING();

    public static final native int get_NetRouting_NOT_ROUTABLE();

    public static final native int get_NetRouting_INTERNALLY_ROUTED();

    public static final native int get_NetRouting_INTERNAL_NOLOADS();

    public static final native int get_NetRouting_INTERNAL_NODRIVER();

    public static final native int get_NetRouting_NOT_ROUTED();

    public static final native int get_NetRouting_PARTIALLY_ROUTED();

    public static final native int get_NetRouting_PARTIAL_ANTENNAS();

    public static final native int get_NetRouting_PARTIAL_CONFLICTS();

    public static final native int get_NetRouting_ROUTED_HIERPORT();

    public static final native int get_NetRouting_FULLY_ROUTED();

    /**
     * Returns a handle and not a Java string, unlike NetProxy_getNetName below.
     */
    public static final native long NetRouting_getNetName(long l);

    public static final native long NetRouting_getRouteTree(long l);
    /**
     * Sits among the NetRouting bindings but takes its own handle for the physical design.
     */
    public static final native boolean PhysicalDesign_isEnabled(long l);

    public static final native long NetRouting_getRoutingStateText(long l);

    public static final native long NetRouting_getRawRoutingStateName(long l);

    public static final native long NetRouting_getNetProxy(long l);

    public static final native boolean NetRouting_isFullyRouted(long l);

    public static final native boolean NetRouting_isRoutedPort(long l);

    public static final native boolean NetRouting_isAnyPartialRoute(long l);

    public static final native boolean NetRouting_isPartiallyRouted(long l);

    public static final native boolean NetRouting_isPartialAntennas(long l);

    public static final native boolean NetRouting_isPartialConflicts(long l);

    public static final native boolean NetRouting_isRoutable(long l);

    public static final native boolean NetRouting_needsNoRouting(long l);

    public static final native boolean NetRouting_isInternallyRouted(long l);

    public static final native boolean NetRouting_isInternalNoDriver(long l);

    public static final native boolean NetRouting_isInternalNoLoads(long l);

    public static final native boolean NetRouting_isUnrouted(long l);

    /**
     * The route node queries take a node handle, and the two comparisons take a second node handle
     * as well.
     */
    public static final native boolean RouteNode_hasEqualNode(long l, long l1);

    public static final native boolean RouteNode_hasUnEqualNode(long l, long l1);

    public static final native boolean RouteNode_isBad(long l);

    public static final native boolean RouteNode_hasArc(long l);

    public static final native long RouteNode_getTile(long l);

    public static final native long RouteNode_getWire(long l);

    public static final native long RouteNode_getArc(long l, long l1);

    public static final native long RouteNode_getArcInstance(long l);

    public static final native long RouteNode_getNode(long l);

    public static final native long RouteNode_getArcNode(long l);

    /**
     * One of the few bindings that return a Java String directly.
     */
    public static final native String RouteNode_getName(long l);

    public static final native boolean RouteNode_getBranchEnd(long l);

    public static final native boolean RouteNode_isTreeEnd(long l);

    public static final native boolean RouteNode_isBranchEnd(long l);

    public static final native boolean RouteNode_isBranchStart(long l);

    public static final native boolean RouteNode_isSubtreeStart(long l);

    public static final native boolean RouteNode_isSubtreeEnd(long l);

    public static final native long RouteNode_getDrivingArcID(long l);

    /**
     * Takes no handle and returns a gap node handle.
     */
    public static final native long RouteNode_gapNode();

    /**
     * Route solder handles made by new_RouteSolder are freed with delete_RouteSolder; the three is
     * methods test for a route node, a site wire or a gap node.
     */
    public static final native long new_RouteSolder(long l);

    public static final native void delete_RouteSolder(long l);

    public static final native boolean RouteSolder_isRouteNode(long l);

    public static final native boolean RouteSolder_isSiteWire(long l);

    public static final native boolean RouteSolder_isGapNode(long l);

    public static final native int RouteSolder_getDelay(long l);

    public static final native int RouteSolder_getIncDelay(long l);

    public static final native long RouteSolder_getRouteNode(long l);

    public static final native long RouteSolder_getSiteWire(long l);

    /**
     * Built from one handle; getNext is called again and again, and the iterator is freed with
     * delete_RouteTreeIterator.
     */
    public static final native long new_RouteTreeIterator(long l);

    public static final native void delete_RouteTreeIterator(long l);

    public static final native long RouteTreeIterator_getNext(long l);

    /**
     * Allocated by the RoutedSiteBuilder constructor and freed only by its cleanup.
     */
    public static final native long new_RoutedSiteBuilder(long l, boolean flag);

    public static final native void delete_RoutedSiteBuilder(long l);

    /**
     * Both site builders return zero when no site is built, and the wrapper then skips finalize.
     */
    public static final native long RoutedSiteBuilder_newRoutedSiteFromSite(long l, long l1);

    public static final native long RoutedSiteBuilder_newRoutedSiteFromInstance(long l, long l1);

    public static final native void RoutedSiteBuilder_finalize(long l, long l1);

    /**
     * A zero result means there is no bel at the index, and RoutedSite.getBel turns it into null.
     */
    public static final native long RoutedSite_getBel(long l, int i);

    public static final native long RoutedSite_getLHInstance(long l, long l1);

    public static final native int RoutedSite_getSiteTypeNetIndex(long l, long l1, int i);

    public static final native long RoutedSite_getSite(long l);

    public static final native long RoutedSite_getSiteType(long l);

    public static final native boolean RoutedSite_isInverted(long l, long l1);

    public static final native boolean RoutedSite_isDrivenByInversionPip(long l, long l1);

    public static final native boolean RoutedSite_doesInvert(long l, long l1);

    public static final native long RoutedBel_getElement(long l);

    /**
     * Takes the pin name as a Java String together with the bel handle.
     */
    public static final native long RoutedBel_getElementPin(long l, String s);

    /**
     * Returns a long that RoutedBel narrows to int.
     */
    public static final native long RoutedBel_getNumAttributes(long l);

    public static final native long RoutedBel_getAttributeValue(long l, int i);

    public static final native String RoutedValue_getAttributeName(long l);

    public static final native String RoutedValue_getValueAsString(long l);

    public static final native int RoutedValue_getAttributeId(long l);

    /**
     * Net proxy type codes, read from native code in the same way as the routing state codes.
     */
    public static final native int get_NetProxy_EMPTY();

    public static final native int get_NetProxy_GND();

    public static final native int get_NetProxy_VCC();

    public static final native int get_NetProxy_Z();

    public static final native int get_NetProxy_USED();

    public static final native int get_NetProxy_ACTIVE();

    public static final native long new_NetProxy(long l);

    public static final native void delete_NetProxy(long l);

    public static final native long NetProxy_getLHNet(long l);

    public static final native int NetProxy_getType(long l);

    public static final native boolean NetProxy_isPhysicalOnly(long l);
    public static final native boolean NetProxy_isRouted(long l);

    public static final native String NetProxy_getNetName(long l);

    /**
     * Takes the net handle first and the floorplan handle second, the reverse of the parameter
     * order in the Java wrapper.
     */
    public static final native void HDPYDirtDeposit_markFixed(long l, long l1, boolean flag);

    /**
     * Returns raw constraint text, which RouteStorage.getRouteConstraint checks and strips of
     * braces.
     */
    public static final native String buildRouteConstraint(long l, long l1, boolean flag);

    /**
     * Returns nothing, so it acts only through the two handles it is given.
     */
    public static final native void getTclAnyForNetProxy(long l, long l1);

    /**
     * Direct routing constraint of a net in a floorplan: whether it has one, and its text. The
     * flag is passed on as the caller gives it.
     */
    public static final native boolean RouteConstraintUtils_hasDirectRouting(long floorplan, long net, boolean flag);
    /**
     * Takes the same arguments as the check above and returns the constraint text itself.
     */
    public static final native String RouteConstraintUtils_getDirectRoutingConstraint(long floorplan, long net, boolean flag);
}
