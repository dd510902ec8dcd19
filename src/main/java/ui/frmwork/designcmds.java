/*
 * Declares native entry points for design commands: adding, ordering and removing sources, setting
 * the top module and elaboration options, updating design graphs, creating and configuring
 * filesets, exporting hardware, managing IP and sub-design targets, and a graph event handler.
 * Every method is static and native, so each call goes straight to a native library and needs no
 * instance. Nothing in this class loads that library, so it must be loaded before the first call,
 * or the call throws UnsatisfiedLinkError.
 */
package ui.frmwork;

public class designcmds {
  /**
   * JNI binds each method by name and escapes every underscore as _1, so this one resolves to
   * Java_ui_frmwork_designcmds_HTCDesignCommands_1addSources. Renaming a method, this class or its
   * package breaks the link, and the break shows only at the first call.
   */
  public final static native void HTCDesignCommands_addSources(long jarg1, long jarg2, boolean jarg3, boolean jarg4, String jarg5, boolean jarg6);
  /**
   * Short JNI names encode no argument types. A parameter list that drifts from the native
   * definition, such as swapping the String and boolean here, still links and then reads its
   * arguments wrongly.
   */
  public final static native void HTCDesignCommands_createSources(long jarg1, long jarg2, String jarg3, boolean jarg4);
  public final static native void HTCDesignCommands_createSourcesWithoutImport(long jarg1, long jarg2, String jarg3);
  public final static native void HTCDesignCommands_importSources(long jarg1, long jarg2, boolean jarg3, boolean jarg4, String jarg5);
  public final static native void HTCDesignCommands_moveSources(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_autoOrderSources(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_reorderSources(long jarg1, long jarg2, boolean jarg3, boolean jarg4, long jarg5);
  public final static native void HTCDesignCommands_reimportFiles(long jarg1, boolean jarg2);
  /**
   * Takes no arguments, so it acts on state held by the native side, not on an object passed from
   * Java.
   */
  public final static native void HTCDesignCommands_inspectSources();
  public final static native void HTCDesignCommands_launchSysGen(long jarg1);
  public final static native void HTCDesignCommands_linkCores(long jarg1, boolean jarg2);
  /**
   * Unlike reimportFiles above, this passes no address, only the flag, so it is not aimed at a
   * passed object.
   */
  public final static native void HTCDesignCommands_reimportAllFiles(boolean jarg1);
  public final static native void HTCDesignCommands_removeSources(long jarg1, long jarg2, boolean jarg3);
  public final static native void HTCDesignCommands_setTypeFilesetFiles(long jarg1, long jarg2, String jarg3);
  public final static native void HTCDesignCommands_setType(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setLibraryFilesetFiles(long jarg1, long jarg2, String jarg3);
  public final static native void HTCDesignCommands_setLibrary(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_updateFile(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_updateAndReplaceFiles(long jarg1, long jarg2, boolean jarg3, long jarg4);
  public final static native void HTCDesignCommands_setEnabledFilesetFiles(long jarg1, long jarg2, boolean jarg3);
  public final static native void HTCDesignCommands_setEnabled(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_setGlobalIncludeFilesetFiles(long jarg1, long jarg2, boolean jarg3);
  public final static native void HTCDesignCommands_setGlobalInclude(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_openIODesign(long jarg1, long jarg2, long jarg3, String jarg4);
  public final static native void HTCDesignCommands_openRtlDesign(long jarg1, long jarg2, long jarg3, String jarg4, String jarg5);
  public final static native void HTCDesignCommands_linkDesign(long jarg1, long jarg2, long jarg3, String jarg4);
  public final static native void HTCDesignCommands_openRun(long jarg1, long jarg2, long jarg3, String jarg4);
  /**
   * Each top setter from here down to setTopFile takes its value first and the target address
   * last, the reverse of most methods here. Check the argument order against the native side when
   * calling them.
   */
  public final static native void HTCDesignCommands_setTopModule(String jarg1, long jarg2);
  public final static native void HTCDesignCommands_setUseBlackBoxStub(boolean jarg1, long jarg2);
  public final static native void HTCDesignCommands_setTopLibName(String jarg1, long jarg2);
  public final static native void HTCDesignCommands_setTopArchitecture(String jarg1, long jarg2);
  public final static native void HTCDesignCommands_setTopFile(String jarg1, long jarg2);
  public final static native void HTCDesignCommands_setTop(long jarg1);
  public final static native void HTCDesignCommands_createBlockFromNodeInfo(String jarg1, long jarg2, String jarg3, boolean jarg4);
  public final static native void HTCDesignCommands_absorbBlockFileset(long jarg1, long jarg2);
  /**
   * Returns a boolean, unlike setTop above, which returns nothing; the three update methods below
   * also report a boolean.
   */
  public final static native boolean HTCDesignCommands_findAndSetTop(long jarg1);
  /**
   * The int argument travels as a signed 32-bit jint; the values it accepts are set by the native
   * code.
   */
  public final static native boolean HTCDesignCommands_updateGraph(long jarg1, int jarg2, boolean jarg3, long jarg4);
  public final static native boolean HTCDesignCommands_updatePairOfGraphs(long jarg1, long jarg2, int jarg3, boolean jarg4, long jarg5);
  public final static native boolean HTCDesignCommands_updateGraphFilesets(long jarg1, int jarg2);
  public final static native void HTCDesignCommands_updateCompileOrderEcho(long jarg1);
  /**
   * This getter and the setter below share one native-side flag with no address argument, so the
   * setting is not tied to any design passed from Java.
   */
  public final static native boolean HTCDesignCommands_getDisplayAllChildGraphs();
  public final static native void HTCDesignCommands_setDisplayAllChildGraphs(boolean jarg1);
  public final static native void HTCDesignCommands_setVerilogDirs(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_setDefines(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_setGenerics(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_setUpperCase(boolean jarg1, long jarg2);
  public final static native void HTCDesignCommands_setVerilogVersion(int jarg1, long jarg2);
  /**
   * As with setVerilogVersion, the version goes over as a jint and its valid values are defined
   * natively; the trailing address names the target.
   */
  public final static native void HTCDesignCommands_setVHDLVersion(int jarg1, long jarg2);
  /**
   * These settings take one value and no address, so they apply to native-side state rather than
   * to a passed object.
   */
  public final static native void HTCDesignCommands_setUserLibFile(String jarg1);
  public final static native void HTCDesignCommands_setLoopCount(int jarg1);
  public final static native void HTCDesignCommands_setLinkDCPsForElaboration(boolean jarg1, long jarg2);
  public final static native void HTCDesignCommands_setLoadTimingConstraintsForElaboration(boolean jarg1, long jarg2);
  public final static native void HTCDesignCommands_setIPHDL(String jarg1);
  /**
   * Filesets are created from a name alone, while deleteFileset below takes the fileset's address
   * and a flag instead.
   */
  public final static native void HTCDesignCommands_createConstrFileSet(String jarg1);
  public final static native void HTCDesignCommands_createSrcFileSet(String jarg1);
  public final static native void HTCDesignCommands_createSimFileSet(String jarg1);
  public final static native void HTCDesignCommands_deleteFileset(long jarg1, boolean jarg2);
  /**
   * The design-level save, close and refresh calls here take no address, so they act on
   * native-side state.
   */
  public final static native void HTCDesignCommands_saveDesign(boolean jarg1);
  public final static native void HTCDesignCommands_saveDesignAs(String jarg1, String jarg2, String jarg3);
  public final static native void HTCDesignCommands_closeDesign();
  public final static native void HTCDesignCommands_refreshDesign();
  public final static native void HTCDesignCommands_setFilesetName(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_openExampleProject(long jarg1, String jarg2, boolean jarg3, long jarg4);
  public final static native void HTCDesignCommands_setDesignMode(long jarg1, int jarg2);
  public final static native void HTCDesignCommands_setEdifTopFile(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setTargetPart(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_setConstrsType(long jarg1, int jarg2);
  public final static native void HTCDesignCommands_setTargetConstrsFile(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setPart(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_setPartsCompatible(long jarg1);
  public final static native void HTCDesignCommands_setConfigModes(long jarg1);
  public final static native void HTCDesignCommands_setFileSetUUT(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setFileSetRuntime(long jarg1, int jarg2, String jarg3);
  public final static native void HTCDesignCommands_setXSimView(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setWcfgFiles(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_setFileSetSourceSet(long jarg1, long jarg2);
  /**
   * The two setFileSetSimMode variants carry distinct suffixes, one taking a boolean and one a
   * String. A Java overload would need JNI long names that encode the argument types.
   */
  public final static native void HTCDesignCommands_setFileSetSimMode__SWIG_0(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_setFileSetSimMode__SWIG_1(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setIncrementalSimulation(long jarg1, boolean jarg2);
  public final static native boolean HTCDesignCommands_isIncrementalSimulation(long jarg1);
  public final static native boolean HTCDesignCommands_isIncludeDesignSourcesForSim(long jarg1);
  public final static native boolean HTCDesignCommands_isOutOfContextValid(long jarg1);
  public final static native void HTCDesignCommands_createTestbench(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_viewInstTemplate(long jarg1);
  public final static native void HTCDesignCommands_createTopHdl(long jarg1);
  /**
   * Returns the jstring built by native code. A null reference from native code arrives as a Java
   * null, so callers should be ready for it.
   */
  public final static native String HTCDesignCommands_createTopHdlv2(long jarg1);
  public final static native boolean HTCDesignCommands_canExportAsHDF();
  public final static native boolean HTCDesignCommands_canExportAsDSA();
  /**
   * Seven positional arguments, three of them booleans, and nothing here names them. Callers must
   * keep the exact order, since mixing up arguments of the same type still compiles.
   */
  public final static native void HTCDesignCommands_exportHardwareAndLaunchSDK(String jarg1, long jarg2, boolean jarg3, String jarg4, boolean jarg5, boolean jarg6, String jarg7);
  public final static native void HTCDesignCommands_exportHardware(long jarg1, boolean jarg2, String jarg3);
  public final static native void HTCDesignCommands_exportHardwareAsDSA(long jarg1, boolean jarg2, String jarg3);
  public final static native void HTCDesignCommands_exportHardwareForSdk(long jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7);
  public final static native void HTCDesignCommands_launchSdk(long jarg1, String jarg2, String jarg3);
  public final static native String HTCDesignCommands_getExportedHardwareSystemFile(String jarg1, String jarg2, String jarg3);
  public final static native String HTCDesignCommands_getExportedHardwareDesignFile(long jarg1, String jarg2);
  public final static native String HTCDesignCommands_runExportHardwareDRC();
  public final static native void HTCDesignCommands_findFilesNeedGenerateTargetForExport(long jarg1);
  /**
   * This query and sysdefFileExists below return a String, not a boolean, so a caller tests the
   * returned text, not a truth value.
   */
  public final static native String HTCDesignCommands_hwHandoffFileExists();
  public final static native boolean HTCDesignCommands_isBitstreamStale(long jarg1);
  public final static native boolean HTCDesignCommands_isExportedSystemStale(long jarg1, String jarg2);
  public final static native String HTCDesignCommands_sysdefFileExists(long jarg1);
  public final static native String HTCDesignCommands_getStaleBitstreamMessage(long jarg1);
  public final static native String HTCDesignCommands_getStaleExportFileMessage(long jarg1, String jarg2);
  public final static native String HTCDesignCommands_getStaleBlockDesignsMessage();
  public final static native void HTCDesignCommands_createSysGen(long jarg1, String jarg2, String jarg3);
  /**
   * Takes the usage kind as an int before the address, while the three methods after it fix the
   * kind in their names and take the address first.
   */
  public final static native void HTCDesignCommands_setUsedIn(int jarg1, long jarg2, boolean jarg3);
  public final static native void HTCDesignCommands_setUsedInSynthesis(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_setUsedInImplementation(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_setUsedInSimulation(long jarg1, boolean jarg2);
  /**
   * Shares its first three arguments with migrateIoPlanningToRtl below and adds a trailing
   * address. Its boolean result lets a caller test before running the migration.
   */
  public final static native boolean HTCDesignCommands_canMigrateIoPlanningToRtl(String jarg1, String jarg2, boolean jarg3, long jarg4);
  public final static native void HTCDesignCommands_migrateIoPlanningToRtl(String jarg1, String jarg2, boolean jarg3);
  public final static native void HTCDesignCommands_setScopedToRef(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setScopedToCells(long jarg1, long jarg2);
  public final static native void HTCDesignCommands_setSimMode(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_setIsManaged(long jarg1, boolean jarg2);
  public final static native boolean HTCDesignCommands_isBlockRunRunning(long jarg1);
  public final static native void HTCDesignCommands_resetSubDesignTargets(long jarg1);
  public final static native void HTCDesignCommands_resetSubDesignTargetsForNodes(long jarg1);
  /**
   * Each generate call takes an address, an int and a String; the ForNodes variants take the same
   * types as their plain counterparts.
   */
  public final static native void HTCDesignCommands_generateSubDesignTargets(long jarg1, int jarg2, String jarg3);
  public final static native void HTCDesignCommands_generateSubDesignTargetsForNodes(long jarg1, int jarg2, String jarg3);
  public final static native void HTCDesignCommands_setGenerateSynthCheckpoint(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_setSynthCheckpointMode(long jarg1, int jarg2);
  public final static native void HTCDesignCommands_setGenerateReferenceFiles(long jarg1, boolean jarg2);
  public final static native void HTCDesignCommands_convertCoreContainers(long jarg1);
  public final static native void HTCDesignCommands_cleanupIPSimFiles(long jarg1);
  public final static native void HTCDesignCommands_setupAndConvertAllIPs(boolean jarg1, boolean jarg2);
  public final static native boolean HTCDesignCommands_canBeCovertedToCoreContainer(long jarg1);
  public final static native void HTCDesignCommands_getIPsToBeConverted(boolean jarg1, long jarg2);
  public final static native void HTCDesignCommands_setSimIpAutoExportScripts(boolean jarg1);
  /**
   * This getter takes an address but the setter above takes none, so the two are not a plain get
   * and set over the same object.
   */
  public final static native boolean HTCDesignCommands_getSimIpAutoExportScripts(long jarg1);
  public final static native String HTCDesignCommands_getVerilogDefineCmdForExportSim(long jarg1, String jarg2);
  public final static native String HTCDesignCommands_getVHDLGenericCmdForExportSim(long jarg1, String jarg2);
  public final static native String HTCDesignCommands_getIncludeDirCmdForExportSim(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_packageRTLKernelSourceOnly(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_packageRTLKernelPreSynthizedKernel(long jarg1, String jarg2);
  public final static native void HTCDesignCommands_packageRTLKernelNetlist(boolean jarg1, long jarg2, String jarg3);
  public final static native String HTCDesignCommands_getSdxInteractiveMode();
  public final static native boolean HTCDesignCommands_hasSdxInteractiveResults();
  public final static native void HTCDesignCommands_writeSdxInteractiveCheckpoint(String jarg1);
  /**
   * Creates the graph event handler and returns its address. Pass that address to
   * delete_HTCDesignGraphThreadEventHandler exactly once and don't use it afterwards, matching the
   * ownership rule the wrappers in this package keep in delete.
   */
  public final static native long new_HTCDesignGraphThreadEventHandler(long jarg1);
  public final static native void delete_HTCDesignGraphThreadEventHandler(long jarg1);
  /**
   * Both pop calls return a long. The wrappers in this package treat a returned 0 as no object, as
   * GuiCommonObjectIter.next does, so check for 0 before wrapping.
   */
  public final static native long HTCDesignGraphThreadEventHandler_popNewGraph(long jarg1);
  public final static native long HTCDesignGraphThreadEventHandler_popMsgResetGraph(long jarg1);
}
