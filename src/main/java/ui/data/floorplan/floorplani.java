/*
 * Declares static native entry points through which the floorplan wrappers reach native floorplan,
 * pblock tree, constraint, location-check, geometry, prohibit, depth-finder and pblock-netlist
 * objects. Objects cross as long native pointers, with the receiver first: ConstraintsPort and
 * LocChecker pass their own m_cPtr, then each argument's getCPtr(). A new_ function returns a
 * pointer that the wrapper owns until it hands it to the matching delete_ function. Java checks
 * nothing about these longs, so a pointer of the wrong kind compiles and reaches native code as
 * is.
 */
package ui.data.floorplan;

/**
 * Nothing in this class loads a native library, so one holding these functions must already be
 * loaded, or the first call throws UnsatisfiedLinkError.
 */
public class floorplani
{

    /**
     * Floorplan_ functions take a floorplan pointer first, the kind of value LocChecker's
     * constructor gets from Floorplan.getCPtr() for new_LocChecker.
     */
    public final static native boolean Floorplan_hasSaveToTargetConstraints(long jarg1);

    public final static native String Floorplan_getContextName(long jarg1);
    public final static native String Floorplan_getKey(long jarg1);
    public final static native String Floorplan_getObjectName(long jarg1, long jarg2);
    public final static native boolean Floorplan_canPunchNet(long jarg1, long jarg2, long jarg3);
    public final static native String Floorplan_getDisconnectError(long jarg1, long jarg2);
    public final static native boolean Floorplan_hasPinReuse(long jarg1);
    public final static native boolean Floorplan_isDefaultShown(long jarg1, long jarg2);
    public final static native boolean Floorplan_isRestricted(long jarg1);
    public final static native int Floorplan_getUnplacedInstanceCount(long jarg1);
    public final static native long Floorplan_getConnectionFilter(long jarg1);

    public final static native long Floorplan_getNetlistMgr(long jarg1);

    public final static native long Floorplan_getPart(long jarg1);
    public final static native String Floorplan_getHierarchySeparator(long jarg1);

    public final static native long Floorplan_getArchitecture(long jarg1);

    public final static native long Floorplan_getTreeHandler(long jarg1);
    public final static native boolean Floorplan_isAssigned(long jarg1, long jarg2);
    public final static native int Floorplan_getDesignScope(long jarg1);
    public final static native boolean Floorplan_isHdBusy(long jarg1);

    public final static native long Floorplan_getConstraintsHandler(long jarg1);
    public final static native long Floorplan_getPhysicalDesign(long jarg1);
    public final static native boolean Floorplan_isRouteStatusAvailable(long jarg1);
    public final static native boolean Floorplan_hasSitePins(long jarg1);
    /** The floorplan holding the design's placed cells. */
    public final static native long Floorplan_getCellFloorplan(long jarg1);
    /** The constraints handler of the design's partition. */
    public final static native long Floorplan_getPartition(long jarg1);
    public final static native boolean Floorplan_hasIncrementalDirectives(long jarg1);
    public final static native boolean Floorplan_isRouteStatusDisabled(long jarg1);

    public final static native long Floorplan_getGeometryHandler(long jarg1);

    public final static native long Floorplan_getHDMgr(long jarg1);

    public final static native void Floorplan_unloadUcfConstr(long jarg1, String jarg2);

    public final static native void Floorplan_unloadSDCConstr(long jarg1, String jarg2);

    /**
     * This function and __SWIG_1 below both take two longs, so Java could not give them one name;
     * the suffix alone selects the native function, and nothing checks that the second pointer
     * suits it.
     */
    public final static native long Floorplan_getParentBlockPH__SWIG_0(long jarg1, long jarg2);

    public final static native long Floorplan_getParentBlockPH__SWIG_1(long jarg1, long jarg2);

    public final static native long Floorplan_getPossibleSiteGridTypeSet(long jarg1, long jarg2);

    public final static native long Floorplan_getDefaultSiteGridTypeSet(long jarg1);

    public final static native long Floorplan_getDefaultSiteGridTypeSetForPblock(long jarg1, long jarg2);
    public final static native long Floorplan_getMandatorySiteGridTypeSetForPblock(long jarg1, long jarg2);
    public final static native long Floorplan_getAllowedGridTypeMask(long jarg1);
    public final static native long Floorplan_getUsedGridTypeMask(long jarg1);
    /** The mask of every site grid type of the device, and the mask of one grid type id. */
    public final static native long Floorplan_getAllGridMask(long jarg1);
    public final static native long Floorplan_getGridTypeMask(long jarg1, int jarg2);
    public final static native String Floorplan_getPblockRangeText(long jarg1, long jarg2);

    public final static native long Floorplan_getNotEnabledByDefaultSiteGridTypeSetBM(long jarg1);

    /**
     * The int returned here has the type that getBitValueOfSiteGridType and getGridTypeMask take,
     * so it can be passed on to either without conversion.
     */
    public final static native int Floorplan_getSiteGridTypeForBitOffset(long jarg1, long jarg2);

    public final static native String Floorplan_getSiteGridTypeNameForBitOffset(long jarg1, long jarg2);

    public final static native long Floorplan_getBitValueOfSiteGridTypeName(long jarg1, String jarg2);

    public final static native long Floorplan_getBitValueOfSiteGridType(long jarg1, int jarg2);

    /**
     * Java does no range check of the int grid type ids passed to getGridTypeMask or
     * getBitValueOfSiteGridType against this count.
     */
    public final static native int Floorplan_getSiteGridTypeCount(long jarg1);
    public final static native long Floorplan_computeStats(long jarg1, long jarg2, long jarg3);
    /**
     * Returns only a boolean, so any values it gathers can reach the caller only through native
     * memory behind its pointer arguments.
     */
    public final static native boolean Floorplan_getPropertyValues(long jarg1, String jarg2, long jarg3, long jarg4);

    /**
     * This function and the other void get and find functions here, such as
     * findAllValidPossibleParents, getMacros and the three GeometryHandler_ functions, can deliver
     * results only through native memory reached by their pointer arguments.
     */
    public final static native void Floorplan_getPblockRegion(long jarg1, long jarg2);

    /**
     * The PP, PG and GP variants share the signature (long, long, long, boolean), so the caller
     * chooses the check by name and Java cannot tell the pointer kinds apart.
     */
    public final static native boolean Floorplan_nestingIsValidPP(long jarg1, long jarg2, long jarg3, boolean jarg4);

    public final static native boolean Floorplan_nestingIsValidPG(long jarg1, long jarg2, long jarg3, boolean jarg4);

    public final static native boolean Floorplan_nestingIsValidGP(long jarg1, long jarg2, long jarg3, boolean jarg4);

    public final static native boolean Floorplan_restructurePblockTreeForChangedPblock(long jarg1, long jarg2, long jarg3);

    public final static native void Floorplan_findAllValidPossibleParents(long jarg1, long jarg2, long jarg3);

    public final static native void Floorplan_deletePBlock(long jarg1, long jarg2, boolean jarg3);

    public final static native boolean Floorplan_isInstanceAllowedRTLDesignConstr(long jarg1, long jarg2);

    /**
     * The file path crosses as a Java String, and the int third argument passes as is, with no
     * Java check of its range.
     */
    public final static native void Floorplan_writeXmlToFile(long jarg1, String jarg2, int jarg3);

    public final static native int Floorplan_ucfErrorCount(long jarg1);

    public final static native int Floorplan_ucfCriticalWarningCount(long jarg1);

    public final static native int Floorplan_ucfWarningCount(long jarg1);

    public final static native long Floorplan_createCompatPartIter(long jarg1);

    public final static native void Floorplan_setCompatParts(long jarg1, long jarg2);

    /**
     * The long returned carries no length, so the int from getActiveConfigModeCount below is the
     * only size Java receives for these modes.
     */
    public final static native long Floorplan_getActiveConfigModes(long jarg1);

    public final static native int Floorplan_getActiveConfigModeCount(long jarg1);

    public static final native boolean Floorplan_getDesignSpecificAttrSpecValues(long jarg1, String jarg2, long jarg3, long jarg4);

    /**
     * TreeHandler_ functions take a tree handler pointer first, of the kind
     * Floorplan_getTreeHandler returns, then pblock, instance or name arguments.
     */
    public final static native void TreeHandler_renamePBlock(long jarg1, long jarg2, String jarg3);

    public final static native void TreeHandler_appendInstance(long jarg1, long jarg2, long jarg3);

    /**
     * appendInstances differs from appendInstance only by name; both take three longs, so Java
     * cannot tell a single instance pointer from a collection pointer.
     */
    public final static native void TreeHandler_appendInstances(long jarg1, long jarg2, long jarg3);

    public final static native void TreeHandler_appendPBlock(long jarg1, long jarg2, long jarg3);

    public final static native long TreeHandler_createPBlock(long jarg1, String jarg2);

    public final static native long TreeHandler_getRootPBlock(long jarg1);

    public final static native long TreeHandler_getPBlock(long jarg1, String jarg2);

    public final static native long TreeHandler_getPBlockForInstance(long jarg1, long jarg2);

    public final static native boolean TreeHandler_isInstATreeRoot(long jarg1, long jarg2);

    public final static native boolean TreeHandler_isTopCellViewPBlock(long jarg1, long jarg2);

    public final static native boolean TreeHandler_isValidPBlock(long jarg1, long jarg2);

    /**
     * ConstraintsHandler_ functions take the handler pointer first, the kind
     * Floorplan_getConstraintsHandler returns.
     */
    public final static native long ConstraintsHandler_createBelOnlyInstanceIter(long jarg1);
    public final static native String ConstraintsHandler_getConstraintMessage(long jarg1, long jarg2);

    public final static native boolean ConstraintsHandler_hasBelOnlyConstraint(long jarg1, long jarg2);
    public final static native boolean ConstraintsHandler_hasSiteOnlyConstraint(long jarg1, long jarg2);

    public final static native boolean ConstraintsHandler_canAssign(long jarg1, long jarg2);
    public final static native boolean ConstraintsHandler_canAssignToPblock(long jarg1, long jarg2, long jarg3);
    public final static native int ConstraintsHandler_getElementIndex(long jarg1, long jarg2);
    public final static native int ConstraintsHandler_getInset(long jarg1);

    public final static native boolean ConstraintsHandler_canAssignLeaf(long jarg1, long jarg2);

    public final static native boolean ConstraintsHandler_isPlaceable(long jarg1, long jarg2);

    public final static native long ConstraintsHandler_getTimingMgr(long jarg1);

    public final static native long ConstraintsHandler_getIOMgr(long jarg1);

    public final static native long ConstraintsHandler_getSDCMgr(long jarg1);

    public final static native long ConstraintsHandler_getMiscMgr(long jarg1);

    public final static native long ConstraintsHandler_getHIPConstrMgr(long jarg1);

    public final static native void ConstraintsHandler_getMacros(long jarg1, long jarg2);

    public final static native long ConstraintsHandler_findPin(long jarg1, long jarg2);
    public final static native boolean ConstraintsHandler_isVisible(long jarg1, long jarg2);
    public final static native boolean ConstraintsHandler_canUnplace(long jarg1, long jarg2);
    public final static native boolean ConstraintsHandler_canDelete(long jarg1, long jarg2);

    public final static native long ConstraintsHandler_getPinAssignment(long jarg1, long jarg2);

    public final static native int ConstraintsHandler_numConstr(long jarg1, long jarg2, int jarg3);

    /**
     * The create...Iter functions return an iterator as a long; Partitioner shows the pattern for
     * a similar call, wrapping the long in an InstanceIter together with the creating object.
     */
    public final static native long ConstraintsHandler_createInstConstrsIter(long jarg1);

    public final static native long ConstraintsHandler_createInstConstrIter(long jarg1, long jarg2);

    public final static native long ConstraintsHandler_createSiteConstrIter(long jarg1, long jarg2);

    public final static native long ConstraintsHandler_createAllSitesConstrIter(long jarg1);

    public final static native long ConstraintsHandler_createPinConstrIter(long jarg1, long jarg2);

    public final static native boolean ConstraintsHandler_hasInstConstrain(long jarg1, long jarg2);

    public final static native boolean ConstraintsHandler_hasSiteConstrain(long jarg1, long jarg2);

    public final static native boolean ConstraintsHandler_timingConstraintsReady(long jarg1);

    public final static native boolean ConstraintsHandler_hasTimingConstraints(long jarg1);
  public final static native boolean ConstraintsHandler_isSiteLocked(long jarg1, long jarg2);
  public final static native boolean ConstraintsHandler_isBelLocked(long jarg1, long jarg2);

    public final static native long ConstraintsHandler_createUcfFileIter(long jarg1);

    public final static native long ConstraintsHandler_createSDCFileIter(long jarg1);

    public final static native boolean ConstraintsHandler_isPRBlk(long jarg1, long jarg2);

    public final static native boolean ConstraintsHandler_isUcfFlow(long jarg1);

    public final static native boolean ConstraintsHandler_isSDCFlow(long jarg1);

    public final static native boolean ConstraintsHandler_ensureUcfFlow(long jarg1);

    public final static native boolean ConstraintsHandler_ensureSDCFlow(long jarg1);

    public final static native boolean ConstraintsHandler_isFileModified(long jarg1, String jarg2);

    public final static native boolean ConstraintsHandler_isNewConstraintsAdded(long jarg1);

    /**
     * LocChecker stores the pointer new_LocChecker returns as owned, and its cleanup calls
     * delete_LocChecker only while that pointer is nonzero, then sets it to zero, so a second
     * cleanup does nothing.
     */
    public final static native long new_LocChecker(long jarg1);

    public final static native void delete_LocChecker(long jarg1);

    public final static native boolean LocChecker_isLegalAppendInstConstrain(long jarg1, long jarg2, long jarg3);

    /**
     * Only the checker and instance pointers are passed; no pblock argument is given, so which
     * pblock applies is settled natively.
     */
    public final static native void LocChecker_pruneLocsOutsidePBlock(long jarg1, long jarg2);

    /**
     * The five longs of these GeometryHandler_ functions are positional only: swapping two of them
     * still compiles.
     */
    public final static native void GeometryHandler_getSmallBlocksContainingBlock(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

    public final static native void GeometryHandler_getLargeBlocksContainedByRectangle(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

    public final static native void GeometryHandler_getLargeBlocksContainedByBlock(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5);

    /**
     * new_Utils takes no argument; its pointer goes first to primitiveCount and is released by
     * delete_Utils.
     */
    public final static native long new_Utils();

    public final static native void delete_Utils(long jarg1);

    public final static native int Utils_primitiveCount(long jarg1, long jarg2, long jarg3);

    /**
     * No new_ or delete_ exists here for ProhibitUtils, so its first long comes from elsewhere;
     * for both sites and bels the set functions take the boolean to apply.
     */
    public final static native boolean ProhibitUtils_hasProhibits(long jarg1);

    public final static native boolean ProhibitUtils_canProhibitSite(long jarg1, long jarg2);

    public final static native boolean ProhibitUtils_isProhibitSite(long jarg1, long jarg2);

    public final static native void ProhibitUtils_setProhibitSite(long jarg1, long jarg2, boolean jarg3);

    public final static native boolean ProhibitUtils_canProhibitBel(long jarg1, long jarg2);

    public final static native boolean ProhibitUtils_isProhibitBel(long jarg1, long jarg2);

    public final static native void ProhibitUtils_setProhibitBel(long jarg1, long jarg2, boolean jarg3);

    /**
     * ConstraintsPort passes owner.floorplan.getCPtr() to new_ConstraintsPort, and its cleanup
     * calls delete_ConstraintsPort only while m_cPtr is nonzero, then zeroes it.
     */
    public final static native long new_ConstraintsPort(long jarg1);

    public final static native void delete_ConstraintsPort(long jarg1);

    public final static native boolean ConstraintsPort_hasLocInside(long jarg1, long jarg2, long jarg3);

    public final static native boolean ConstraintsPort_hasLocOutside(long jarg1, long jarg2, long jarg3);

    public final static native boolean ConstraintsPort_clearOutsideLocs(long jarg1, long jarg2, long jarg3);

    public final static native long getInstTerminalPtr(long jarg1);

    /**
     * NRPGetPBlockForInstance and NRPIsInstATreeRoot match TreeHandler_getPBlockForInstance and
     * TreeHandler_isInstATreeRoot in shape, but they are free functions taking two longs.
     */
    public final static native long NRPGetPBlockForInstance(long jarg1, long jarg2);

    public final static native boolean NRPIsInstATreeRoot(long jarg1, long jarg2);

    /**
     * new_HFLDepthFinder takes no argument; getMaxDepthBelow then takes the finder and one more
     * pointer and returns an int, and delete_HFLDepthFinder frees the finder.
     */
    public final static native long new_HFLDepthFinder();

    public final static native void delete_HFLDepthFinder(long jarg1);

    public final static native int HFLDepthFinder_getMaxDepthBelow(long jarg1, long jarg2);

    /**
     * HFLPBlockNetlist has the same new_ and delete_ pairing; createPNetlist and getCrossingNets
     * return booleans as their only direct result.
     */
    public final static native long new_HFLPBlockNetlist();

    public final static native void delete_HFLPBlockNetlist(long jarg1);

    public final static native boolean HFLPBlockNetlist_createPNetlist(long jarg1, long jarg2, long jarg3);

    public final static native boolean HFLPBlockNetlist_getCrossingNets(long jarg1, long jarg2);

}
