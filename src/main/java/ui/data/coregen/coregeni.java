/*
 * Declares the static native functions that the package's wrapper classes call, named Class_member
 * and usually taking the native object's address first. Functions follow a fixed life cycle: a
 * new_ function returns an address, getters and setters work on it, and a delete_ function frees
 * it. Iterators are used in order: an address from a create…Iter function, then repeated hasNext
 * and next calls, then its own delete_ function. Calling any of these before the native library is
 * loaded throws UnsatisfiedLinkError, and no state is kept on the Java side.
 */
package ui.data.coregen;

/**
 * Native entry points used by the ui.data.coregen package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class coregeni {

  /**
   * Every BaseMig7SeriesDataMgr function takes the manager's address. generate returns no status,
   * and each getter reads its string from native code on every call.
   */
  public final static native void BaseMig7SeriesDataMgr_generate(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getDeviceFamily(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getDeviceName(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getFPGAConfiguration(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getFPGAType(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getInterfaceName(long jarg1);

  /**
   * Returns an int code rather than a string, unlike the neighbouring getters.
   */
  public final static native int BaseMig7SeriesDataMgr_getMigIPFlow(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getOutFileName(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getOutputDirectory(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getPackage(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getPartName(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getSpeedGrade(long jarg1);

  public final static native String BaseMig7SeriesDataMgr_getSynthesisLanguage(long jarg1);

  public final static native boolean BaseMig7SeriesDataMgr_isIPIMode(long jarg1);

  /**
   * The only setter in this group; a later getInterfaceName on the same address reads the native
   * object it changed.
   */
  public final static native void BaseMig7SeriesDataMgr_setInterfaceName(long jarg1, String jarg2);

  /**
   * Same hasNext and next pair that RegisterIterator wraps; a 0 result from next is the null
   * pointer that wrappers turn into Java null.
   */
  public final static native boolean CGMsgMgrHandlesIter_hasNext(long jarg1);

  public final static native long CGMsgMgrHandlesIter_next(long jarg1);

  public final static native long GenerationTarget_assign(long jarg1, long jarg2);

  public final static native String GenerationTarget_getDescription(long jarg1);

  public final static native String GenerationTarget_getDisplayName(long jarg1);

  /**
   * Two overloads share one name; the suffix picks the native overload, and both take only the
   * target's address.
   */
  public final static native long GenerationTarget_getKnownGenerationTargetGroups__SWIG_0(long jarg1);

  public final static native long GenerationTarget_getKnownGenerationTargetGroups__SWIG_1(long jarg1);

  /**
   * getState, isStale and isSupported take a second native address besides the target's; 0 there
   * is passed as a null pointer.
   */
  public final static native int GenerationTarget_getState(long jarg1, long jarg2);

  public final static native String GenerationTarget_getTclName(long jarg1);

  public final static native boolean GenerationTarget_isDelivered(long jarg1);

  public final static native boolean GenerationTarget_isKnown(long jarg1);

  public final static native boolean GenerationTarget_isLessThan(long jarg1, long jarg2);

  public final static native boolean GenerationTarget_isStale(long jarg1, long jarg2);

  public final static native boolean GenerationTarget_isSupported(long jarg1, long jarg2);

  public final static native boolean GenerationTarget_isValid(long jarg1);

  public final static native boolean HACGModRefMgr_hasStaleModuleRef(long jarg1);

  public final static native boolean HACGModRefMgr_hasUpgradeableModuleRef(long jarg1);

  public final static native long IPDesignContext_assign(long jarg1, long jarg2);

  public final static native boolean IPDesignContext_equal(long jarg1, long jarg2);

  /**
   * Static lookup: it takes a Tcl name string and returns an int, with no object address.
   */
  public final static native int IPDesignContext_getContextFromTclName(String jarg1);

  public final static native boolean IPDesignContext_isKnown(long jarg1);

  public final static native boolean IPDesignContext_notEqual(long jarg1, long jarg2);

  /**
   * Walks instance addresses in the same hasNext and next order as the other iterators; a 0 from
   * next should become null.
   */
  public final static native boolean IPInstIter_hasNext(long jarg1);

  public final static native long IPInstIter_next(long jarg1);

  /**
   * Each IPInstLock function takes a lock address and answers one yes-or-no question; allowUpgrade
   * alone takes an extra boolean, which is passed straight to native code.
   */
  public final static native boolean IPInstLock_allowCustomize(long jarg1);

  public final static native boolean IPInstLock_allowElaborate(long jarg1);

  public final static native boolean IPInstLock_allowGenerate(long jarg1);

  public final static native boolean IPInstLock_allowManagementChanges(long jarg1);

  public final static native boolean IPInstLock_allowOpenExampleProject(long jarg1);

  public final static native boolean IPInstLock_allowOutDirChanges(long jarg1);

  public final static native boolean IPInstLock_allowParameterize(long jarg1);

  public final static native boolean IPInstLock_allowReset(long jarg1);

  public final static native boolean IPInstLock_allowRunCustomizer(long jarg1);

  public final static native boolean IPInstLock_allowSynthFlowChanges(long jarg1);

  public final static native boolean IPInstLock_allowUpgrade(long jarg1, boolean jarg2);

  public final static native boolean IPInstLock_hasCustomComponent(long jarg1);

  public final static native boolean IPInstLock_parentCanUpgrade(long jarg1);

  /**
   * The IPInstVector functions act on one native list address. A Java wrapper of an iterator from
   * createIter should keep the vector reachable while iterating, as RegisterIterator does through
   * addReference.
   */
  public final static native void IPInstVector_clear(long jarg1);

  public final static native long IPInstVector_createIter(long jarg1);

  public final static native void IPInstVector_push_back(long jarg1, long jarg2);

  public final static native int IPInstVector_size(long jarg1);

  /**
   * Converts an IPInst address to its base-class address, just as RegisterParameter's constructor
   * uses RegisterParameter_SWIGUpcast; the base wrapper must receive the converted value, not the
   * original.
   */
  public final static native long IPInst_SWIGUpcast(long jarg1);

  public final static native boolean IPInst_canRunCustomizer(long jarg1, long jarg2);

  public final static native boolean IPInst_copyIPFiles(long jarg1, String jarg2);

  public final static native String IPInst_dump(long jarg1, boolean jarg2);

  public final static native boolean IPInst_elaborateIPBoundary(long jarg1);

  /**
   * Besides the instance, it takes a second native address and reports success as a boolean.
   */
  public final static native boolean IPInst_getConfigParams(long jarg1, long jarg2);

  /**
   * Getters that return long give back native addresses; a 0 result means no object and should
   * become null, as getParentRegister does.
   */
  public final static native long IPInst_getCustomizer(long jarg1);
  public final static native long IPInst_getCustomizerParams(long jarg1);
  public final static native long IPInst_getModelContext(long jarg1);
  public final static native boolean IPInst_hidesConstants(long jarg1);

  public final static native long IPInst_getCustomizerInterface(long jarg1);

  public final static native String IPInst_getFilePath(long jarg1);

  public final static native long IPInst_getFileSet(long jarg1);

  /**
   * Functions like this one and getPortParams return nothing, so any result can only come back
   * through native objects, such as the one at the second address.
   */
  public final static native void IPInst_getHIPParameterizableInterfaces(long jarg1, long jarg2);

  public final static native void IPInst_getHIPParameterizableSubcores(long jarg1, long jarg2);

  public final static native long IPInst_getIPData(long jarg1);

  public final static native String IPInst_getIPLogo(long jarg1);

  public final static native String IPInst_getIPMessagingName(long jarg1);

  public final static native String IPInst_getIPName(long jarg1);

  public final static native String IPInst_getModuleName(long jarg1);

  /**
   * The boolean on getIPOutDir, getLocation and getIPSrcDir picks a variant of the path, and each
   * call builds the string in native code.
   */
  public final static native String IPInst_getIPOutDir(long jarg1, boolean jarg2);
  public final static native String IPInst_getLocation(long jarg1, boolean jarg2);

  public final static native String IPInst_getIPSrcDir(long jarg1, boolean jarg2);

  public final static native long IPInst_getLock(long jarg1);

  /**
   * delete_IPInstLockDetails, declared next, is the free function for objects of this kind.
   */
  public final static native long IPInst_getLockDetails(long jarg1);

  public final static native void delete_IPInstLockDetails(long jarg1);

  public final static native boolean IPInst_getLockedByUser(long jarg1);

  public final static native String IPInst_getLockedReason(long jarg1);

  public final static native long IPInst_getMigIPDataMgr(long jarg1);

  public final static native String IPInst_getParentBdName(long jarg1);

  public final static native long IPInst_getParentSrcFile(long jarg1);

  public final static native long IPInst_getRunSrcFile(long jarg1);

  public final static native long IPInst_getProjectOptions(long jarg1);

  public final static native long IPInst_getSimpleCustomizer(long jarg1);

  public final static native long IPInst_getSrcFile(long jarg1);

  public final static native long IPInst_getVersionedIdentifier(long jarg1);

  public final static native long IPInst_getXPGTop(long jarg1);

  public final static native boolean IPInst_hasExampleTarget(long jarg1);

  public final static native boolean IPInst_isBlockDiagramContext(long jarg1);

  public final static native boolean IPInst_isBlockDiagramScoped(long jarg1);

  public final static native boolean IPInst_isBusParameter(long jarg1, String jarg2);

  public final static native boolean IPInst_isFixedParam(long jarg1, String jarg2);

  public final static native void IPInst_getPortParams(long jarg1, long jarg2);

  public final static native boolean IPInst_isGenerated(long jarg1);
  public final static native boolean IPInst_canOpenExample(long jarg1);

  public final static native boolean IPInst_isProjectIp(long jarg1);

  public final static native String IPInst_getIpId(long jarg1);

  /**
   * createIpData returns an address and setIpData takes one; the boolean on createIpData is passed
   * straight to native code.
   */
  public final static native long IPInst_createIpData(long jarg1, boolean jarg2);

  public final static native void IPInst_setIpData(long jarg1, long jarg2);

  public final static native boolean IPInst_isKeep(long jarg1);

  public final static native boolean IPInst_isLocked(long jarg1);
  public final static native boolean IPInst_isReadOnly(long jarg1);

  /**
   * Returns nothing; later getters read whatever state native code holds after the update.
   */
  public final static native void IPInst_update(long jarg1);

  public final static native boolean IPInst_isModuleRef(long jarg1);

  public final static native boolean IPInst_isScoped(long jarg1);

  public final static native boolean IPInst_isSubCoreScoped(long jarg1);

  /**
   * resetCustomizationData and reinitialize each take two more native addresses after the
   * instance's and return a success flag.
   */
  public final static native boolean IPInst_resetCustomizationData(long jarg1, long jarg2, long jarg3);

  public final static native boolean IPInst_reinitialize(long jarg1, long jarg2, long jarg3);

  public final static native void IPInst_setLockedByUser(long jarg1, boolean jarg2);

  public final static native boolean IPInst_setProjectOptions(long jarg1, long jarg2);

  public final static native boolean IPInst_supportsLockedByUser(long jarg1);

  public final static native boolean IPInst_usesScopedBd(long jarg1);

  /**
   * Iterates summary instances in the same hasNext and next order; the iterator comes from
   * IPSummaryResults_createIPSummaryInstIter and is freed by delete_IPSummaryInstIter.
   */
  public final static native boolean IPSummaryInstIter_hasNext(long jarg1);

  public final static native long IPSummaryInstIter_next(long jarg1);

  public final static native boolean IPSummaryInst_canUpgrade(long jarg1);

  /**
   * The change functions alter the native summary instance in place and return nothing, so later
   * getters on the same address see the new values.
   */
  public final static native void IPSummaryInst_changeGrandParentScope(long jarg1, String jarg2);

  public final static native void IPSummaryInst_changeInstName(long jarg1, String jarg2);

  public final static native void IPSummaryInst_changeIsDummyRef(long jarg1, boolean jarg2);

  public final static native void IPSummaryInst_changeIsSubcoreScoped(long jarg1, boolean jarg2);

  public final static native void IPSummaryInst_changeParentScope(long jarg1, String jarg2);

  public final static native void IPSummaryInst_displayProductGuide(long jarg1);

  public final static native String IPSummaryInst_dump(long jarg1);

  public final static native void IPSummaryInst_dumpLockData(long jarg1, long jarg2);

  public final static native String IPSummaryInst_getCellName(long jarg1);

  public final static native String IPSummaryInst_getChangelog(long jarg1);

  public final static native String IPSummaryInst_getChangelogText(long jarg1);

  public final static native String IPSummaryInst_getCurrentIPVersion(long jarg1);

  /**
   * getCurrentVLNV and getLatestVLNV return native addresses, not strings, so they must be wrapped
   * before use.
   */
  public final static native long IPSummaryInst_getCurrentVLNV(long jarg1);

  public final static native String IPSummaryInst_getGrandParentScope(long jarg1);

  public final static native String IPSummaryInst_getIPComponentName(long jarg1);

  public final static native int IPSummaryInst_getIPStatusEnum(long jarg1);

  /**
   * Takes an int and no object address, so it describes a status code rather than a particular
   * instance.
   */
  public final static native String IpStatus_getDescription(int jarg1);

  public final static native String IPSummaryInst_getInstFilename(long jarg1);

  public final static native String IPSummaryInst_getInstName(long jarg1);

  public final static native long IPSummaryInst_getLatestVLNV(long jarg1);

  public final static native String IPSummaryInst_getLicenseStatus(long jarg1);

  public final static native String IPSummaryInst_getNewIPVersion(long jarg1);

  public final static native String IPSummaryInst_getParentScope(long jarg1);

  public final static native String IPSummaryInst_getPartName(long jarg1);

  /**
   * The boolean on getRecommendation and getStatus is passed straight to native code, which
   * decides the variant of the text.
   */
  public final static native String IPSummaryInst_getRecommendation(long jarg1, boolean jarg2);

  public final static native String IPSummaryInst_getStatus(long jarg1, boolean jarg2);

  public final static native int IPSummaryInst_getStatusFromLock(long jarg1);

  public final static native String IPSummaryInst_getUpgradeLog(long jarg1);

  public final static native boolean IPSummaryInst_hasChangelog(long jarg1);

  public final static native boolean IPSummaryInst_hasProductGuide(long jarg1);

  public final static native boolean IPSummaryInst_hasRemoteIPSource(long jarg1);

  public final static native boolean IPSummaryInst_hasUpgradeLog(long jarg1);

  public final static native boolean IPSummaryInst_isBdOpened(long jarg1);

  public final static native boolean IPSummaryInst_isDummyRef(long jarg1);

  public final static native boolean IPSummaryInst_isFullyGenerated(long jarg1);

  public final static native boolean IPSummaryInst_isLicensed(long jarg1);

  public final static native boolean IPSummaryInst_isLinkedToAppCore(long jarg1);

  public final static native boolean IPSummaryInst_isLockedByUser(long jarg1);

  public final static native boolean IPSummaryInst_isPartitionBdCellRef(long jarg1);

  public final static native boolean IPSummaryInst_isScoped(long jarg1);

  public final static native boolean IPSummaryInst_isScopedBD(long jarg1);

  public final static native boolean IPSummaryInst_isScopedBDViewable(long jarg1);

  public final static native boolean IPSummaryInst_isScopedSBD(long jarg1);

  public final static native boolean IPSummaryInst_isScopedSysgen(long jarg1);
  public final static native boolean IPSummaryInst_isLockedByUserOrLockedByOrderedUpgradeDisabled(long jarg1);

  public final static native boolean IPSummaryInst_isSubcoreScoped(long jarg1);

  public final static native boolean IPSummaryInst_isTopBlock(long jarg1);

  public final static native boolean IPSummaryInst_isUpgradeBlacklistIP(long jarg1);

  public final static native boolean IPSummaryInst_supportsLockedByUser(long jarg1);

  public final static native boolean IPSummaryInst_upgradeRecommended(long jarg1);

  /**
   * Returns an iterator address over the results, and that iterator has its own delete_ function
   * separate from delete_IPSummaryResults.
   */
  public final static native long IPSummaryResults_createIPSummaryInstIter(long jarg1);

  public final static native String IPSummaryResults_dump(long jarg1, boolean jarg2);

  public final static native int IPSummaryResults_getIPCount(long jarg1);

  public final static native int IPSummaryResults_getIPCountForStatusEnum(long jarg1, long jarg2);

  public final static native String IPSummaryResults_getResultsName(long jarg1);

  public final static native String IPSummaryResults_getSummaryReportText(long jarg1);

  /**
   * Writes the report to the named file and returns a success flag; jarg3 is passed straight
   * through.
   */
  public final static native boolean IPSummaryResults_writeSummaryReportFile(long jarg1, String jarg2, boolean jarg3);

  public final static native boolean IPSummaryResults_writeSummaryReportMessage(long jarg1);

  /**
   * Each delete_ function frees the native object at an address. A wrapper should call one only
   * when it owns the object, and only once, as RegisterIterator.delete does by clearing its flag
   * first.
   */
  public final static native void delete_BaseMig7SeriesDataMgr(long jarg1);

  public final static native void delete_CGMsgMgrHandlesIter(long jarg1);

  public final static native void delete_GenerationTarget(long jarg1);

  public final static native void delete_IPDesignContext(long jarg1);

  public final static native void delete_IPInstIter(long jarg1);

  public final static native void delete_IPInstVector(long jarg1);

  public final static native void delete_IPSummaryInstIter(long jarg1);

  public final static native void delete_IPSummaryResults(long jarg1);

  /**
   * The new_ functions return a newly created object's address, which is wrapped with ownership
   * true, as RegisterParameter's constructors do; the suffix picks among native overloads.
   */
  public final static native long new_GenerationTarget__SWIG_0(long jarg1, long jarg2);

  public final static native long new_GenerationTarget__SWIG_1(long jarg1);

  public final static native long new_IPDesignContext__SWIG_0();

  public final static native long new_IPDesignContext__SWIG_1(long jarg1);

  public final static native long new_IPDesignContext__SWIG_2(long jarg1);

  public final static native long new_IPInstVector();

  /**
   * Builds a results object from a single string, with no other address.
   */
  public final static native long new_IPSummaryResults(String jarg1);

  public final static native long IPInst_getTimingLog(long jarg1);

  /**
   * Takes the timing log's address first, then two strings and a long, and returns nothing.
   */
  public final static native void IPTimingLog_logDuration(long jarg1, String jarg2, String jarg3, long jarg4);

  public final static native long IPInst_getDesignComponent(long jarg1);

  public final static native String IPDesignComponent_getKey(long jarg1);

  /**
   * Looks up a child by name and returns its address; a 0 result should become null on the Java
   * side.
   */
  public final static native long IPDesignComponent_findChild(long jarg1, String jarg2);

  public final static native void IPDesignComponent_setEnabled(long jarg1, boolean jarg2);

  /**
   * Takes the instance's address and a second native address and returns nothing, so any effect
   * stays in native state.
   */
  public final static native void IPInst_addToFlowView(long jarg1, long jarg2);
}
