/*
 * Declares the Java side of the native simulator interface as static native methods whose bodies
 * live in a native library. Each call crosses into native code with its arguments as given and
 * returns when native code does. Most calls take a long first, and WcfgSettings passes its
 * simulation's getCPtr() value there. A few take no such long: getNumberOfSims, getSim,
 * getStackFrameState, the SimulatorCommands calls and the get_ readers. The class loads no library
 * itself, so a call made before the library is loaded throws UnsatisfiedLinkError.
 */
package ui.views.simulator.executive;

/**
 * Native entry points used by the ui.views.simulator.executive package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class simulationi {

  /**
   * Each declaration must match its native definition in package, class, method name and parameter
   * types; a mismatch is not caught at compile time but throws UnsatisfiedLinkError when the
   * method is called.
   */
  public final static native void SimulationExecutive_addWaveformObject(long jarg1, long jarg2);

  /**
   * A boolean answer is computed by native code at the moment of the call and nothing is kept on
   * the Java side, so it has to be asked again after the state it depends on changes.
   */
  public final static native boolean SimulationExecutive_canAddWaveformObject(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_canClockObject(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_canDeleteAllBreakpoints(long jarg1);

  public final static native boolean SimulationExecutive_canForceObject(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_canHaveBreakpoints(long jarg1, String jarg2);

  public final static native boolean SimulationExecutive_canReleaseForceObject(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_canReportDriver(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_canSelectWaveformObject(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_canShowInObjectWindow(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_canSimulationBreak(long jarg1);

  public final static native boolean SimulationExecutive_canSimulationRelaunch(long jarg1);

  public final static native boolean SimulationExecutive_canSimulationRestart(long jarg1);

  public final static native boolean SimulationExecutive_canSimulationRun(long jarg1);

  public final static native boolean SimulationExecutive_canSimulationRunAll(long jarg1);

  public final static native boolean SimulationExecutive_canSimulationStep(long jarg1);

  public final static native boolean SimulationExecutive_canUseCallStackFeature(long jarg1);
  public final static native boolean SimulationExecutive_supportsDebug(long jarg1);

  public final static native void SimulationExecutive_clearObjectSelection(long jarg1);

  public final static native void SimulationExecutive_clearTreeWindowSelection(long jarg1, long jarg2);

  public final static native void SimulationExecutive_clockObject(long jarg1, long jarg2);

  public final static native void SimulationExecutive_closeSimulation(long jarg1, boolean jarg2);

  public final static native void SimulationExecutive_closeReusableSimulation(long jarg1, boolean jarg2, boolean jarg3);

  public final static native void SimulationExecutive_collapseAllTreeWindow(long jarg1, long jarg2);
  public final static native void SimulationExecutive_refreshTreeWindow(long jarg1, long jarg2);

  public final static native void SimulationExecutive_collapseTreeWindow(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_deleteAllBreakpoints(long jarg1);

  public final static native void SimulationExecutive_deleteAllBreakpointsByFile(long jarg1, String jarg2);

  /**
   * The int goes to native code unchanged; nothing on the Java side checks its range.
   */
  public final static native void SimulationExecutive_disableBreakpoint(long jarg1, int jarg2);

  public final static native void SimulationExecutive_enableBreakpoint(long jarg1, int jarg2);

  public final static native void SimulationExecutive_executeMenuItem(long jarg1, int jarg2, long jarg3, String jarg4);

  public final static native void SimulationExecutive_expandAllTreeWindow(long jarg1, long jarg2);

  public final static native void SimulationExecutive_expandTreeWindow(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_forceObject(long jarg1, long jarg2);

  /**
   * A returned long may be 0, the null pointer, so test it before passing it to other calls here;
   * the same holds for every long returned in this class.
   */
  public final static native long SimulationExecutive_getActiveScope(long jarg1);

  /**
   * Declared void, as are getBreakableLines, getBreakpointsOfFile and getTreeWindowSelection, so
   * it returns nothing to the caller; anything it produces can only come through its pointer
   * arguments or other side effects.
   */
  public final static native void SimulationExecutive_getAllSimulationSourceFileNames(long jarg1, long jarg2);

  public final static native void SimulationExecutive_getBreakableLines(long jarg1, String jarg2, long jarg3);

  public final static native void SimulationExecutive_getBreakpointsOfFile(long jarg1, String jarg2, long jarg3);

  public final static native String SimulationExecutive_getCallStackMenuData(long jarg1, long jarg2, String jarg3);

  public final static native String SimulationExecutive_getCallStacksData(long jarg1, String jarg2);

  public final static native String SimulationExecutive_getCodeTooltipValue(long jarg1, String jarg2, int jarg3, boolean jarg4);

  public final static native long SimulationExecutive_getCurrentCallStack(long jarg1);

  public final static native long SimulationExecutive_getCurrentScope(long jarg1);

  public final static native int SimulationExecutive_getCurrentStackFrame(long jarg1);

  /**
   * WcfgSettings.getCurrentWcfgPath calls this with its simulation's getCPtr().
   */
  public final static native String SimulationExecutive_getCurrentWcfgPath(long jarg1);

  /**
   * WcfgSettings.getCurrentGuiId calls this with its simulation's getCPtr().
   */
  public final static native int SimulationExecutive_getCurrentGuiId(long jarg1);

  public final static native String SimulationExecutive_getDefaultWcfgPath(long jarg1);

  /**
   * WcfgSettings.setDefaultWcfg passes the path as the String and the GUI id as the int.
   */
  public final static native void SimulationExecutive_setDefaultWcfg(long jarg1, String jarg2, int jarg3);

  public final static native String SimulationExecutive_getDragObjectMimeType(long jarg1);

  public final static native long SimulationExecutive_getFocusObject(long jarg1);

  public final static native String SimulationExecutive_getForceMessage(long jarg1, String jarg2, long jarg3, long jarg4);

  public final static native int SimulationExecutive_getHoverLine(long jarg1);

  public final static native String SimulationExecutive_getLatestTime(long jarg1);

  public final static native String SimulationExecutive_getLocalFileName(long jarg1, long jarg2);

  public final static native String SimulationExecutive_getLocalFullName(long jarg1, long jarg2);

  public final static native int SimulationExecutive_getLocalLineNumber(long jarg1, long jarg2);

  public final static native String SimulationExecutive_getLocalsData(long jarg1, String jarg2);

  public final static native String SimulationExecutive_getLocalsMenuData(long jarg1, long jarg2, String jarg3);

  public final static native String SimulationExecutive_getLocalsToolbarData(long jarg1, String jarg2);

  public final static native String SimulationExecutive_getName(long jarg1);

  /**
   * Takes no pointer, so it can be called before any executive pointer is at hand.
   */
  public final static native int SimulationExecutive_getNumberOfSims();

  public final static native int SimulationExecutive_getNumberOfTreeObject(long jarg1, long jarg2);

  public final static native int SimulationExecutive_getNumberOfWcfgs(long jarg1);

  public final static native String SimulationExecutive_getObjectFileName(long jarg1, long jarg2);

  public final static native String SimulationExecutive_getObjectFullName(long jarg1, long jarg2);

  public final static native int SimulationExecutive_getObjectLineNumber(long jarg1, long jarg2);

  public final static native String SimulationExecutive_getPrefs(long jarg1, String jarg2);

  public final static native String SimulationExecutive_getScopeControlToolbarData(long jarg1, String jarg2);

  public final static native String SimulationExecutive_getScopeFileName(long jarg1, long jarg2);

  public final static native String SimulationExecutive_getScopeFilterToolbarData(long jarg1, String jarg2);

  public final static native String SimulationExecutive_getScopeFullName(long jarg1, long jarg2);

  public final static native int SimulationExecutive_getScopeLineNumber(long jarg1, long jarg2);

  public final static native String SimulationExecutive_getScopeMenuData(long jarg1, long jarg2, String jarg3);

  public final static native String SimulationExecutive_getScopeTitle(long jarg1);

  public final static native String SimulationExecutive_getScopeTreeData(long jarg1, String jarg2);

  /**
   * Takes an int rather than a pointer and returns a long that may be 0.
   */
  public final static native long SimulationExecutive_getSim(int jarg1);

  /**
   * The String, int and boolean arguments are passed as given; a result of 0 is a null pointer.
   */
  public final static native long SimulationExecutive_getSimulationObject(long jarg1, String jarg2, int jarg3, boolean jarg4);

  public final static native String SimulationExecutive_getSimulationObjectKey(long jarg1);

  public final static native String SimulationExecutive_getStackFramesData(long jarg1, String jarg2);

  public final static native int SimulationExecutive_getTopFrameLevel(long jarg1);

  public final static native String SimulationExecutive_getTreeWindowData(long jarg1, long jarg2, String jarg3);

  public final static native long SimulationExecutive_getTreeWindowFocus(long jarg1, long jarg2);

  public final static native String SimulationExecutive_getTreeWindowMenuData(long jarg1, long jarg2, long jarg3, String jarg4);

  public final static native void SimulationExecutive_getTreeWindowSelection(long jarg1, long jarg2, long jarg3);

  public final static native String SimulationExecutive_getTreeWindowToolbarData(long jarg1, long jarg2, String jarg3);

  public final static native int SimulationExecutive_getTreeWindowVSBExtentAmount(long jarg1, long jarg2);

  public final static native int SimulationExecutive_getTreeWindowVSBMaximum(long jarg1, long jarg2);

  public final static native int SimulationExecutive_getTreeWindowVSBValue(long jarg1, long jarg2);

  /**
   * The int is passed as given, and the result may be 0.
   */
  public final static native long SimulationExecutive_getWcfg(long jarg1, int jarg2);

  public final static native boolean SimulationExecutive_hasFollowActiveScope(long jarg1);

  public final static native boolean SimulationExecutive_hasSelectionTreeWindow(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_isLocalsToolbarChecked(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_isScopeControlTypeChecked(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_isScopeFilterTypeChecked(long jarg1, long jarg2);

  public final static native boolean SimulationExecutive_isSelectedTreeWindow(long jarg1, long jarg2, long jarg3);

  public final static native boolean SimulationExecutive_isStaticSimulationResults(long jarg1);

  public final static native boolean SimulationExecutive_isTreeWindowToolbarChecked(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_mouseSelectEvent(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_mouseSelectTreeWindowEvent(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native void SimulationExecutive_moveTreeWindowBottom(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_moveTreeWindowDown(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_moveTreeWindowPageDown(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_moveTreeWindowPageUp(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_moveTreeWindowTop(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_moveTreeWindowUp(long jarg1, long jarg2, long jarg3);

  public final static native void SimulationExecutive_openDefaultWaveforms(long jarg1);

  public final static native void SimulationExecutive_releaseForceObject(long jarg1, long jarg2);

  public final static native void SimulationExecutive_reportDriver(long jarg1, long jarg2);

  /**
   * As with the breakpoint calls, the int is not range checked on the Java side.
   */
  public final static native void SimulationExecutive_scrollTreeWindowDown(long jarg1, long jarg2, int jarg3);

  public final static native void SimulationExecutive_scrollTreeWindowPageDown(long jarg1, long jarg2);

  public final static native void SimulationExecutive_scrollTreeWindowPageUp(long jarg1, long jarg2);

  public final static native void SimulationExecutive_scrollTreeWindowTo(long jarg1, long jarg2, int jarg3);

  public final static native void SimulationExecutive_scrollTreeWindowUp(long jarg1, long jarg2, int jarg3);

  public final static native void SimulationExecutive_searchTree(long jarg1, long jarg2, String jarg3, String jarg4);

  public final static native void SimulationExecutive_selectAllTreeWindow(long jarg1, long jarg2);

  public final static native void SimulationExecutive_selectTreeWindowFocus(long jarg1, long jarg2, int jarg3);

  public final static native void SimulationExecutive_selectWaveformObject(long jarg1, long jarg2);

  public final static native void SimulationExecutive_sendOpenSourceEvent(long jarg1, String jarg2, int jarg3);

  public final static native void SimulationExecutive_setCurrentCallStack(long jarg1, long jarg2);

  public final static native void SimulationExecutive_setCurrentScope(long jarg1, long jarg2);

  public final static native void SimulationExecutive_setCurrentSimulation(long jarg1);

  public final static native void SimulationExecutive_setCurrentStackFrame(long jarg1, int jarg2);

  /**
   * Takes only an int, no pointer, unlike the calls around it.
   */
  public final static native int SimulationExecutive_getStackFrameState(int jarg1);

  /**
   * These two take a long for a native object named by the RSDScopeNode_ prefix rather than
   * SimulationExecutive_.
   */
  public final static native void RSDScopeNode_loadLocals(long jarg1);

  public final static native void RSDScopeNode_loadValues(long jarg1);

  public final static native String SimulationExecutive_setForceMessage(long jarg1, String jarg2, long jarg3);

  public final static native void SimulationExecutive_setObjectRowHeight(long jarg1, int jarg2);

  public final static native void SimulationExecutive_setObjectTreeHeight(long jarg1, int jarg2);

  public final static native void SimulationExecutive_setPrefs(long jarg1, String jarg2);

  public final static native void SimulationExecutive_setProjectDirectory(long jarg1, String jarg2);

  public final static native void SimulationExecutive_setTreeWindowRowHeight(long jarg1, long jarg2, int jarg3);

  public final static native void SimulationExecutive_setTreeWindowTreeHeight(long jarg1, long jarg2, int jarg3);

  public final static native void SimulationExecutive_showInObjectWindow(long jarg1, long jarg2);

  public final static native void SimulationExecutive_simulationBreak(long jarg1);

  public final static native void SimulationExecutive_simulationRelaunch(long jarg1);

  public final static native void SimulationExecutive_simulationRestart(long jarg1);

  /**
   * Like every call here, it runs on the calling thread until native code returns; nothing in this
   * class moves work off the event thread, so a caller that must stay responsive has to do that
   * itself.
   */
  public final static native void SimulationExecutive_simulationRun(long jarg1, String jarg2, String jarg3);

  public final static native void SimulationExecutive_simulationRunAll(long jarg1);

  public final static native void SimulationExecutive_simulationStep(long jarg1);

  public final static native void SimulationExecutive_sortTree(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native void SimulationExecutive_toggleBreakpoint(long jarg1, String jarg2, int jarg3);

  public final static native void SimulationExecutive_toggleLocalsToolbarItem(long jarg1, long jarg2);

  public final static native void SimulationExecutive_toggleScopeControlToolbarItem(long jarg1, long jarg2);

  public final static native void SimulationExecutive_toggleScopeFilterToolbarItem(long jarg1, long jarg2);

  public final static native void SimulationExecutive_toggleTreeWindowToolbarItem(long jarg1, long jarg2, long jarg3);

  /**
   * Takes only a String and returns an int, so it needs no executive pointer; the static variant
   * on the next line returns nothing.
   */
  public final static native int SimulatorCommands_openSim(String jarg1);
  public final static native void SimulatorCommands_openStaticSim(String jarg1);

  /**
   * A long held in Java is only a number: the garbage collector frees nothing behind it. Once
   * native code has freed an object, its address must not be passed to any call here again.
   */
  public final static native void delete_SimulationExecutive(long jarg1);

  /**
   * Each get_ reader returns an int fixed in native code, and Java keeps no copy of these values,
   * so code that compares against them has to read them through these calls rather than use
   * literal numbers.
   */
  public final static native int get_RSDCommonDefs_ForceClock();

  public final static native int get_RSDCommonDefs_ForceConstant();

  public final static native int get_SimulationExecutive_Ascending();

  public final static native int get_SimulationExecutive_BlockType();

  public final static native int get_SimulationExecutive_ConstantObject();

  public final static native int get_SimulationExecutive_DataType();

  public final static native int get_SimulationExecutive_Descending();

  public final static native int get_SimulationExecutive_DesignUnit();

  public final static native int get_SimulationExecutive_InOutObject();

  public final static native int get_SimulationExecutive_InputObject();

  public final static native int get_SimulationExecutive_InstanceName();

  public final static native int get_SimulationExecutive_InternalObject();

  public final static native int get_SimulationExecutive_NumScopeFilters();

  public final static native int get_SimulationExecutive_ObjectTree();

  public final static native int get_SimulationExecutive_ObjectValue();

  public final static native int get_SimulationExecutive_OutputObject();

  public final static native int get_SimulationExecutive_ProtoInstTree();

  public final static native int get_SimulationExecutive_ScopeTree();

  public final static native int get_SimulationExecutive_Unsorted();

  public final static native int get_SimulationExecutive_VERILOGBlock();

  public final static native int get_SimulationExecutive_VERILOGModule();

  public final static native int get_SimulationExecutive_VERILOGProcess();

  public final static native int get_SimulationExecutive_VERILOGTask();

  public final static native int get_SimulationExecutive_VHDLBlock();

  public final static native int get_SimulationExecutive_VHDLEntity();

  public final static native int get_SimulationExecutive_VHDLPackage();

  public final static native int get_SimulationExecutive_VHDLProcedure();

  public final static native int get_SimulationExecutive_VHDLProcess();

  public final static native int get_SimulationExecutive_VariableObject();

  public final static native int get_SimulationExecutive_objectName();

  /**
   * Nothing on the Java side releases what this returns, since the garbage collector does not see
   * native memory.
   */
  public final static native long new_SimulationExecutive(long jarg1);
}
