/*
 * Declares the static native entry points behind the rule-check wrappers. Native objects cross as
 * long addresses, and calls return either plain values or new addresses, which classes such as
 * ViolationSpec, ViolationSpecIterator and ViolationSpecList wrap. Iterators expose next, hasNext
 * and delete. Vectors expose new, delete, push_back, size, clear and createIter. Most calls on an
 * existing object take its address first. Nothing here loads a library, so calling any of these
 * methods before its library is linked throws UnsatisfiedLinkError.
 */
package ui.data.drc;

public class rulechecki {
	/**
	 * ViolationSpecIterator.nextSpec wraps the returned address in a new ViolationSpec. For this
	 * reason the loop in ViolationSpecList.contains checks VioSpecIter_hasNext before each call.
	 */
	public final static native long VioSpecIter_next(long jarg1);
	public final static native boolean VioSpecIter_hasNext(long jarg1);
	/**
	 * Reached through ViolationSpecIterator.deleteCObject, which passes the iterator's own
	 * address.
	 */
	public final static native void delete_VioSpecIter(long jarg1);
	/**
	 * Its result becomes the address of each new ViolationSpecList. The list passes true as its
	 * ownership flag and later releases the vector with delete_VioSpecVector.
	 */
	public final static native long new_VioSpecVector();
	public final static native void delete_VioSpecVector(long jarg1);
	/**
	 * ViolationSpecList.add passes the spec's own address, from getCPtr, as the second argument.
	 */
	public final static native void VioSpecVector_push_back(long jarg1, long jarg2);
	public final static native int VioSpecVector_size(long jarg1);
	public final static native void VioSpecVector_clear(long jarg1);
	/**
	 * ViolationSpecIterator pairs the returned address with the list as its owner, and its
	 * deleteCObject frees that address through delete_VioSpecIter.
	 */
	public final static native long VioSpecVector_createIter(long jarg1);
	/**
	 * These iterator families have the same shape as VioSpecIter: next returns an address, hasNext
	 * returns a boolean, and delete takes the iterator's address.
	 */
	public final static native long VioIter_next(long jarg1);
	public final static native boolean VioIter_hasNext(long jarg1);
	public final static native void delete_VioIter(long jarg1);
	public final static native long VioResultsIter_next(long jarg1);
	public final static native boolean VioResultsIter_hasNext(long jarg1);
	public final static native void delete_VioResultsIter(long jarg1);
	/**
	 * Rule deck vectors and element groups match the VioSpecVector calls one for one, from new
	 * through createIter.
	 */
	public final static native long new_RuleDeckVector();
	public final static native void delete_RuleDeckVector(long jarg1);
	public final static native void RuleDeckVector_push_back(long jarg1, long jarg2);
	public final static native int RuleDeckVector_size(long jarg1);
	public final static native void RuleDeckVector_clear(long jarg1);
	public final static native long RuleDeckVector_createIter(long jarg1);
	public final static native long RuleDeckIter_next(long jarg1);
	public final static native boolean RuleDeckIter_hasNext(long jarg1);
	public final static native void delete_RuleDeckIter(long jarg1);
	public final static native long new_ElemGroup();
	public final static native void delete_ElemGroup(long jarg1);
	public final static native void ElemGroup_push_back(long jarg1, long jarg2);
	public final static native int ElemGroup_size(long jarg1);
	public final static native void ElemGroup_clear(long jarg1);
	public final static native long ElemGroup_createIter(long jarg1);
	public final static native long ElemGroupIter_next(long jarg1);
	public final static native boolean ElemGroupIter_hasNext(long jarg1);
	public final static native void delete_ElemGroupIter(long jarg1);
	public final static native long ElemIter_next(long jarg1);
	public final static native boolean ElemIter_hasNext(long jarg1);
	public final static native void delete_ElemIter(long jarg1);
	/**
	 * ViolationSpec reads these three into static finals while it initializes. It then passes them
	 * to VioSpec_canBeLimitedBy to ask about pblock, I/O bank and clock region limits.
	 */
	public final static native int get_VioLimit_RCLT_PBLOCK();
	public final static native int get_VioLimit_RCLT_IOBANK();
	public final static native int get_VioLimit_RCLT_CLKREGION();
	public final static native int get_VioLimit_RCLT_MAXTYPE();
	/**
	 * These severity getters return plain ints, the same Java type that VioSpec_getDefaultSeverity
	 * and Vio_getSeverity return and that VioLimit_getSeverityAsStr accepts.
	 */
	public final static native int get_VioLimit_SEV_FATAL();
	public final static native int get_VioLimit_SEV_ERROR();
	public final static native int get_VioLimit_SEV_CRITICAL_WARNING();
	public final static native int get_VioLimit_SEV_WARNING();
	public final static native int get_VioLimit_SEV_ADVISORY();
	public final static native int get_VioLimit_SEV_UNKNOWN();
	/**
	 * ViolationSpec.getSeverityString passes in the spec's default severity, so each string costs
	 * two native calls.
	 */
	public final static native String VioLimit_getSeverityAsStr(int jarg1);
	/**
	 * Takes no arguments and returns an address. Every other DRCMgr call takes such an address as
	 * its first argument.
	 */
	public final static native long DRCMgr_getGlobal();
	public final static native long DRCMgr_getVioSpec(long jarg1, String jarg2);
	public final static native long DRCMgr_createVioSpecIter(long jarg1);
	public final static native long DRCMgr_createVioResultsIter(long jarg1);
	public final static native void DRCMgr_getRuleDecks(long jarg1, long jarg2);
	public final static native long DRCMgr_findResultEx(long jarg1, long jarg2, long jarg3, String jarg4, boolean jarg5);
	public final static native void DRCMgr_deleteResult(long jarg1, long jarg2);
	public final static native void DRCMgr_deleteResultForProject(long jarg1, long jarg2);
	public final static native void DRCMgr_deleteResultForFloorplan(long jarg1, long jarg2);
	public final static native void DRCMgr_getRuleDeckNames(long jarg1, long jarg2);
	public final static native void DRCMgr_getCategories(long jarg1, long jarg2, boolean jarg3);
	public final static native void DRCMgr_getRelevantVioSpecsForRuleDeck(long jarg1, long jarg2, String jarg3, long jarg4, boolean jarg5);
	/**
	 * Takes a String and an address and returns the address of the new results object. By name, it
	 * pairs with delete_VioResults.
	 */
	public final static native long new_VioResults(String jarg1, long jarg2);
	public final static native void delete_VioResults(long jarg1);
	public final static native void VioResults_shutDown(long jarg1);
	public final static native int VioResults_rcVioCount(long jarg1);
	public final static native long VioResults_createRCVioIter(long jarg1);
	public final static native long VioResults_getDBContext(long jarg1);
	public final static native int VioResults_pblockLimitCount(long jarg1);
	public final static native long VioResults_createPBlockLimitIter(long jarg1);
	public final static native int VioResults_getMaxLimit(long jarg1);
	public final static native void VioResults_addPBlockLimit(long jarg1, long jarg2);
	public final static native void VioResults_addClockRegionLimit(long jarg1, long jarg2);
	public final static native void VioResults_addPackageBankLimit(long jarg1, long jarg2);
	public final static native void VioResults_setVioLimit(long jarg1, long jarg2, int jarg3);
	public final static native void VioResults_setMaxLimit(long jarg1, int jarg2);
	public final static native void VioResults_enableVio(long jarg1, long jarg2);
	public final static native String VioResults_getName(long jarg1);
	public final static native String VioResults_getCmdLine(long jarg1);
	public final static native boolean VioResults_matches(long jarg1, long jarg2, long jarg3, String jarg4);
	public final static native boolean VioResults_belongsToFloorplan(long jarg1, long jarg2);
	public final static native boolean VioResults_getIsProtobuf(long jarg1);
	public final static native boolean VioResults_getIsWaived(long jarg1);
	public final static native boolean VioResults_isReadOnly(long jarg1);
	public final static native boolean VioResults_isLocked(long jarg1);
	/**
	 * Sits among the VioResults calls but takes a spec address; ViolationSpec.setWaivedAllowed
	 * passes its m_cPtr here.
	 */
	public final static native void VioSpec_setWaivedAllowed(long jarg1, boolean jarg2);
	public final static native boolean VioResults_vioIsWaived(long jarg1, long jarg2);
	public final static native String VioSpec_getAbbrev(long jarg1);
	public final static native String VioSpec_getFullName(long jarg1);
	/**
	 * ViolationSpec.getKey calls this. As a result, getCompactKey, getName, toString and
	 * getDescription2 each cross into native code to get the key.
	 */
	public final static native String VioSpec_getKey(long jarg1);
	public final static native String VioSpec_getRawDescription(long jarg1);
	/**
	 * getDefaultSeverity, getSeverityString and getSeverity in ViolationSpec each call this
	 * separately, so the severity is never held in Java.
	 */
	public final static native int VioSpec_getDefaultSeverity(long jarg1);
	public final static native int VioSpec_categoryStrCount(long jarg1);
	/**
	 * ViolationSpec.createCategoryIterator wraps the returned address in a StringIterator, with a
	 * null owner and a false flag.
	 */
	public final static native long VioSpec_createCategoryStrIter(long jarg1);
	/**
	 * The int comes from one of ViolationSpec's three limit constants, and canBeLimited ORs the
	 * three answers.
	 */
	public final static native boolean VioSpec_canBeLimitedBy(long jarg1, int jarg2);
	public final static native boolean VioSpec_isEnabled(long jarg1);
	public final static native boolean VioSpec_isUserDefined(long jarg1);
	/**
	 * The third argument is the propagate flag. ViolationSpec.setEnabled always passes true, while
	 * setEnabledPropagate lets the caller choose.
	 */
	public final static native void VioSpec_setEnabled(long jarg1, boolean jarg2, boolean jarg3);
	public final static native long Vio_getVioSpec(long jarg1);
	public final static native int Vio_getId(long jarg1);
	public final static native int Vio_getSeverity(long jarg1);
	public final static native long Vio_getSummaryPBlock(long jarg1);
	public final static native long Vio_getSummaryCR(long jarg1);
	public final static native long Vio_getSummaryPBank(long jarg1);
	/**
	 * Each group kind of a violation pairs a count call with a create...Iter call, and both take
	 * the violation's address.
	 */
	public final static native int Vio_stringCount(long jarg1);
	public final static native long Vio_createStringIter(long jarg1);
	public final static native int Vio_elemGroupCount(long jarg1);
	public final static native long Vio_createElemGroupIter(long jarg1);
	public final static native int Vio_siteGroupCount(long jarg1);
	public final static native long Vio_createSiteGroupIter(long jarg1);
	public final static native int Vio_belGroupCount(long jarg1);
	public final static native long Vio_createBelGroupIter(long jarg1);
	public final static native int Vio_pbankGroupCount(long jarg1);
	public final static native long Vio_createPBankGroupIter(long jarg1);
	public final static native int Vio_crGroupCount(long jarg1);
	public final static native long Vio_createCRGroupIter(long jarg1);
	public final static native int Vio_tileGroupCount(long jarg1);
	public final static native long Vio_createTileGroupIter(long jarg1);
	public final static native int Vio_wireGroupCount(long jarg1);
	public final static native long Vio_createWireGroupIter(long jarg1);
	public final static native int Vio_pipGroupCount(long jarg1);
	public final static native long Vio_createPipGroupIter(long jarg1);
	public final static native int Vio_ckGroupCount(long jarg1);
	public final static native long Vio_createClockGroupIter(long jarg1);
	public final static native int Vio_relatedVioCount(long jarg1);
	public final static native long Vio_createRelatedVioIter(long jarg1);
	public final static native boolean Vio_isStale(long jarg1);
	public final static native String Vio_getStaleSummary(long jarg1);
	public final static native String Vio_getStaleDescription(long jarg1);
	public final static native String Vio_getMessage(long jarg1);
	public final static native long new_VioReportWriter();
	public final static native void delete_VioReportWriter(long jarg1);
	/**
	 * The __SWIG_0 and __SWIG_1 suffixes distinguish two forms of the same call; the second form
	 * adds a trailing String. run follows the same pattern.
	 */
	public final static native void VioReportWriter_write__SWIG_0(long jarg1, String jarg2, long jarg3);
	public final static native void VioReportWriter_write__SWIG_1(long jarg1, String jarg2, long jarg3, String jarg4);
	public final static native void VioReportWriter_run__SWIG_0(long jarg1, String jarg2, long jarg3);
	public final static native void VioReportWriter_run__SWIG_1(long jarg1, String jarg2, long jarg3, String jarg4);
	public final static native String RuleDeck_getName(long jarg1);
	public final static native boolean RuleDeck_isFactoryRuleDeck(long jarg1);
	/**
	 * ViolationSpec.getSelf passes its own address and the address of a new TclAny, then returns
	 * that TclAny, so this call fills the second object.
	 */
	public final static native void getTclAny(long jarg1, long jarg2);
}
