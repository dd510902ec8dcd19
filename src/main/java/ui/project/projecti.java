/*
 * Exposes native functions for projects, designs, design specs, run managers, iterators, vectors,
 * pairs, importers and project utilities as static native methods. Each call crosses JNI into a
 * native library that must already be loaded, or the JVM throws UnsatisfiedLinkError. Native
 * objects appear only as long values: constructors, factories and getters return them, and later
 * calls take them back, mostly as the first argument. Those longs carry no type, so the compiler
 * cannot catch a handle of one kind passed where another is expected, and the garbage collector
 * never reclaims what they refer to.
 */
package ui.project;

/**
 * Every member is static, so callers go through the class name and need no instance; final on
 * these static methods only keeps a subclass from hiding them.
 */
public class projecti {
  /**
   * FloorplanIter_next, FloorplanIter_hasNext and delete_FloorplanIter all take the same iterator
   * handle and follow the shape of java.util.Iterator: a loop asks hasNext before each next, and
   * next yields a long rather than a Java object, so each element reaches Java only as a number.
   */
  public final static native long FloorplanIter_next(long jarg1);
  
  public final static native boolean FloorplanIter_hasNext(long jarg1);
  
  /**
   * The garbage collector does not see the native iterator behind the long, so
   * delete_FloorplanIter is the call that disposes of it once a loop is done, and the same long
   * must not reach next or hasNext after that.
   */
  public final static native void delete_FloorplanIter(long jarg1);
  
  /**
   * ProjectIter, DesignIter and SynthOrderedFileIter repeat that next, hasNext and delete shape,
   * each with its own functions; since every handle is a plain long, the compiler cannot stop an
   * iterator of one kind from reaching another kind's functions.
   */
  public final static native long ProjectIter_next(long jarg1);
  
  public final static native boolean ProjectIter_hasNext(long jarg1);
  
  public final static native void delete_ProjectIter(long jarg1);
  
  public final static native long DesignIter_next(long jarg1);
  
  public final static native boolean DesignIter_hasNext(long jarg1);
  
  public final static native void delete_DesignIter(long jarg1);
  
  public final static native long SynthOrderedFileIter_next(long jarg1);
  
  public final static native boolean SynthOrderedFileIter_hasNext(long jarg1);
  
  public final static native void delete_SynthOrderedFileIter(long jarg1);
  
  /**
   * Each get_HAPRTypes value comes from native code at run time, so it is not a compile-time
   * constant: it cannot appear as a case label in a Java switch, and code has to compare it with
   * == against the result of the same getter, which a caller may read once and keep in a static
   * field to avoid a native crossing on every test.
   */
  public final static native int get_HAPRTypes_GDT_EMPTY();
  
  public final static native int get_HAPRTypes_GDT_RTL();
  
  public final static native int get_HAPRTypes_GDT_NETLIST();
  
  public final static native int get_HAPRTypes_GDT_IMPLEMENTATION();
  
  public final static native int get_HAPRTypes_GDT_IO_PLANNER();
  
  public final static native int get_HAPRTypes_GDT_UNKNOWN();
  
  /**
   * The DT_ getters form a second group beside the GDT_ ones, and both groups have an EMPTY and an
   * UNKNOWN member; the numbers are only known at run time and the two groups may share values, so
   * a value should be compared only with members of its own group.
   */
  public final static native int get_HAPRTypes_DT_EMPTY();
  
  public final static native int get_HAPRTypes_DT_ELAB_RESULTS();
  
  public final static native int get_HAPRTypes_DT_SYNTH_RESULTS();
  
  public final static native int get_HAPRTypes_DT_SYNTH_DESIGN_RESULTS();
  
  public final static native int get_HAPRTypes_DT_IMPL_RESULTS();
  
  public final static native int get_HAPRTypes_DT_IO_PLANNER();
  
  public final static native int get_HAPRTypes_DT_CHECKPOINT_RESULTS();
  
  public final static native int get_HAPRTypes_DT_UNKNOWN();
  
  /**
   * The Project_ functions take the project's handle as their first argument, and each String
   * getter crosses into native code on every call, so a value used repeatedly can be read once and
   * kept in a local.
   */
  public final static native String Project_getAlias(long jarg1);
  public final static native String Project_getSourceBlock(long jarg1);
  
  public final static native String Project_getProjectID(long jarg1);
  
  public final static native String Project_getProjectFile(long jarg1);
  
  /**
   * getDefaultLaunchDir and getFactoryDefaultLaunchDir are separate reads; only the first has a
   * setter in this class, Project_setDefaultLaunchDir, which takes the project handle and a
   * String.
   */
  public final static native String Project_getDefaultLaunchDir(long jarg1);
  
  public final static native String Project_getFactoryDefaultLaunchDir(long jarg1);
  
  public final static native String Project_getDefaultPromoteDir(long jarg1);
  
  public final static native String Project_getWebTalkDir(long jarg1);
  
  public final static native String Project_getImpactDir(long jarg1);
  
  /**
   * getPart and getBoard return long handles, not numeric data, so they are useful only as
   * arguments to further native calls; Project_setPart, ProjectMgr_getPart,
   * ProjUtils_getGlobalDefaultPart and ProjUtils_getDefaultPartForArch also pass parts as plain
   * longs, so only the caller keeps the right kind of handle in each slot.
   */
  public final static native long Project_getPart(long jarg1);
  
  public final static native long Project_getBoard(long jarg1);
  
  /**
   * getTargetLang and getSimulatorLanguage return int codes, as do ProjUtils_getDefaultTargetLang
   * and ProjUtils_getDefaultSimulatorLanguage, so a project value and its default are the same
   * Java type and can be compared directly with ==.
   */
  public final static native int Project_getTargetLang(long jarg1);
  
  public final static native int Project_getSimulatorLanguage(long jarg1);
  
  public final static native String Project_getTargetSim(long jarg1);
  /**
   * hasSimulatorSetting and getSimulatorSetting are two separate native calls, so checking and
   * then reading costs two crossings, and native state could change between them.
   */
  public final static native boolean Project_hasSimulatorSetting(long jarg1);
  public final static native String Project_getSimulatorSetting(long jarg1);
  
  public final static native boolean Project_isSimulationAvailable(long jarg1);
  
  public final static native boolean Project_hasBehavioralSimulation(long jarg1);
  
  public final static native boolean Project_isSimulatorOverridden(long jarg1);
  
  public final static native boolean Project_isExportArgsOverridden(long jarg1);
  
  public final static native boolean Project_isExportGenericsOverridden(long jarg1);
  
  public final static native boolean Project_requiresCompiledLibrary(long jarg1);
  
  public final static native boolean Project_hasIpSources(long jarg1);
  
  public final static native String Project_getTargetSimGui(long jarg1);
  
  /**
   * getSourceMgmtMode returns an int code, the same Java type as
   * ProjUtils_getDefaultSourceMgmtMode further down.
   */
  public final static native int Project_getSourceMgmtMode(long jarg1);
  
  public final static native String Project_getActiveSimSet(long jarg1);
  
  /**
   * setActiveSimSet takes a String after the project handle plus a boolean whose role has no name
   * in Java; setDefaultLibrary has the same shape and setPart ends in such a flag too, so each
   * call site has to match the native meaning of true and false.
   */
  public final static native void Project_setActiveSimSet(long jarg1, String jarg2, boolean jarg3);
  
  public final static native String Project_getDSAVendor(long jarg1);
  
  public final static native String Project_getDSABoardId(long jarg1);
  
  // DSA name
  public final static native String Project_getDSAName(long jarg1);
  
  public final static native String Project_getDSAVersion(long jarg1);
  
  public final static native String Project_getDefaultLibrary(long jarg1);
  
  public final static native void Project_setDefaultLibrary(long jarg1, String jarg2, boolean jarg3);
  
  /**
   * isReadOnly, isStatsDisabled and isFileSetTrackingEnabled each read one flag per call; nothing
   * in Java caches them, so repeated checks cross into native code every time.
   */
  public final static native boolean Project_isReadOnly(long jarg1);
  public final static native boolean Project_isStatsDisabled(long jarg1);
  public final static native boolean Project_isFileSetTrackingEnabled(long jarg1);
  
  // isDiskless
  public final static native boolean Project_isDiskless(long jarg1);
  
  // getRunMgr
  public final static native long Project_getRunMgr(long jarg1);
  
  /**
   * getSimMgr and the other manager getters near it take only the project handle, with one
   * exception, getDebugCoreMgr, which also needs a second long; each returns a long handle for
   * later native calls.
   */
  public final static native long Project_getSimMgr(long jarg1);
  
  // getFileMgr
  public final static native long Project_getFileMgr(long jarg1);
  
  // getHWSessionMgr
  public final static native long Project_getHWSessionMgr(long jarg1);
  
  // getDebugCoreMgr
  public final static native long Project_getDebugCoreMgr(long jarg1, long jarg2);
  
  // getIPMgr
  public final static native long Project_getIPMgr(long jarg1);
  public final static native long Project_getRepositoryContext(long jarg1);
  
  // getBDMgr
  public final static native long Project_getBDMgr(long jarg1);
  
  // getLockEventSource
  public final static native long Project_getLockEventSource(long jarg1);
  
  // getDesignGraphMgr
  public final static native long Project_getDesignGraphMgr(long jarg1);
  
  // getPartitionMgr
  public final static native long Project_getPartitionMgr(long jarg1);
  
  // Get the DashboardMgr
  public final static native long Project_getDashboardMgr(long jarg1);
  
  // getBootPmcSettings
  public final static native long Project_getBootPmcSettings(long jarg1);
  
  // getNetlistForElem
  public final static native long Project_getNetlistForElem(long jarg1, long jarg2);
  
  // isARelativeLaunchDir
  public final static native boolean Project_isARelativeLaunchDir(long jarg1, String jarg2);
  
  // setDefaultLaunchDir
  public final static native void Project_setDefaultLaunchDir(long jarg1, String jarg2);
  
  // setPart
  public final static native void Project_setPart(long jarg1, long jarg2, boolean jarg3);
  
  /**
   * getMessageHandle, getSimulationMessageHandle and getDesignLoadFailedMessageHandle are three
   * distinct reads, each returning its own long, so code needing one of them must call that getter
   * rather than reuse another's result.
   */
  public final static native long Project_getMessageHandle(long jarg1);
  public final static native long Project_getDisplayContext(long jarg1);
  
  public final static native long Project_getSimulationMessageHandle(long jarg1);
  
  public final static native long Project_getDesignLoadFailedMessageHandle(long jarg1);
  
  /**
   * setEnableCoreContainer passes two booleans after the project handle, while
   * getEnableCoreContainer reads back a single boolean.
   */
  public final static native void Project_setEnableCoreContainer(long jarg1, boolean jarg2, boolean jarg3);
  
  public final static native boolean Project_getEnableCoreContainer(long jarg1);
  
  public final static native boolean Project_getExampleProject(long jarg1);
  
  // getCurrDesign
  public final static native long Project_getCurrDesign(long jarg1);
  /**
   * updateActiveDesign returns nothing to Java; getCurrDesign and setCurrDesign read and write the
   * current design as a long, and getBiTabFlowDesign returns another long from the same project
   * handle.
   */
  public final static native void Project_updateActiveDesign(long jarg1);
  public final static native long Project_getBiTabFlowDesign(long jarg1);
  
  // setCurrDesign
  public final static native void Project_setCurrDesign(long jarg1, long jarg2, boolean jarg3);
  
  /**
   * designCount returns an int read fresh on each call, so a count kept across other native calls
   * can fall behind; createDesignIter returns a new long per call.
   */
  public final static native int Project_designCount(long jarg1);
  
  public final static native long Project_createDesignIter(long jarg1);
  
  // getDesign
  public final static native long Project_getDesign(long jarg1, String jarg2);
  
  public final static native boolean Project_getGenerateIPUpgradeLog(long jarg1);
  
  public final static native boolean Project_filesAddedToUtilsOnOpenProject(long jarg1);
  
  /**
   * hasConstraintsToMigrate takes a second long besides the project handle, unlike the
   * single-handle queries around it.
   */
  public final static native boolean Project_hasConstraintsToMigrate(long jarg1, long jarg2);

  /**
   * From here on most Project_ calls are single-flag queries; each is its own JNI crossing, so
   * testing many traits at once pays one native transition per call and reads each flag at a
   * slightly different moment.
   */
  public final static native boolean Project_isHardwareProject(long jarg1);
  public final static native boolean Project_isDebugProject(long jarg1);
  public final static native boolean Project_isSystemProject(long jarg1);

  public final static native boolean Project_isUpgradeAllowed(long jarg1);
  public final static native boolean Project_wasUpgraded(long jarg1);

  public final static native boolean Project_isFileBased(long jarg1);
  public final static native boolean Project_isSourceChanged(long jarg1);
  public final static native boolean Project_isSourceBased(long jarg1);
  public final static native boolean Project_isNetlistBased(long jarg1);
  public final static native boolean Project_isImportedProject(long jarg1);

  public final static native boolean Project_isMigPinPlanning(long jarg1);

  public final static native boolean Project_isInternal(long jarg1);

  public final static native boolean Project_isTclProject(long jarg1);

  public final static native boolean Project_isNgcDisabled(long jarg1);

  public final static native boolean Project_isIpPackagerProject(long jarg1);

  public final static native boolean Project_isPartial(long jarg1);

  public final static native boolean Project_isIncrementalFlow(long jarg1);

  public final static native boolean Project_isTimingFlow(long jarg1);

  public final static native boolean Project_isNonProjectMode(long jarg1);

  public final static native boolean Project_isLoading(long jarg1);

  /**
   * isLocked and the editing-related flags after it, such as allowsPortEditing and
   * supportsEditing, are separate reads, so a check made before an edit is not held while the edit
   * runs.
   */
  public final static native boolean Project_isLocked(long jarg1);
  public final static native boolean Project_isStandardProject(long jarg1);
  public final static native boolean Project_isLabProject(long jarg1);
  public final static native boolean Project_isIpEditProject(long jarg1);
  public final static native boolean Project_isFrozen(long jarg1);
  public final static native boolean Project_isPlacementOnly(long jarg1);
  public final static native boolean Project_allowsPortEditing(long jarg1);
  public final static native boolean Project_supportsEditing(long jarg1);

  public final static native boolean Project_hasHookScripts(long jarg1);

  public final static native boolean Project_hasPostOpenActions(long jarg1);

  /**
   * runPostOpenActions is void, so a caller gets no result from it in Java; hasPostOpenActions
   * just above is the separate boolean query over the same project handle.
   */
  public final static native void Project_runPostOpenActions(long jarg1);

  public final static native boolean Project_isCoreGenRequired(long jarg1);

  public final static native boolean Project_isSimulationSourcesOnly(long jarg1);

  public final static native boolean Project_needsDesignLoad(long jarg1);

  public final static native boolean Project_isRestartPending(long jarg1);
  public final static native boolean Project_isSimplifiedMode(long jarg1);
  
  // HAPRDesignSpec
  public final static native int HAPRDesignSpec_getDisplayType(long jarg1);
  
  // HAPRDesignSpec
  public final static native int HAPRDesignSpec_getType(long jarg1);
  
  // HAPRDesignSpec
  public final static native long HAPRDesignSpec_getSrcSet(long jarg1);
  
  // HAPRDesignSpec
  public final static native long HAPRDesignSpec_getConstrsSet(long jarg1);
  /**
   * HAPRDesignSpec_ calls take a design spec handle; getDisplayType and getType return int codes,
   * the same Java type as the GDT_ and DT_ getters, while getTopDesign and most of the others
   * return further long handles or Strings.
   */
  public final static native long HAPRDesignSpec_getTopDesign(long jarg1);
  
  // HAPRDesignSpec
  public final static native long HAPRDesignSpec_getSynthNetlistSpec(long jarg1);
  
  // HAPRDesignSpec
  public final static native long HAPRDesignSpec_getImplRun(long jarg1);
  
  // HAPRDesignSpec
  public final static native long HAPRDesignSpec_getPart(long jarg1);
  
  // HAPRDesignSpec
  public final static native String HAPRDesignSpec_getName(long jarg1);
  
  // HAPRDesignSpec
  public final static native String HAPRDesignSpec_getDcpFile(long jarg1);
  
  // HAPRDesignSpec
  public final static native String HAPRDesignSpec_getConfiguration(long jarg1);
  
  // getName
  public final static native String Design_getName(long jarg1);
  /**
   * Design_getDesignId returns a long just as the handle-returning calls do, so nothing in its
   * Java type separates it from a handle.
   */
  public final static native long Design_getDesignId(long jarg1);
  /**
   * From isFloorplanOnly down, most Design_ calls take only the design handle and return one
   * boolean; getSelectionFilter and SelectionFilter_isIncluded are the exceptions in this block.
   */
  public final static native boolean Design_isFloorplanOnly(long jarg1);
  public final static native boolean Design_isIncremental(long jarg1);
  public final static native boolean Design_isSynthesizable(long jarg1);
  public final static native boolean Design_isImplementable(long jarg1);
  public final static native boolean Design_isResultsDesign(long jarg1);
  public final static native boolean Design_isTimingDataDisabled(long jarg1);
  public final static native boolean Design_isFileBased(long jarg1);
  public final static native boolean Design_isFlat(long jarg1);
  public final static native boolean Design_hasTiming(long jarg1);
  public final static native boolean Design_hasResults(long jarg1);
  public final static native boolean Design_hasMinMaxDelays(long jarg1);
  /**
   * getSelectionFilter returns a long, and SelectionFilter_isIncluded, the one call here with the
   * SelectionFilter_ prefix, takes two longs and answers with a boolean, so its two arguments are
   * told apart only by position.
   */
  public final static native long Design_getSelectionFilter(long jarg1);
  public final static native boolean SelectionFilter_isIncluded(long jarg1, long jarg2);
  public final static native boolean Design_needsSourceSave(long jarg1);
  public final static native boolean Design_supportsPowerAnalysis(long jarg1);
  public final static native boolean Design_hasPowerEstimates(long jarg1);
  public final static native boolean Design_isPowerCapable(long jarg1);
  public final static native boolean Design_isPortEditingAllowed(long jarg1);
  public final static native boolean Design_isOpenRequested(long jarg1);
  public final static native boolean Design_isExample(long jarg1);
  public final static native boolean Design_hasLockedPorts(long jarg1);
  public final static native boolean Design_isNetlistLocked(long jarg1);
  
  // getSpec
  public final static native long Design_getSpec(long jarg1);
  
  // getNetlist
  public final static native long Design_getNetlist(long jarg1);
  
  // getFloorplan
  public final static native long Design_getFloorplan(long jarg1);
  
  // getGripMgr
  public final static native long Design_getGripMgr(long jarg1);
  
  /**
   * isStale, getStaleReasons, needsSave, needsSaveForConstrsAdd and needsSaveForConstrsMod each
   * take a second long besides the design handle, so a caller must supply that extra native object
   * as well.
   */
  public final static native boolean Design_isStale(long jarg1, long jarg2);
  
  /**
   * getStaleReasons answers with only a boolean while taking a second handle, so any reasons it
   * gathers can reach Java only through native state such as the object behind that handle.
   */
  public final static native boolean Design_getStaleReasons(long jarg1, long jarg2);
  
  /**
   * refreshDesign also takes a second long and returns void, so Java gets no result from it;
   * canRefresh below is a separate boolean query on the design handle alone.
   */
  public final static native void Design_refreshDesign(long jarg1, long jarg2);
  
  // canRefresh
  public final static native boolean Design_canRefresh(long jarg1);
  /**
   * isOpened and isClosed are separate calls, and nothing in Java ties their answers together, so
   * one is not simply the negation of the other.
   */
  public final static native boolean Design_isOpened(long jarg1);
  public final static native boolean Design_isClosed(long jarg1);
  public final static native boolean Design_hasErrors(long jarg1);

  public final static native boolean Design_isLoaded(long jarg1);

  public final static native boolean Design_isNetlistLoaded(long jarg1);

  public final static native boolean Design_isXdcDesign(long jarg1);
  public final static native boolean Design_isRouted(long jarg1);
  public final static native boolean Design_isSourceHidden(long jarg1);
  public final static native boolean Design_isMultiChip(long jarg1);
  public final static native boolean Design_isPinFixingDisabled(long jarg1);
  
  // canSave
  public final static native boolean Design_canSave(long jarg1);
  
  // getMessageHandle
  public final static native long Design_getMessageHandle(long jarg1);
  
  /**
   * createDrcMsgHandleIter hands out a new long per call; the native object behind it is not
   * tracked by the garbage collector.
   */
  public final static native long Design_createDrcMsgHandleIter(long jarg1);
  
  /**
   * clearConstrsSaveMon and clearNetlistChangedMon return nothing and act only on the design
   * handle they are given.
   */
  public final static native void Design_clearConstrsSaveMon(long jarg1);
  
  public final static native boolean Design_needsSave(long jarg1, long jarg2);
  public final static native boolean Design_isMinMaxEnabled(long jarg1);
  
  public final static native void Design_clearNetlistChangedMon(long jarg1);
  
  public final static native boolean Design_netlistChanged(long jarg1);
  
  public final static native boolean Design_needsSaveForConstrsAdd(long jarg1, long jarg2);
  
  public final static native boolean Design_needsSaveForConstrsMod(long jarg1, long jarg2);
  
  /**
   * setTimingConstrsAddEnabled and setIgnoreChanges each write one boolean on the design; nothing
   * in Java restores the earlier value, so a caller that sets a flag temporarily has to set it
   * back itself, for example in a finally block.
   */
  public final static native void Design_setTimingConstrsAddEnabled(long jarg1, boolean jarg2);
  
  public final static native void Design_setIgnoreChanges(long jarg1, boolean jarg2);
  
  public final static native boolean Design_hasSrcLineAnnotations(long jarg1);
  
  public final static native boolean Design_isTargetLast(long jarg1);
  
  /**
   * warnForSynthRunGoingStale and warnForImplRunGoingStale are boolean queries that take nothing
   * beyond the design handle.
   */
  public final static native boolean Design_warnForSynthRunGoingStale(long jarg1);
  
  public final static native boolean Design_warnForImplRunGoingStale(long jarg1);
  
  /**
   * HAPRRunMgr_ functions take the run manager handle first; runCount returns an int, read fresh
   * on each call.
   */
  public final static native int HAPRRunMgr_runCount(long jarg1);
  /**
   * collectRunsToLaunch is void and takes three more handles plus a String, so what it collects
   * can only arrive through native state such as the objects it was given.
   */
  public final static native void HAPRRunMgr_collectRunsToLaunch(long jarg1, long jarg2, long jarg3, String jarg4, long jarg5);

  /**
   * setCancelling writes one boolean, and nothing in this class resets it, so code that sets it
   * true has to clear it again on every path, errors included.
   */
  public final static native void HAPRRunMgr_setCancelling(long jarg1, boolean jarg2);
  
  // createRunIter
  public final static native long HAPRRunMgr_createRunIter(long jarg1);
  
  // getAllRuns
  public final static native void HAPRRunMgr_getAllRuns(long jarg1, long jarg2);
  
  // getCurrSynthRun
  public final static native long HAPRRunMgr_getCurrSynthRun(long jarg1);
  
  // getCurrImplRun
  public final static native long HAPRRunMgr_getCurrImplRun(long jarg1);
  
  // getDefaultRunName
  public final static native String HAPRRunMgr_getDefaultRunName(long jarg1, int jarg2);
  
  // setDefaultRunName
  public final static native void HAPRRunMgr_setDefaultRunName(long jarg1, int jarg2, String jarg3);
  
  /**
   * isUniqueRunName answers for the name at the moment of the call; renameRun, createSynthRun and
   * createImplRun are separate crossings, so the answer can be out of date by the time they run.
   */
  public final static native boolean HAPRRunMgr_isUniqueRunName(long jarg1, String jarg2);
  
  // getRun
  public final static native long HAPRRunMgr_getRun(long jarg1, String jarg2);
  
  // renameRun
  public final static native void HAPRRunMgr_renameRun(long jarg1, long jarg2, String jarg3);
  
  /**
   * setTargetPart takes the manager handle followed by two more handles and returns nothing.
   */
  public final static native void HAPRRunMgr_setTargetPart(long jarg1, long jarg2, long jarg3);
  
  // deleteRun
  public final static native boolean HAPRRunMgr_deleteRun(long jarg1, long jarg2, long jarg3, boolean jarg4, boolean jarg5);
  
  /**
   * deleteRun and resetRun have identical signatures of three handles and two booleans, so
   * swapping the two flags, or calling one where the other was meant, compiles without complaint.
   */
  public final static native boolean HAPRRunMgr_resetRun(long jarg1, long jarg2, long jarg3, boolean jarg4, boolean jarg5);
  
  // updateAllRuns
  public final static native void HAPRRunMgr_updateAllRuns(long jarg1);
  
  public final static native long HAPRRunMgr_createExpGraph(long jarg1);
  
  /**
   * createSynthRun and createImplRun also share one signature, a manager handle, a String and four
   * more handles, and each returns a long.
   */
  public final static native long HAPRRunMgr_createSynthRun(long jarg1, String jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  
  public final static native long HAPRRunMgr_createImplRun(long jarg1, String jarg2, long jarg3, long jarg4, long jarg5, long jarg6);
  
  // Constructor
  public final static native long new_ProjectMgr();
  
  /**
   * new_ProjectMgr and delete_ProjectMgr form a create-and-free pair around one long, while
   * ProjectMgr_getGlobal takes no argument at all.
   */
  public final static native void delete_ProjectMgr(long jarg1);
  
  public final static native long ProjectMgr_getGlobal();
  
  public final static native int ProjectMgr_projectCount(long jarg1);
  
  // createProjectIter
  public final static native long ProjectMgr_createProjectIter(long jarg1);
  
  /**
   * getProject looks up by String under a manager handle and returns a long; getCurrProject and
   * setCurrProject read and write the manager's current project as a long.
   */
  public final static native long ProjectMgr_getProject(long jarg1, String jarg2);
  
  // getCurrProject
  public final static native long ProjectMgr_getCurrProject(long jarg1);
  
  /**
   * openProject takes the manager handle, two Strings, two booleans and one more handle, and
   * returns a long; the two booleans are unnamed, so their order must match the native side
   * exactly.
   */
  public final static native long ProjectMgr_openProject(long jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5, long jarg6);
  
  // closeProject
  public final static native boolean ProjectMgr_closeProject(long jarg1, long jarg2, boolean jarg3, long jarg4);
  
  /**
   * checkVersionOnDisk is the only declaration here with a throws clause, so its native side can
   * end the call with CommandFailedException and Java callers see that in the signature.
   */
  public final static native int ProjectMgr_checkVersionOnDisk(long jarg1, String jarg2) throws ui.frmwork.CommandFailedException;
  
  public final static native boolean ProjectMgr_deleteOnDisk(long jarg1, String jarg2);
  
  /**
   * ProjectMgr_getPart takes a String, not a handle, after the manager and returns a long.
   */
  public final static native long ProjectMgr_getPart(long jarg1, String jarg2);
  
  // setCurrProject
  public final static native void ProjectMgr_setCurrProject(long jarg1, long jarg2);
  
  /**
   * new_CreateNetlistMgr needs no argument, and setNetlistName and setTopFile each take a String
   * and return nothing, so the values land only in native state.
   */
  public final static native long new_CreateNetlistMgr();
  
  public final static native void delete_CreateNetlistMgr(long jarg1);
  
  public final static native void CreateNetlistMgr_setNetlistName(long jarg1, String jarg2);
  
  public final static native void CreateNetlistMgr_setTopFile(long jarg1, String jarg2);
  
  /**
   * new_IOFlowsMgr, unlike new_ProjectMgr, needs a handle at construction; delete_IOFlowsMgr is
   * the matching release.
   */
  public final static native long new_IOFlowsMgr(long jarg1);
  
  public final static native void delete_IOFlowsMgr(long jarg1);
  
  public final static native void IOFlowsMgr_saveFloorplan(long jarg1, String jarg2, String jarg3);
  
  /**
   * exportFloorplanModular takes six unnamed booleans in a row and a seventh after the String; the
   * compiler cannot catch a flag shifted by one position, so each call site has to follow the
   * native parameter order exactly.
   */
  public final static native void IOFlowsMgr_exportFloorplanModular(long jarg1, long jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, String jarg9, boolean jarg10);
  
  /**
   * exportFloorplanArea has five booleans in a row, then a String, a handle and a last boolean, so
   * its order differs from the modular export even where the leading flags look alike.
   */
  public final static native void IOFlowsMgr_exportFloorplanArea(long jarg1, long jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, String jarg8, long jarg9, boolean jarg10);
  
  /**
   * exportFloorplanUcf puts a String first and mixes in two handles and three more Strings, so its
   * argument order matches none of the other floorplan exports.
   */
  public final static native void IOFlowsMgr_exportFloorplanUcf(long jarg1, String jarg2, boolean jarg3, String jarg4, String jarg5, long jarg6, long jarg7, boolean jarg8, boolean jarg9);
  
  public final static native void IOFlowsMgr_exportFloorplanNetlist(long jarg1, String jarg2, String jarg3, long jarg4);
  
  public final static native void IOFlowsMgr_exportFloorplanInstance(long jarg1, long jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, String jarg8, boolean jarg9, boolean jarg10);
  
  public final static native void IOFlowsMgr_exportNetlist(long jarg1, long jarg2, String jarg3);
  
  /**
   * isPRBlock takes a second long besides the manager handle and answers with a boolean.
   */
  public final static native boolean IOFlowsMgr_isPRBlock(long jarg1, long jarg2);
  
  public final static native void IOFlowsMgr_exportIOUcf(long jarg1, String jarg2, boolean jarg3);
  
  // ProjStateHelper
  public final static native long new_ProjStateHelper(long jarg1);
  
  // ProjStateHelper
  public final static native void delete_ProjStateHelper(long jarg1);
  
  /**
   * ProjStateHelper_ calls take the helper's own handle, made by new_ProjStateHelper from one long
   * and released by delete_ProjStateHelper; getBlingString returns a String, the other queries
   * return booleans, ints or longs.
   */
  public final static native String ProjStateHelper_getBlingString(long jarg1);
  
  // isRunning
  public final static native boolean ProjStateHelper_isRunning(long jarg1);
  
  // isStale
  public final static native boolean ProjStateHelper_isStale(long jarg1);
  
  // getStaleRuns
  public final static native int ProjStateHelper_getStaleRuns(long jarg1, long jarg2);

  // getAllSteps
  public final static native int ProjStateHelper_getAllSteps(long jarg1, long jarg2);

  // getStaleDetails
  public final static native long ProjStateHelper_getStaleDetails(long jarg1);
  
  // getStaleReasons
  public final static native boolean ProjStateHelper_getStaleReasons(long jarg1, long jarg2);
  
  // isFailed
  public final static native boolean ProjStateHelper_isFailed(long jarg1);
  
  // isDone
  public final static native boolean ProjStateHelper_isDone(long jarg1);
  
  /**
   * isPartiallyDone, isDone, isFailed and isRunning are separate reads that can disagree if native
   * state moves between calls, while getStatus returns a single int in one crossing; getStaleRuns
   * and getAllSteps return an int and take a second long, so anything beyond that int reaches Java
   * only through native state.
   */
  public final static native boolean ProjStateHelper_isPartiallyDone(long jarg1);
  public final static native int ProjStateHelper_getStatus(long jarg1);
  
  /**
   * BoardConnectionPair exposes its first and second members through set_ and get_ calls on the
   * pair handle, both members passed as longs.
   */
  public final static native void set_BoardConnectionPair_first(long jarg1, long jarg2);
  
  public final static native long get_BoardConnectionPair_first(long jarg1);
  
  public final static native void set_BoardConnectionPair_second(long jarg1, long jarg2);
  
  public final static native long get_BoardConnectionPair_second(long jarg1);
  
  /**
   * new_BoardConnectionPair and delete_BoardConnectionPair bracket a pair's native life; nothing
   * in Java frees a pair handle otherwise.
   */
  public final static native long new_BoardConnectionPair();
  
  public final static native void delete_BoardConnectionPair(long jarg1);
  
  /**
   * BoardConnectionPairVec offers push_back, size, clear and createIter on its handle; size comes
   * back as an int and push_back takes a second long.
   */
  public final static native long new_BoardConnectionPairVec();
  
  public final static native void delete_BoardConnectionPairVec(long jarg1);
  
  public final static native void BoardConnectionPairVec_push_back(long jarg1, long jarg2);
  
  public final static native int BoardConnectionPairVec_size(long jarg1);
  
  public final static native void BoardConnectionPairVec_clear(long jarg1);
  
  /**
   * createIter returns a fresh iterator long on each call; BoardConnectionPairIter_next, hasNext
   * and delete follow the same loop-and-release shape as the iterators at the top of this class.
   */
  public final static native long BoardConnectionPairVec_createIter(long jarg1);
  
  // Iterator for the above vector
  public final static native long BoardConnectionPairIter_next(long jarg1);
  
  public final static native boolean BoardConnectionPairIter_hasNext(long jarg1);
  
  public final static native void delete_BoardConnectionPairIter(long jarg1);
  
  // Static helpers for getting info about a project
  public final static native void ProjUtils_extractProjectData(String jarg1, long jarg2);
  
  /**
   * createBoardPartIter and createLatestVerBoardPartIter each return a new long from one handle,
   * while ProjUtils_extractProjectData just above is the one ProjUtils_ call taking a String
   * first.
   */
  public final static native long ProjUtils_createBoardPartIter(long jarg1);
  
  public final static native long ProjUtils_createLatestVerBoardPartIter(long jarg1);
  
  /**
   * getAllCompatibleConnectorsList, getBoardConnections and setBoardConnections all take three
   * longs and return nothing, so results can only come back through native state such as the
   * objects behind those handles.
   */
  public final static native void ProjUtils_getAllCompatibleConnectorsList(long jarg1, long jarg2, long jarg3);
  
  public final static native void ProjUtils_getBoardConnections(long jarg1, long jarg2, long jarg3);
  
  public final static native void ProjUtils_setBoardConnections(long jarg1, long jarg2, long jarg3);
  
  /**
   * isConnectorConnected and getConnectorConnected take the same three longs; the first answers
   * with a boolean, the second with a long.
   */
  public final static native boolean ProjUtils_isConnectorConnected(long jarg1, long jarg2, long jarg3);
  
  public final static native long ProjUtils_getConnectorConnected(long jarg1, long jarg2, long jarg3);
  
  public final static native long ProjUtils_getBaseBoard(long jarg1);
  
  /**
   * These default getters take no argument, so each returns a value independent of any project
   * handle.
   */
  public final static native int ProjUtils_getDefaultTargetLang();
  
  public final static native int ProjUtils_getDefaultSimulatorLanguage();
  
  public final static native String ProjUtils_getDefaultTargetSim();
  
  public final static native int ProjUtils_getDefaultSourceMgmtMode();
  
  public final static native long ProjUtils_getGlobalDefaultPart();
  
  /**
   * The set getters from getDefaultSrcSet to getPendingSrcSet each take one long and return
   * another, while isSrcMgmtLocked returns a boolean from one long.
   */
  public final static native long ProjUtils_getDefaultSrcSet(long jarg1);
  public final static native boolean ProjUtils_isSrcMgmtLocked(long jarg1);
  
  public final static native long ProjUtils_getDefaultConstrsSet(long jarg1);
  
  public final static native long ProjUtils_getDefaultSimSet(long jarg1);
  public final static native long ProjUtils_getMemInitSet(long jarg1);

  public final static native long ProjUtils_getNetlistSrcSet(long jarg1);

  public final static native long ProjUtils_getIoSrcSet(long jarg1);

  public final static native long ProjUtils_getPendingSrcSet(long jarg1);
  
  /**
   * getSynthNetlistSpecs is void with two longs, so what it gathers reaches Java only through
   * native state.
   */
  public final static native void ProjUtils_getSynthNetlistSpecs(long jarg1, long jarg2);
  
  public final static native long ProjUtils_getDesignForImplRun(long jarg1, long jarg2);
  
  public final static native long ProjUtils_getDefaultArch(long jarg1);
  public final static native boolean ProjUtils_canExportHardware(long jarg1, long jarg2);
  
  public final static native long ProjUtils_getDefaultPartForArch(long jarg1);
  
  /**
   * searchForPart and getPartFromDcp take and return Strings rather than handles, so they need no
   * native object from the caller.
   */
  public final static native String ProjUtils_searchForPart(String jarg1);
  
  public final static native String ProjUtils_getPartFromDcp(String jarg1);
  
  // getDisklessProjIfNoCurrProj
  public final static native long ProjUtils_getDisklessProjIfNoCurrProj();
  
  public final static native boolean ProjUtils_useRtElab(long jarg1);
  
  // Is this an IP packaging only project?
  public final static native boolean ProjUtils_isIPOnlyProject(long jarg1);
  
  public final static native boolean ProjUtils_isRTLKernelOnlyProject(long jarg1);
  
  // Should allow users to package kernels from sources in the pre-synth stage?
  public final static native boolean ProjUtils_enableSourcesAndPreSynthKernelPackaging(long jarg1);
  
  public final static native boolean ProjUtils_isPRFlowProject(long jarg1);
  
  // Is the PR flow supported for the part?
  public final static native boolean ProjUtils_isPRFlowSupported(long jarg1, String jarg2);
  
  /**
   * hasModuleReferences, like isPRFlowProject, takes one long, while isPRFlowSupported above also
   * takes a String.
   */
  public final static native boolean ProjUtils_hasModuleReferences(long jarg1);
  
  /**
   * RunStrPair mirrors BoardConnectionPair, except that its second member is set and read as a
   * Java String.
   */
  public final static native void set_RunStrPair_first(long jarg1, long jarg2);
  
  public final static native long get_RunStrPair_first(long jarg1);
  
  public final static native void set_RunStrPair_second(long jarg1, String jarg2);
  
  public final static native String get_RunStrPair_second(long jarg1);
  
  public final static native long new_RunStrPair();
  
  public final static native void delete_RunStrPair(long jarg1);
  
  /**
   * RunStrVec has the same new, delete, push_back, size, clear and createIter set as
   * BoardConnectionPairVec, with the same Java argument types.
   */
  public final static native long new_RunStrVec();
  
  public final static native void delete_RunStrVec(long jarg1);
  
  public final static native void RunStrVec_push_back(long jarg1, long jarg2);
  
  public final static native int RunStrVec_size(long jarg1);
  
  public final static native void RunStrVec_clear(long jarg1);
  
  public final static native long RunStrVec_createIter(long jarg1);
  
  /**
   * new_ExpRunLauncher is built from one handle, addRun adds one handle per call, and launch takes
   * three more handles and returns a boolean; delete_ExpRunLauncher releases the launcher.
   */
  public final static native long new_ExpRunLauncher(long jarg1);
  
  public final static native void delete_ExpRunLauncher(long jarg1);
  
  public final static native void ExpRunLauncher_addRun(long jarg1, long jarg2);
  
  public final static native boolean ExpRunLauncher_launch(long jarg1, long jarg2, long jarg3, long jarg4);
  
  /**
   * HRAAnalyze_runResourceEst and runPowerEst are void and take several handles, runPowerEst also
   * a String, so neither reports an outcome to Java through a return value.
   */
  public final static native void HRAAnalyze_runResourceEst(long jarg1, long jarg2, long jarg3);
  
  public final static native void HRAAnalyze_runPowerEst(long jarg1, long jarg2, String jarg3, long jarg4);
  
  /**
   * XiseImportFileData_getFileType, like SynthImportFileData_getFileType, returns a long, unlike
   * the int-valued type getters elsewhere in this class.
   */
  public final static native String XiseImportFileData_getFileName(long jarg1);
  
  public final static native long XiseImportFileData_getFileType(long jarg1);
  
  public final static native String XiseImportFileData_getLibraryName(long jarg1);
  
  /**
   * new_XiseImport needs no argument and delete_XiseImport releases the object, while the setup,
   * parse and getter calls between them all take its handle first.
   */
  public final static native long new_XiseImport();
  
  public final static native void delete_XiseImport(long jarg1);
  
  /**
   * setupXiseProjectInfo_ and its Synth counterpart keep a trailing underscore in their Java
   * names; JNI encodes each underscore as _1 in the native symbol, so a renamed native method no
   * longer matches its exported symbol and fails with UnsatisfiedLinkError when called, unless
   * native code registers it another way.
   */
  public final static native void XiseImport_setupXiseProjectInfo_(long jarg1, String jarg2, long jarg3);
  
  public final static native void XiseImport_parseXiseFile(long jarg1, long jarg2);
  
  public final static native String XiseImport_getTop(long jarg1);
  
  public final static native String XiseImport_getPart(long jarg1);
  
  public final static native String XiseImport_getSummaryFile(long jarg1, String jarg2);
  
  public final static native long SynthImportFileData_getFileType(long jarg1);
  
  public final static native String SynthImportFileData_getLibraryName(long jarg1);
  
  public final static native String SynthImportFileData_getFileName(long jarg1);
  
  public final static native long new_SynthImport();
  
  public final static native void delete_SynthImport(long jarg1);
  
  public final static native void SynthImport_setupSynthProjectInfo_(long jarg1, String jarg2, long jarg3);
  
  /**
   * parseXSTFile and parseSynplifyFile take a String, while XiseImport_parseXiseFile takes a
   * handle instead, so the two importers are not interchangeable despite similar getters.
   */
  public final static native void SynthImport_parseXSTFile(long jarg1, String jarg2);
  
  public final static native void SynthImport_parseSynplifyFile(long jarg1, String jarg2);
  
  /**
   * createOrderFileListIter returns a new long per call from the import object's handle.
   */
  public final static native long SynthImport_createOrderFileListIter(long jarg1);
  
  /**
   * getParameterValue takes a String after the import handle and returns a String.
   */
  public final static native String SynthImport_getParameterValue(long jarg1, String jarg2);
  
  public final static native String SynthImport_getTop(long jarg1);
  
  public final static native String SynthImport_getPart(long jarg1);
  
  /**
   * getSummaryFile, getXSTSummaryFile and getSynplifySummaryFile each take a String after the
   * import handle and return a String.
   */
  public final static native String SynthImport_getSummaryFile(long jarg1, String jarg2);
  
  public final static native String SynthImport_getXSTSummaryFile(long jarg1, String jarg2);
  
  public final static native String SynthImport_getSynplifySummaryFile(long jarg1, String jarg2);
  
  /**
   * getTclAnyForDesign carries no class prefix, takes two handles and returns nothing, so whatever
   * it produces lands only in native state.
   */
  public final static native void getTclAnyForDesign(long jarg1, long jarg2);
  
  /**
   * A second run of Project_ queries begins here, each still a separate JNI crossing with the
   * project handle first.
   */
  public final static native boolean Project_hasFileSets(long jarg1);
  public final static native boolean Project_hasPartitions(long jarg1);
  public final static native boolean Project_isReportsDisabled(long jarg1);
  public final static native boolean Project_isPhysicalViewHidden(long jarg1);
  public final static native boolean Project_isScratchPadLayoutEnabled(long jarg1);
  public final static native boolean Project_isDragDropDisabled(long jarg1);
  public final static native boolean Project_isEcoEnabled(long jarg1);
  public final static native boolean Project_isUndoLimited(long jarg1);
  public final static native boolean Project_isFloorplanDisabled(long jarg1);
  public final static native boolean Project_isSynthesisHidden(long jarg1);
  public final static native boolean Project_isSynthesisBlocked(long jarg1);
  public final static native boolean Project_supportsSynthesis(long jarg1);
  public final static native boolean Project_allowsSynthesis(long jarg1);
  public final static native boolean Project_allowsImplementation(long jarg1);
  public final static native boolean Project_supportsBlockDesigns(long jarg1);
  public final static native boolean Project_supportsRtlKernel(long jarg1);
  public final static native boolean Project_supportsIpHierarchy(long jarg1);
  public final static native boolean Project_isBusy(long jarg1);
  public final static native boolean Project_isRestricted(long jarg1);

  public final static native boolean Project_isImportRestricted(long jarg1);
  public final static native boolean Project_isPackaged(long jarg1);
  /**
   * getDisplayOptions and getDirectory take a String after the project handle and return a String.
   */
  public final static native String Project_getDisplayOptions(long jarg1, String jarg2);
  public final static native String Project_getDirectory(long jarg1, String jarg2);
  public final static native boolean Project_isIpCatalogAvailable(long jarg1);
  public final static native boolean Project_isIpSupported(long jarg1);
  public final static native boolean Project_hasDefaultIpLocation(long jarg1);
  public final static native boolean Project_isLightweight(long jarg1);
  public final static native boolean Project_isOutOfContextEnabled(long jarg1);
  /**
   * hasOutOfContextRuns, isNetlistFailed and canGenerateOutput each take a second long besides the
   * project handle, unlike the single-handle queries around them.
   */
  public final static native boolean Project_hasOutOfContextRuns(long jarg1, long jarg2);
  public final static native boolean Project_isMultiWindow(long jarg1);
  public final static native boolean Project_isOpening(long jarg1);
  public final static native boolean Project_isOpen(long jarg1);
  public final static native boolean Project_canFindInFiles(long jarg1);
  public final static native boolean Project_hasDesignSources(long jarg1);
  public final static native boolean Project_hasDevice(long jarg1);
  public final static native boolean Project_hasSimulationSources(long jarg1);
  public final static native boolean Project_hasConstraintFiles(long jarg1);
  public final static native boolean Project_isTransient(long jarg1);
  public final static native boolean Project_hasAvailableSources(long jarg1);
  public final static native boolean Project_hasPendingChanges(long jarg1);
  public final static native boolean Project_hidesLanguageTemplates(long jarg1);
  public final static native boolean Project_includesChildRuns(long jarg1);
  public final static native boolean Project_hidesSynthesisRuns(long jarg1);
  public final static native boolean Project_requiresConfigurations(long jarg1);
  public final static native boolean Project_isResetLocked(long jarg1);
  public final static native boolean Project_isPartCheckEnabled(long jarg1);
  /**
   * getSource is the one call in this block returning a long.
   */
  public final static native long Project_getSource(long jarg1);
  public final static native boolean Project_isNetlistFailed(long jarg1, long jarg2);
  public final static native boolean Project_isSourceMgmtDisplayOnly(long jarg1);
  public final static native boolean Project_isUtilityMode(long jarg1);
  public final static native boolean Project_usesManualCompileOrder(long jarg1);
  public final static native boolean Project_requiresSources(long jarg1);
  public final static native boolean Project_allowsIncompatibleIp(long jarg1);
  public final static native boolean Project_isClosed(long jarg1);
  public final static native boolean Project_isInUse(long jarg1);
  public final static native boolean Project_isBlockDesignProject(long jarg1);
  public final static native boolean Project_isBuilding(long jarg1);
  public final static native boolean Project_isSynthesisPending(long jarg1);
  public final static native boolean Project_hasSynthesis(long jarg1);
  public final static native boolean Project_usesSimulatorObjects(long jarg1);
  public final static native boolean Project_isSynthCentric(long jarg1);
  public final static native boolean Project_canGenerateOutput(long jarg1, long jarg2);
  public final static native boolean Project_isPackagingDisabled(long jarg1);
  public final static native boolean Project_isPackagingRestricted(long jarg1);
  public final static native boolean Project_isPackagingBlocked(long jarg1);
  public final static native boolean Project_isProjectValid(long jarg1);
  public final static native boolean Project_isProjectDirMissing(long jarg1);
  public final static native boolean Project_usesDesignRuns(long jarg1);
  public final static native boolean Project_hasHardwareContainers(long jarg1);
  public final static native boolean Project_allowsPostSimulation(long jarg1);
  public final static native boolean Project_isSimulationTypeSelectable(long jarg1);
  public final static native boolean Project_restrictsBehavioralSimulationType(long jarg1);
  /**
   * isPartLocked and Project_setPart are separate crossings, so a lock state read first can change
   * before a later setPart call runs.
   */
  public final static native boolean Project_isPartLocked(long jarg1);
}
