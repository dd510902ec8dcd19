/*
 * Declares static native entry points of a placement query API. Most take as their first argument
 * the handle that new_PlaceApi returns for a floorplan and that delete_PlaceApi releases. They
 * then take handles of instances, sites, terminals or output vectors. Results come back as long
 * handles, int counts, flags, strings, or data in caller-supplied byte arrays.
 */
package ui.data.place;

public class placeapii
{
    /**
     * The returned long is the placeApi handle that the other PlaceApi_ methods take as their
     * first argument.
     */
    public static final native long new_PlaceApi(long floorplan);
    public static final native void delete_PlaceApi(long placeApi);
    public static final native long PlaceApi_getInstLoc(long placeApi, long inst);
    public static final native long PlaceApi_getTermLoc(long placeApi, long term);
    public static final native boolean PlaceApi_canPlace(long placeApi, long inst, long site);
    public static final native long PlaceApi_getNetBB(long placeApi, long net);
    public static final native long PlaceApi_getPhyPin(long placeApi, long inst_pin);
    /**
     * These int-returning lookups take a destination handle such as vtr, phy_pins or terms
     * alongside the object being queried.
     */
    public static final native int PlaceApi_getPhyPins(long placeApi, long inst, long vtr);
    public static final native int PlaceApi_getSinkPins(long placeApi, long inst, long vtr);
    public static final native int PlaceApi_getBelGatePrims(long placeApi, long term);
    public static final native int PlaceApi_getBelGateIndex(long placeApi, long term);
    public static final native int PlaceApi_getInstTerms(long placeApi, long hier_inst, long phy_pins);
    public static final native int PlaceApi_getTerminals(long placeApi, long hier_inst, long terms);
    /**
     * Byte-array data comes in pairs: a Size method that returns long, and a ByteArray method with
     * matching leading parameters that returns void and takes the array. The instances pair also
     * shares cacheBuildThreshold.
     */
    public static final native long PlaceApi_getAllInstancesSize(long placeApi, byte [] byteArray, int cacheBuildThreshold);
    public static final native void PlaceApi_getAllInstancesByteArray(long placeApi, byte [] byteArray, int cacheBuildThreshold);
    /**
     * isSlice takes only a site handle and no placeApi handle.
     */
    public static final native boolean PlaceApi_isSlice(long site);    
    public static final native boolean PlaceApi_isCenterSite(long placeApi, long site);
    public static final native boolean PlaceApi_isHierarchical(long placeApi, long inst);
    public static final native int PlaceApi_getShapeInstances(long placeApi, long di, long pmBox, long vtr, boolean treatZeroAreaShapeAsMarker);
    public static final native void PlaceApi_getAllPlacedLocs(long placeApi, long di, long mode, long vtr);
    public static final native void PlaceApi_getVisiblePlaceLocs(long placeApi, long di, long mode, long vtr);
    public static final native void PlaceApi_getVisibleInstances(long placeApi, long di, long mode, long vtr);
    /**
     * The placed-sites and placed-tiles size calls take an isSupportFetchSize flag that their
     * ByteArray counterparts lack; the tiles size call also takes ignoreCache.
     */
    public static final native long PlaceApi_getAllPlacedSitesSize(long placeApi, byte [] byteArray, int withLocRect, boolean isSupportFetchSize);
    public static final native void PlaceApi_getAllPlacedSitesByteArray(long placeApi, byte [] byteArray, int withLocRect);
    public static final native long PlaceApi_getAllPlacedTilesSize(long placeApi, byte [] byteArray, int withLocRect, boolean isSupportFetchSize, boolean ignoreCache);
    public static final native void PlaceApi_getAllPlacedTilesByteArray(long placeApi, byte [] byteArray, int withLocRect);
    /**
     * Unlike the other size calls, the secondary-sites size takes only the handle, while its
     * ByteArray counterpart adds a threshold.
     */
    public static final native long PlaceApi_getAllSecondarySitesSize(long placeApi);
    public static final native void PlaceApi_getAllSecondarySitesByteArray(long placeApi, byte [] byteArray, int threshold);
    public static final native void PlaceApi_getSecondarySites(long placeApi, long primarySite, long secondarySite, boolean includeSLICE);    
    public static final native long PlaceApi_getSitePrimitive(long placeApi, long site);    
    /**
     * Iterator creators return long handles for per-site, all-instance, all-terminal and bel-type
     * traversal, and each has a matching size query below.
     */
    public static final native long PlaceApi_createInstanceIter(long placeApi, long site);
    public static final native long PlaceApi_createAllInstanceIter(long placeApi);
    public static final native long PlaceApi_createAllTerminalIter(long placeApi); 
    public static final native long PlaceApi_createBelTypeInstanceIter(long placeApi, long belSubType); 
    public static final native long PlaceApi_createAllBelTypeInstanceIter(long placeApi); 
    /**
     * Size queries return int counts. The fixed, placed, site, loc and bel-type counts take an
     * extra objLongPtr handle, while the all-instance, terminal and all-bel-type counts take only
     * the API handle.
     */
    public static final native int PlaceApi_fixedInstanceSize(long placeApi, long objLongPtr);
    public static final native int PlaceApi_placedInstanceSize(long placeApi, long objLongPtr);
    public static final native int PlaceApi_siteInstanceSize(long placeApi, long objLongPtr);
    public static final native int PlaceApi_locInstanceSize(long placeApi, long objLongPtr);
    public static final native int PlaceApi_allInstanceSize(long placeApi);
    public static final native int PlaceApi_terminalSize(long placeApi); 
    public static final native int PlaceApi_belTypeInstanceSize(long placeApi, long objLongPtr);
    public static final native int PlaceApi_allBelTypeInstanceSize(long placeApi);
    public static final native int PlaceApi_getBelType(long placeApi, long site); 
    public static final native boolean PlaceApi_supportBelConstraint(long placeApi, long targetDeviceInfo, long inst);
    public static final native boolean PlaceApi_place(long placeApi, long inst);
    /**
     * A string helper that takes three strings and no handle at all.
     */
    public static final native String PlaceApi_computeInitString(String origInitString, String radixInit, String valueInit);
	/**
	 * Selects the cell by an int index rather than by a handle.
	 */
	public static final native boolean PlaceApi_isMasterSLR(long placeApi, int cellIndex);
	public static final native int PlaceApi_getSitePins(long placeApi, long site, long vtr);
	public static final native int PlaceApi_getLogicalPins(long placeApi, long hier_inst, long vtr);
	public static final native int PlaceApi_getPhysicalPins(long placeREApi, long inst, long vtr);
	/**
	 * Returns text and takes a separator string along with the physical pin handle.
	 */
	public static final native String PlaceApi_getLockedPins(long placeApi, long phyPinCPtr, String separator); 
	public static final native boolean PlaceApi_isHARD0(long placeApi, long inst_pin);
	public static final native boolean PlaceApi_isHARD1(long placeApi, long inst_pin);
	public static final native boolean PlaceApi_isInvertedInstTerm(long placeApi, long term);
	/**
	 * Returns a long while also taking an instTermVector handle.
	 */
	public static final native long PlaceApi_getInvertedInstTerms(long placeApi, long inst, long instTermVector);
    public static final native boolean PlaceApi_hasLUTInitString(long placeApi, long inst);
	public static final native String PlaceApi_getLUTInitString(long placeApi, long inst);
	public static final native String PlaceApi_getReassignedPins(long placeApi, long inst);
	public static final native int PlaceApi_getLutInputInstTerms(long placeApi, long inst, long vtr);
	public static final native int PlaceApi_getLutInputBelPins(long placeApi, long inst, long vtr);
    public static final native long PlaceApi_getLUTValue(long placeApi, long inst);
    public static final native boolean PlaceApi_hasROMInitString(long placeApi, long inst);
	public static final native String PlaceApi_getROMInitString(long placeApi, long inst);
	/**
	 * Its first parameter is named pinter rather than placeApi, and it returns nothing.
	 */
	public static final native void PlaceApi_setDeviceViewTileRectangles(long pinter, long pTiles, long package_view);	
}
