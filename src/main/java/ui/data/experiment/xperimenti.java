/*
 * Static native declarations through which the experiment package reads and drives the engine's
 * runs, run steps, flows, strategies, report configurations, report specs and statistics. Each
 * name is the engine type, an underscore and the operation, and the first argument is the address
 * of an object of that type. Collections come back as iterator addresses walked with the matching
 * hasNext and next, or as vectors, and each such object is released with its delete_ call. The
 * get_ methods without arguments return engine codes by name, for matching against int results
 * such as flow types, stat types, run modes and report states.
 */
package ui.data.experiment;

/**
 * Native entry points used by the ui.data.experiment package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class xperimenti {

  /**
   * jarg1 is an iterator from ExpMgr_createFlowIter. Call hasNext before each next, which returns
   * the next flow's address, and release the iterator with delete_ExpFlowIter when done. The other
   * Iter types below follow the same loop.
   */
  public final static native boolean ExpFlowIter_hasNext(long jarg1);

  public final static native long ExpFlowIter_next(long jarg1);

  public final static native long ExpFlowStepOptions_getAttrs(long jarg1);

  public final static native long ExpFlowStepOptions_getAttrsSpec(long jarg1);

  public final static native String ExpFlowStepOptions_getOptGrpId(long jarg1);

  public final static native long ExpFlowStepOptions_getOptions(long jarg1);

  public final static native long ExpFlowStepOptions_getOptionsSpec(long jarg1);

  public final static native String ExpFlowStep_getAbbrev(long jarg1);

  public final static native String ExpFlowStep_getFlowStepId(long jarg1);

  public final static native String ExpFlowStep_getInvokeStr(long jarg1);

  public final static native String ExpFlowStep_getName(long jarg1);

  /**
   * The String is a flow step id as ExpFlowStep_getFlowStepId returns it. The result is a step
   * address that may be 0, so check it before calling any ExpFlowStep_ method.
   */
  public final static native long ExpFlow_getFlowStepForFSId(long jarg1, String jarg2);

  public final static native String ExpFlow_getName(long jarg1);

  public final static native String ExpFlow_getVersion(long jarg1);

  public final static native boolean ExpFlow_isEnabled(long jarg1);

  public final static native boolean ExpFlow_isLegacy(long jarg1);

  public final static native boolean ExpFlow_isLicensed(long jarg1);

  /**
   * jarg2 is an int code, not an address, of the same kind as the get_ExpTypes_FT_ values.
   */
  public final static native boolean ExpFlow_supportsFlowType(long jarg1, int jarg2);

  /**
   * Gives the root nodes of the run graph, and each node's children come from
   * ExpNode_createChildNodeIter. Both return ExpNodeIter addresses freed by delete_ExpNodeIter, so
   * a full walk recurses through the two calls.
   */
  public final static native long ExpGraph_createRootNodeIter(long jarg1);

  public final static native boolean ExpGraph_isGraphStale(long jarg1);

  public final static native boolean ExpGraph_isUpdatingGraph(long jarg1);

  public final static native void ExpGraph_updateGraph(long jarg1, boolean jarg2);

  public final static native boolean ExpInfo_generateMethodologyReport(long jarg1);

  public final static native String ExpInfo_getBitFileName(long jarg1);

  public final static native String ExpInfo_getConfiguration(long jarg1);
  public final static native long ExpInfo_getInstances(long jarg1);

  public final static native String ExpInfo_getConstrsDesc(long jarg1);

  public final static native long ExpInfo_getConstrsSet(long jarg1);
  public final static native long ExpInfo_getTopDesign(long jarg1);

  public final static native String ExpInfo_getDRCPbFileName(long jarg1);

  public final static native String ExpInfo_getDRCRPXFileName(long jarg1);

  /**
   * The result is a flow type code, not an address, to compare against
   * get_ExpTypes_FT_SYNTH_DESIGN and the other FT_ values.
   */
  public final static native int ExpInfo_getFlowType(long jarg1);

  public final static native String ExpInfo_getIncrementalStatus(long jarg1);

  public final static native String ExpInfo_getMethodologyDRCRPXFileName(long jarg1);

  public final static native long ExpInfo_getPart(long jarg1);

  public final static native String ExpInfo_getPostRoutePhysOptDCPFileName(long jarg1);

  public final static native String ExpInfo_getPowerPbFileName(long jarg1);

  public final static native String ExpInfo_getPowerRpxFileName(long jarg1);
  public final static native String ExpInfo_getPowerValidationRpxFileName(long jarg1);

  public final static native String ExpInfo_getRouteDCPFileName(long jarg1);

  public final static native String ExpInfo_getRouteStatusPbFileName(long jarg1);

  public final static native long ExpInfo_getSrcSet(long jarg1);

  /**
   * jarg2 is the address of a native object that the call fills with the reasons.
   */
  public final static native boolean ExpInfo_getStaleReasons(long jarg1, long jarg2);

  /**
   * Returns a SynthNetlistSpec address, read through SynthNetlistSpec_getGateLvlSrcSet and
   * SynthNetlistSpec_getSynthRun.
   */
  public final static native long ExpInfo_getSynthNetlistSpec(long jarg1);
  public final static native String ExpInfo_getQueueHint(long jarg1);

  public final static native String ExpInfo_getTimingPbFileName(long jarg1);

  public final static native String ExpInfo_getTimingRpxFileName(long jarg1);

  public final static native String ExpInfo_getUtilPbFileName(long jarg1);

  public final static native boolean ExpInfo_isAutoIncrementalCheckpoint(long jarg1);

  public final static native boolean ExpInfo_isBlockRun(long jarg1);

  public final static native boolean ExpInfo_isChildImplRun(long jarg1);

  public final static native boolean ExpInfo_isIncrementalMode(long jarg1);

  public final static native boolean ExpInfo_isPreBitgenImplStale(long jarg1);

  public final static native boolean ExpInfo_isRMBlockRun(long jarg1);

  public final static native boolean ExpInfo_isStale(long jarg1);
  public final static native boolean ExpInfo_isForcedStale(long jarg1);

  /**
   * The copy and create calls take the manager from ExpMgr_getGlobal, a second address and a new
   * name, and return the new strategy's address. ExpMgr_isUniqueReportStrategyName and
   * ExpMgr_isUniqueStrategyName take the same three argument kinds.
   */
  public final static native long ExpMgr_copyReportStrategy(long jarg1, long jarg2, String jarg3);

  public final static native long ExpMgr_copyStrategy(long jarg1, long jarg2, String jarg3);

  /**
   * Returns a flow iterator walked with ExpFlowIter_hasNext and next. ExpMgr_flowCount gives the
   * number of flows without walking.
   */
  public final static native long ExpMgr_createFlowIter(long jarg1);

  public final static native long ExpMgr_createReportStrategy(long jarg1, long jarg2, String jarg3);
  public final static native void ExpMgr_saveReportStrategy(long jarg1, long jarg2);

  /**
   * The strategy and report strategy iterators take a second address besides the manager, as do
   * strategyCount and the getDefault calls. They yield ExpStrategyIter and ExpReportStrategyIter
   * addresses.
   */
  public final static native long ExpMgr_createReportStrategyIter(long jarg1, long jarg2);

  public final static native long ExpMgr_createStatSpecIter(long jarg1);

  public final static native long ExpMgr_createStrategy(long jarg1, long jarg2, String jarg3);

  public final static native long ExpMgr_createStrategyIter(long jarg1, long jarg2);

  public final static native void ExpMgr_deleteReportStrategy(long jarg1, long jarg2);

  public final static native void ExpMgr_deleteStrategy(long jarg1, long jarg2);

  public final static native int ExpMgr_flowCount(long jarg1);
  public final static native boolean ExpMgr_hasImplementationInputs(long jarg1, long jarg2, boolean jarg3);

  /**
   * jarg2 is an int code, not an address.
   */
  public final static native long ExpMgr_getDefaultFlow(long jarg1, int jarg2);

  public final static native long ExpMgr_getDefaultReportStrategy(long jarg1, long jarg2);

  public final static native long ExpMgr_getDefaultStrategy(long jarg1, long jarg2);

  /**
   * Takes no argument. Its result is the manager address that every other ExpMgr_ call expects as
   * jarg1.
   */
  public final static native long ExpMgr_getGlobal();

  public final static native boolean ExpMgr_hasEquivalentReportStrategy(long jarg1, long jarg2);

  public final static native boolean ExpMgr_hasEquivalentStrategy(long jarg1, long jarg2);

  public final static native boolean ExpMgr_isFlowSupported(long jarg1, long jarg2);
  public final static native long ExpMgr_getSupportedFlow(long jarg1, long jarg2);

  public final static native boolean ExpMgr_isUniqueReportStrategyName(long jarg1, long jarg2, String jarg3);

  public final static native boolean ExpMgr_isUniqueStrategyName(long jarg1, long jarg2, String jarg3);

  public final static native void ExpMgr_renameReportStrategy(long jarg1, long jarg2, String jarg3);

  public final static native void ExpMgr_renameStrategy(long jarg1, long jarg2, String jarg3);

  public final static native int ExpMgr_strategyCount(long jarg1, long jarg2);

  /**
   * The iterator comes from ExpRun_createMsgMgrHandlesIter and is freed with
   * delete_ExpMsgMgrHandlesIter.
   */
  public final static native boolean ExpMsgMgrHandlesIter_hasNext(long jarg1);

  public final static native long ExpMsgMgrHandlesIter_next(long jarg1);

  public final static native boolean ExpNodeIter_hasNext(long jarg1);

  public final static native long ExpNodeIter_next(long jarg1);

  /**
   * Task counts come back as long numbers, not addresses, unlike getRun, getSrcFile and getStatus
   * below.
   */
  public final static native long ExpNode_completedTaskCount(long jarg1);

  public final static native long ExpNode_createChildNodeIter(long jarg1);

  public final static native int ExpNode_elapsedTime(long jarg1);

  public final static native int ExpNode_endTime(long jarg1);

  public final static native String ExpNode_getName(long jarg1);

  /**
   * Returns the address of the run behind this node, for use with the ExpRun_ calls.
   */
  public final static native long ExpNode_getRun(long jarg1);

  public final static native long ExpNode_getSrcFile(long jarg1);

  public final static native long ExpNode_getStatus(long jarg1);

  public final static native boolean ExpNode_isBD(long jarg1);

  public final static native boolean ExpNode_isDummyNode(long jarg1);

  public final static native boolean ExpNode_isGroupNode(long jarg1);

  public final static native boolean ExpNode_isIP(long jarg1);

  public final static native boolean ExpNode_isOOC(long jarg1);

  public final static native boolean ExpNode_isOOCRoot(long jarg1);

  public final static native boolean ExpNode_isRunNode(long jarg1);

  public final static native boolean ExpNode_isStale(long jarg1);

  public final static native boolean ExpNode_isValid(long jarg1);

  public final static native long ExpNode_runningTaskCount(long jarg1);

  public final static native int ExpNode_startTime(long jarg1);

  public final static native long ExpNode_taskCount(long jarg1);

  /**
   * The iterator comes from ExpRunStep_createReportConfigIter, and its next yields report config
   * addresses for the ExpReportConfig_ calls.
   */
  public final static native boolean ExpReportConfigIter_hasNext(long jarg1);

  public final static native long ExpReportConfigIter_next(long jarg1);

  /**
   * The vector is made by new_ExpReportConfigVec, filled with one config address per push_back and
   * freed by delete_ExpReportConfigVec. size counts what has been pushed.
   */
  public final static native void ExpReportConfigVec_push_back(long jarg1, long jarg2);

  public final static native int ExpReportConfigVec_size(long jarg1);

  public final static native boolean ExpReportConfig_canEnableReport(long jarg1);

  /**
   * Yields an ExpReportStaleOptionIter address, which is freed with
   * delete_ExpReportStaleOptionIter.
   */
  public final static native long ExpReportConfig_createStaleOptionsIter(long jarg1);

  public final static native long ExpReportConfig_getAssociatedRun(long jarg1);

  public final static native String ExpReportConfig_getAssociatedStepName(long jarg1);

  public final static native String ExpReportConfig_getDisplayName(long jarg1);

  public final static native String ExpReportConfig_getDefaultDisplayName(long jarg1);

  public final static native String ExpReportConfig_getFileForExtension(long jarg1, String jarg2);

  public final static native String ExpReportConfig_getName(long jarg1);

  public final static native long ExpReportConfig_getOptions(long jarg1);

  public final static native String ExpReportConfig_getReportFile(long jarg1);

  public final static native String ExpReportConfig_getReportFullPath(long jarg1);

  public final static native String ExpReportConfig_getShortDesc(long jarg1);

  public final static native String ExpReportConfig_getSpecDisplayName(long jarg1);

  public final static native String ExpReportConfig_getSpecName(long jarg1);

  /**
   * Returns an int state code to compare with get_ExpReportConfig_RGS_FAILED, RGS_GENERATED,
   * RGS_NOT_GENERATED or RGS_STALE. getStatus gives a String instead.
   */
  public final static native int ExpReportConfig_getState(long jarg1);

  public final static native String ExpReportConfig_getStatus(long jarg1);

  public final static native boolean ExpReportConfig_isBusy(long jarg1);

  public final static native boolean ExpReportConfig_isEnabled(long jarg1);

  public final static native boolean ExpReportConfig_isGenerationRequired(long jarg1);

  public final static native boolean ExpReportConfig_isStale(long jarg1);

  public final static native boolean ExpReportConfig_isStaticReport(long jarg1);
  public final static native boolean ExpReportConfig_isReportable(long jarg1);

  public final static native void ExpReportConfig_setEnabled(long jarg1, boolean jarg2, boolean jarg3);

  /**
   * The iterator comes from ExpRunStep_createReportIter and is freed with delete_ExpReportIter.
   */
  public final static native boolean ExpReportIter_hasNext(long jarg1);

  public final static native long ExpReportIter_next(long jarg1);

  /**
   * The iterator comes from ExpReportSpecMgr_createReportSpecIterator and is freed with
   * delete_ExpReportSpecIter.
   */
  public final static native boolean ExpReportSpecIter_hasNext(long jarg1);

  public final static native long ExpReportSpecIter_next(long jarg1);

  public final static native long ExpReportSpecMgr_createReportSpecIterator(long jarg1);

  public final static native long ExpReportSpecMgr_find(long jarg1, String jarg2);

  /**
   * Takes no argument and returns the report spec manager address used by the other
   * ExpReportSpecMgr_ calls.
   */
  public final static native long ExpReportSpecMgr_getGlobal();

  public final static native long ExpReportSpecMgr_getReportSpec(long jarg1, String jarg2);

  public final static native long ExpReportSpec_createReportOptionsIter(long jarg1);

  public final static native String ExpReportSpec_getDisplayName(long jarg1);

  public final static native String ExpReportSpec_getName(long jarg1);

  public final static native long ExpReportSpec_getOptions(long jarg1);

  public final static native String ExpReportSpec_getShortDescription(long jarg1);

  public final static native void ExpReportSpec_setDisplayName(long jarg1, String jarg2, boolean jarg3);

  public final static native boolean ExpReportStaleOptionIter_hasNext(long jarg1);

  public final static native long ExpReportStaleOptionIter_next(long jarg1);

  /**
   * The iterator comes from ExpMgr_createReportStrategyIter and is freed with
   * delete_ExpReportStrategyIter.
   */
  public final static native boolean ExpReportStrategyIter_hasNext(long jarg1);

  public final static native long ExpReportStrategyIter_next(long jarg1);

  public final static native long ExpReportStrategy_addSpec(long jarg1, String jarg2, long jarg3);

  public final static native void ExpReportStrategy_copyStrategy(long jarg1, long jarg2);

  public final static native long ExpReportStrategy_createFlowStepIter(long jarg1);

  public final static native long ExpReportStrategy_createReportSpecIter(long jarg1, String jarg2);

  public final static native boolean ExpReportStrategy_differsFrom(long jarg1, long jarg2, boolean jarg3);

  public final static native String ExpReportStrategy_getDescription(long jarg1);

  public final static native long ExpReportStrategy_getFlow(long jarg1);

  public final static native String ExpReportStrategy_getName(long jarg1);

  public final static native boolean ExpReportStrategy_isInternal(long jarg1);

  public final static native boolean ExpReportStrategy_isUniqueReportSpecDisplayName(long jarg1, String jarg2, String jarg3);

  public final static native boolean ExpReportStrategy_isUserDefined(long jarg1);

  public final static native void ExpReportStrategy_removeSpec(long jarg1, String jarg2, long jarg3);

  public final static native void ExpReportStrategy_setDescription(long jarg1, String jarg2);

  public final static native int ExpReportStrategy_specCount(long jarg1, String jarg2);

  public final static native String ExpReport_getDescription(long jarg1);

  public final static native String ExpReport_getFullPath(long jarg1, String jarg2);

  public final static native String ExpReport_getName(long jarg1);

  public final static native boolean ExpReport_isAvailable(long jarg1);

  /**
   * The iterator comes from ExpRunVector_createIter, and its next yields run addresses.
   */
  public final static native boolean ExpRunIter_hasNext(long jarg1);

  public final static native long ExpRunIter_next(long jarg1);

  public final static native boolean ExpRunStepIter_hasNext(long jarg1);

  public final static native long ExpRunStepIter_next(long jarg1);

  /**
   * A run step's report configs and reports come from separate iterators. getConfigCount and
   * reportCount give their sizes without walking them.
   */
  public final static native long ExpRunStep_createReportConfigIter(long jarg1);

  public final static native long ExpRunStep_createReportIter(long jarg1);

  public final static native int ExpRunStep_getConfigCount(long jarg1);

  public final static native long ExpRunStep_getFlowStep(long jarg1);

  public final static native long ExpRunStep_getStatus(long jarg1);

  public final static native boolean ExpRunStep_isEnabled(long jarg1);

  public final static native boolean ExpRunStep_isStale(long jarg1);

  public final static native int ExpRunStep_reportCount(long jarg1);

  /**
   * The vector comes from new_ExpRunVector, is filled with push_back and is released with
   * delete_ExpRunVector. createIter returns an ExpRunIter over what the vector holds.
   */
  public final static native long ExpRunVector_createIter(long jarg1);

  public final static native void ExpRunVector_push_back(long jarg1, long jarg2);

  public final static native long ExpRun_addStep(long jarg1, long jarg2);

  public final static native void ExpRun_applyReportStrategy(long jarg1, long jarg2);

  public final static native void ExpRun_applyStrategy(long jarg1, long jarg2);

  public final static native boolean ExpRun_canAddReport(long jarg1, long jarg2);

  public final static native boolean ExpRun_canAddStep(long jarg1, long jarg2);

  public final static native boolean ExpRun_canLaunchNextStep(long jarg1);

  public final static native boolean ExpRun_canResetPrevStep(long jarg1);
  public final static native boolean ExpRun_canReset(long jarg1);

  public final static native boolean ExpRun_canResetStep(long jarg1, long jarg2);

  public final static native long ExpRun_createMsgMgrHandlesIter(long jarg1);

  public final static native long ExpRun_createOptionsForStep(long jarg1, long jarg2);

  /**
   * Yields an ExpRunStepIter address, which is freed with delete_ExpRunStepIter.
   */
  public final static native long ExpRun_createRunStepIter(long jarg1);

  /**
   * Yields an ExpStatIter address over the run's statistics.
   */
  public final static native long ExpRun_createStatIter(long jarg1);

  public final static native String ExpRun_getDescription(long jarg1);

  public final static native long ExpRun_getEffectiveNextStep(long jarg1);

  public final static native long ExpRun_getEffectivePrevStep(long jarg1);

  /**
   * Returns the address of the run's ExpInfo, the object the ExpInfo_ calls read for file names,
   * part, flow type and stale state.
   */
  public final static native long ExpRun_getExpInfo(long jarg1);

  /**
   * These return an int and take a native object address last, which the call fills.
   * getPrerequisiteRuns takes an extra boolean before that address.
   */
  public final static native int ExpRun_getFailedParentRuns(long jarg1, long jarg2);
  public final static native int ExpRun_getSynthDependents(long jarg1, long jarg2);
  public final static native int ExpRun_getImplDependents(long jarg1, long jarg2);
  public final static native int ExpRun_getPrerequisiteRuns(long jarg1, boolean jarg2, long jarg3);
  public final static native void ExpRun_copySettingsFrom(long jarg1, long jarg2);

  /**
   * These step getters return a run step address that may be 0, the null pointer, so check it
   * before any ExpRunStep_ call.
   */
  public final static native long ExpRun_getFirstStaleStep(long jarg1);

  public final static native long ExpRun_getLatestStep(long jarg1);

  public final static native String ExpRun_getName(long jarg1);

  public final static native long ExpRun_getNextSteps(long jarg1, long jarg2);

  public final static native long ExpRun_getRunSteps(long jarg1, long jarg2, long jarg3);

  public final static native boolean ExpRun_isBackgroundTask(long jarg1);

  public final static native boolean ExpRun_resetsStepOnCancel(long jarg1);

  public final static native long ExpRun_getNotStartedRMBlockRuns(long jarg1, long jarg2);

  public final static native long ExpRun_getReportStrategy(long jarg1);

  public final static native long ExpRun_getResetFromStep(long jarg1);

  public final static native long ExpRun_getRunningStep(long jarg1);
  public final static native boolean ExpRun_isGeneratingBitstream(long jarg1);
  public final static native boolean ExpRun_canCheckpointIncrementally(long jarg1);
  public final static native boolean ExpRun_canRestoreIncrementally(long jarg1);

  public final static native String ExpRun_getTimingSummary(long jarg1);

  public final static native String ExpRun_getTimingReportName(long jarg1);

  public final static native String ExpRun_getRunDir(long jarg1, String jarg2);

  /**
   * Returns an int mode code to compare with get_ExpRun_RM_BAD_DIR, RM_CONFIG and RM_GOOD_DIR.
   */
  public final static native int ExpRun_getRunMode(long jarg1);

  public final static native long ExpRun_getRunStep(long jarg1, long jarg2);

  public final static native long ExpRun_getParentRun(long jarg1);

  public final static native int ExpRun_getStaleParentRuns(long jarg1, long jarg2);

  /**
   * Returns an ExpStat address. Read its value with the getter that suits ExpStatSpec_getStatType.
   */
  public final static native long ExpRun_getStat(long jarg1, long jarg2);

  public final static native long ExpRun_getStatus(long jarg1);

  public final static native boolean ExpRun_isNotStarted(long jarg1);

  public final static native boolean ExpRun_isSynthesized(long jarg1);

  public final static native boolean ExpRun_isCompiled(long jarg1);

  public final static native boolean ExpRun_isCheckpointInUse(long jarg1, String jarg2);

  public final static native boolean ExpRun_isIdle(long jarg1);
  public final static native boolean ExpRun_isActive(long jarg1);

  public final static native long ExpRun_getStrategy(long jarg1);

  public final static native String ExpRun_getSysDefFile(long jarg1, String jarg2);

  public final static native boolean ExpRun_getWriteIncrSynthDcp(long jarg1);

  public final static native boolean ExpRun_hasErrorStat(long jarg1);
  public final static native boolean ExpRun_isInitialized(long jarg1);

  public final static native String ExpRun_getDrcRstats(long jarg1);

  public final static native boolean ExpRun_hasDrcSummary(long jarg1);

  public final static native String ExpRun_getDrcReportId(long jarg1);

  public final static native boolean ExpRun_isPartiallyDone(long jarg1);

  public final static native boolean ExpRun_isOOC(long jarg1);
  public final static native boolean ExpRun_hasOOCChildren(long jarg1);
  public final static native String ExpRun_getDirective(long jarg1);

  public final static native boolean ExpRun_isHidden(long jarg1);
  public final static native boolean ExpRun_isDeleted(long jarg1);
  public final static native boolean ExpRun_isImported(long jarg1);

  public final static native boolean ExpRun_isUniqueReportConfigDisplayName(long jarg1, String jarg2);

  public final static native boolean ExpRun_isUniqueReportFileName(long jarg1, String jarg2);

  public final static native boolean ExpRun_needsReset(long jarg1);

  public final static native boolean ExpRun_resetStep(long jarg1, long jarg2);

  public final static native void ExpRun_setDescription(long jarg1, String jarg2);

  public final static native void ExpRun_setStrategyName(long jarg1, String jarg2);

  /**
   * The iterator comes from ExpRun_createStatIter, and its next yields ExpStat addresses.
   */
  public final static native boolean ExpStatIter_hasNext(long jarg1);

  public final static native long ExpStatIter_next(long jarg1);

  /**
   * The iterator comes from ExpMgr_createStatSpecIter, and its next yields ExpStatSpec addresses.
   */
  public final static native boolean ExpStatSpecIter_hasNext(long jarg1);

  public final static native long ExpStatSpecIter_next(long jarg1);

  public final static native String ExpStatSpec_getDescription(long jarg1);

  public final static native int ExpStatSpec_getDigits(long jarg1);

  public final static native String ExpStatSpec_getName(long jarg1);

  /**
   * Returns an int type code. ST_DOUBLE, ST_LONG, ST_STRING, ST_TIME and ST_DTSTAMP match by name
   * the ExpStat getters getDoubleVal, getLongVal, getStringVal, getTimeVal and getDTStampVal.
   */
  public final static native int ExpStatSpec_getStatType(long jarg1);

  /**
   * Date stamp and time values come back as long numbers, not addresses.
   */
  public final static native long ExpStat_getDTStampVal(long jarg1);

  public final static native double ExpStat_getDoubleVal(long jarg1);

  public final static native long ExpStat_getLongVal(long jarg1);

  public final static native long ExpStat_getStatSpec(long jarg1);

  public final static native String ExpStat_getStringVal(long jarg1, String jarg2);

  public final static native long ExpStat_getTimeVal(long jarg1);

  public final static native boolean ExpStat_isAvailable(long jarg1);

  public final static native boolean ExpStat_isError(long jarg1);

  public final static native boolean ExpStat_isNA(long jarg1);

  /**
   * The iterator comes from ExpMgr_createStrategyIter, and its next yields ExpStrategy addresses.
   */
  public final static native boolean ExpStrategyIter_hasNext(long jarg1);

  public final static native long ExpStrategyIter_next(long jarg1);

  public final static native void ExpStrategy_copyStrategy(long jarg1, long jarg2);

  public final static native long ExpStrategy_createFlowStepOptionsIter(long jarg1);

  public final static native boolean ExpStrategy_differsFrom(long jarg1, long jarg2);

  public final static native String ExpStrategy_getDescription(long jarg1);

  public final static native long ExpStrategy_getFlow(long jarg1);

  public final static native String ExpStrategy_getName(long jarg1);

  public final static native boolean ExpStrategy_isEnabled(long jarg1);

  public final static native boolean ExpStrategy_isUserDefined(long jarg1);

  public final static native void ExpStrategy_setDescription(long jarg1, String jarg2);

  public final static native int ExpStrategy_stepCount(long jarg1);

  /**
   * The iterator comes from ExpStrategy_createFlowStepOptionsIter and is freed with
   * delete_FlowStepOptsIter.
   */
  public final static native boolean FlowStepOptsIter_hasNext(long jarg1);

  public final static native long FlowStepOptsIter_next(long jarg1);

  public final static native boolean HAXPUtils_canOpenRunResults(long jarg1, boolean jarg2);

  public final static native long HAXPUtils_getBitgenFlowStep(long jarg1);

  public final static native long HAXPUtils_getBitgenRunStep(long jarg1);

  public final static native long HAXPUtils_getBlockRunFile(long jarg1);

  public final static native long HAXPUtils_getBlockRunParent(long jarg1);

  public final static native String HAXPUtils_getDefaultLSFCmd(String jarg1);

  public final static native String HAXPUtils_getDefaultMHJobCmd();

  public final static native boolean HAXPUtils_getHostname(long jarg1, long jarg2);

  public final static native long HAXPUtils_getPostRoutePhysOptDcpFlowStep(long jarg1);

  public final static native long HAXPUtils_getPostRoutePhysOptDcpRunStep(long jarg1);

  public final static native void HAXPUtils_reloadIPsFromDisk(long jarg1, long jarg2);

  public final static native int HAXPUtils_testHosts(long jarg1, String jarg2, long jarg3, long jarg4, long jarg5);

  public final static native boolean HAXPUtils_validateLSF(String jarg1, long jarg2, String jarg3);

  /**
   * Unlike the other iterators, next returns nothing. While hasNext holds, read getKey and getVal
   * for the current entry first, then call next to move on.
   */
  public final static native String ReportSpecIter_getKey(long jarg1);

  public final static native long ReportSpecIter_getVal(long jarg1);

  public final static native boolean ReportSpecIter_hasNext(long jarg1);

  public final static native void ReportSpecIter_next(long jarg1);

  /**
   * The spec comes from ExpInfo_getSynthNetlistSpec or from one of the new_SynthNetlistSpec
   * constructors. One made by a constructor is freed with delete_SynthNetlistSpec.
   */
  public final static native long SynthNetlistSpec_getGateLvlSrcSet(long jarg1);

  public final static native long SynthNetlistSpec_getSynthRun(long jarg1);

  public final static native String createReportName(long jarg1, String jarg2, String jarg3);

  /**
   * Each delete_ frees the native object at the address given. That address is invalid afterwards
   * and must not be used or deleted again.
   */
  public final static native void delete_ExpFlowIter(long jarg1);

  public final static native void delete_ExpMsgMgrHandlesIter(long jarg1);

  public final static native void delete_ExpNodeIter(long jarg1);

  public final static native void delete_ExpReportConfigIter(long jarg1);

  public final static native void delete_ExpReportConfigVec(long jarg1);

  public final static native void delete_ExpReportIter(long jarg1);

  public final static native void delete_ExpReportSpecIter(long jarg1);

  public final static native void delete_ExpReportStaleOptionIter(long jarg1);

  public final static native void delete_ExpReportStrategyIter(long jarg1);

  public final static native void delete_ExpRunIter(long jarg1);

  public final static native void delete_ExpRunStepIter(long jarg1);

  public final static native void delete_ExpRunVector(long jarg1);

  public final static native void delete_ExpStatIter(long jarg1);

  public final static native void delete_ExpStatSpecIter(long jarg1);

  public final static native void delete_ExpStrategyIter(long jarg1);

  public final static native void delete_FlowStepOptsIter(long jarg1);

  public final static native void delete_ReportSpecIter(long jarg1);

  public final static native void delete_SynthNetlistSpec(long jarg1);

  public final static native long getOptGroupCopy(long jarg1, String jarg2, boolean jarg3);

  /**
   * The second address is a TclAny the caller allocates, as DeviceArea.getSelf does with
   * getTclAnyForDeviceArea. The call fills it for the report config or run at jarg1.
   */
  public final static native void getTclAnyForExpReportConfig(long jarg1, long jarg2);

  public final static native void getTclAnyForExpRun(long jarg1, long jarg2);

  /**
   * The code getters read the engine's value on each call, so Java keeps no copy of these numbers.
   * These four are the codes returned by ExpReportConfig_getState.
   */
  public final static native int get_ExpReportConfig_RGS_FAILED();

  public final static native int get_ExpReportConfig_RGS_GENERATED();

  public final static native int get_ExpReportConfig_RGS_NOT_GENERATED();

  public final static native int get_ExpReportConfig_RGS_STALE();

  /**
   * These are the codes returned by ExpRun_getRunMode.
   */
  public final static native int get_ExpRun_RM_BAD_DIR();

  public final static native int get_ExpRun_RM_CONFIG();

  public final static native int get_ExpRun_RM_GOOD_DIR();

  /**
   * These are flow type codes in the form ExpInfo_getFlowType returns.
   */
  public final static native int get_ExpTypes_FT_IMPL_ENTIRE_FP();

  public final static native int get_ExpTypes_FT_IMPL_ONE_PBLOCK();

  public final static native int get_ExpTypes_FT_SYNTH_DESIGN();

  public final static native int get_ExpTypes_FT_UNKNOWN();

  /**
   * These are stat type codes for ExpStatSpec_getStatType. ST_UNKNOWN has no matching ExpStat
   * getter.
   */
  public final static native int get_ExpTypes_ST_DOUBLE();

  public final static native int get_ExpTypes_ST_DTSTAMP();

  public final static native int get_ExpTypes_ST_LONG();

  public final static native int get_ExpTypes_ST_STRING();

  public final static native int get_ExpTypes_ST_TIME();

  public final static native int get_ExpTypes_ST_UNKNOWN();

  /**
   * Allocates an empty vector, which must later be freed with delete_ExpReportConfigVec.
   */
  public final static native long new_ExpReportConfigVec();

  public final static native long new_ExpRunVector();

  /**
   * The two new_SynthNetlistSpec calls are alternative constructors, each taking one address. Each
   * result is freed with delete_SynthNetlistSpec.
   */
  public final static native long new_SynthNetlistSpec__SWIG_0(long jarg1);

  public final static native long new_SynthNetlistSpec__SWIG_1(long jarg1);
}
