/*
 * Declares static native functions with no Java bodies, so each call goes straight into native
 * code through JNI, and calling one before the library that defines it is loaded throws
 * UnsatisfiedLinkError. The entries form groups: handles for debug-channel and transition vectors,
 * integer constants read from native code, and SDCCommands and SDCUtils operations that look up
 * objects, change the current design, set switching activity, run reports and build report text.
 * Arguments and results are only primitives and Strings, so objects cross as opaque long values
 * that nothing in this class reads or frees. JNI derives each native symbol from the class and
 * method name, so renaming either breaks the link.
 */
package ui.frmwork;

public class sdccmdsi {
  /**
   * new_DebugChannelVector returns the handle that every other DebugChannelVector call takes
   * first, and delete_DebugChannelVector ends it; push_back adds a second long, and createIter
   * returns a separate long handle.
   */
  public final static native long new_DebugChannelVector();
  public final static native void delete_DebugChannelVector(long jarg1);
  public final static native void DebugChannelVector_push_back(long jarg1, long jarg2);
  public final static native int DebugChannelVector_size(long jarg1);
  public final static native void DebugChannelVector_clear(long jarg1);
  public final static native long DebugChannelVector_createIter(long jarg1);
  /**
   * Same handle pattern as the debug-channel vector, except that push_back takes an int element
   * rather than a long.
   */
  public final static native long new_TransitionVector();
  public final static native void delete_TransitionVector(long jarg1);
  public final static native void TransitionVector_push_back(long jarg1, int jarg2);
  public final static native int TransitionVector_size(long jarg1);
  public final static native void TransitionVector_clear(long jarg1);
  public final static native long TransitionVector_createIter(long jarg1);
  /**
   * Each call reads the constant from native code again; no Java field caches it, so callers that
   * use it often can keep the returned int.
   */
  public final static native int get_RISE();
  public final static native int get_FALL();
  public final static native int get_RISE_FALL();
  public final static native int get_MAX_TYPES();
  /**
   * The __SWIG_0 and __SWIG_1 suffixes mark native overloads of one method: for getCells the _1
   * form takes the first nine arguments of the _0 form and drops its three trailing long
   * arguments.
   */
  public final static native int SDCCommands_getCells__SWIG_0(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, long jarg9, long jarg10, long jarg11, long jarg12);
  public final static native int SDCCommands_getCells__SWIG_1(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, long jarg9);
  /**
   * Each find function here and below takes one String and one long and returns an int, a far
   * shorter shape than the matching get functions.
   */
  public final static native int SDCCommands_findCells(String jarg1, long jarg2);
  /**
   * getNets repeats the getCells shapes exactly, twelve arguments against nine.
   */
  public final static native int SDCCommands_getNets__SWIG_0(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, long jarg9, long jarg10, long jarg11, long jarg12);
  public final static native int SDCCommands_getNets__SWIG_1(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, long jarg9);
  public final static native int SDCCommands_findNets(String jarg1, long jarg2);
  /**
   * getPins differs: both forms end with a boolean, and _1 omits jarg10 and jarg11 of _0 while
   * keeping that trailing boolean as its own jarg10.
   */
  public final static native int SDCCommands_getPins__SWIG_0(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, long jarg9, long jarg10, long jarg11, boolean jarg12);
  public final static native int SDCCommands_getPins__SWIG_1(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, long jarg9, boolean jarg10);
  public final static native int SDCCommands_findPins(String jarg1, long jarg2);
  /**
   * getPorts has one boolean fewer than getCells among its flags, and its _1 form drops only the
   * final long of _0.
   */
  public final static native int SDCCommands_getPorts__SWIG_0(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, String jarg6, String jarg7, long jarg8, long jarg9);
  public final static native int SDCCommands_getPorts__SWIG_1(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, String jarg6, String jarg7, long jarg8);
  public final static native int SDCCommands_findPorts(String jarg1, long jarg2);
  /**
   * getClocks, getPBlocks and getPathGroups have one form each and no trailing long arguments.
   */
  public final static native int SDCCommands_getClocks(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8);
  public final static native int SDCCommands_findClocks(String jarg1, long jarg2);
  public final static native int SDCCommands_getPBlocks(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native int SDCCommands_findPBlocks(String jarg1, long jarg2);
  public final static native int SDCCommands_getPathGroups(long jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native int SDCCommands_findPathGroups(String jarg1, long jarg2);
  /**
   * setCurrDesignFromFloorplan takes a handle, setCurrDesign adds a boolean to it, and
   * setCurrTopInstance takes nothing.
   */
  public final static native int SDCCommands_setCurrDesignFromFloorplan(long jarg1);
  public final static native int SDCCommands_setCurrDesign(long jarg1, boolean jarg2);
  public final static native int SDCCommands_setCurrTopInstance();
  /**
   * Returns a boolean rather than the int most functions here return.
   */
  public final static native boolean SDCCommands_isValidTimingConstraintForRTLDesign(long jarg1, String jarg2);
  public final static native int SDCCommands_setDelayModel(String jarg1);
  public final static native int SDCCommands_setSpeedGrade(String jarg1);
  /**
   * Report functions come in variants: a no-argument form, a New form and a WithoutEcho form; for
   * utilization the WithoutEcho form takes the same two Strings as New but drops its trailing
   * boolean.
   */
  public final static native int SDCCommands_reportUtilization();
  public final static native int SDCCommands_reportUtilizationNew(String jarg1, String jarg2, boolean jarg3);
  public final static native int SDCCommands_reportUtilizationNewWithoutEcho(String jarg1, String jarg2);
  /**
   * The two delete forms have identical signatures, so only the function name decides which native
   * code runs.
   */
  public final static native int SDCCommands_deleteUtilizationResults(String jarg1);
  public final static native int SDCCommands_deleteUtilizationResultsWithoutEcho(String jarg1);
  /**
   * Power-opt reports follow the utilization pattern with one more String: New has three Strings
   * and a boolean, WithoutEcho the three Strings alone.
   */
  public final static native int SDCCommands_reportPowerOpt();
  public final static native int SDCCommands_reportPowerOptNew(String jarg1, String jarg2, String jarg3, boolean jarg4);
  public final static native int SDCCommands_reportPowerOptNewWithoutEcho(String jarg1, String jarg2, String jarg3);
  /**
   * For high-fanout nets the plain and WithoutEcho forms share one three-String signature, while
   * WithOptions takes fourteen positional arguments that callers must give in exactly this order.
   */
  public final static native int SDCCommands_reportHighFanoutNets(String jarg1, String jarg2, String jarg3);
  public final static native int SDCCommands_reportHighFanoutNetsWithOptions(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, boolean jarg12, String jarg13, boolean jarg14);
  public final static native int SDCCommands_reportHighFanoutNetsWithoutEcho(String jarg1, String jarg2, String jarg3);
  /**
   * reportIO and its WithoutEcho twin share one three-String signature.
   */
  public final static native int SDCCommands_reportIO(String jarg1, String jarg2, String jarg3);
  public final static native int SDCCommands_reportIOWithoutEcho(String jarg1, String jarg2, String jarg3);
  public final static native int SDCCommands_deletePowerOptResults(String jarg1);
  public final static native int SDCCommands_deletePowerOptResultsWithoutEcho(String jarg1);
  /**
   * Unlike the other report families, the two New power forms differ by more than a trailing flag:
   * four Strings and two booleans against three Strings and one boolean.
   */
  public final static native int SDCCommands_reportPower();
  public final static native int SDCCommands_reportPowerNew(String jarg1, String jarg2, String jarg3, String jarg4, boolean jarg5, boolean jarg6);
  public final static native int SDCCommands_reportPowerNewWithoutEcho(String jarg1, String jarg2, String jarg3, boolean jarg4);
  public final static native int SDCCommands_deletePowerResults(String jarg1);
  public final static native int SDCCommands_deletePowerResultsWithoutEcho(String jarg1);
  public final static native int SDCCommands_readSaif(String jarg1);
  public final static native int SDCCommands_readVcd(String jarg1);
  public final static native int SDCCommands_setDisableFlightDelays(boolean jarg1);
  /**
   * The float is passed as a 32-bit value with no range check on the Java side.
   */
  public final static native int SDCCommands_setOutputLoad(float jarg1);
  /**
   * Switching-activity functions mostly come in set and reset pairs: each reset takes only the
   * trailing long of its set, and each set puts two floats ahead of it, as with the Net, Bus and
   * Term New forms below.
   */
  public final static native int SDCCommands_resetSwitchingActivityInstances(long jarg1);
  public final static native int SDCCommands_resetSwitchingActivityNets(long jarg1);
  public final static native int SDCCommands_setSwitchingActivity(float jarg1, String jarg2);
  /**
   * Shares its last four arguments with resetSwitchingActivityTypeNew and
   * reportSwitchingActivityTypeNew, with two floats in front.
   */
  public final static native int SDCCommands_setSwitchingActivityTypeNew(float jarg1, float jarg2, boolean jarg3, boolean jarg4, String jarg5, long jarg6);
  public final static native int SDCCommands_setSwitchingActivityNetNew(float jarg1, float jarg2, long jarg3);
  public final static native int SDCCommands_resetSwitchingActivityNetNew(long jarg1);
  public final static native int SDCCommands_setSwitchingActivityBusNew(float jarg1, float jarg2, long jarg3);
  public final static native int SDCCommands_resetSwitchingActivityBusNew(long jarg1);
  public final static native int SDCCommands_setSwitchingActivityTermNew(float jarg1, float jarg2, long jarg3);
  public final static native int SDCCommands_resetSwitchingActivityTermNew(long jarg1);
  public final static native int SDCCommands_resetSwitchingActivityTypeNew(boolean jarg1, boolean jarg2, String jarg3, long jarg4);
  public final static native int SDCCommands_reportSwitchingActivityTypeNew(boolean jarg1, boolean jarg2, String jarg3, long jarg4);
  /**
   * These five share one signature of two floats, a boolean and a long, so a call made to the
   * wrong one still compiles; only the function name picks the target.
   */
  public final static native int SDCCommands_setNewSwitchingActivity(float jarg1, float jarg2, boolean jarg3, long jarg4);
  public final static native int SDCCommands_setSwitchingActivityNets(float jarg1, float jarg2, boolean jarg3, long jarg4);
  public final static native int SDCCommands_setSwitchingActivityTerminals(float jarg1, float jarg2, boolean jarg3, long jarg4);
  public final static native int SDCCommands_setSwitchingActivityBusTerminals(float jarg1, float jarg2, boolean jarg3, long jarg4);
  public final static native int SDCCommands_setSwitchingActivityInstances(float jarg1, float jarg2, boolean jarg3, long jarg4);
  /**
   * The _1 overload is the _0 one without its trailing String.
   */
  public final static native int SDCCommands_setDefaultSwitchingActivity__SWIG_0(float jarg1, float jarg2, String jarg3);
  public final static native int SDCCommands_setDefaultSwitchingActivity__SWIG_1(float jarg1, float jarg2);
  /**
   * Argument order differs from setSwitchingActivityType below: here a String and one float, there
   * a String and two floats.
   */
  public final static native int SDCCommands_setToggleRateActivity(String jarg1, float jarg2);
  public final static native int SDCCommands_setEnableRateActivity(String jarg1, float jarg2);
  public final static native int SDCCommands_setSwitchingActivityType(String jarg1, float jarg2, float jarg3);
  public final static native int SDCCommands_deassertResets();
  public final static native int SDCCommands_undoDeassertResets();
  /**
   * Thirteen positional arguments: a handle, six Strings, an int, then five Strings; Strings given
   * in the wrong order still compile.
   */
  public final static native int SDCCommands_setOperatingConditions(long jarg1, String jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, int jarg8, String jarg9, String jarg10, String jarg11, String jarg12, String jarg13);
  public final static native int SDCCommands_resetTiming();
  /**
   * Validation overloads take one or two Strings and return a boolean.
   */
  public final static native boolean SDCCommands_validateSdcConstraint__SWIG_0(String jarg1);
  public final static native boolean SDCCommands_validateSdcConstraint__SWIG_1(String jarg1, String jarg2);
  public final static native int SDCCommands_runTimingConstraintWizardReports(boolean jarg1, boolean jarg2, boolean jarg3);
  /**
   * The three execute variants share a one-String signature and differ only in the native function
   * called.
   */
  public final static native int SDCCommands_executeCommand(String jarg1);
  public final static native int SDCCommands_executeCommandWithoutEcho(String jarg1);
  public final static native int SDCCommands_executeCommandWithoutEchoScoped(String jarg1);
  /**
   * The WithScopeFlag form is executeSdcCommand plus one trailing boolean.
   */
  public final static native int SDCCommands_executeSdcCommand(String jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5);
  public final static native int SDCCommands_executeSdcCommandWithScopeFlag(String jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5, boolean jarg6);
  public final static native int SDCCommands_modifyDebugPortDict(long jarg1, long jarg2);
  /**
   * The write...Str functions return their result as a Java String instead of an int;
   * writeReportTimingStr takes 29 positional arguments mixing Strings, longs, ints and booleans,
   * so each call must match the native order exactly.
   */
  public final static native String SDCCommands_writeReportTimingStr(String jarg1, String jarg2, String jarg3, long jarg4, long jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10, boolean jarg11, int jarg12, int jarg13, String jarg14, String jarg15, String jarg16, String jarg17, int jarg18, boolean jarg19, boolean jarg20, boolean jarg21, boolean jarg22, boolean jarg23, boolean jarg24, String jarg25, String jarg26, String jarg27, boolean jarg28, boolean jarg29);
  public final static native String SDCCommands_writeReportTimingSummaryStr(String jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, int jarg8, int jarg9, String jarg10, int jarg11, boolean jarg12, boolean jarg13, boolean jarg14, boolean jarg15, boolean jarg16, String jarg17, String jarg18, String jarg19, String jarg20, boolean jarg21, boolean jarg22);
  public final static native String SDCCommands_writeReportDataSheetStr(boolean jarg1, String jarg2, long jarg3, int jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, boolean jarg9);
  public final static native String SDCCommands_writeReportPulseWidthStr(String jarg1, String jarg2, String jarg3, boolean jarg4, int jarg5, int jarg6, boolean jarg7, boolean jarg8, String jarg9, String jarg10, boolean jarg11);
  public final static native String SDCCommands_writeReportClockInteractionStr(String jarg1, String jarg2, int jarg3, boolean jarg4, boolean jarg5, String jarg6, String jarg7, boolean jarg8);
  public final static native String SDCCommands_writeCreateSlackHistogramStr(String jarg1, String jarg2, int jarg3, String jarg4, String jarg5, String jarg6, String jarg7, boolean jarg8, int jarg9, String jarg10);
  public final static native String SDCCommands_writeCheckTimingStr(long jarg1, boolean jarg2, boolean jarg3, String jarg4, String jarg5, boolean jarg6);
  public final static native String SDCCommands_writeConfigTimingStr(boolean jarg1, String jarg2, String jarg3, boolean jarg4);
  public final static native String SDCCommands_writeReportCDCStr(String jarg1, String jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, String jarg8, boolean jarg9, boolean jarg10, String jarg11, String jarg12, boolean jarg13);
  public final static native String SDCCommands_writeReportBusSkewStr(String jarg1, boolean jarg2, boolean jarg3, int jarg4, int jarg5, String jarg6, String jarg7, int jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, String jarg13, boolean jarg14);
  public final static native String SDCCommands_writeReportExceptionsStr(String jarg1, String jarg2, String jarg3, long jarg4, long jarg5, String jarg6, String jarg7, String jarg8, boolean jarg9, boolean jarg10, boolean jarg11, boolean jarg12, boolean jarg13, String jarg14, String jarg15, boolean jarg16);
  public final static native int SDCCommands_openReport(String jarg1, String jarg2, String jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  /**
   * Maps one String to another entirely in native code.
   */
  public final static native String SDCCommands_formatFilePathForEval(String jarg1);
  /**
   * Returns a long handle; isCurrInstTopInstace below must keep its spelling, because the name
   * fixes the native symbol it binds to.
   */
  public final static native long SDCUtils_current_instance();
  public final static native boolean SDCUtils_isCurrInstTopInstace();
}
