/*
 * Static native entry points that let Java code drive a native placement engine through opaque
 * long handles. Node-group, message and placement vectors are created, filled with push_back,
 * sized, cleared and walked through separate iterator handles, which have their own hasNext, next
 * and delete calls. The manager calls then take those handles to look up bytes and candidates,
 * test and perform placement, and run checks. Every method here is static and native, so a call
 * throws UnsatisfiedLinkError unless the library defining these symbols has been loaded first.
 * Handles carry no type on the Java side, so the compiler cannot tell one kind of handle from
 * another.
 */
package ui.data.grip;

public class grip {
	/**
	 * Vector lifecycle: new_ returns a handle that the other GripNgroupVec calls take as their
	 * first argument, and it is paired with delete_. The message and placement vectors below
	 * repeat the same pattern.
	 */
	public final static native long new_GripNgroupVec();

	public final static native void delete_GripNgroupVec(long jarg1);

	public final static native void GripNgroupVec_push_back(long jarg1, long jarg2);

	public final static native int GripNgroupVec_size(long jarg1);

	public final static native void GripNgroupVec_clear(long jarg1);

	/**
	 * createIter returns a separate iterator handle. Call hasNext before each next. The iterator
	 * has its own delete_ entry, distinct from the vector's.
	 */
	public final static native long GripNgroupVec_createIter(long jarg1);

	public final static native long GripNgroupIter_next(long jarg1);

	public final static native boolean GripNgroupIter_hasNext(long jarg1);

	public final static native void delete_GripNgroupIter(long jarg1);

	public final static native long new_GripMsgVec();

	public final static native void delete_GripMsgVec(long jarg1);

	public final static native void GripMsgVec_push_back(long jarg1, long jarg2);

	public final static native int GripMsgVec_size(long jarg1);

	public final static native void GripMsgVec_clear(long jarg1);

	public final static native long GripMsgVec_createIter(long jarg1);

	public final static native long GripMsgIter_next(long jarg1);

	public final static native boolean GripMsgIter_hasNext(long jarg1);

	public final static native void delete_GripMsgIter(long jarg1);

	public final static native long new_GripPlacements();

	public final static native void delete_GripPlacements(long jarg1);

	public final static native void GripPlacements_push_back(long jarg1, long jarg2);

	public final static native int GripPlacements_size(long jarg1);

	public final static native void GripPlacements_clear(long jarg1);

	public final static native long GripPlacements_createIter(long jarg1);

	public final static native long GripPlacementIter_next(long jarg1);

	public final static native boolean GripPlacementIter_hasNext(long jarg1);

	public final static native void delete_GripPlacementIter(long jarg1);

	/**
	 * The Ntype values are fetched from native code at run time through these getters rather than
	 * declared as Java constants, so they cannot serve as case labels in a switch.
	 */
	public final static native int get_Ntype_NONE();

	public final static native int get_Ntype_CONTROLLER();

	public final static native int get_Ntype_BYTE();

	public final static native int get_Ntype_LAST();

	/**
	 * toString and toNtype convert in each direction between an Ntype int value and its text name.
	 */
	public final static native String toString(int jarg1);

	public final static native int toNtype(String jarg1);

	public final static native void delete_GripNgroup(long jarg1);

	public final static native String GripNgroup_getName(long jarg1);

	public final static native int GripNgroup_getType(long jarg1);

	public final static native boolean GripNgroup_isVisible(long jarg1);

	public final static native long GripNgroup_createChildrenIter(long jarg1);

	public final static native long GripNgroup_getPorts(long jarg1);

	public final static native long GripNgroup_getUnplacedPorts(long jarg1);

	public final static native long GripNgroup_getGroupPorts(long jarg1);

	public final static native String GripNgroup_getGroupType(long jarg1);

	public final static native long Msg_getMsg(long jarg1);

	public final static native long new_GripPlacement(long jarg1, long jarg2);

	public final static native void delete_GripPlacement(long jarg1);

	public final static native long GripPlacement_getNbyte(long jarg1);

	public final static native long GripPlacement_getPbyte(long jarg1);

	public final static native void delete_GripMgr(long jarg1);

	public final static native long GripMgr_getTopNgroup(long jarg1);

	public final static native long GripMgr_getPbyte(long jarg1, long jarg2);

	public final static native long GripMgr_getNbyte(long jarg1, long jarg2);

	/**
	 * The __SWIG_0 and __SWIG_1 suffixes keep overloads apart. Both getCandidates variants take
	 * (long, long), and Java cannot declare two methods with the same name and the same parameter
	 * types.
	 */
	public final static native long GripMgr_getCandidates__SWIG_0(long jarg1, long jarg2);

	public final static native long GripMgr_getCandidates__SWIG_1(long jarg1, long jarg2);

	/**
	 * canPlace__SWIG_0, canPlaceInArea and canPlace__SWIG_1 share one seven-handle parameter
	 * shape, return a boolean and differ only in name.
	 */
	public final static native boolean GripMgr_canPlace__SWIG_0(long jarg1, long jarg2, long jarg3, long jarg4,
			long jarg5, long jarg6, long jarg7);

	public final static native boolean GripMgr_canPlaceInArea(long jarg1, long jarg2, long jarg3, long jarg4,
			long jarg5, long jarg6, long jarg7);

	public final static native boolean GripMgr_canPlace__SWIG_1(long jarg1, long jarg2, long jarg3, long jarg4,
			long jarg5, long jarg6, long jarg7);

	/**
	 * There are two place overloads: __SWIG_0 returns a String result and __SWIG_1 returns
	 * nothing.
	 */
	public final static native String GripMgr_place__SWIG_0(long jarg1, long jarg2);

	public final static native void GripMgr_place__SWIG_1(long jarg1, long jarg2);

	public final static native String GripMgr_autoPlace(long jarg1, String jarg2, long jarg3);

	public final static native String GripMgr_userPlaceinNibblePlanner(long jarg1, String jarg2, long jarg3);

	public final static native String GripMgr_autoPlaceinNibblePlanner(long jarg1, long jarg2, long jarg3);

	public final static native String GripMgr_getStatusForInst(long jarg1, String jarg2);

	public final static native long GripMgr_getPlacedBanksForInst(long jarg1, String jarg2);

	public final static native void GripMgr_unPlaceinNibblePlanner(long jarg1, long jarg2);

	public final static native String GripMgr_getTypeOfInst(long jarg1, String jarg2);

	public final static native String GripMgr_getMCNumberForBank(long jarg1, String jarg2);

	public final static native boolean GripMgr_getNibblesVectInOrderForIOBank(long jarg1, long jarg2, long jarg3);

	public final static native long GripMgr_drc__SWIG_0(long jarg1, long jarg2);

	public final static native long GripMgr_getBankBytes(long jarg1);

	public final static native long GripMgr_getNonMigSignalForBankByte(long jarg1, String jarg2, String jarg3);

	public final static native boolean GripMgr_isMigDesign(long jarg1);

	public final static native void GripMgr_loadMigManager(long jarg1);

	public final static native void GripMgr_unloadMigManager(long jarg1);

	public final static native void GripMgr_drc__SWIG_1(long jarg1);

	public final static native boolean GripMgr_isControllerPlaced(long jarg1, long jarg2);

	public final static native long GripMgr_bytePlannerPortStatus(long jarg1, long jarg2);

	public final static native boolean GripMgr_isValidSignalGroup(long jarg1, long jarg2);

	public final static native boolean GripMgr_isCompleteSignalGroup(long jarg1, long jarg2);

	public final static native boolean GripMgr_isMigSignal(long jarg1, long jarg2);

	/**
	 * Like the other GripMgr_ calls, each of these takes the manager handle first. refresh,
	 * prepareMigPlacement, completeMigSetup and reloadMigPlacement return nothing, so their effect
	 * shows up only through later calls such as getMigPlacement.
	 */
	public final static native void GripMgr_refresh(long jarg1);
	public final static native void GripMgr_prepareMigPlacement(long jarg1);
	public final static native void GripMgr_completeMigSetup(long jarg1);
	public final static native long GripMgr_getMigPlacement(long jarg1);
	public final static native void GripMgr_reloadMigPlacement(long jarg1);
	public final static native boolean GripMgr_isPlaced(long jarg1, long jarg2);
	public final static native void GripMgr_revertControllers(long jarg1, String jarg2);

	public final static native void GripMgr_onUnPlace(long jarg1, String jarg2);

	public final static native long GripMgr_getMemorySignals(long jarg1);

	public final static native long GripMgr_getAllPkgBanks(long jarg1);

	public final static native long GripMgr_getBanksOfSLR(long jarg1, String jarg2);

	/**
	 * The functions from here down have no class prefix, so their first argument is not tied by
	 * name to a GripMgr or GripNgroup handle. They mirror manager methods with similar names, such
	 * as drc, place, autoPlace and canPlaceInArea.
	 */
	public final static native long getNbyte(long jarg1, long jarg2);

	public final static native long getCandidateNbytes(long jarg1, long jarg2);

	public final static native long getControllers(long jarg1);

	public final static native long getNbytes(long jarg1);

	public final static native long getPorts(long jarg1);

	public final static native long getUnplacedPorts(long jarg1);

	public final static native long getPbyte(long jarg1, long jarg2);

	public final static native long getCandidatePbytes(long jarg1, long jarg2);

	public final static native long drc(long jarg1, long jarg2);

	public final static native boolean isLegal(long jarg1, long jarg2);

	public final static native String place(long jarg1, long jarg2);

	public final static native void placeVec(long jarg1, long jarg2);

	public final static native void placePorts(long jarg1, long jarg2);

	public final static native String autoPlace(long jarg1);

	/**
	 * canPlaceAtPin, canPlaceInArea and canPlaceAtBanks each take seven handles and return a
	 * boolean verdict, in the same shape as the manager's canPlace checks.
	 */
	public final static native boolean canPlaceAtPin(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5,
			long jarg6, long jarg7);

	public final static native boolean canPlaceInArea(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5,
			long jarg6, long jarg7);

	public final static native boolean canPlaceAtBanks(long jarg1, long jarg2, long jarg3, long jarg4, long jarg5,
			long jarg6, long jarg7);

	public final static native long getMigSigWithoutTopForInstance(long jarg1, long jarg2);
}
