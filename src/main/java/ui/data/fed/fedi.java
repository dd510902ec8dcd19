/*
 * Binds the Java side of the native routing engine. Every member is a static native method, so the
 * class keeps no state, and each call goes straight into native code; if that code has not been
 * loaded first, the JVM throws UnsatisfiedLinkError. Native objects cross as long handles, such as
 * the RouteApi m_cPtr or the getCPtr values that callers pass. Bulk results come back in two
 * steps: a size call, then a copy into a caller-made byte array. Many net queries come as a pair,
 * one taking a net handle and one a Proxy form.
 */
package ui.data.fed;

public class fedi {
  /**
   * The pull kinds are ints fetched from native code, so their values are known only at run time;
   * compare against these getters, not fixed numbers.
   */
  public final static native int get_RouteApi_PullNone();
  public final static native int get_RouteApi_PullDown();
  public final static native int get_RouteApi_PullUp();
  /**
   * Java does no check on any long handle, so each must be a live native object of the kind the
   * method expects; a stale or mixed-up handle goes to native code as is.
   */
  public final static native long new_RouteApi(long jarg1, String jarg2);
  public final static native void delete_RouteApi(long jarg1);
  /**
   * Same shape as the RouteStatus pair SpeedFormat uses: the size call returns a long, then the
   * void ByteArray call fills a caller-made array given its int length.
   */
  public final static native long RouteApi_getRouteInfoSize(long jarg1, byte[] jarg2, int jarg3);
  public final static native void RouteApi_getRouteInfoByteArray(long jarg1, byte[] jarg2, int jarg3);
  /** Upstream paths and net data of the last answer, which RouteProto's descriptor does not hold. */
  public final static native int RouteApi_getUpstreamPathCount(long jarg1);
  /**
   * Takes an int index, as does getNetDataRoutingPtr below, and each is paired with its own count
   * getter.
   */
  public final static native int[] RouteApi_getUpstreamPath(long jarg1, int jarg2);
  public final static native int RouteApi_getNetDataCount(long jarg1);
  public final static native long RouteApi_getNetDataRoutingPtr(long jarg1, int jarg2);
  /** The fanin mode (FaninMode number) of the next route request. */
  public final static native void RouteApi_setFaninMode(long jarg1, int jarg2);
  /** Size of the serialized RouteBelRefList of a tile at a scale; the two-step transfer above. */
  public final static native long RouteApi_getBelRefsSize(long jarg1, int jarg2, float jarg3);
  /**
   * Takes no tile or scale, so it can only copy what the preceding getBelRefsSize call prepared on
   * the same handle; keep the two calls in that order.
   */
  public final static native void RouteApi_getBelRefsByteArray(long jarg1, byte[] jarg2, int jarg3);
  /** Size of the serialized RouteBelRefList of serialized route data; then the copy below. */
  public final static native long RouteApi_getRouteDataBelRefsSize(byte[] jarg1, int jarg2);
  public final static native void RouteApi_getRouteDataBelRefsByteArray(byte[] jarg1, int jarg2);
  /** Size of the serialized RouteNodeShapes of a node at a scale; the two-step transfer above. */
  public final static native long RouteApi_getNodeShapesSize(long jarg1, long jarg2, float jarg3);
  /**
   * Likewise takes no node or scale, so it must follow getNodeShapesSize on the same handle.
   */
  public final static native void RouteApi_getNodeShapesByteArray(long jarg1, byte[] jarg2, int jarg3);
  public final static native boolean RouteApi_hasRoutedNets(long jarg1);
  public final static native boolean RouteApi_hasOption(long jarg1);
  public final static native boolean RouteApi_hasSetting(long jarg1);
  public final static native boolean RouteApi_hasFlag(long jarg1);
  public final static native boolean RouteApi_isAvailable(long jarg1);
  public final static native boolean RouteApi_isSuspended(long jarg1);
  /**
   * Net status checks take two longs, a first handle and then the net; each Proxy twin takes a net
   * proxy handle instead, and since both are long, Java cannot catch one passed for the other.
   */
  public final static native boolean RouteApi_isUnroutedNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isUnroutedNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isFullyRoutedNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isFullyRoutedNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isRoutedPortNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isRoutedPortNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isAnyPartialNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isAnyPartialNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isPartiallyRoutedNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isPartiallyRoutedNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isPartialAntennasNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isPartialAntennasNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isPartialConflictsNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isPartialConflictsNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isInternallyRoutedNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isInternallyRoutedNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isInternalNoDriverNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isInternalNoDriverNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_isInternalNoLoadsNet(long jarg1, long jarg2);
  public final static native boolean RouteApi_isInternalNoLoadsNetProxy(long jarg1, long jarg2);
  public final static native boolean RouteApi_netHasUnplacedPins(long jarg1, long jarg2);
  public final static native boolean RouteApi_netProxyHasUnplacedPins(long jarg1, long jarg2);
  /**
   * The state comes back as a long code, while the Text and RawRoutingStateName calls below give
   * strings for the same pair of handles.
   */
  public final static native long RouteApi_getNetRoutingState(long jarg1, long jarg2);
  public final static native long RouteApi_getNetProxyRoutingState(long jarg1, long jarg2);
  public final static native String RouteApi_getNetRoutingStateText(long jarg1, long jarg2);
  public final static native String RouteApi_getNetProxyRoutingStateText(long jarg1, long jarg2);
  public final static native String RouteApi_getNetRawRoutingStateName(long jarg1, long jarg2);
  public final static native String RouteApi_getNetProxyRawRoutingStateName(long jarg1, long jarg2);
  /**
   * Void calls whose parameters are all long cannot hand results back to Java, so their output
   * lands in native objects whose handles are passed in; for example, getNetSegment fills the list
   * given as its third argument.
   */
  public final static native void RouteApi_getRoutesFromNode(long jarg1, long jarg2, long jarg3);
  public final static native long RouteApi_getFirstNetOfNode(long jarg1, long jarg2);
  public final static native void RouteApi_getFirstNetOfNodes(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getLoadDelays(long jarg1, long jarg2, long jarg3, long jarg4);
  /**
   * InitTimingDataWorker calls initTimingData only after RouteApi's delayMediatorBuilt flag is
   * set, so timing data is built after the mediator.
   */
  public final static native void RouteApi_initDelayMediator(long jarg1);
  /**
   * unInitDelayMediator takes the same handle; isDelayMediatorBuilt asks native code directly,
   * apart from the delayMediatorBuilt field that the workers test on RouteApi.
   */
  public final static native void RouteApi_unInitDelayMediator(long jarg1);
  public final static native boolean RouteApi_isDelayMediatorBuilt(long jarg1);
  public final static native void RouteApi_initTimingData(long jarg1);
  /**
   * These counters return long; narrowing one to int, as SpeedFormat does with the status size,
   * keeps only the low 32 bits.
   */
  public final static native long RouteApi_getNumNets(long jarg1);
  public final static native long RouteApi_getNumUnplacedPinNets(long jarg1);
  public final static native long RouteApi_getNumUnroutedNets(long jarg1);
  public final static native long RouteApi_getNumAnyPartialNets(long jarg1);
  public final static native long RouteApi_getNumPartialConflictsNets(long jarg1);
  public final static native long RouteApi_getNumFullyRoutedNets(long jarg1);
  public final static native long RouteApi_getNumRoutedPortNets(long jarg1);
  public final static native long RouteApi_getNumSpecialNets(long jarg1);
  public final static native long RouteApi_getNumAnyInternalNets(long jarg1);
  public final static native long RouteApi_getNumFullyRoutedLayerNets(long jarg1);
  public final static native long RouteApi_getNumPartiallyRoutedLayerNets(long jarg1);
  public final static native long RouteApi_getNumUnroutedLayerNets(long jarg1);
  public final static native long RouteApi_getNumAbstractUnroutedFlylines(long jarg1);
  public final static native long RouteApi_getNumUnroutedFlylines(long jarg1);
  public final static native long RouteApi_getNumAbstractPartialFlylines(long jarg1);
  public final static native long RouteApi_getNumPartialFlylines(long jarg1);
  /**
   * The GreaterThan form takes the same five longs plus a sixth, and returns a boolean in place of
   * the count.
   */
  public final static native long RouteApi_getTotalRouteResourceCount(
      long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native boolean RouteApi_isTotalRouteResourceCountGreaterThan(
      long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  /**
   * SpeedFormat passes a Floorplan handle here, not a RouteApi one, together with an index and a
   * String.
   */
  public final static native String RouteApi_getSpeedModelName(long jarg1, int jarg2, String jarg3);
  public final static native String RouteApi_getCostOrIntentCodeName(long jarg1, int jarg2, String jarg3);
  public final static native void RouteApi_getPullType(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getNodesAndArcInstancesOfNet(
      long jarg1, long jarg2, long jarg3, long jarg4);
  /**
   * Unlike getNodesAndArcInstancesOfNet, this form takes a fifth long and a boolean; getTilesOfNet
   * and getNumTilesOfNet below also end in a boolean.
   */
  public final static native void RouteApi_getTilesAndNodesAndArcInstancesOfNet(
      long jarg1, long jarg2, long jarg3, long jarg4, long jarg5, boolean jarg6);
  public final static native void RouteApi_getTilesOfNet(long jarg1, long jarg2, long jarg3, boolean jarg4);
  public final static native int RouteApi_getNumTilesOfNet(long jarg1, long jarg2, boolean jarg3);
  /**
   * getRouteCount returns an int, while the net counters above return long.
   */
  public final static native int RouteApi_getRouteCount(long jarg1);
  /**
   * Takes nine arguments that mix handles, two ints, a boolean and a String; the boolean result is
   * the only value it returns to Java.
   */
  public final static native boolean RouteApi_getNeighborRouteSolders(
      long jarg1, long jarg2, int jarg3, int jarg4, boolean jarg5, long jarg6, String jarg7, long jarg8, long jarg9);
  public final static native void RouteApi_deleteRouteSolderVectors(long jarg1, long jarg2);
  public final static native void RouteApi_addRouteSolderPath(
      long jarg1, long jarg2, int jarg3, long jarg4, long jarg5);
  /**
   * canAutorouteGap and canRemoveRouteSolders are boolean checks whose leading argument types
   * match autorouteGap and removeRouteSolders.
   */
  public final static native boolean RouteApi_canAutorouteGap(long jarg1, int jarg2, long jarg3);
  public final static native String RouteApi_autorouteGap(
      long jarg1, int jarg2, boolean jarg3, String jarg4, long jarg5, long jarg6);
  public final static native long RouteApi_createRouteSolder(long jarg1, long jarg2, long jarg3);
  public final static native boolean RouteApi_canRemoveRouteSolders(
      long jarg1, int jarg2, int jarg3, long jarg4);
  public final static native void RouteApi_removeRouteSolders(
      long jarg1, int jarg2, int jarg3, long jarg4, long jarg5);
  public final static native void RouteApi_getRouteSolderList(
      long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);
  public final static native void RouteApi_getCandidateBranchStarts(
      long jarg1, long jarg2, long jarg3, long jarg4);
  /**
   * getRouteStatus can only write into the handles it is given, while getNetRouteStatus returns a
   * String for one net handle.
   */
  public final static native void RouteApi_getRouteStatus(long jarg1, long jarg2, long jarg3);
  public final static native String RouteApi_getNetRouteStatus(long jarg1, long jarg2);
  /**
   * setShowNodeDelays is the one setter taking a boolean; like setFaninMode, it returns nothing,
   * so its effect lives in native state for later calls.
   */
  public final static native void RouteApi_setShowNodeDelays(long jarg1, boolean jarg2);
  public final static native boolean RouteApi_isRouted(long jarg1, long jarg2);
  public final static native boolean RouteApi_isTileRouted(long jarg1, long jarg2);
  public final static native String RouteApi_hasPhysicalCell(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasInverter(long jarg1, long jarg2);
  public final static native boolean RouteApi_passesFilter(long jarg1, long jarg2);
  public final static native String RouteApi_getFilteredName(long jarg1, long jarg2);
  /**
   * isValidLoc and getLocName, like passesFilter and getFilteredName, take the same two longs and
   * differ only in a boolean versus a String result.
   */
  public final static native boolean RouteApi_isValidLoc(long jarg1, long jarg2);
  public final static native String RouteApi_getLocName(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasValidRoutedSite(long jarg1, long jarg2);
  public final static native long RouteApi_getConnectedArc(long jarg1, long jarg2, long jarg3);
  public final static native boolean RouteApi_canManualRoute(long jarg1, long jarg2);
  public final static native boolean RouteApi_canAssignRouting(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasDirectRoute(long jarg1, long jarg2);
  /**
   * isNodeFilterValid takes a String in place of a second handle.
   */
  public final static native boolean RouteApi_isNodeFilterValid(long jarg1, String jarg2);
  public final static native boolean RouteApi_hasPlacedDriverAndLoad(long jarg1, long jarg2);
  /**
   * Takes a String naming the data to load; interruptLoadXgdAndInitRouteStorage takes only the
   * same handle.
   */
  public final static native void RouteApi_loadXgdAndInitRouteStorage(long jarg1, String jarg2);
  public final static native void RouteApi_interruptLoadXgdAndInitRouteStorage(long jarg1);
  public final static native void RouteApi_getLoadInstTermsForNetProxy(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getLoadInstTermsForNet(long jarg1, long jarg2, long jarg3);
  public final static native long RouteApi_getTileFromTag(long jarg1, long jarg2);
  /**
   * Unlike the other size calls, it takes a directory String and no handle, and the ByteArray call
   * takes only the array and length, so the status data waits in native state between the two;
   * SpeedFormat.getRouteStatusBytes makes the calls back to back.
   */
  public final static native long RouteApi_getRouteStatusSize(String jarg1);
  public final static native void RouteApi_getRouteStatusByteArray(byte[] jarg1, int jarg2);
  public final static native void RouteApi_getConflictNodesOfNet(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getConflictNodesOfNetProxy(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getConflictWiresOfNode(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getConflictWireTagsOfNode(long jarg1, long jarg2, long jarg3);
  public final static native boolean RouteApi_hasConflicts(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasUserRoute(long jarg1, long jarg2);
  public final static native boolean RouteApi_exceedsNetLimit(long jarg1, float jarg2, int jarg3, int jarg4, int jarg5, int jarg6);
  public final static native void RouteApi_getConflictNetIds(long jarg1, long jarg2, long jarg3);
  public final static native long RouteApi_getNetOfId(long jarg1, long jarg2);
  public final static native String RouteApi_getCellEquation(long jarg1, long jarg2);
  public final static native boolean RouteApi_requireUpdate(long jarg1);
  public final static native boolean RouteApi_requireUpdateFast(long jarg1);
  public final static native void RouteApi_update(long jarg1);
  public final static native boolean RouteApi_initRouteStorageRunning(long jarg1);
  public final static native boolean RouteApi_isAbstractRouteData(long jarg1, float jarg2, int jarg3);
  public final static native boolean RouteApi_hasConnboxOfTile(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasConnboxOfNode(long jarg1, long jarg2);
  public final static native void RouteApi_getConnboxWires(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getConnboxNodes(long jarg1, long jarg2, long jarg3);
  public final static native long RouteApi_findFeedthruWire(
      long jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native long RouteApi_findInterChipJumper(
      long jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native boolean RouteApi_hasFeedthruWiresOfTile(
      long jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native boolean RouteApi_hasFeedthruWiresOfNode(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasFeedthruData(long jarg1);
  public final static native boolean RouteApi_hasInterChipJumpersOfTile(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasInterChipJumpersOfNode(long jarg1, long jarg2);
  public final static native boolean RouteApi_hasInterChipJumpersOfWireInstance(long jarg1, long jarg2);
  /**
   * These three take a single object handle and no RouteApi handle; SpeedFormat passes the getCPtr
   * of a net, a terminal or an instance terminal straight through.
   */
  public final static native boolean RouteApi_isClockNet(long jarg1);
  public final static native boolean RouteApi_isDriverTerm(long jarg1);
  public final static native boolean RouteApi_isDriverInstTerm(long jarg1);
  public final static native boolean RouteApi_isIONet(long jarg1, long jarg2);
  /**
   * SpeedFormat gives a fresh PathElementList handle as the third argument and reads the filled
   * list afterwards; an empty list means no segment.
   */
  public final static native void RouteApi_getNetSegment(long jarg1, long jarg2, long jarg3);
  public final static native int RouteApi_getFlatPins(long jarg1, long jarg2, long jarg3);
  public final static native int RouteApi_getCellPins(long jarg1, long jarg2, long jarg3);
  /**
   * Apart from getUpstreamPath, this is the only method here that returns a Java array, in this
   * case of longs.
   */
  public final static native long[] RouteApi_getSinkSegments(long jarg1, long jarg2, long jarg3);
  public final static native void RouteApi_getAllNets(long jarg1, long jarg2, long jarg3, int jarg4);
  public final static native void RouteApi_getFedInstances(long jarg1, long jarg2, long jarg3, boolean jarg4);
  /**
   * clearIONets and clearRoutedSiteCache take only the handle and return nothing, so their effect
   * shows only in later calls on the same handle.
   */
  public final static native void RouteApi_clearIONets(long jarg1);
  public final static native void RouteApi_clearRoutedSiteCache(long jarg1);
  /**
   * Ten size calls here return long byte counts, but only four ByteArray calls exist, each taking
   * just the handle, array and length, so each copy depends on the size call made just before it
   * on the same handle.
   */
  public final static native long RouteApi_getSpeedModelDataSizeForNetSegment(
      long jarg1, long jarg2, long jarg3, long jarg4);
  public final static native long RouteApi_getSpeedModelDataSizeForNet(long jarg1, long jarg2);
  public final static native long RouteApi_getSpeedModelDataSizeForNode(long jarg1, long jarg2);
  public final static native long RouteApi_getSpeedModelDataSizeForPip(long jarg1, long jarg2);
  public final static native long RouteApi_getTimingArcDataSizeForCell(long jarg1, long jarg2);
  public final static native long RouteApi_getTimingArcDataSizeForCellPin(long jarg1, long jarg2);
  public final static native long RouteApi_getTimingArcDataSizeForPlaceLocPin(long jarg1, long jarg2);
  public final static native long RouteApi_getTimingArcDataSizeForPlaceLoc(long jarg1, long jarg2);
  public final static native long RouteApi_getRouteTreeDataSizeForNet(long jarg1, long jarg2);
  public final static native long RouteApi_getRoutedSiteDataSizeForSite(long jarg1, long jarg2);
  public final static native void RouteApi_getSpeedModelDataByteArray(
      long jarg1, byte[] jarg2, int jarg3);
  public final static native void RouteApi_getTreeTableDataByteArray(
      long jarg1, byte[] jarg2, int jarg3);
  public final static native void RouteApi_getRouteTreeDataByteArray(
      long jarg1, byte[] jarg2, int jarg3);
  public final static native void RouteApi_getRoutedSiteDataByteArray(
      long jarg1, byte[] jarg2, int jarg3);
  public final static native long RouteApi_getHBMParams(long jarg1, long jarg2, long jarg3);
  public final static native String RouteApi_validateXgd(long jarg1);
  /**
   * Route data counts the RouteData message does not carry: the engine reads them from the
   * serialized route data; the int is its length.
   */
  public final static native int RouteApi_getLoadCount(byte[] jarg1, int jarg2);
  /**
   * Each count call takes no handle, only the serialized route data and its length, like
   * getLoadCount above, and returns an int.
   */
  public final static native int RouteApi_getStubCount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getBranchStubCount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getBranchLoadCount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getBranchAltCount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getAltStubCount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getQuadCount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getQuadICount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getNaCount(byte[] jarg1, int jarg2);
  public final static native int RouteApi_getMiscCount(byte[] jarg1, int jarg2);
}
