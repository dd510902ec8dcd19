/*
 * Declares the static native entry points that the Java wrappers call, with every native object
 * passed and returned as a long pointer. The entries are grouped for part-pin net vectors and
 * their iterators, the HD manager, the part-pin manager and part-pin nets. A pointer from a new_
 * or create call is paired with its delete_ call, which releases it. Wrappers such as PartPinNet
 * treat a zero pointer returned by a getter as an absent object. The void getters write their
 * results into a native vector whose pointer is passed in.
 */
package ui.data.hdpart;

public class hdi {
	/**
	 * Lifecycle of a native part-pin net vector: create, push pointers, query size, clear, then
	 * release with delete_PartPinNetVector.
	 */
	public final static native long new_PartPinNetVector();
	public final static native void delete_PartPinNetVector(long jarg1);
	public final static native void PartPinNetVector_push_back(long jarg1, long jarg2);
	public final static native int PartPinNetVector_size(long jarg1);
	public final static native void PartPinNetVector_clear(long jarg1);

	/**
	 * Iteration order: createIter on a vector, then call hasNext before each next, then free the
	 * iterator with delete_PartPinNetIter.
	 */
	public final static native long PartPinNetVector_createIter(long jarg1);
	/**
	 * Returns the next element as a native pointer.
	 */
	public final static native long PartPinNetIter_next(long jarg1);
	public final static native boolean PartPinNetIter_hasNext(long jarg1);
	public final static native void delete_PartPinNetIter(long jarg1);

	// HDManager
	public final static native long new_HDManager(long jarg1);
	/**
	 * Frees the native manager made by new_HDManager.
	 */
	public final static native void delete_HDManager(long jarg1);
	/**
	 * Each getter returns a pointer to an object reached from the manager.
	 */
	public final static native long HDManager_getPartPinMgr(long jarg1);
	public final static native long HDManager_getFloorplan(long jarg1);
	public final static native boolean HDManager_isImported(long cHDMgrPtr, long cNetPtr);
	public final static native boolean HDManager_isHDPartition(long cHDMgrPtr, long cNetPtr);
	public final static native boolean HDManager_isHDReconfigModule(long cHDMgrPtr, long cNetPtr);
	/**
	 * The two partition calls take the same argument list, a boolean among them.
	 */
	public final static native void HDManager_partitionNet(long cHDMgrPtr, long cNetPtr, long jarg3, boolean jarg4, long jarg5);
	public final static native void HDManager_partitionNetForRouting(long cHDMgrPtr, long cNetPtr, long jarg3, boolean jarg4, long jarg5);
	public final static native void HDManager_partitionPartPinNet(long cHDMgrPtr, long cNetPtr, long jarg3, long jarg5);

	// HDPartPinManager
	public final static native long new_HDPartPinMgr(long jarg1);
	/**
	 * Frees a part-pin manager made by new_HDPartPinMgr.
	 */
	public final static native void delete_HDPartPinMgr(long jarg1);

	public final static native boolean HDPartPinMgr_hasPartPinTerminals(long jarg1);
	public final static native boolean HDPartPinMgr_hasPartPinInstTerms(long cNetPtr);
	public final static native int HDPartPinMgr_visitTile(long cNetPtr, long cTilePtr);
	public final static native boolean HDPartPinMgr_hasPartitionNets(long cNetPtr);
	public final static native boolean HDPartPinMgr_isReady(long cNetPtr);
	public final static native int HDPartPinMgr_getPartPinTerminals(long cNetPtr, long cPartitionPtr, long jarg3);
	public final static native int HDPartPinMgr_getPartPinInstTerms(long cNetPtr, long cPartitionPtr, long jarg3);

	public final static native void HDPartPinMgr_getConnectedIntTiles(long cNetPtr, long cPartitionPtr, long jarg3);

	public final static native boolean HDPartPinMgr_hasPartPinTerminalsForTile(long cNetPtr, long cTilePtr);
	public final static native boolean HDPartPinMgr_hasPartPinInstTermsForTile(long cNetPtr, long cTilePtr);
	/**
	 * Each returns a native tile pointer and takes a boolean flag.
	 */
	public final static native long HDPartPinMgr_getPartPinTileForTerminal(long cNetPtr, long cTermPtr, boolean jarg3);
	public final static native long HDPartPinMgr_getPartPinTileForInstTerm(long cNetPtr, long cInstTermPtr, boolean jarg3);

	public final static native void HDPartPinMgr_getPartPinTiles(long cNetPtr, long cPtr, boolean jarg3);
	public final static native boolean HDPartPinMgr_isPartPinForTerminal(long cNetPtr, long cTermPtr);
	public final static native boolean HDPartPinMgr_isHidden(long cNetPtr, long cTermPtr);
	public final static native boolean HDPartPinMgr_isPartPinForInstTerm(long cNetPtr, long cInstTermPtr);
	public final static native boolean HDPartPinMgr_isHDPartPinForGUI(long cNetPtr, long cInstTermPtr);

	public final static native boolean HDPartPinMgr_isPartPinPlacedForTerminal(long cNetPtr, long cTermPtr);
	public final static native boolean HDPartPinMgr_isPartPinPlacedForInstTerm(long cNetPtr, long cInstTermPtr);

	/**
	 * Each returns a native wire pointer.
	 */
	public final static native long HDPartPinMgr_getPartPinWireForTerminal(long cNetPtr, long cTermPtr);
	public final static native long HDPartPinMgr_getPartPinWireForInstTerm(long cNetPtr, long cInstTermPtr);

	public final static native int HDPartPinMgr_getNumPartPinLocs(long cModulePtr);
	public final static native int HDPartPinMgr_getModuleNumPartPins(long cModulePtr);

	public final static native long HDPartPinMgr_getFirstPartPinNodeForTerminal(long cModulePtr, long cTermPtr);
	public final static native long HDPartPinMgr_getFirstPartPinNodeForInstTerm(long cNetPtr, long cInstTermPtr);

	public final static native boolean HDPartPinMgr_canPlacePPLocInstTerms(long jarg1, long jarg2, long jarg3, long jarg4);
	public final static native boolean HDPartPinMgr_canPlacePPLocTerminals(long jarg1, long jarg2, long jarg3, long jarg4);

	public final static native boolean HDPartPinMgr_canDeleteInstTerms(long jarg1, long jarg2);
	public final static native boolean HDPartPinMgr_canDeleteTerminals(long jarg1, long jarg2);

	public final static native int HDPartPinMgr_hasPPLoc(long cNetPtr, long cObjPtr);

	// HDPartPinNet
	public final static native long new_HDPartPinNet();
	/**
	 * Releases the native part-pin net; PartPinNet.deleteCObject calls this with its own pointer.
	 */
	public final static native void delete_HDPartPinNet(long jarg1);
	/**
	 * Writes the net's terminals into the vector whose pointer is the second argument; PartPinNet
	 * passes a fresh TerminalVector.
	 */
	public final static native void HDPartPinNet_getTerminals(long cNetPtr, long cTermPtr);
	/**
	 * Writes inst terms into the InstTermVector passed by pointer, as used by getInstTerms and
	 * getLoads.
	 */
	public final static native void HDPartPinNet_getInstTerms(long jarg1, long jarg2);
	public final static native long HDPartPinNet_getDriver(long jarg1);
	/**
	 * Each getter here returns zero when the object is absent, and PartPinNet maps zero to null.
	 */
	public final static native long HDPartPinNet_getInstance(long jarg1);
	public final static native long HDPartPinNet_getDriverNet(long jarg1);
	public final static native long HDPartPinNet_getDriverInstTerm(long jarg1);
	public final static native long HDPartPinNet_getDriverTerminal(long jarg1);
	public final static native boolean HDPartPinNet_hasPartPinLocs(long jarg1);
	public final static native boolean HDPartPinNet_isClockSubnet(long jarg1);
}
