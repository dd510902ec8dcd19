/*
 * Declares only static native methods, so the class holds no Java state and every call runs in the
 * loaded native library. If that library is not loaded, the first call throws
 * UnsatisfiedLinkError, including the call in ExceptionGroup's static initializer. Names are
 * grouped by a prefix before the underscore, and the wrapper classes of this package pass their
 * stored m_cPtr as the first long. Int arguments after the address go through with no Java-side
 * check. The shown wrapper getters map a returned 0 to null and otherwise build a new wrapper on
 * each call.
 */
package ui.data.timing;

/**
 * Native entry points used by the ui.data.timing package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class timingi {

  /**
   * Both BreakoutItemItr_ functions take one iterator address: hasNext returns a boolean and next
   * returns an item address as a long. No Java field keeps the iterator's position, so all
   * progress lives in native code.
   */
  public final static native boolean BreakoutItemItr_hasNext(long jarg1);

  public final static native long BreakoutItemItr_next(long jarg1);

  /**
   * BreakoutItemVector_createIter takes a vector address and returns a separate iterator address.
   * delete_BreakoutItemVector and delete_BreakoutItemItr each take one of the two.
   * InterSlrData.getEntries wraps a vector address in a new BreakoutItemVector on every call.
   */
  public final static native long BreakoutItemVector_createIter(long jarg1);

  /**
   * push_back takes the vector address and an element address and returns nothing; size returns an
   * int count.
   */
  public final static native void BreakoutItemVector_push_back(long jarg1, long jarg2);

  public final static native int BreakoutItemVector_size(long jarg1);

  /**
   * The BreakoutItem_ getters each take one item address. The value comes back as a primitive
   * float, never null, and unitless is a separate boolean call rather than part of the value.
   */
  public final static native String BreakoutItem_getAbbreviation(long jarg1);

  public final static native String BreakoutItem_getTitle(long jarg1);

  public final static native float BreakoutItem_getValue(long jarg1);

  public final static native boolean BreakoutItem_unitless(long jarg1);

  /**
   * The CheckTimingResult_ functions take one result address and then zero to three ints, in
   * declared order. getClock and getPin take three ints, the set and count functions two,
   * getWarningMsg, getWarningSeverity and getWarningElementCount one, and getWarningCount none.
   */
  public final static native String CheckTimingResult_getCheckTypeString(long jarg1);

  /**
   * getClock and getPin return addresses rather than names. The count functions beside them return
   * int.
   */
  public final static native long CheckTimingResult_getClock(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native int CheckTimingResult_getClockCountInClockSet(long jarg1, int jarg2, int jarg3);

  public final static native int CheckTimingResult_getClockSet(long jarg1, int jarg2, int jarg3);

  public final static native long CheckTimingResult_getPin(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native int CheckTimingResult_getPinCountInPinSet(long jarg1, int jarg2, int jarg3);

  public final static native int CheckTimingResult_getPinSet(long jarg1, int jarg2, int jarg3);

  public final static native int CheckTimingResult_getWarningCount(long jarg1);

  public final static native int CheckTimingResult_getWarningElementCount(long jarg1, int jarg2);

  /**
   * getWarningInstTerm and getWarningTerminal take two ints and return addresses, while
   * getWarningMsg takes one int and returns a String.
   */
  public final static native long CheckTimingResult_getWarningInstTerm(long jarg1, int jarg2, int jarg3);

  public final static native String CheckTimingResult_getWarningMsg(long jarg1, int jarg2);

  /**
   * getWarningSeverity returns a plain int, the same type as get_WARNING_SEVERITY_HIGH, _MEDIUM
   * and _LOW near the end, each of which is read from native code at call time.
   */
  public final static native int CheckTimingResult_getWarningSeverity(long jarg1, int jarg2);

  public final static native long CheckTimingResult_getWarningTerminal(long jarg1, int jarg2, int jarg3);

  public final static native boolean CheckTimingResult_isElementNotFound(long jarg1);

  /**
   * getCheckTimingResult takes an int position and returns an address; getCheckTypeCount returns
   * an int and takes only the results address.
   */
  public final static native long CheckTimingResults_getCheckTimingResult(long jarg1, int jarg2);

  public final static native int CheckTimingResults_getCheckTypeCount(long jarg1);

  public final static native String CheckTimingResults_getCmdStr(long jarg1);

  public final static native String CheckTimingResults_getName(long jarg1);

  public final static native boolean CheckTimingResults_isElementNotFound(long jarg1);

  public final static native boolean CheckTimingResults_isEmpty(long jarg1);

  /**
   * Unlike most entries, CheckTiming_saveResults and CheckTiming_applyFilter take a String first
   * and addresses after it, so the first argument is not an address here. saveResults also takes a
   * trailing int.
   */
  public final static native void CheckTiming_saveResults(String jarg1, long jarg2, long jarg3, int jarg4);
  public final static native void CheckTiming_applyFilter(String jarg1, long jarg2, long jarg3);

  /**
   * ClockInformation_name and ClockInformation_period take the same address and int index;
   * ClockInformation_size returns an int and takes only the address.
   */
  public final static native String ClockInformation_name(long jarg1, int jarg2);

  public final static native float ClockInformation_period(long jarg1, int jarg2);

  public final static native int ClockInformation_size(long jarg1);

  /**
   * The ClockInteractionPairInfo_ functions take one address each. Path counts come back as long,
   * wns as float and the clock names as String. new_ClockInteractionPairInfo and
   * delete_ClockInteractionPairInfo further down carry the same suffix.
   */
  public final static native long ClockInteractionPairInfo_constrainedPathCnt(long jarg1);

  public final static native boolean ClockInteractionPairInfo_hasConstrainedPaths(long jarg1);

  public final static native boolean ClockInteractionPairInfo_hasUnconstrainedPaths(long jarg1);

  public final static native String ClockInteractionPairInfo_srcClkName(long jarg1);

  public final static native String ClockInteractionPairInfo_tgtClkName(long jarg1);

  public final static native long ClockInteractionPairInfo_unconstrainedPathCnt(long jarg1);

  public final static native float ClockInteractionPairInfo_wns(long jarg1);

  /**
   * Most ClockInteraction_ functions take the interaction address and an int as second argument.
   * clockPairCnt, srcClockCnt, tgtClockCnt, unclockedRegPinsCnt, name, getPrimaryClockNames and
   * getReportTimingParams take the address alone.
   */
  public final static native String ClockInteraction_clockPairClassification(long jarg1, int jarg2);

  public final static native long ClockInteraction_clockPairCnt(long jarg1);

  public final static native long ClockInteraction_constrainedPathCnt(long jarg1, int jarg2);

  public final static native long ClockInteraction_getClockPairInfo(long jarg1, int jarg2);

  /**
   * getClockPairType returns an int, the same type as the get_RCI_PAIR_ functions near the end.
   * The two getClockPairTypeString forms return String for the same int.
   */
  public final static native int ClockInteraction_getClockPairType(long jarg1, int jarg2);

  public final static native String ClockInteraction_getClockPairTypeString(long jarg1, int jarg2);

  public final static native String ClockInteraction_getClockPairTypeString2(long jarg1, int jarg2);

  /**
   * getDerivedClockNames is the one function with this prefix keyed by a String instead of an int;
   * it returns an address.
   */
  public final static native long ClockInteraction_getDerivedClockNames(long jarg1, String jarg2);

  public final static native long ClockInteraction_getPrimaryClockNames(long jarg1);

  public final static native long ClockInteraction_getReportTimingParams(long jarg1);

  public final static native long ClockInteraction_getUnclockedRegPin(long jarg1, int jarg2);

  public final static native boolean ClockInteraction_hasConstrainedPaths(long jarg1, int jarg2);

  public final static native boolean ClockInteraction_hasUnconstrainedPaths(long jarg1, int jarg2);

  public final static native boolean ClockInteraction_hasWhs(long jarg1, int jarg2);

  public final static native boolean ClockInteraction_hasWns(long jarg1, int jarg2);

  public final static native String ClockInteraction_name(long jarg1);

  /**
   * srcClkIndex and tgtClkIndex return long, not int, so a caller passing the result as the int
   * argument of another function here needs an explicit cast.
   */
  public final static native long ClockInteraction_srcClkIndex(long jarg1, int jarg2);

  public final static native String ClockInteraction_srcClkName(long jarg1, int jarg2);

  /**
   * srcClkName_ and tgtClkName_ have the same signatures as srcClkName and tgtClkName; the
   * trailing underscore makes them separate native functions.
   */
  public final static native String ClockInteraction_srcClkName_(long jarg1, int jarg2);

  public final static native long ClockInteraction_srcClockCnt(long jarg1);

  public final static native long ClockInteraction_tgtClkIndex(long jarg1, int jarg2);

  public final static native String ClockInteraction_tgtClkName(long jarg1, int jarg2);

  public final static native String ClockInteraction_tgtClkName_(long jarg1, int jarg2);

  public final static native long ClockInteraction_tgtClockCnt(long jarg1);

  /**
   * ths, tns, whs, wns and their Reqm forms return double, while the Path_ timing getters return
   * float. Arithmetic that mixes the two widens the float to double.
   */
  public final static native double ClockInteraction_ths(long jarg1, int jarg2);

  public final static native long ClockInteraction_thsFailEPCnt(long jarg1, int jarg2);

  public final static native long ClockInteraction_thsTotalEPCnt(long jarg1, int jarg2);

  public final static native double ClockInteraction_tns(long jarg1, int jarg2);

  public final static native long ClockInteraction_tnsFailEPCnt(long jarg1, int jarg2);

  public final static native long ClockInteraction_tnsTotalEPCnt(long jarg1, int jarg2);

  public final static native long ClockInteraction_unclockedRegPinsCnt(long jarg1);

  public final static native long ClockInteraction_unconstrainedPathCnt(long jarg1, int jarg2);

  public final static native double ClockInteraction_whs(long jarg1, int jarg2);

  public final static native String ClockInteraction_whsClockTransPairName(long jarg1, int jarg2);

  /**
   * whsReqUnexpanded and wnsReqUnexpanded return booleans for an int, separately from the double
   * Reqm values taking the same int.
   */
  public final static native boolean ClockInteraction_whsReqUnexpanded(long jarg1, int jarg2);

  public final static native double ClockInteraction_whsReqm(long jarg1, int jarg2);

  public final static native double ClockInteraction_wns(long jarg1, int jarg2);

  public final static native String ClockInteraction_wnsClockTransPairName(long jarg1, int jarg2);

  public final static native boolean ClockInteraction_wnsReqUnexpanded(long jarg1, int jarg2);

  public final static native double ClockInteraction_wnsReqm(long jarg1, int jarg2);

  /**
   * ClockNWLoadObjItr_ and ClockNWLoadObjVector_ have the same shapes as the breakout-item
   * entries: createIter turns a vector address into an iterator address. delete_ClockNWLoadObjItr
   * and delete_ClockNWLoadObjVector each take one address.
   */
  public final static native boolean ClockNWLoadObjItr_hasNext(long jarg1);

  public final static native long ClockNWLoadObjItr_next(long jarg1);

  public final static native long ClockNWLoadObjVector_createIter(long jarg1);

  public final static native int ClockNWLoadObjVector_size(long jarg1);

  /**
   * The ClockNWLoadObj_ getters take one node address. getBucket, getClock, getInstTerm,
   * getParent, getTerminal and getTopClock return addresses, getSize a long and getType an int.
   * The four get_ClockNWLoadObj_CLK_NW_LOAD_ functions near the end return ints of the same type
   * as getType.
   */
  public final static native long ClockNWLoadObj_getBucket(long jarg1);

  public final static native long ClockNWLoadObj_getClock(long jarg1);

  public final static native String ClockNWLoadObj_getClockRoot(long jarg1);

  public final static native long ClockNWLoadObj_getInstTerm(long jarg1);

  /**
   * The two getLoads entries are distinct native functions: the __SWIG_0 form returns an address,
   * and the __SWIG_1 form takes a second address and returns nothing.
   */
  public final static native long ClockNWLoadObj_getLoads__SWIG_0(long jarg1);

  public final static native void ClockNWLoadObj_getLoads__SWIG_1(long jarg1, long jarg2);

  public final static native String ClockNWLoadObj_getName(long jarg1);

  public final static native long ClockNWLoadObj_getParent(long jarg1);

  public final static native long ClockNWLoadObj_getSize(long jarg1);

  public final static native long ClockNWLoadObj_getTerminal(long jarg1);

  public final static native long ClockNWLoadObj_getTopClock(long jarg1);

  public final static native int ClockNWLoadObj_getType(long jarg1);

  /**
   * isClockRoot, toClock and toNonClock return int rather than boolean, so a Java caller compares
   * the result with a number instead of using it as a condition.
   */
  public final static native int ClockNWLoadObj_isClockRoot(long jarg1);

  public final static native int ClockNWLoadObj_toClock(long jarg1);

  public final static native int ClockNWLoadObj_toNonClock(long jarg1);

  /**
   * The ClockNetwork_ getters take one network address. getFrequency returns a float and
   * hasFrequency is a separate boolean call, while getTotalEndLoads returns long and getStartPins
   * and getStartPorts return addresses.
   */
  public final static native float ClockNetwork_getFrequency(long jarg1);

  public final static native String ClockNetwork_getName(long jarg1);

  public final static native long ClockNetwork_getStartPins(long jarg1);

  public final static native long ClockNetwork_getStartPorts(long jarg1);

  public final static native long ClockNetwork_getTotalEndLoads(long jarg1);

  public final static native boolean ClockNetwork_hasFrequency(long jarg1);

  public final static native boolean ClockNetwork_isUnconstrained(long jarg1);

  /**
   * ClockNetworksResults_ functions take one address each; getNodeCount returns long and
   * getTopObjects returns an address.
   */
  public final static native String ClockNetworksResults_getName(long jarg1);

  public final static native long ClockNetworksResults_getNodeCount(long jarg1);

  public final static native long ClockNetworksResults_getTopObjects(long jarg1);

  public final static native boolean ClockNetworksResults_isStale(long jarg1);

  /**
   * The HASTBusTable_ getters take a table address and an int. TimingModel.getInputBus,
   * getOutputBus and getGroup wrap nonzero table addresses in BusTable. Setup, hold and offset
   * each have a has function for the same int. The float getters return a number whatever that
   * flag says, since a primitive float cannot be null.
   */
  public final static native float HASTBusTable_getHold(long jarg1, int jarg2);

  public final static native String HASTBusTable_getHoldCorner(long jarg1, int jarg2);

  public final static native long HASTBusTable_getHoldPath(long jarg1, int jarg2);

  public final static native float HASTBusTable_getHoldSlack(long jarg1, int jarg2);

  public final static native String HASTBusTable_getHoldTransition(long jarg1, int jarg2);

  /**
   * getNumWorstCaseRows and getSummaryLines take only the table address, as does
   * includeSlackColumns further down.
   */
  public final static native int HASTBusTable_getNumWorstCaseRows(long jarg1);

  public final static native float HASTBusTable_getOffset(long jarg1, int jarg2);

  public final static native String HASTBusTable_getPort(long jarg1, int jarg2);

  public final static native float HASTBusTable_getSetup(long jarg1, int jarg2);

  public final static native String HASTBusTable_getSetupCorner(long jarg1, int jarg2);

  public final static native long HASTBusTable_getSetupPath(long jarg1, int jarg2);

  public final static native float HASTBusTable_getSetupSlack(long jarg1, int jarg2);

  public final static native String HASTBusTable_getSetupTransition(long jarg1, int jarg2);

  public final static native long HASTBusTable_getSummaryLines(long jarg1);

  public final static native long HASTBusTable_getTerminal(long jarg1, int jarg2);

  public final static native boolean HASTBusTable_hasHold(long jarg1, int jarg2);

  public final static native boolean HASTBusTable_hasOffset(long jarg1, int jarg2);

  public final static native boolean HASTBusTable_hasSetup(long jarg1, int jarg2);

  public final static native boolean HASTBusTable_includeSlackColumns(long jarg1);

  /**
   * HASTCWClockGroupsSet_getClockOfGroups takes two ints; getClockGroups, getGenClockGroups and
   * getNumClocksOfGroups take one; getClocks, getNumClockGroups and getNumGenClockGroups take
   * none.
   */
  public final static native long HASTCWClockGroupsSet_getClockGroups(long jarg1, int jarg2);

  public final static native long HASTCWClockGroupsSet_getClockOfGroups(long jarg1, int jarg2, int jarg3);

  public final static native long HASTCWClockGroupsSet_getClocks(long jarg1);

  public final static native long HASTCWClockGroupsSet_getGenClockGroups(long jarg1, int jarg2);

  public final static native int HASTCWClockGroupsSet_getNumClockGroups(long jarg1);

  public final static native int HASTCWClockGroupsSet_getNumClocksOfGroups(long jarg1, int jarg2);

  public final static native int HASTCWClockGroupsSet_getNumGenClockGroups(long jarg1);

  /**
   * HASTCWClockGroups_getClock takes two ints, getNumClocksInGroup one and getNumGroups none;
   * clock names come back as String.
   */
  public final static native String HASTCWClockGroups_getClock(long jarg1, int jarg2, int jarg3);

  public final static native int HASTCWClockGroups_getNumClocksInGroup(long jarg1, int jarg2);

  public final static native int HASTCWClockGroups_getNumGroups(long jarg1);

  /**
   * isSelected reads a flag that setSelected writes and setUpdated sits beside; no Java field
   * mirrors any of them, so each read goes to native code.
   */
  public final static native boolean HASTCWClockGroups_isSelected(long jarg1);

  public final static native void HASTCWClockGroups_setSelected(long jarg1, boolean jarg2);

  public final static native void HASTCWClockGroups_setUpdated(long jarg1, boolean jarg2);

  /**
   * HASTCWClock_getClockSchematic returns nothing and takes a second address, so any result it
   * gives can only go into that caller-supplied object.
   */
  public final static native void HASTCWClock_getClockSchematic(long jarg1, long jarg2);

  public final static native int HASTCWClock_getDivide(long jarg1);

  public final static native String HASTCWClock_getDownstreamClockName(long jarg1);

  public final static native float HASTCWClock_getFallTime(long jarg1);

  /**
   * getJitter and setJitter use double, while the rise, fall and period getters and setters use
   * float.
   */
  public final static native double HASTCWClock_getJitter(long jarg1);

  public final static native String HASTCWClock_getMasterClock(long jarg1);

  public final static native float HASTCWClock_getPeriod(long jarg1);

  public final static native float HASTCWClock_getRiseTime(long jarg1);

  /**
   * Four source getters return addresses: inst-term and terminal forms, each for the clock and for
   * its master.
   */
  public final static native long HASTCWClock_getSourceInstTerm(long jarg1);

  public final static native long HASTCWClock_getSourceInstTermOfMaster(long jarg1);

  public final static native long HASTCWClock_getSourceTerminal(long jarg1);

  public final static native long HASTCWClock_getSourceTerminalOfMaster(long jarg1);

  public final static native boolean HASTCWClock_isGeneratedClock(long jarg1);

  public final static native boolean HASTCWClock_isInverted(long jarg1);

  public final static native boolean HASTCWClock_isMinCheckOnly(long jarg1);

  public final static native boolean HASTCWClock_isSelected(long jarg1);

  public final static native boolean HASTCWClock_isVirtualClock(long jarg1);

  public final static native boolean HASTCWClock_multipleClocksOnSource(long jarg1);

  public final static native String HASTCWClock_name(long jarg1);

  /**
   * The HASTCWClock_ setters take the clock address and one value and return nothing. setDivide
   * takes an int, setInvert and the flag setters a boolean, and setName a String.
   */
  public final static native void HASTCWClock_setDivide(long jarg1, int jarg2);

  public final static native void HASTCWClock_setFallTime(long jarg1, float jarg2);

  public final static native void HASTCWClock_setInvert(long jarg1, boolean jarg2);

  public final static native void HASTCWClock_setJitter(long jarg1, double jarg2);

  public final static native void HASTCWClock_setName(long jarg1, String jarg2);

  public final static native void HASTCWClock_setPeriod(long jarg1, float jarg2);

  public final static native void HASTCWClock_setRiseTime(long jarg1, float jarg2);

  public final static native void HASTCWClock_setSelected(long jarg1, boolean jarg2);

  public final static native void HASTCWClock_setUpdated(long jarg1, boolean jarg2);

  /**
   * HASTCWClocks_ has three lists, each with a count function taking only the address and an
   * int-indexed getter returning an address. isBlackBoxGUI and isMissingClockGUI are plain flags.
   */
  public final static native long HASTCWClocks_getMissingForwardedClock(long jarg1, int jarg2);

  public final static native long HASTCWClocks_getMissingGeneratedClock(long jarg1, int jarg2);

  public final static native long HASTCWClocks_getMissingPrimaryClock(long jarg1, int jarg2);

  public final static native int HASTCWClocks_getNumMissingForwardedClocks(long jarg1);

  public final static native int HASTCWClocks_getNumMissingGeneratedClocks(long jarg1);

  public final static native int HASTCWClocks_getNumMissingPrimaryClocks(long jarg1);

  public final static native boolean HASTCWClocks_isBlackBoxGUI(long jarg1);

  public final static native boolean HASTCWClocks_isMissingClockGUI(long jarg1);

  /**
   * HASTCWCombinationalPaths_ getters take the object address and an int; the getNum counts take
   * the address alone. Input and output delays have float getters and void setters that take an
   * extra float.
   */
  public final static native String HASTCWCombinationalPaths_getFromPort(long jarg1, int jarg2);

  public final static native String HASTCWCombinationalPaths_getInBus(long jarg1, int jarg2);

  public final static native String HASTCWCombinationalPaths_getInput(long jarg1, int jarg2);

  public final static native float HASTCWCombinationalPaths_getInputMaxDelay(long jarg1, int jarg2);

  public final static native float HASTCWCombinationalPaths_getInputMinDelay(long jarg1, int jarg2);

  public final static native int HASTCWCombinationalPaths_getNumInBuses(long jarg1);

  public final static native int HASTCWCombinationalPaths_getNumInputs(long jarg1);

  public final static native int HASTCWCombinationalPaths_getNumOutBuses(long jarg1);

  public final static native int HASTCWCombinationalPaths_getNumOutputs(long jarg1);

  public final static native int HASTCWCombinationalPaths_getNumPaths(long jarg1);

  public final static native int HASTCWCombinationalPaths_getNumUserMinMaxDelays(long jarg1);

  public final static native String HASTCWCombinationalPaths_getOutBus(long jarg1, int jarg2);

  public final static native String HASTCWCombinationalPaths_getOutput(long jarg1, int jarg2);

  public final static native float HASTCWCombinationalPaths_getOutputMaxDelay(long jarg1, int jarg2);

  public final static native float HASTCWCombinationalPaths_getOutputMinDelay(long jarg1, int jarg2);

  public final static native String HASTCWCombinationalPaths_getToPort(long jarg1, int jarg2);

  public final static native String HASTCWCombinationalPaths_getUserMinMaxDelays(long jarg1, int jarg2);

  /**
   * getVirtClockName and getName take only the address and return String.
   */
  public final static native String HASTCWCombinationalPaths_getVirtClockName(long jarg1);
  public final static native String HASTCWCombinationalPaths_getName(long jarg1);

  /**
   * The Needs predicates come in Max and Min forms for in-bus, in-port, out-bus and out-port, and
   * each takes an int.
   */
  public final static native boolean HASTCWCombinationalPaths_inBusNeedsMaxDelay(long jarg1, int jarg2);

  public final static native boolean HASTCWCombinationalPaths_inBusNeedsMinDelay(long jarg1, int jarg2);

  public final static native boolean HASTCWCombinationalPaths_inPortNeedsMaxDelay(long jarg1, int jarg2);

  public final static native boolean HASTCWCombinationalPaths_inPortNeedsMinDelay(long jarg1, int jarg2);

  /**
   * isSelected and setSelected take the same int, so selection is kept per entry. The four float
   * getters below share the shape of the input and output delay getters.
   */
  public final static native boolean HASTCWCombinationalPaths_isSelected(long jarg1, int jarg2);
  public final static native float HASTCWCombinationalPaths_getMinDelay(long jarg1, int jarg2);
  public final static native float HASTCWCombinationalPaths_getMaxDelay(long jarg1, int jarg2);
  public final static native float HASTCWCombinationalPaths_getRiseDelayMin(long jarg1, int jarg2);
  public final static native float HASTCWCombinationalPaths_getRiseDelayMax(long jarg1, int jarg2);

  public final static native boolean HASTCWCombinationalPaths_outBusNeedsMaxDelay(long jarg1, int jarg2);

  public final static native boolean HASTCWCombinationalPaths_outBusNeedsMinDelay(long jarg1, int jarg2);

  public final static native boolean HASTCWCombinationalPaths_outPortNeedsMaxDelay(long jarg1, int jarg2);

  public final static native boolean HASTCWCombinationalPaths_outPortNeedsMinDelay(long jarg1, int jarg2);

  /**
   * The four delay setters take the index and a float and return nothing. For example,
   * setInputMaxDelay(addr, 2, 1.5f) stores its value in native code, where getInputMaxDelay(addr,
   * 2) reads it back.
   */
  public final static native void HASTCWCombinationalPaths_setInputMaxDelay(long jarg1, int jarg2, float jarg3);

  public final static native void HASTCWCombinationalPaths_setInputMinDelay(long jarg1, int jarg2, float jarg3);

  public final static native void HASTCWCombinationalPaths_setOutputMaxDelay(long jarg1, int jarg2, float jarg3);

  public final static native void HASTCWCombinationalPaths_setOutputMinDelay(long jarg1, int jarg2, float jarg3);

  public final static native void HASTCWCombinationalPaths_setSelected(long jarg1, int jarg2, boolean jarg3);

  /**
   * HASTCWConstrWiz_ functions take one wizard address. The find and getMissing functions return
   * addresses, and getMissingIOConstraints adds a boolean.
   */
  public final static native long HASTCWConstrWiz_findCombinationalPathConstraints(long jarg1);

  /**
   * findExternalDelays returns an address, isExternalDelayEnabled a boolean and
   * getExternalDelayText a String, all from the wizard address alone.
   */
  public final static native long HASTCWConstrWiz_findExternalDelays(long jarg1);
  public final static native boolean HASTCWConstrWiz_isExternalDelayEnabled(long jarg1);
  public final static native String HASTCWConstrWiz_getExternalDelayText(long jarg1);

  /**
   * prepare and finish take only the wizard address and return nothing; no Java code here enforces
   * an order between them.
   */
  public final static native void HASTCWConstrWiz_finish(long jarg1);
  public final static native void HASTCWConstrWiz_prepare(long jarg1);

  public final static native long HASTCWConstrWiz_getClockDomains(long jarg1);

  public final static native long HASTCWConstrWiz_getMissingAsyncClocks(long jarg1);

  public final static native long HASTCWConstrWiz_getMissingClocks(long jarg1);

  public final static native long HASTCWConstrWiz_getMissingForwardedClocks(long jarg1);

  public final static native long HASTCWConstrWiz_getMissingGeneratedClocks(long jarg1);

  public final static native long HASTCWConstrWiz_getMissingIOConstraints(long jarg1, boolean jarg2);

  public final static native long HASTCWConstrWiz_getMissingLogicallyExclClocks(long jarg1);

  public final static native long HASTCWConstrWiz_getMissingPhysicallyExclClocks(long jarg1);

  /**
   * The six set...Updated functions take only the wizard address and return nothing; unlike the
   * setUpdated forms elsewhere, they carry no boolean.
   */
  public final static native void HASTCWConstrWiz_setForwardedClocksUpdated(long jarg1);

  public final static native void HASTCWConstrWiz_setGeneratedClocksUpdated(long jarg1);

  public final static native void HASTCWConstrWiz_setInputDelaysUpdated(long jarg1);

  public final static native void HASTCWConstrWiz_setOutputDelaysUpdated(long jarg1);

  public final static native void HASTCWConstrWiz_setLogicallyExclClocksUpdated(long jarg1);

  public final static native void HASTCWConstrWiz_setPrimaryClocksUpdated(long jarg1);

  /**
   * HASTCWExternalDelays_ getters and setters take an int. Min and max delays each have a float
   * getter, a void setter and a Valid predicate; for example, index 0 uses getMaxDelay(addr, 0),
   * maxDelayValid(addr, 0) and setMaxDelay(addr, 0, v).
   */
  public final static native long HASTCWExternalDelays_getFromTerminal(long jarg1, int jarg2);

  public final static native float HASTCWExternalDelays_getMaxDelay(long jarg1, int jarg2);

  public final static native float HASTCWExternalDelays_getMinDelay(long jarg1, int jarg2);

  public final static native int HASTCWExternalDelays_getNumDelays(long jarg1);

  public final static native long HASTCWExternalDelays_getToTerminal(long jarg1, int jarg2);

  /**
   * isMultipleExternalDelays and setUpdated take no int, unlike every other function with this
   * prefix.
   */
  public final static native boolean HASTCWExternalDelays_isMultipleExternalDelays(long jarg1);

  public final static native boolean HASTCWExternalDelays_isSelected(long jarg1, int jarg2);

  public final static native boolean HASTCWExternalDelays_maxDelayValid(long jarg1, int jarg2);

  public final static native boolean HASTCWExternalDelays_minDelayValid(long jarg1, int jarg2);

  public final static native void HASTCWExternalDelays_setMaxDelay(long jarg1, int jarg2, float jarg3);

  public final static native void HASTCWExternalDelays_setMinDelay(long jarg1, int jarg2, float jarg3);

  public final static native void HASTCWExternalDelays_setSelected(long jarg1, int jarg2, boolean jarg3);

  public final static native void HASTCWExternalDelays_setUpdated(long jarg1, boolean jarg2);

  /**
   * HASTCWIOConstraint_ getters mostly take an int; getBusName, getClockSchematic, getNumLinesGUI
   * and isBus take only the address.
   */
  public final static native String HASTCWIOConstraint_getAlignment(long jarg1, int jarg2);

  /**
   * getApplicableIOGUI takes two ints, and getNumApplicableIOsGUI takes one.
   */
  public final static native long HASTCWIOConstraint_getApplicableIOGUI(long jarg1, int jarg2, int jarg3);

  public final static native String HASTCWIOConstraint_getBusName(long jarg1);
  public final static native long HASTCWIOConstraint_getClockSchematic(long jarg1);

  public final static native String HASTCWIOConstraint_getClockGUI(long jarg1, int jarg2);

  public final static native String HASTCWIOConstraint_getDataRate(long jarg1, int jarg2);

  /**
   * The input and output delay schematic functions take a String and a caller-supplied address and
   * return nothing.
   */
  public final static native void HASTCWIOConstraint_getInputDelaySchematic(long jarg1, String jarg2, long jarg3);

  public final static native int HASTCWIOConstraint_getNumApplicableIOsGUI(long jarg1, int jarg2);

  public final static native int HASTCWIOConstraint_getNumLinesGUI(long jarg1);

  public final static native void HASTCWIOConstraint_getOutputDelaySchematic(long jarg1, String jarg2, long jarg3);

  public final static native String HASTCWIOConstraint_getSynchronous(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isApplicableToEntireBus(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isBus(long jarg1);

  /**
   * The six is...DelayGUI predicates take the same int. Each is a separate native call, so testing
   * several costs one call each.
   */
  public final static native boolean HASTCWIOConstraint_isFallDelayGUI(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isMaxDelayGUI(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isMinDelayGUI(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isMinMaxDelayGUI(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isRiseDelayGUI(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isRiseFallDelayGUI(long jarg1, int jarg2);

  public final static native boolean HASTCWIOConstraint_isSelected(long jarg1, int jarg2);

  /**
   * setAlignment, setDataRate and setSynchronous take an int and a String and return nothing; the
   * matching getters return a String for the same int.
   */
  public final static native void HASTCWIOConstraint_setAlignment(long jarg1, int jarg2, String jarg3);

  public final static native void HASTCWIOConstraint_setDataRate(long jarg1, int jarg2, String jarg3);

  public final static native void HASTCWIOConstraint_setSelected(long jarg1, int jarg2, boolean jarg3);

  public final static native void HASTCWIOConstraint_setSynchronous(long jarg1, int jarg2, String jarg3);

  /**
   * HASTCWIOConstraints_getConstraint takes an int and returns an address, and getNumConstraints
   * returns an int. getPeriod and the two needMultiCyclePath functions are keyed by a String
   * instead.
   */
  public final static native long HASTCWIOConstraints_getConstraint(long jarg1, int jarg2);

  public final static native int HASTCWIOConstraints_getNumConstraints(long jarg1);

  public final static native int HASTCWIOConstraints_getNumMultiCyclePaths(long jarg1);

  public final static native float HASTCWIOConstraints_getPeriod(long jarg1, String jarg2);

  public final static native long HASTCWIOConstraints_getVirtualClocks(long jarg1);

  public final static native String HASTCWIOConstraints_needMultiCyclePathFrom(long jarg1, String jarg2);

  public final static native String HASTCWIOConstraints_needMultiCyclePathTo(long jarg1, String jarg2);

  /**
   * HASTClockDomain_ synchronizer getters take two ints and return an address, their LevelNum
   * forms take one int, and the Pins forms take one int plus a caller-supplied address and return
   * nothing. These three shapes repeat for the DataPath, Endpoint, NoProperty, Safe and Unsafe
   * variants.
   */
  public final static native long HASTClockDomain_getDataPathSynchronizer(long jarg1, int jarg2, int jarg3);

  public final static native int HASTClockDomain_getDataPathSynchronizerLevelNum(long jarg1, int jarg2);

  public final static native void HASTClockDomain_getDataPathSynchronizerPins(long jarg1, int jarg2, long jarg3);

  /**
   * The getDepth functions and getSynchronizerDepth take one int and return an int.
   */
  public final static native int HASTClockDomain_getDepthDataPath(long jarg1, int jarg2);

  public final static native int HASTClockDomain_getDepthSafePath(long jarg1, int jarg2);

  public final static native int HASTClockDomain_getDepthSyncUnsafePath(long jarg1, int jarg2);

  public final static native int HASTClockDomain_getDepthSyncWithoutProperty(long jarg1, int jarg2);

  public final static native long HASTClockDomain_getEndpointSynchronizer(long jarg1, int jarg2, int jarg3);

  public final static native int HASTClockDomain_getEndpointSynchronizerLevelNum(long jarg1, int jarg2);

  public final static native void HASTClockDomain_getEndpointSynchronizerPins(long jarg1, int jarg2, long jarg3);

  public final static native long HASTClockDomain_getNoPropertySynchronizer(long jarg1, int jarg2, int jarg3);

  public final static native int HASTClockDomain_getNoPropertySynchronizerLevelNum(long jarg1, int jarg2);

  public final static native void HASTClockDomain_getNoPropertySynchronizerPins(long jarg1, int jarg2, long jarg3);

  /**
   * The path getters take one int and return an address; each Num count beside them takes only the
   * address.
   */
  public final static native long HASTClockDomain_getPathDataPath(long jarg1, int jarg2);

  public final static native int HASTClockDomain_getPathDataPathNum(long jarg1);

  public final static native int HASTClockDomain_getPathEndNum(long jarg1);

  public final static native long HASTClockDomain_getPathSyncNoProperty(long jarg1, int jarg2);

  public final static native int HASTClockDomain_getPathSyncNoPropertyNum(long jarg1);

  public final static native long HASTClockDomain_getSafePath(long jarg1, int jarg2);

  public final static native int HASTClockDomain_getSafePathNum(long jarg1);

  public final static native long HASTClockDomain_getSafeSynchronizer(long jarg1, int jarg2, int jarg3);

  public final static native int HASTClockDomain_getSafeSynchronizerLevelNum(long jarg1, int jarg2);

  public final static native void HASTClockDomain_getSafeSynchronizerPins(long jarg1, int jarg2, long jarg3);

  /**
   * getSourceClockName, getTargetClockName, getStringType and getType take only the address;
   * getType returns an int and getStringType a String.
   */
  public final static native String HASTClockDomain_getSourceClockName(long jarg1);

  public final static native long HASTClockDomain_getStaPath(long jarg1, int jarg2);

  public final static native String HASTClockDomain_getStringType(long jarg1);

  public final static native int HASTClockDomain_getSynchronizerDepth(long jarg1, int jarg2);

  public final static native String HASTClockDomain_getTargetClockName(long jarg1);

  public final static native int HASTClockDomain_getType(long jarg1);

  public final static native long HASTClockDomain_getUnsafePath(long jarg1, int jarg2);

  public final static native int HASTClockDomain_getUnsafePathNum(long jarg1);

  public final static native long HASTClockDomain_getUnsafeSynchronizer(long jarg1, int jarg2, int jarg3);

  public final static native int HASTClockDomain_getUnsafeSynchronizerLevelNum(long jarg1, int jarg2);

  public final static native void HASTClockDomain_getUnsafeSynchronizerPins(long jarg1, int jarg2, long jarg3);

  /**
   * isSelected, setSelected and setUpdated have the same native-flag shape as the CW clock
   * functions.
   */
  public final static native boolean HASTClockDomain_isSelected(long jarg1);

  public final static native void HASTClockDomain_setSelected(long jarg1, boolean jarg2);

  public final static native void HASTClockDomain_setUpdated(long jarg1, boolean jarg2);

  /**
   * HASTClockDomains_ covers seven kinds, each with a getNum count taking only the address and a
   * getter taking an int and returning an address.
   */
  public final static native long HASTClockDomains_getAsyncDomain(long jarg1, int jarg2);

  public final static native long HASTClockDomains_getFalsePathDomain(long jarg1, int jarg2);

  public final static native long HASTClockDomains_getMaxDelayDomain(long jarg1, int jarg2);

  public final static native long HASTClockDomains_getNoCommonClockDomain(long jarg1, int jarg2);

  public final static native long HASTClockDomains_getNoCommonNodeDomain(long jarg1, int jarg2);

  public final static native long HASTClockDomains_getNoCommonPeriodDomain(long jarg1, int jarg2);

  public final static native long HASTClockDomains_getNoCommonPhaseDomain(long jarg1, int jarg2);

  public final static native int HASTClockDomains_getNumAsyncDomains(long jarg1);

  public final static native int HASTClockDomains_getNumFalsePathDomains(long jarg1);

  public final static native int HASTClockDomains_getNumMaxDelayDomains(long jarg1);

  public final static native int HASTClockDomains_getNumNoCommonClockDomains(long jarg1);

  public final static native int HASTClockDomains_getNumNoCommonNodeDomains(long jarg1);

  public final static native int HASTClockDomains_getNumNoCommonPeriodDomains(long jarg1);

  public final static native int HASTClockDomains_getNumNoCommonPhaseDomains(long jarg1);

  /**
   * HASTDSInputOutputTable_ getters take a table address and an int row.
   * TimingModel.getInputPortData and getOutputPortData wrap nonzero addresses in InputOutputTable,
   * so both port tables read through these functions. Setup and hold each have a float value, a
   * corner, a transition, a path address and a has flag for the same row.
   */
  public final static native String HASTDSInputOutputTable_getClock(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getDelayType(long jarg1, int jarg2);

  public final static native float HASTDSInputOutputTable_getHold(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getHoldCorner(long jarg1, int jarg2);

  public final static native long HASTDSInputOutputTable_getHoldPath(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getHoldTransition(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getIntClock(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getIoRegType(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getPad(long jarg1, int jarg2);

  public final static native float HASTDSInputOutputTable_getSetup(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getSetupCorner(long jarg1, int jarg2);

  public final static native long HASTDSInputOutputTable_getSetupPath(long jarg1, int jarg2);

  public final static native String HASTDSInputOutputTable_getSetupTransition(long jarg1, int jarg2);

  public final static native long HASTDSInputOutputTable_getTerminal(long jarg1, int jarg2);

  public final static native boolean HASTDSInputOutputTable_hasHold(long jarg1, int jarg2);

  public final static native boolean HASTDSInputOutputTable_hasSetup(long jarg1, int jarg2);

  /**
   * HASTDSInterClockTable_ covers four edge pairs: RiseRise, RiseFall, FallRise and FallFall. Each
   * has a has flag, a float setup value, a corner String and a path address, all taking the same
   * int row. TimingModel.getInterClockTable wraps a nonzero table address in InterClockTable.
   */
  public final static native String HASTDSInterClockTable_getCornerFallFall(long jarg1, int jarg2);

  public final static native String HASTDSInterClockTable_getCornerFallRise(long jarg1, int jarg2);

  public final static native String HASTDSInterClockTable_getCornerRiseFall(long jarg1, int jarg2);

  public final static native String HASTDSInterClockTable_getCornerRiseRise(long jarg1, int jarg2);

  public final static native String HASTDSInterClockTable_getDstClock(long jarg1, int jarg2);

  public final static native long HASTDSInterClockTable_getPathFallFall(long jarg1, int jarg2);

  public final static native long HASTDSInterClockTable_getPathFallRise(long jarg1, int jarg2);

  public final static native long HASTDSInterClockTable_getPathRiseFall(long jarg1, int jarg2);

  public final static native long HASTDSInterClockTable_getPathRiseRise(long jarg1, int jarg2);

  public final static native float HASTDSInterClockTable_getSetupFallFall(long jarg1, int jarg2);

  public final static native float HASTDSInterClockTable_getSetupFallRise(long jarg1, int jarg2);

  public final static native float HASTDSInterClockTable_getSetupRiseFall(long jarg1, int jarg2);

  public final static native float HASTDSInterClockTable_getSetupRiseRise(long jarg1, int jarg2);

  public final static native String HASTDSInterClockTable_getSourceClock(long jarg1, int jarg2);

  public final static native boolean HASTDSInterClockTable_hasFallFall(long jarg1, int jarg2);

  public final static native boolean HASTDSInterClockTable_hasFallRise(long jarg1, int jarg2);

  public final static native boolean HASTDSInterClockTable_hasRiseFall(long jarg1, int jarg2);

  public final static native boolean HASTDSInterClockTable_hasRiseRise(long jarg1, int jarg2);

  /**
   * PortPathTimingData calls the HASTDSPortToPortTable_ functions with its own address; the two
   * has functions take only the address, and the rest take an int row.
   */
  public final static native boolean HASTDSPortToPortTable_hasMaxDelay(long jarg1);

  public final static native boolean HASTDSPortToPortTable_hasMinDelay(long jarg1);

  public final static native String HASTDSPortToPortTable_getFromPort(long jarg1, int jarg2);

  public final static native String HASTDSPortToPortTable_getToPort(long jarg1, int jarg2);

  /**
   * getMaxDelay and getMinDelay return primitive floats, which PortPathTimingData boxes into
   * Float.
   */
  public final static native float HASTDSPortToPortTable_getMaxDelay(long jarg1, int jarg2);

  public final static native String HASTDSPortToPortTable_getMaxProcessCorner(long jarg1, int jarg2);

  public final static native float HASTDSPortToPortTable_getMinDelay(long jarg1, int jarg2);

  public final static native String HASTDSPortToPortTable_getMinProcessCorner(long jarg1, int jarg2);

  /**
   * getMaxPath and getMinPath return a path address or 0. PortPathTimingData maps 0 to null and
   * wraps any other value in a new TimingPath with the row and the caller's report.
   */
  public final static native long HASTDSPortToPortTable_getMaxPath(long jarg1, int jarg2);

  public final static native long HASTDSPortToPortTable_getMinPath(long jarg1, int jarg2);

  /**
   * HASTDSTable_numRows and HASTDSTable_significantDigits take a table address without the
   * PortToPort prefix; PortPathTimingData passes its own address to them for getSize and
   * getSignificantDigits.
   */
  public final static native int HASTDSTable_numRows(long jarg1);

  public final static native int HASTDSTable_significantDigits(long jarg1);

  /**
   * HASTRBusSkewReportResults_ getters take one result address. delay and requirement return
   * float, the string forms String, and endpointCount, id, position, seqId and
   * getNumDetailedPathPairs return long.
   */
  public final static native String HASTRBusSkewReportResults_constraintStr(long jarg1);

  public final static native float HASTRBusSkewReportResults_delay(long jarg1);

  public final static native float HASTRBusSkewReportResults_requirement(long jarg1);

  public final static native long HASTRBusSkewReportResults_endpointCount(long jarg1);

  public final static native String HASTRBusSkewReportResults_fromStr(long jarg1);

  /**
   * getDetailedPath and getDetailedRefPath take the same int and return addresses; getSummaryPath
   * takes no int.
   */
  public final static native long HASTRBusSkewReportResults_getDetailedPath(long jarg1, int jarg2);

  public final static native long HASTRBusSkewReportResults_getDetailedRefPath(long jarg1, int jarg2);

  public final static native long HASTRBusSkewReportResults_getNumDetailedPathPairs(long jarg1);

  public final static native long HASTRBusSkewReportResults_getSummaryPath(long jarg1);

  public final static native long HASTRBusSkewReportResults_id(long jarg1);

  public final static native long HASTRBusSkewReportResults_position(long jarg1);

  public final static native long HASTRBusSkewReportResults_seqId(long jarg1);

  public final static native String HASTRBusSkewReportResults_toStr(long jarg1);

  /**
   * getBusSkewReportResults takes an int, while getNumBusSkewReportResults returns a long, so an
   * int loop up to that count narrows it with a cast.
   */
  public final static native long HASTRBusSkew_getBusSkewReportResults(long jarg1, int jarg2);

  public final static native long HASTRBusSkew_getNumBusSkewReportResults(long jarg1);

  /**
   * hasHeader, headerCount, headerName and headerVal have the count, name and value shape of
   * EntryTable, with headerName and headerVal taking an int.
   */
  public final static native boolean HASTRBusSkew_hasHeader(long jarg1);

  public final static native int HASTRBusSkew_headerCount(long jarg1);

  public final static native String HASTRBusSkew_headerName(long jarg1, int jarg2);

  public final static native String HASTRBusSkew_headerVal(long jarg1, int jarg2);

  /**
   * saveResults and setDescription take a String after the address and return nothing.
   */
  public final static native void HASTRBusSkew_saveResults(long jarg1, String jarg2);
  public final static native void HASTRBusSkew_setDescription(long jarg1, String jarg2);

  /**
   * Each HASTReportCDCParams_ getter reads one boolean except getCommand, which returns a String;
   * all take only the params address.
   */
  public final static native boolean HASTReportCDCParams_getAllVioPerEndpoint(long jarg1);

  public final static native String HASTReportCDCParams_getCommand(long jarg1);

  public final static native boolean HASTReportCDCParams_getGuiMode(long jarg1);

  public final static native boolean HASTReportCDCParams_getInternalWaived(long jarg1);

  public final static native boolean HASTReportCDCParams_getInternalWaivedOnly(long jarg1);

  public final static native boolean HASTReportCDCParams_getAddWaivedPaths(long jarg1);

  public final static native boolean HASTReportCDCParams_getShowAllWaived(long jarg1);

  public final static native boolean HASTReportCDCParams_getShowSafeWaived(long jarg1);

  public final static native boolean HASTReportCDCParams_getShowUnsafeWaived(long jarg1);

  public final static native boolean HASTReportCDCParams_getNoHeader(long jarg1);

  public final static native boolean HASTReportCDCParams_getNoWaiver(long jarg1);

  public final static native boolean HASTReportCDCParams_getShowWaiver(long jarg1);

  public final static native boolean HASTReportCDCParams_getSummary(long jarg1);

  public final static native boolean HASTReportCDCParams_getVerbose(long jarg1);

  public final static native boolean HASTReportCDCParams_getWaived(long jarg1);

  /**
   * The MinPulseWidthClock_ source getters take an int and return addresses;
   * getInstTermSourceCount and getTerminalSourceCount return int counts, and getWaveform returns
   * an address.
   */
  public final static native String MinPulseWidthClock_getClockName(long jarg1);

  public final static native int MinPulseWidthClock_getInstTermSourceCount(long jarg1);

  public final static native float MinPulseWidthClock_getPeriod(long jarg1);

  public final static native long MinPulseWidthClock_getSourceInstTerm(long jarg1, int jarg2);

  public final static native long MinPulseWidthClock_getSourceTerminal(long jarg1, int jarg2);

  public final static native int MinPulseWidthClock_getTerminalSourceCount(long jarg1);

  public final static native long MinPulseWidthClock_getWaveform(long jarg1);

  /**
   * MinPulseWidthReportParams_getSignificantDigits returns an int, like
   * HASTDSTable_significantDigits.
   */
  public final static native int MinPulseWidthReportParams_getSignificantDigits(long jarg1);

  /**
   * The MinPulseWidthResults_ ByIndex getters take two ints after the address, getCheckCount takes
   * one and getClockCount none. getCheckCellPinName and getCheckPinLocation take a second long
   * instead.
   */
  public final static native float MinPulseWidthResults_getCheckActualByIndex(long jarg1, int jarg2, int jarg3);

  public final static native String MinPulseWidthResults_getCheckCellPinName(long jarg1, long jarg2);

  public final static native String MinPulseWidthResults_getCheckCornerByIndex(long jarg1, int jarg2, int jarg3);

  public final static native int MinPulseWidthResults_getCheckCount(long jarg1, int jarg2);

  public final static native long MinPulseWidthResults_getCheckInstTermByIndex(long jarg1, int jarg2, int jarg3);

  public final static native String MinPulseWidthResults_getCheckPinLocation(long jarg1, long jarg2);

  public final static native String MinPulseWidthResults_getCheckRefPinNameByIndex(long jarg1, int jarg2, int jarg3);

  public final static native float MinPulseWidthResults_getCheckRequiredByIndex(long jarg1, int jarg2, int jarg3);

  public final static native float MinPulseWidthResults_getCheckSlackByIndex(long jarg1, int jarg2, int jarg3);

  public final static native long MinPulseWidthResults_getCheckTerminalByIndex(long jarg1, int jarg2, int jarg3);

  public final static native String MinPulseWidthResults_getCheckTypeByIndex(long jarg1, int jarg2, int jarg3);

  public final static native long MinPulseWidthResults_getClockByIndex(long jarg1, int jarg2);

  public final static native int MinPulseWidthResults_getClockCount(long jarg1);

  public final static native String MinPulseWidthResults_getClockNameByIndex(long jarg1, int jarg2);

  /**
   * Header entries here are keyed by name: getHeaderEntryNames returns an address and
   * getHeaderEntryValue takes a String key, unlike the int-indexed header functions elsewhere.
   */
  public final static native long MinPulseWidthResults_getHeaderEntryNames(long jarg1);

  public final static native String MinPulseWidthResults_getHeaderEntryValue(long jarg1, String jarg2);

  public final static native long MinPulseWidthResults_getReportMinPulseWidthParams(long jarg1);

  public final static native void MinPulseWidthResults_saveResults(long jarg1, String jarg2);

  /**
   * PathElementIter_ and PathElementVector_ have the iterator and vector shape, with
   * delete_PathElementIter, delete_PathElementVector and new_PathElementVector further down.
   */
  public final static native boolean PathElementIter_hasNext(long jarg1);

  public final static native long PathElementIter_next(long jarg1);

  public final static native long PathElementVector_createIter(long jarg1);

  public final static native void PathElementVector_push_back(long jarg1, long jarg2);

  public final static native int PathElementVector_size(long jarg1);

  /**
   * PathElement_ getters take one element address. Delay, delay name, description, URL and
   * physical name each pair a has predicate with a getter. The getter returns a value whether or
   * not the predicate holds; for example, getDelayFloat always yields a float.
   */
  public final static native float PathElement_getDelayFloat(long jarg1);

  public final static native String PathElement_getDelayName(long jarg1);

  public final static native String PathElement_getDelayNameDescription(long jarg1);

  public final static native String PathElement_getDelayNameURL(long jarg1);

  /**
   * getElement, getInstTerm, getInstance, getNet and getTerm return addresses.
   */
  public final static native long PathElement_getElement(long jarg1);

  public final static native String PathElement_getGuideStr(long jarg1);

  public final static native long PathElement_getInstTerm(long jarg1);

  public final static native long PathElement_getInstance(long jarg1);

  public final static native long PathElement_getNet(long jarg1);

  public final static native String PathElement_getPhysicalName(long jarg1);

  public final static native String PathElement_getRole(long jarg1);

  public final static native String PathElement_getSlrCrossingText(long jarg1);

  public final static native long PathElement_getTerm(long jarg1);

  public final static native String PathElement_getTextualProxyName(long jarg1);

  public final static native String PathElement_getTransition(long jarg1);

  public final static native boolean PathElement_hasDelay(long jarg1);

  public final static native boolean PathElement_hasDelayName(long jarg1);

  public final static native boolean PathElement_hasDelayNameDescription(long jarg1);

  public final static native boolean PathElement_hasDelayNameURL(long jarg1);

  public final static native boolean PathElement_hasPhysicalName(long jarg1);

  /**
   * isInvisible and isVisible are two separate native calls; neither is derived from the other on
   * the Java side.
   */
  public final static native boolean PathElement_isInvisible(long jarg1);

  public final static native boolean PathElement_isNetDelay(long jarg1);

  public final static native boolean PathElement_isSlrCrossingEntry(long jarg1);

  public final static native boolean PathElement_isVisible(long jarg1);

  public final static native String PathElement_prAttrName(long jarg1);

  /**
   * PathIter_ and PathVector_ give iterator and vector access to path addresses, with
   * delete_PathIter, delete_PathVector and new_PathVector further down; PathVector_push_back takes
   * two addresses.
   */
  public final static native boolean PathIter_hasNext(long jarg1);

  public final static native long PathIter_next(long jarg1);

  public final static native void PathVector_push_back(long jarg1, long jarg2);

  public final static native int PathVector_size(long jarg1);

  /**
   * The Path_create...ElementIter functions each return an iterator address and take only the path
   * address; Path_requiresDelays returns a boolean.
   */
  public final static native long Path_createDstClockPathElementIter(long jarg1);
  public final static native boolean Path_requiresDelays(long jarg1);

  public final static native long Path_createFooterElementIter(long jarg1);

  public final static native long Path_createPathElementIter(long jarg1);

  public final static native long Path_createSrcClockPathElementIter(long jarg1);

  /**
   * The Path_ float getters take only the path address and return primitives. Many have a has
   * function with the same suffix further down; for example, getClockJitter is paired with
   * hasClockJitter.
   */
  public final static native float Path_getActualBusSkew(long jarg1);

  public final static native String Path_getCellsStr(long jarg1);

  public final static native float Path_getClockJitter(long jarg1);

  public final static native float Path_getClockPropagationDlyFloat(long jarg1);

  public final static native float Path_getClockSkew(long jarg1);

  public final static native String Path_getClockSkewEquation(long jarg1);

  public final static native float Path_getClockSkewTd(long jarg1);

  public final static native float Path_getClockSkewTs(long jarg1);

  public final static native float Path_getClockUncertainty(long jarg1);

  public final static native String Path_getClockUncertaintyEquation(long jarg1);

  public final static native String Path_getConstraint(long jarg1);

  public final static native String Path_getCornerName(long jarg1);

  public final static native float Path_getCrpr(long jarg1);

  public final static native float Path_getDataPathLogicDelayFloat(long jarg1);

  public final static native float Path_getDataPathNetDelayFloat(long jarg1);

  public final static native float Path_getDelayFromDstClockRootFloat(long jarg1);

  public final static native float Path_getDelayFromSrcClockRootFloat(long jarg1);

  public final static native float Path_getDelayToDstClockRootFloat(long jarg1);

  public final static native float Path_getDelayToSrcClockRootFloat(long jarg1);

  public final static native float Path_getDestClockLatPhase(long jarg1);

  public final static native float Path_getDiscreteJitter(long jarg1);

  public final static native String Path_getDstClockName(long jarg1);

  public final static native float Path_getDstClockPeriod(long jarg1);

  public final static native String Path_getDstClockTr(long jarg1);

  public final static native long Path_getDstElement(long jarg1);

  public final static native String Path_getDstTextualProxyName(long jarg1);

  public final static native float Path_getDutyCycleDistortion(long jarg1);

  public final static native String Path_getEndPtInfo(long jarg1);

  public final static native String Path_getGroupName(long jarg1);

  public final static native float Path_getGuiPathArrivalTimeFloat(long jarg1);

  /**
   * getHoldMult, getSetupMult, getLevelsOfLogic, getMaxFanout, getNumPathElements and
   * getRoutableNetCnt return int.
   */
  public final static native int Path_getHoldMult(long jarg1);

  public final static native float Path_getInputDelay(long jarg1);

  public final static native float Path_getInputJitter(long jarg1);

  /**
   * getInterSLRPenalty returns a float, while getInterSLRPenaltyInfo and getLatchInfo return
   * addresses; InterSLRPenaltyInfo and LatchInfo each take a single long at construction.
   */
  public final static native float Path_getInterSLRPenalty(long jarg1);

  public final static native long Path_getInterSLRPenaltyInfo(long jarg1);

  public final static native long Path_getLatchInfo(long jarg1);

  public final static native int Path_getLevelsOfLogic(long jarg1);

  public final static native int Path_getMaxFanout(long jarg1);

  public final static native int Path_getNumPathElements(long jarg1);

  public final static native float Path_getOutputDelay(long jarg1);

  public final static native float Path_getPairedPathCrpr(long jarg1);
  public final static native boolean Path_isEndpointRelative(long jarg1);

  /**
   * isWaived returns a boolean and setWaived takes one; no Java field holds the value.
   */
  public final static native boolean Path_isWaived(long jarg1);

  public final static native void Path_setWaived(long jarg1, boolean jarg2);

  public final static native float Path_getPairedPathInterSLRPenalty(long jarg1);

  public final static native float Path_getPairedPathUncertainty(long jarg1);

  public final static native float Path_getPathDelayFloat(long jarg1);

  /**
   * getPathElement takes an int position, the same type that getNumPathElements returns.
   */
  public final static native long Path_getPathElement(long jarg1, int jarg2);

  public final static native float Path_getPathRequiredTimeFloat(long jarg1);

  public final static native float Path_getPathSlackFloat(long jarg1);

  public final static native float Path_getPhaseError(long jarg1);

  public final static native float Path_getPhaseJitter(long jarg1);

  public final static native float Path_getRelativeDelay(long jarg1);

  public final static native float Path_getRequiredTimeFloat(long jarg1);

  public final static native String Path_getRequirementBreakout(long jarg1);

  public final static native float Path_getRequirement(long jarg1);

  public final static native int Path_getRoutableNetCnt(long jarg1);

  /**
   * getDetails returns a boolean, not an address.
   */
  public final static native boolean Path_getDetails(long jarg1);

  public final static native float Path_getSetupDlyFloat(long jarg1);

  public final static native int Path_getSetupMult(long jarg1);

  public final static native float Path_getSourceClockLatPhase(long jarg1);

  public final static native float Path_getSpreadSpectrumDistortion(long jarg1);

  public final static native String Path_getSrcClockName(long jarg1);

  public final static native float Path_getSrcClockPeriod(long jarg1);

  public final static native String Path_getSrcClockTr(long jarg1);

  public final static native long Path_getSrcElement(long jarg1);

  public final static native String Path_getSrcTextualProxyName(long jarg1);

  public final static native String Path_getStartPtInfo(long jarg1);

  public final static native float Path_getSystemJitter(long jarg1);

  public final static native float Path_getUserClockUncertainty(long jarg1);

  public final static native float Path_getXpnPathDelay(long jarg1);

  public final static native String Path_getXpnStr(long jarg1);

  /**
   * The has predicates from here to hasXpnPathDelay each take only the path address and are
   * separate native calls from the matching getters.
   */
  public final static native boolean Path_hasClockJitter(long jarg1);

  public final static native boolean Path_hasClockSkew(long jarg1);

  public final static native boolean Path_hasClockSkewComponents(long jarg1);

  public final static native boolean Path_hasClockUncertainty(long jarg1);

  public final static native boolean Path_hasClockUncertaintyEquation(long jarg1);

  public final static native boolean Path_hasCorner(long jarg1);

  public final static native boolean Path_hasCrpr(long jarg1);

  public final static native boolean Path_hasDestClockLatPhase(long jarg1);

  public final static native boolean Path_hasDiscreteJitter(long jarg1);

  public final static native boolean Path_hasDstClockRoot(long jarg1);

  public final static native boolean Path_hasDutyCycleDistortion(long jarg1);

  public final static native boolean Path_hasEndPtInfo(long jarg1);

  public final static native boolean Path_hasGroup(long jarg1);

  public final static native boolean Path_hasGuiPathArrivalTime(long jarg1);

  public final static native boolean Path_hasHoldMult(long jarg1);

  public final static native boolean Path_hasInputDelay(long jarg1);

  public final static native boolean Path_hasInputJitter(long jarg1);

  public final static native boolean Path_hasInterSLRPenalty(long jarg1);

  public final static native boolean Path_hasMaxFanout(long jarg1);

  public final static native boolean Path_hasOutputDelay(long jarg1);

  public final static native boolean Path_hasPhaseError(long jarg1);

  public final static native boolean Path_hasPhaseJitter(long jarg1);

  public final static native boolean Path_hasRoutableNetCnt(long jarg1);

  public final static native boolean Path_hasSetupMult(long jarg1);

  public final static native boolean Path_hasSourceClockLatPhase(long jarg1);

  public final static native boolean Path_hasSpreadSpectrumDistortion(long jarg1);

  public final static native boolean Path_hasSrcClockRoot(long jarg1);

  public final static native boolean Path_hasStartPtInfo(long jarg1);

  public final static native boolean Path_hasSystemJitter(long jarg1);

  public final static native boolean Path_hasUserClockUncertainty(long jarg1);

  public final static native boolean Path_hasXpnPathDelay(long jarg1);

  /**
   * The is and WrtEnd predicates take only the path address; isSetupTimingCheck,
   * isHoldTimingCheck, isRecoveryTimingCheck and isRemovalTimingCheck are four separate calls
   * rather than one int code.
   */
  public final static native boolean Path_holdWrtEnd(long jarg1);

  public final static native boolean Path_isBusSkew(long jarg1);

  public final static native boolean Path_isClockDomainCrossing(long jarg1);

  public final static native boolean Path_isDataPathOnly(long jarg1);

  public final static native boolean Path_isDstClockPathEmpty(long jarg1);

  public final static native boolean Path_isFalsePath(long jarg1);

  public final static native boolean Path_isHoldPath(long jarg1);

  public final static native boolean Path_isHoldTimingCheck(long jarg1);

  public final static native boolean Path_isRecoveryTimingCheck(long jarg1);

  public final static native boolean Path_isRemovalTimingCheck(long jarg1);

  public final static native boolean Path_isSetupTimingCheck(long jarg1);

  public final static native boolean Path_isSrcClockPathEmpty(long jarg1);

  public final static native boolean Path_isUnconstrained(long jarg1);

  /**
   * getKey returns a String; isRising, hasFailures and isCritical are separate boolean calls.
   */
  public final static native String Path_getKey(long jarg1);

  public final static native boolean Path_isRising(long jarg1);

  public final static native boolean Path_hasFailures(long jarg1);

  public final static native boolean Path_isCritical(long jarg1);
  /**
   * getBorrowing, getInterSlrData and getPathUnits return addresses. InterSlrData and PathUnits
   * take a long at construction and forward to the InterSlrData_ and PathUnits_ functions below.
   */
  public final static native long Path_getBorrowing(long jarg1);
  public final static native long Path_getInterSlrData(long jarg1);
  /**
   * InterSlrData calls these with its stored address. getEntries returns a vector address that
   * InterSlrData wraps in a new BreakoutItemVector on each call.
   */
  public final static native String InterSlrData_getHeading(long jarg1);
  public final static native long InterSlrData_getEntries(long jarg1);
  /**
   * BorrowingInfo_populate takes three addresses and returns nothing.
   */
  public final static native void BorrowingInfo_populate(long jarg1, long jarg2, long jarg3);
  public final static native long Path_getPathUnits(long jarg1);
  /**
   * PathUnits.getDisplayUnits wraps the address from PathUnits_getDisplayUnits in a new
   * DisplayUnits; DisplayUnits_getFractionDigits reads an int from an address.
   */
  public final static native long PathUnits_getDisplayUnits(long jarg1);
  public final static native int DisplayUnits_getFractionDigits(long jarg1);

  public final static native boolean Path_setupWrtEnd(long jarg1);

  /**
   * PinLimitIter_ and PinLimit_ take one address each; getLogPin returns an address, the numeric
   * fields return float and the rest return String.
   */
  public final static native boolean PinLimitIter_hasNext(long jarg1);

  public final static native long PinLimitIter_next(long jarg1);

  public final static native String PinLimit_getClkNetName(long jarg1);

  public final static native String PinLimit_getConstraint(long jarg1);

  public final static native float PinLimit_getConstraintValue(long jarg1);

  public final static native float PinLimit_getDeviceLimit(long jarg1);

  public final static native String PinLimit_getDlyName(long jarg1);

  public final static native long PinLimit_getLogPin(long jarg1);

  public final static native String PinLimit_getLogPinTextualProxyName(long jarg1);

  public final static native float PinLimit_getPeriod(long jarg1);

  public final static native String PinLimit_getPhysPinTextualProxyName(long jarg1);

  public final static native String PinLimit_getSitePinName(long jarg1);

  public final static native float PinLimit_getSlackFloat(long jarg1);

  public final static native String PinLimit_getType(long jarg1);

  public final static native boolean RClocks_hasHeader(long jarg1);

  /**
   * RConfigTiming_ has three indexed lists, corners, header rows and settings, each with an int
   * count and String getters taking an int; multiCorner and hasHeader are flags.
   */
  public final static native int RConfigTiming_cornerCount(long jarg1);

  public final static native String RConfigTiming_cornerMaxPA(long jarg1, int jarg2);

  public final static native String RConfigTiming_cornerMinPA(long jarg1, int jarg2);

  public final static native String RConfigTiming_cornerName(long jarg1, int jarg2);

  public final static native boolean RConfigTiming_hasHeader(long jarg1);

  public final static native int RConfigTiming_headerCount(long jarg1);

  public final static native String RConfigTiming_headerName(long jarg1, int jarg2);

  public final static native String RConfigTiming_headerVal(long jarg1, int jarg2);

  public final static native boolean RConfigTiming_multiCorner(long jarg1);

  /**
   * saveResults and setName take a String after the address and return nothing.
   */
  public final static native void RConfigTiming_saveResults(long jarg1, String jarg2);
  public final static native void RConfigTiming_setName(long jarg1, String jarg2);

  public final static native int RConfigTiming_settingCount(long jarg1);

  public final static native String RConfigTiming_settingName(long jarg1, int jarg2);

  public final static native String RConfigTiming_settingVal(long jarg1, int jarg2);

  /**
   * The RTimingSummary_ getters checkTimingResults, clockFreqTable, clockTableResults, dataSheet,
   * minPulseWidthResults, reportConfigTiming and rtParams return addresses. The header functions
   * have the count, name and value shape.
   */
  public final static native long RTimingSummary_checkTimingResults(long jarg1);

  public final static native long RTimingSummary_clockFreqTable(long jarg1);

  public final static native long RTimingSummary_clockTableResults(long jarg1);

  public final static native long RTimingSummary_dataSheet(long jarg1);

  public final static native boolean RTimingSummary_hasHeader(long jarg1);

  public final static native int RTimingSummary_headerCount(long jarg1);

  public final static native String RTimingSummary_headerName(long jarg1, int jarg2);

  public final static native String RTimingSummary_headerVal(long jarg1, int jarg2);

  public final static native long RTimingSummary_minPulseWidthResults(long jarg1);

  public final static native long RTimingSummary_reportConfigTiming(long jarg1);

  public final static native long RTimingSummary_rtParams(long jarg1);

  /**
   * saveResults and setFilter each take a String and return nothing.
   */
  public final static native void RTimingSummary_saveResults(long jarg1, String jarg2);

  public final static native void RTimingSummary_setFilter(long jarg1, String jarg2);

  public final static native String ReportBase_getCmdStr(long jarg1);

  /**
   * ReportCDC_ getters take the report address and then ints: one for per-entry values, three for
   * per-path values, four for getStaPath, getSelectable and getSynchronizerLevelNum, and five for
   * getSynchronizer. For example, getCDCPathDepth(addr, a, b, c) takes three.
   */
  public final static native int ReportCDC_getCDCEndpointGUIPathNum(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCEndpointNum(long jarg1, int jarg2);

  public final static native String ReportCDC_getCDCException(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCNoPropertyGUIPathNum(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCNoPropertyNum(long jarg1, int jarg2);

  /**
   * getCDCNum, getRuleNum and getWaivedRuleNum take only the address and return int.
   */
  public final static native int ReportCDC_getCDCNum(long jarg1);

  public final static native int ReportCDC_getCDCPathBitNum(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native int ReportCDC_getCDCPathDepth(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native String ReportCDC_getCDCPathDescription(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native String ReportCDC_getCDCPathException(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native String ReportCDC_getCDCPathRuleID(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native String ReportCDC_getCDCPathSeverity(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native String ReportCDC_getCDCPathSrcName(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native String ReportCDC_getCDCPathTgtName(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native int ReportCDC_getCDCSafeGUIPathNum(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCSafeNum(long jarg1, int jarg2);

  public final static native String ReportCDC_getCDCSeverity(long jarg1, int jarg2);

  public final static native String ReportCDC_getCDCSourceClockName(long jarg1, int jarg2);

  public final static native String ReportCDC_getCDCTargetClockName(long jarg1, int jarg2);

  public final static native String ReportCDC_getCDCType(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCUnknownGUIPathNum(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCUnknownNum(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCUnsafeGUIPathNum(long jarg1, int jarg2);

  public final static native int ReportCDC_getCDCUnsafeNum(long jarg1, int jarg2);

  public final static native long ReportCDC_getReportCDCParams(long jarg1);

  public final static native int ReportCDC_getRuleCount(long jarg1, int jarg2);

  public final static native String ReportCDC_getRuleDescription(long jarg1, int jarg2);

  public final static native String ReportCDC_getRuleID(long jarg1, int jarg2);

  public final static native int ReportCDC_getRuleNum(long jarg1);

  public final static native String ReportCDC_getRuleSeverity(long jarg1, int jarg2);

  public final static native long ReportCDC_getStaPath(long jarg1, int jarg2, int jarg3, int jarg4, int jarg5);

  public final static native long ReportCDC_getSynchronizer(long jarg1, int jarg2, int jarg3, int jarg4, int jarg5, int jarg6);

  public final static native int ReportCDC_getSynchronizerLevelNum(long jarg1, int jarg2, int jarg3, int jarg4, int jarg5);

  /**
   * getSynchronizerPins and collectPaths take a trailing caller-supplied address after four and
   * five ints and return nothing; getSelectableCount returns an int for three ints.
   */
  public final static native void ReportCDC_getSynchronizerPins(long jarg1, int jarg2, int jarg3, int jarg4, int jarg5, long jarg6);
  public final static native int ReportCDC_getSelectableCount(long jarg1, int jarg2, int jarg3, int jarg4);
  public final static native long ReportCDC_getSelectable(long jarg1, int jarg2, int jarg3, int jarg4, int jarg5);
  public final static native void ReportCDC_collectPaths(long jarg1, int jarg2, int jarg3, int jarg4, int jarg5, long jarg6);

  public final static native int ReportCDC_getWaivedRuleCount(long jarg1, int jarg2);

  public final static native String ReportCDC_getWaivedRuleID(long jarg1, int jarg2);

  public final static native int ReportCDC_getWaivedRuleNum(long jarg1);

  public final static native int ReportCDC_headerCount(long jarg1);

  public final static native String ReportCDC_headerName(long jarg1, int jarg2);

  public final static native String ReportCDC_headerVal(long jarg1, int jarg2);

  /**
   * The isCDCPath predicates take the same three ints as the per-path getters.
   */
  public final static native boolean ReportCDC_isCDCPathIPWaived(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native boolean ReportCDC_isCDCPathVectorized(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native boolean ReportCDC_isCDCPathWaived(long jarg1, int jarg2, int jarg3, int jarg4);

  public final static native boolean ReportCDC_isCDCPathSafe(long jarg1, int jarg2, int jarg3, int jarg4);

  /**
   * The from, thrus and to pin lists each have an add function taking a String, a clear function
   * taking only the address and a getter returning one String.
   */
  public final static native void ReportTimingParams_addFromPin(long jarg1, String jarg2);

  public final static native void ReportTimingParams_addThrusPin(long jarg1, String jarg2);

  public final static native void ReportTimingParams_addToPin(long jarg1, String jarg2);

  public final static native void ReportTimingParams_clearFromPins(long jarg1);

  public final static native void ReportTimingParams_clearThrusPins(long jarg1);

  public final static native void ReportTimingParams_clearToPins(long jarg1);

  public final static native String ReportTimingParams_cmdStr(long jarg1);

  public final static native String ReportTimingParams_getFromPins(long jarg1);

  public final static native int ReportTimingParams_getMaxPaths(long jarg1);

  /**
   * getMaxSlackDflt and getMinSlackDflt take no address, so their values are not tied to any
   * params object, while the UI forms each take one.
   */
  public final static native float ReportTimingParams_getMaxSlackDflt();

  public final static native float ReportTimingParams_getMaxSlackUI(long jarg1);

  /**
   * getMinMax, getPathDelayType and getMinMaxRiseFall return String; getPathFormat returns an int,
   * the type of the get_PATH_FMT_ functions near the end.
   */
  public final static native String ReportTimingParams_getMinMax(long jarg1);
  public final static native String ReportTimingParams_getPathDelayType(long jarg1);

  public final static native String ReportTimingParams_getMinMaxRiseFall(long jarg1);

  public final static native float ReportTimingParams_getMinSlackDflt();

  public final static native float ReportTimingParams_getMinSlackUI(long jarg1);

  public final static native int ReportTimingParams_getNumWorst(long jarg1);

  public final static native int ReportTimingParams_getPathFormat(long jarg1);

  public final static native int ReportTimingParams_getSignificantDigits(long jarg1);

  public final static native String ReportTimingParams_getSortBy(long jarg1);

  public final static native String ReportTimingParams_getThrusPins(long jarg1);

  public final static native String ReportTimingParams_getToPins(long jarg1);

  public final static native boolean ReportTimingParams_hold(long jarg1);

  public final static native boolean ReportTimingParams_inputPins(long jarg1);

  public final static native boolean ReportTimingParams_nets(long jarg1);

  public final static native boolean ReportTimingParams_reportUnconstrained(long jarg1);

  public final static native boolean ReportTimingParams_reportUserIgnored(long jarg1);

  /**
   * The setters take the params address and one value and return nothing; setSortBy and setTrans
   * take a String, and the others an int.
   */
  public final static native void ReportTimingParams_setMaxPaths(long jarg1, int jarg2);

  public final static native void ReportTimingParams_setNWorst(long jarg1, int jarg2);

  public final static native void ReportTimingParams_setPrecision(long jarg1, int jarg2);

  public final static native void ReportTimingParams_setSortBy(long jarg1, String jarg2);

  public final static native void ReportTimingParams_setTrans(long jarg1, String jarg2);

  public final static native boolean ReportTimingParams_setup(long jarg1);

  public final static native boolean ReportTimingParams_uniquePins(long jarg1);

  /**
   * Results_createNetPathIter, createPinLimitIter and createTimingPathIter take only the results
   * address and return iterator addresses.
   */
  public final static native long Results_createNetPathIter(long jarg1);

  public final static native long Results_createPinLimitIter(long jarg1);

  public final static native long Results_createTimingPathIter(long jarg1);

  /**
   * The Results_ getters endPointSlackHistogram, getCheckTimingResults, getDataSheet,
   * getReportCDC, getReportExceptions and the like return addresses. getType returns an int of the
   * same type as the get_..._RESULTS functions.
   */
  public final static native long Results_endPointSlackHistogram(long jarg1);

  public final static native boolean Results_errorInTimingResults(long jarg1);

  public final static native long Results_getCheckTimingResults(long jarg1);

  public final static native long Results_getDataSheet(long jarg1);

  public final static native String Results_getErrorString(long jarg1);

  public final static native String Results_getName(long jarg1);

  public final static native String Results_getOpenProtobufCmd(long jarg1);

  public final static native long Results_getReportCDC(long jarg1);

  public final static native long Results_getReportExceptions(long jarg1);

  public final static native long Results_getReportMinPulseWidthResults(long jarg1);

  public final static native long Results_getReportTimingParams(long jarg1);

  public final static native int Results_getType(long jarg1);

  public final static native long Results_getUpdateTimingParams(long jarg1);

  public final static native boolean Results_isElementNotFound(long jarg1);

  public final static native boolean Results_isProtobuf(long jarg1);

  public final static native boolean Results_isSaved(long jarg1);

  public final static native boolean Results_isReloadable(long jarg1);

  /**
   * setName and setWaiverNote take a String and return nothing; isValidThru and isValidTo take a
   * String and return a boolean.
   */
  public final static native void Results_setName(long jarg1, String jarg2);

  public final static native void Results_setWaiverNote(long jarg1, String jarg2);

  public final static native String Results_getAdditionalInfo(long jarg1);

  public final static native boolean Results_isValidThru(long jarg1, String jarg2);

  public final static native boolean Results_isValidTo(long jarg1, String jarg2);

  public final static native long Results_rciResults(long jarg1);

  public final static native long Results_reportBusSkew(long jarg1);

  public final static native long Results_reportConfigTiming(long jarg1);

  /**
   * The reportTimingHeader count, name and value functions have the EntryTable shape, with an int
   * for name and value.
   */
  public final static native int Results_reportTimingHeaderCount(long jarg1);

  public final static native String Results_reportTimingHeaderName(long jarg1, int jarg2);

  public final static native String Results_reportTimingHeaderVal(long jarg1, int jarg2);

  /**
   * saveResults takes a String and a second address after the results address.
   */
  public final static native void Results_saveResults(long jarg1, String jarg2, long jarg3);

  public final static native long Results_timingSummary(long jarg1);

  /**
   * RtsClockFreqElem_ values are double. waveform takes an int with no Java-side bound, and
   * waveformSize returns an int.
   */
  public final static native double RtsClockFreqElem_freq(long jarg1);

  public final static native String RtsClockFreqElem_name(long jarg1);

  public final static native double RtsClockFreqElem_period(long jarg1);

  public final static native double RtsClockFreqElem_waveform(long jarg1, int jarg2);

  public final static native int RtsClockFreqElem_waveformSize(long jarg1);

  /**
   * rootElemIndex and childElemIndex return an int, the type elem takes, so a result can go
   * straight to elem; for example, elem(addr, rootElemIndex(addr, 0)).
   */
  public final static native int RtsClockFreqTbl_childCnt(long jarg1, int jarg2);

  public final static native int RtsClockFreqTbl_childElemIndex(long jarg1, int jarg2, int jarg3);

  public final static native long RtsClockFreqTbl_elem(long jarg1, int jarg2);

  public final static native int RtsClockFreqTbl_rootElemCnt(long jarg1);

  public final static native int RtsClockFreqTbl_rootElemIndex(long jarg1, int jarg2);

  public final static native int RtsClockFreqTbl_size(long jarg1);

  /**
   * RtsIctElem_ getters take only the element address. Counts return int, totals and worst values
   * return double, and the two create...TimingPathIter and hastSta paths functions return
   * addresses.
   */
  public final static native long RtsIctElem_createMaxTimingPathIter(long jarg1);

  public final static native long RtsIctElem_createMinTimingPathIter(long jarg1);

  public final static native int RtsIctElem_cslErrCnt(long jarg1);

  public final static native double RtsIctElem_cslTns(long jarg1);

  public final static native int RtsIctElem_cslTtlCnt(long jarg1);

  public final static native double RtsIctElem_cslWns(long jarg1);

  public final static native String RtsIctElem_dstClkName(long jarg1);

  public final static native String RtsIctElem_groupName(long jarg1);

  /**
   * hasCslWns, hasWhs and hasWns are calls separate from the double getters, which return a number
   * in any case.
   */
  public final static native boolean RtsIctElem_hasCslWns(long jarg1);

  public final static native boolean RtsIctElem_hasWhs(long jarg1);

  public final static native boolean RtsIctElem_hasWns(long jarg1);

  public final static native long RtsIctElem_hastStaMaxPaths(long jarg1);

  public final static native long RtsIctElem_hastStaMinPaths(long jarg1);

  public final static native int RtsIctElem_holdErrCnt(long jarg1);

  public final static native int RtsIctElem_holdTtlCnt(long jarg1);

  public final static native int RtsIctElem_mpwClkIdx(long jarg1);

  public final static native int RtsIctElem_setupErrCnt(long jarg1);

  public final static native int RtsIctElem_setupTtlCnt(long jarg1);

  /**
   * The showInf and showNA flags come in Csl, Hold and Setup forms, six independent booleans.
   */
  public final static native boolean RtsIctElem_showInfForCsl(long jarg1);

  public final static native boolean RtsIctElem_showInfForHold(long jarg1);

  public final static native boolean RtsIctElem_showInfForSetup(long jarg1);

  public final static native boolean RtsIctElem_showNAForCsl(long jarg1);

  public final static native boolean RtsIctElem_showNAForHold(long jarg1);

  public final static native boolean RtsIctElem_showNAForSetup(long jarg1);

  public final static native String RtsIctElem_srcClkName(long jarg1);

  public final static native double RtsIctElem_ths(long jarg1);

  public final static native double RtsIctElem_tns(long jarg1);

  public final static native int RtsIctElem_uncHoldCnt(long jarg1);

  public final static native int RtsIctElem_uncSetupCnt(long jarg1);

  public final static native double RtsIctElem_whs(long jarg1);

  /**
   * The ClockTransPairName getters take an int, and each has a Cnt function returning an int.
   */
  public final static native String RtsIctElem_whsClockTransPairName(long jarg1, int jarg2);

  public final static native int RtsIctElem_whsClockTransPairNameCnt(long jarg1);

  public final static native double RtsIctElem_wns(long jarg1);

  public final static native String RtsIctElem_wnsClockTransPairName(long jarg1, int jarg2);

  public final static native int RtsIctElem_wnsClockTransPairNameCnt(long jarg1);

  /**
   * risingLabel, fallingLabel and pulseWidthLabel each take an int and return a String.
   */
  public final static native String RtsIctElem_risingLabel(long jarg1, int jarg2);

  public final static native String RtsIctElem_fallingLabel(long jarg1, int jarg2);

  public final static native String RtsIctElem_pulseWidthLabel(long jarg1, int jarg2);

  /**
   * RtsIctResult_ element getters take an int, but the num counts return long, so an int loop
   * narrows a count with a cast, such as (int) numClkElems(addr).
   */
  public final static native long RtsIctResult_clkElem(long jarg1, int jarg2);

  public final static native long RtsIctResult_designElem(long jarg1);

  /**
   * empty and getBusIndex read a boolean and an int from the result address alone.
   */
  public final static native boolean RtsIctResult_empty(long jarg1);
  public final static native int RtsIctResult_getBusIndex(long jarg1);

  public final static native String RtsIctResult_getConstraintsMetMsg(long jarg1);

  public final static native long RtsIctResult_ignPathGroupElem(long jarg1, int jarg2);

  public final static native long RtsIctResult_interClkElem(long jarg1, int jarg2);

  public final static native long RtsIctResult_maxPaths(long jarg1);

  public final static native long RtsIctResult_numClkElems(long jarg1);

  public final static native long RtsIctResult_numIgnPathGroupElems(long jarg1);

  public final static native long RtsIctResult_numInterClkElems(long jarg1);

  public final static native long RtsIctResult_numPathGroupElems(long jarg1);

  public final static native long RtsIctResult_numUncPathGroupElems(long jarg1);

  public final static native long RtsIctResult_pathGroupElem(long jarg1, int jarg2);

  public final static native long RtsIctResult_rtParams(long jarg1);

  public final static native long RtsIctResult_uncPathGroupElem(long jarg1, int jarg2);

  /**
   * StaMgr_ functions take an address first, except getGlobal, which takes nothing and returns an
   * address.
   */
  public final static native void StaMgr_cancelTCW(long jarg1, long jarg2);

  public final static native void StaMgr_commitTCW(long jarg1, long jarg2);

  /**
   * createConstraintsWizard returns an address from two; deleteConstraintsWizard takes one, and
   * cancelTCW and commitTCW take two addresses and return nothing.
   */
  public final static native long StaMgr_createConstraintsWizard(long jarg1, long jarg2);

  public final static native long StaMgr_createResultsIter(long jarg1, long jarg2);

  public final static native void StaMgr_deleteConstraintsWizard(long jarg1);

  public final static native void StaMgr_deleteResultsForFloorplan(long jarg1, long jarg2);

  /**
   * findResults takes two addresses, a String and an int, and returns an address.
   */
  public final static native long StaMgr_findResults(long jarg1, long jarg2, String jarg3, int jarg4);

  public final static native long StaMgr_getGlobal();

  public final static native long StaMgr_getSta(long jarg1, long jarg2);

  /**
   * StaResultsIter_ has the iterator shape, with delete_StaResultsIter further down.
   */
  public final static native boolean StaResultsIter_hasNext(long jarg1);

  public final static native long StaResultsIter_next(long jarg1);

  /**
   * StaUtil_ functions have mixed shapes: several take an address, getCheckTimingTypes and
   * getDefaultCheckTimingTypes take nothing, and getTimingProtobuf and isCheckTimingTypeEnabled
   * take only Strings.
   */
  public final static native boolean StaUtil_crprEnabled(long jarg1);

  public final static native long StaUtil_getCheckTimingTypes();

  public final static native long StaUtil_getClockInformation(long jarg1);

  /**
   * getClockNames takes an address, a boolean and a second address and returns an int.
   */
  public final static native int StaUtil_getClockNames(long jarg1, boolean jarg2, long jarg3);

  /**
   * getCornerDelayType returns an int of the same type as the get_DELAY_TYPE_ functions.
   */
  public final static native int StaUtil_getCornerDelayType(long jarg1, String jarg2);

  public final static native long StaUtil_getDefaultCheckTimingTypes();

  public final static native String StaUtil_getTimingProtobuf(String jarg1, String jarg2);

  public final static native long StaUtil_getUIUpdateTimingParams(long jarg1);

  public final static native boolean StaUtil_isCheckTimingTypeEnabled(String jarg1);

  public final static native boolean StaUtil_multiCornerAllowed(long jarg1);

  public final static native boolean StaUtil_multiCornerEnabled(long jarg1);

  /**
   * openTimingSummaryRptPB takes an address, three Strings and a second address and returns an
   * address.
   */
  public final static native long StaUtil_openTimingSummaryRptPB(long jarg1, String jarg2, String jarg3, String jarg4, long jarg5);

  /**
   * UpdateTimingParams_ predicates and getters take one address. setMinMax and setSpeedGrade add a
   * String, setUpdateArrTimes and setUpdateReqTimes take nothing more, and updateReqTimes returns
   * a boolean.
   */
  public final static native boolean UpdateTimingParams_disableFlightDelays(long jarg1);

  public final static native String UpdateTimingParams_getMinMax(long jarg1);

  public final static native String UpdateTimingParams_getSpeedGrade(long jarg1);

  public final static native boolean UpdateTimingParams_isActual(long jarg1);

  public final static native boolean UpdateTimingParams_isEstimated(long jarg1);

  public final static native boolean UpdateTimingParams_isNoInterconnect(long jarg1);

  public final static native boolean UpdateTimingParams_isPessimistic(long jarg1);

  public final static native void UpdateTimingParams_setMinMax(long jarg1, String jarg2);

  public final static native void UpdateTimingParams_setSpeedGrade(long jarg1, String jarg2);

  public final static native void UpdateTimingParams_setUpdateArrTimes(long jarg1);

  public final static native void UpdateTimingParams_setUpdateReqTimes(long jarg1);

  public final static native boolean UpdateTimingParams_updateReqTimes(long jarg1);

  /**
   * The clock iterator, vector iterator and vector functions from here have the iterator and
   * vector shape, with clear added on the vector. The clock getters take an int for sources and
   * return addresses.
   */
  public final static native boolean XilinxClockIter_hasNext(long jarg1);

  public final static native long XilinxClockIter_next(long jarg1);

  public final static native boolean XilinxClockVectorIter_hasNext(long jarg1);

  public final static native long XilinxClockVectorIter_next(long jarg1);

  public final static native void XilinxClockVector_clear(long jarg1);

  public final static native long XilinxClockVector_createIter(long jarg1);

  public final static native void XilinxClockVector_push_back(long jarg1, long jarg2);

  public final static native int XilinxClockVector_size(long jarg1);

  public final static native String XilinxClock_getName(long jarg1);

  public final static native int XilinxClock_getInstTermSourceCount(long jarg1);

  public final static native long XilinxClock_getSourceInstTerm(long jarg1, int jarg2);

  public final static native long XilinxClock_getSourceTerminal(long jarg1, int jarg2);

  /**
   * Each delete_ function here, and delete_NetPathIter, delete_ConnectionIter,
   * delete_ConstrainedPathIter and delete_ConstrainedItemIter further down, takes one address and
   * returns nothing.
   */
  public final static native void delete_BreakoutItemItr(long jarg1);

  public final static native void delete_BreakoutItemVector(long jarg1);

  public final static native void delete_ClockInteractionPairInfo(long jarg1);

  public final static native void delete_ClockNWLoadObjItr(long jarg1);

  public final static native void delete_ClockNWLoadObjVector(long jarg1);

  public final static native void delete_PathElementIter(long jarg1);

  public final static native void delete_PathElementVector(long jarg1);

  public final static native void delete_PathIter(long jarg1);

  public final static native void delete_PathVector(long jarg1);

  public final static native void delete_PinLimitIter(long jarg1);

  public final static native void delete_ReportTimingParams(long jarg1);

  public final static native void delete_StaResultsIter(long jarg1);

  public final static native void delete_UpdateTimingParams(long jarg1);

  public final static native void delete_XilinxClockIter(long jarg1);

  public final static native void delete_XilinxClockVector(long jarg1);

  public final static native void delete_XilinxClockVectorIter(long jarg1);

  /**
   * The getTclAnyFor functions return nothing and take a second address to fill;
   * TimingGroup.getSelf creates a new TclAny and passes its getCPtr as that argument.
   */
  public final static native void getTclAnyForClock(long jarg1, long jarg2);

  public final static native void getTclAnyForPath(long jarg1, long jarg2);

  public final static native void getTclAnyForTimingGroup(long jarg1, long jarg2);

  /**
   * TimingGroup.getName returns this value, and formatName and getDescription2 build on it.
   */
  public final static native String TimingGroup_getName(long jarg1);

  /**
   * get_Path_NO_CLOCK returns a String and the other get_ functions return an int. All take no
   * arguments and are read from native code on every call, since nothing here stores them.
   */
  public final static native String get_Path_NO_CLOCK();

  /**
   * The result-kind values are ints of the same type as Results_getType.
   */
  public final static native int get_BUS_SKEW_RESULTS();

  public final static native int get_CDC_RESULTS();

  public final static native int get_CFG_TMG_RESULTS();

  public final static native int get_CHECK_TIMING_RESULTS();

  public final static native int get_ClockNWLoadObj_CLK_NW_LOAD_BUCKET();

  public final static native int get_ClockNWLoadObj_CLK_NW_LOAD_CLOCK();

  public final static native int get_ClockNWLoadObj_CLK_NW_LOAD_INST_TERM();

  public final static native int get_ClockNWLoadObj_CLK_NW_LOAD_TERMINAL();

  public final static native int get_DATA_SHEET();

  /**
   * The get_DELAY_TYPE_ values have the int type of StaUtil_getCornerDelayType; the
   * get_PATH_DELAY_TYPE_ functions below come in plain, rise and fall forms.
   */
  public final static native int get_DELAY_TYPE_MAX();

  public final static native int get_DELAY_TYPE_MIN();

  public final static native int get_DELAY_TYPE_MIN_MAX();

  public final static native int get_DELAY_TYPE_NONE();

  public final static native int get_EP_SLACK_HIST_RESULTS();

  public final static native int get_EXCEPTIONS();

  public final static native int get_MAX_RESULTS();

  public final static native int get_MIN_PULSE_WIDTH_RESULTS();

  public final static native int get_NO_RESULTS();

  public final static native int get_PATH_DELAY_TYPE_MAX();

  public final static native int get_PATH_DELAY_TYPE_MAX_RISE();

  public final static native int get_PATH_DELAY_TYPE_MAX_FALL();

  public final static native int get_PATH_DELAY_TYPE_MIN();

  public final static native int get_PATH_DELAY_TYPE_MIN_FALL();

  public final static native int get_PATH_DELAY_TYPE_MIN_RISE();

  public final static native int get_PATH_DELAY_TYPE_NONE();

  /**
   * The get_PATH_FMT_ values are ints, like ReportTimingParams_getPathFormat.
   */
  public final static native int get_PATH_FMT_END();

  public final static native int get_PATH_FMT_FULL();

  public final static native int get_PATH_FMT_FULL_CLOCK();

  public final static native int get_PATH_FMT_FULL_CLOCK_EXPANDED();

  public final static native int get_PATH_FMT_SHORT();

  public final static native int get_PATH_FMT_SUMMARY();

  /**
   * The get_RCI_PAIR_ values are ints, like ClockInteraction_getClockPairType.
   */
  public final static native int get_RCI_PAIR_ALL_CONSTRAINED();

  public final static native int get_RCI_PAIR_ALL_CONSTRAINED_UNSAFE();

  public final static native int get_RCI_PAIR_ASYNC_GROUPS();

  public final static native int get_RCI_PAIR_DATAPATH_ONLY();

  public final static native int get_RCI_PAIR_LGCL_EXCL_GROUPS();

  public final static native int get_RCI_PAIR_NO_PATHS();

  public final static native int get_RCI_PAIR_PHYS_EXCL_GROUPS();

  public final static native int get_RCI_PAIR_SOME_CONSTRAINED();

  public final static native int get_RCI_PAIR_SOME_CONSTRAINED_UNSAFE();

  public final static native int get_RCI_PAIR_UNCONSTRAINED();

  public final static native int get_RCI_RESULTS();

  public final static native int get_REPORT_CDC_ENDPOINTS();

  public final static native int get_REPORT_CDC_NO_ASYNC_REG();
  public final static native int get_REPORT_CDC_SKIPPED();
  public final static native int get_REPORT_CDC_UNCOUNTED();

  public final static native int get_REPORT_CDC_SAFE();

  public final static native int get_REPORT_CDC_UNKNOWN();

  public final static native int get_REPORT_CDC_UNSAFE();

  public final static native int get_TIMING_PATH_RESULTS();

  public final static native int get_TIMING_SUMMARY_RESULTS();

  public final static native int get_WARNING_SEVERITY_HIGH();

  public final static native int get_WARNING_SEVERITY_LOW();

  public final static native int get_WARNING_SEVERITY_MEDIUM();

  /**
   * The new_ functions take no arguments and return an address; new_BreakoutItemVector,
   * new_PathVector and several others share a suffix with a delete_ function above.
   */
  public final static native long new_BreakoutItemVector();

  public final static native long new_ClockInteractionPairInfo();

  public final static native long new_ClockNetworkVector();

  public final static native long new_PathElementVector();

  public final static native long new_PathVector();

  public final static native long new_ReportTimingParams();

  public final static native long new_XilinxClockVector();

  /**
   * TimingModel calls the HASTDataSheet_ functions from setFilter to getGroup with its own
   * address; setFilter takes a String and returns nothing.
   */
  public final static native void HASTDataSheet_setFilter(long jarg1, String jarg2);

  public final static native boolean HASTDataSheet_hasInputSetupHold(long jarg1);

  public final static native boolean HASTDataSheet_hasOutputClockToOut(long jarg1);

  public final static native boolean HASTDataSheet_hasCombinationalDelays(long jarg1);

  public final static native boolean HASTDataSheet_hasSetupBetweenClocks(long jarg1);

  /**
   * TimingModel maps a 0 address from these table getters to null and otherwise builds a new
   * InputOutputTable or InterClockTable on every call.
   */
  public final static native long HASTDataSheet_getInputPortData(long jarg1);

  public final static native long HASTDataSheet_getOutputPortData(long jarg1);

  public final static native long HASTDataSheet_getInterClockTable(long jarg1);

  /**
   * The three counts are ints, and getInputBus, getOutputBus and getGroup take an int; TimingModel
   * passes the index through unchecked and wraps each nonzero result in a new BusTable.
   */
  public final static native int HASTDataSheet_getInputBusCount(long jarg1);

  public final static native int HASTDataSheet_getOutputBusCount(long jarg1);

  public final static native int HASTDataSheet_getGroupCount(long jarg1);

  public final static native long HASTDataSheet_getInputBus(long jarg1, int jarg2);

  public final static native long HASTDataSheet_getOutputBus(long jarg1, int jarg2);

  public final static native long HASTDataSheet_getGroup(long jarg1, int jarg2);

  /**
   * getPort2PortData and getBusSkew return addresses, hasBusSkew a boolean and getCount an int,
   * all from the data-sheet address alone.
   */
  public final static native long HASTDataSheet_getPort2PortData(long jarg1);

  public final static native boolean HASTDataSheet_hasBusSkew(long jarg1);

  public final static native long HASTDataSheet_getBusSkew(long jarg1);

  public final static native int HASTDataSheet_getCount(long jarg1);

  /**
   * ExceptionResults calls the ReportExceptions_ functions with its own address; the title, header
   * and option functions take no group.
   */
  public final static native String ReportExceptions_getTitle(long jarg1);

  public final static native int ReportExceptions_getHeaderCount(long jarg1);

  public final static native String ReportExceptions_getHeaderName(long jarg1, int jarg2);

  public final static native String ReportExceptions_getHeaderValue(long jarg1, int jarg2);

  public final static native String ReportExceptions_getReportOptions(long jarg1);

  public final static native boolean ReportExceptions_shouldAddGeneralInfo(long jarg1);

  /**
   * The per-group functions take a group id as their int. ExceptionResults passes
   * ExceptionGroup.getId(), so from isEmpty the ids 0 to ExceptionGroup_count() minus one reach
   * this point.
   */
  public final static native int ReportExceptions_getCount(long jarg1, int jarg2);

  public final static native int ReportExceptions_getConstraintCount(long jarg1, int jarg2);

  public final static native int ReportExceptions_getIgnoredCount(long jarg1, int jarg2);

  public final static native int ReportExceptions_getValidConstraints(long jarg1, int jarg2);

  public final static native int ReportExceptions_getIgnoredConstraints(long jarg1, int jarg2);

  public final static native int ReportExceptions_getIgnoredObjects(long jarg1, int jarg2);

  public final static native int ReportExceptions_getSetupEndpoints(long jarg1, int jarg2);

  public final static native int ReportExceptions_getHoldEndpoints(long jarg1, int jarg2);

  /**
   * The row functions take the group id and then the row, in that order; swapping them still
   * compiles because both are int.
   */
  public final static native int ReportExceptions_getPosition(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getSetup(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getHold(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getFrom(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getThrough(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getTo(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getEndpoints(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getFromPercent(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getThroughPercent(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getToPercent(long jarg1, int jarg2, int jarg3);

  public final static native String ReportExceptions_getStatus(long jarg1, int jarg2, int jarg3);

  public final static native int ReportExceptions_getIgnoredPosition(long jarg1, int jarg2, int jarg3);

  /**
   * These return an element address or 0; ExceptionResults turns 0 into null and passes any other
   * address to AHFactory.newElement.
   */
  public final static native long ReportExceptions_getIgnoredStartpoints(long jarg1, int jarg2, int jarg3);

  public final static native long ReportExceptions_getIgnoredEndpoints(long jarg1, int jarg2, int jarg3);

  /**
   * The clock-group functions take only the report address and a row, with no group id.
   */
  public final static native int ReportExceptions_getClockGroupCount(long jarg1);

  public final static native int ReportExceptions_getClockPosition(long jarg1, int jarg2);

  public final static native String ReportExceptions_getClockGroup1(long jarg1, int jarg2);

  public final static native String ReportExceptions_getClockGroup2(long jarg1, int jarg2);

  public final static native String ReportExceptions_getClockStatus(long jarg1, int jarg2);

  /**
   * ExceptionGroup_ functions take no report address. CLOCK_GROUPS_get supplies the id stored in
   * ExceptionGroup.CLOCK_GROUPS at class initialization, getName maps an id to a name on each
   * call, and count bounds the ids that ExceptionGroup.getAll builds.
   */
  public final static native int ExceptionGroup_CLOCK_GROUPS_get();

  public final static native String ExceptionGroup_getName(int jarg1);

  public final static native int ExceptionGroup_count();

  /**
   * TimingGraph calls the EndPointSlackHistogram_ functions with its own address; the per-entry
   * functions take an int that is passed through unchecked.
   */
  public final static native int EndPointSlackHistogram_size(long jarg1);

  public final static native float EndPointSlackHistogram_getMinValue(long jarg1);

  public final static native float EndPointSlackHistogram_getMaxValue(long jarg1);

  /**
   * getRtParams returns an address that TimingGraph wraps in a new DefaultLimits on each call.
   */
  public final static native long EndPointSlackHistogram_getRtParams(long jarg1);

  public final static native String EndPointSlackHistogram_getEndpointName(long jarg1, int jarg2);

  /**
   * getEndpoint returns a pin address or 0; TimingGraph maps 0 to null and otherwise wraps the
   * address in a new InstTerm.
   */
  public final static native long EndPointSlackHistogram_getEndpoint(long jarg1, int jarg2);

  public final static native float EndPointSlackHistogram_getSlack(long jarg1, int jarg2);

  public final static native String EndPointSlackHistogram_getType(long jarg1, int jarg2);

  public final static native String EndPointSlackHistogram_getGroup(long jarg1, int jarg2);

  public final static native String EndPointSlackHistogram_getCorner(long jarg1, int jarg2);

  public final static native String EndPointSlackHistogram_getSourceClock(long jarg1, int jarg2);

  public final static native String EndPointSlackHistogram_getDestinationClock(long jarg1, int jarg2);

  /**
   * getRuleSetName and getViewerId each return a String from a params address alone.
   */
  public final static native String ReportTimingParams_getRuleSetName(long jarg1);
  public final static native String ReportTimingParams_getViewerId(long jarg1);

  /**
   * NetPathIter.deleteCObject calls delete_NetPathIter with its address, and NetPathIter.hasNext
   * calls NetPathIter_hasNext.
   */
  public final static native void delete_NetPathIter(long jarg1);

  public final static native boolean NetPathIter_hasNext(long jarg1);
  /**
   * The ConnectionIter_ functions take the iterator address that NetPath.getConnections gets from
   * NetPath_createConnectionIter and hands to a new ConnectionIterator.
   */
  public final static native void delete_ConnectionIter(long jarg1);
  public final static native boolean ConnectionIter_hasNext(long jarg1);
  public final static native long ConnectionIter_next(long jarg1);
  /**
   * NetConnection passes the name getters' String results back unchanged and autoboxes the three
   * float results into Float.
   */
  public final static native String NetConnection_getDriverName(long jarg1);
  public final static native String NetConnection_getLoadName(long jarg1);
  public final static native float NetConnection_getSlack(long jarg1);
  public final static native float NetConnection_getSkew(long jarg1);
  public final static native float NetConnection_getDelay(long jarg1);
  /**
   * NetPath calls the NetPath_ getters with its own address. It autoboxes the three floats, and
   * isMaxSkew chooses the MaxSkew or MaxDelay word in its description.
   */
  public final static native String NetPath_getConstraint(long jarg1);
  public final static native boolean NetPath_isMaxSkew(long jarg1);
  public final static native float NetPath_getRequirement(long jarg1);
  public final static native float NetPath_getSlack(long jarg1);
  public final static native float NetPath_getSkew(long jarg1);
  /**
   * NetPath_getNet returns a net address or 0; NetPath maps 0 to null before calling
   * AHFactory.newNet.
   */
  public final static native long NetPath_getNet(long jarg1);
  public final static native String NetPath_getNetName(long jarg1);
  public final static native long NetPath_createConnectionIter(long jarg1);

  /**
   * LatchInfo.getBorrowedTime returns this value, read on every call.
   */
  public final static native float LatchInfo_getBorrowedTime(long jarg1);
  /**
   * ConstrainedPathIter_ and ConstrainedItemIter_ have the iterator shape, each with its own
   * delete_ function.
   */
  public final static native boolean ConstrainedPathIter_hasNext(long jarg1);

  public final static native long ConstrainedPathIter_next(long jarg1);

  public final static native void delete_ConstrainedPathIter(long jarg1);

  public final static native long Results_createConstrainedPathIter(long jarg1);

  /**
   * ConstrainedPath_ getters take one address; getValue adds an int and returns a String, and
   * isSkew, isHighlighted and isEditable are separate boolean calls.
   */
  public final static native String ConstrainedPath_getGroupName(long jarg1);

  public final static native String ConstrainedPath_getConstraintName(long jarg1);

  public final static native boolean ConstrainedPath_isSkew(long jarg1);

  public final static native boolean ConstrainedPath_isHighlighted(long jarg1);

  public final static native boolean ConstrainedPath_isEditable(long jarg1);

  public final static native String ConstrainedPath_getValue(long jarg1, int jarg2);

  public final static native boolean ConstrainedItemIter_hasNext(long jarg1);

  public final static native long ConstrainedItemIter_next(long jarg1);

  public final static native void delete_ConstrainedItemIter(long jarg1);

  public final static native long Results_createClockItemIter(long jarg1);

  /**
   * ConstrainedItem_ has the same getters as ConstrainedPath_ except isSkew.
   */
  public final static native String ConstrainedItem_getGroupName(long jarg1);

  public final static native String ConstrainedItem_getConstraintName(long jarg1);

  public final static native boolean ConstrainedItem_isHighlighted(long jarg1);

  public final static native boolean ConstrainedItem_isEditable(long jarg1);

  public final static native String ConstrainedItem_getValue(long jarg1, int jarg2);

  /**
   * Path_isHighlighted takes only a path address, like the other Path_ predicates.
   */
  public final static native boolean Path_isHighlighted(long jarg1);
}
