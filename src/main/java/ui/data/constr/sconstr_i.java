/*
 * Declares static native accessors for constraint types whose names begin with Sdc, for
 * HASCInvalidTiming, and for the SdcMgr that holds them. For each type, the getters take one
 * constraint address and return its fields as strings, flags or numbers. Each writeStr mostly
 * takes field values as separate positional arguments and returns a text form, and its argument
 * types line up with the getters so values read can be fed back in. Java keeps no state here, and
 * the native library must be loaded before the first call. A long carries no type, so an address
 * of the wrong kind is not caught on the Java side.
 */
package ui.data.constr;

/**
 * Native entry points used by the ui.data.constr package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class sconstr_i {

  /**
   * These take only the constraint address, whereas the MiscConstrMgr forms of the same queries
   * take a manager address and a constraint address.
   */
  public final static native String HASCInvalidTiming_getConstraintCollectionsSingleScope(long jarg1);

  public final static native boolean HASCInvalidTiming_getConstraintHasSingleScopeCollections(long jarg1);

  public final static native String HASCInvalidTiming_getConstraintOriginalString(long jarg1);

  public final static native String HASCInvalidTiming_getTypeAsStr(long jarg1);

  public final static native boolean HASCInvalidTiming_hasConstraintOriginalString(long jarg1);

  public final static native String SdcCreateClock_getClockName(long jarg1);

  public final static native float SdcCreateClock_getPeriod(long jarg1);

  public final static native String SdcCreateClock_getSrcObjStr(long jarg1);

  public final static native String SdcCreateClock_getTypeAsStr(long jarg1);

  /**
   * Returns a long, so under the class rule this is the address of a native waveform object, not a
   * number.
   */
  public final static native long SdcCreateClock_getWaveform(long jarg1);

  public final static native boolean SdcCreateClock_isAdd(long jarg1);

  /**
   * The two overloads differ only in the first argument. Here it is a boxed Float, which unlike a
   * float can be null; in the second overload it is a String. The long and boolean at jarg3 and
   * jarg4 match the types of getWaveform and isAdd.
   */
  public final static native String SdcCreateClock_writeStr__SWIG_0(Float jarg1, String jarg2, long jarg3, boolean jarg4, String jarg5);

  /**
   * Takes the first value as text instead of a number; both overloads return the formatted string.
   */
  public final static native String SdcCreateClock_writeStr__SWIG_1(String jarg1, String jarg2, long jarg3, boolean jarg4, String jarg5);

  public final static native String SdcCreateGeneratedClockRename_getClockName(long jarg1);

  public final static native String SdcCreateGeneratedClockRename_getMasterClockName(long jarg1);

  public final static native String SdcCreateGeneratedClockRename_getMasterPinStr(long jarg1);

  public final static native String SdcCreateGeneratedClockRename_getSrcObjStr(long jarg1);

  public final static native String SdcCreateGeneratedClockRename_getTypeAsStr(long jarg1);

  public final static native boolean SdcCreateGeneratedClockRename_getUniquify(long jarg1);

  public final static native String SdcCreateGeneratedClockRename_getClocksStr(long jarg1);

  public final static native boolean SdcCreateGeneratedClockRename_isCombinational(long jarg1);

  /**
   * Takes four strings and one boolean and no address, so the text is built from passed values
   * alone. Because the four strings share one type, a swapped pair compiles and is not detected.
   */
  public final static native String SdcCreateGeneratedClockRename_writeStr(String jarg1, boolean jarg2, String jarg3, String jarg4, String jarg5);

  public final static native String SdcCreateGeneratedClock_getClockName(long jarg1);

  /**
   * The factor getters return plain ints, and hasDivideFactor and hasMultiplyFactor report
   * presence as separate booleans, so an int such as 0 read alone does not show whether a factor
   * is present.
   */
  public final static native int SdcCreateGeneratedClock_getDivideFactor(long jarg1);

  public final static native float SdcCreateGeneratedClock_getDutyCycle(long jarg1);

  /**
   * getEdgeShifts and getEdges return longs, so under the class rule each is the address of a
   * native object rather than a count or value, and neither is converted here.
   */
  public final static native long SdcCreateGeneratedClock_getEdgeShifts(long jarg1);

  public final static native long SdcCreateGeneratedClock_getEdges(long jarg1);

  public final static native String SdcCreateGeneratedClock_getMasterClockName(long jarg1);

  public final static native String SdcCreateGeneratedClock_getMasterPinStr(long jarg1);

  public final static native int SdcCreateGeneratedClock_getMultiplyFactor(long jarg1);

  public final static native String SdcCreateGeneratedClock_getSrcObjStr(long jarg1);

  public final static native String SdcCreateGeneratedClock_getTypeAsStr(long jarg1);

  public final static native boolean SdcCreateGeneratedClock_hasDivideFactor(long jarg1);

  public final static native boolean SdcCreateGeneratedClock_hasMultiplyFactor(long jarg1);

  public final static native boolean SdcCreateGeneratedClock_isAdd(long jarg1);

  public final static native boolean SdcCreateGeneratedClock_isCombinational(long jarg1);

  public final static native boolean SdcCreateGeneratedClock_isInvert(long jarg1);

  /**
   * Takes fourteen positional values and no address: nine strings and five booleans, the booleans
   * at jarg3, jarg5 and jarg10 to jarg12. Values of the same type are not checked for order, so a
   * misplaced flag still compiles.
   */
  public final static native String SdcCreateGeneratedClock_writeStr(String jarg1, String jarg2, boolean jarg3, String jarg4, boolean jarg5, String jarg6, String jarg7, String jarg8, String jarg9, boolean jarg10, boolean jarg11, boolean jarg12, String jarg13, String jarg14);

  public final static native String SdcGroupPath_getFallFromStr(long jarg1);

  public final static native String SdcGroupPath_getFallToStr(long jarg1);

  public final static native String SdcGroupPath_getFromStr(long jarg1);

  /**
   * Returns a long, an address under the class rule, unlike the String-returning name getters
   * elsewhere in this class.
   */
  public final static native long SdcGroupPath_getGroupName(long jarg1);

  public final static native String SdcGroupPath_getRiseFromStr(long jarg1);

  public final static native String SdcGroupPath_getRiseToStr(long jarg1);

  /**
   * getThruArgAt and getThruStrAt take the same address plus an int index, and getThruCount gives
   * the entry count. With a count of 3, a zero-based walk asks for 0, 1 and 2; an index outside
   * that range is passed through unchanged and handled natively.
   */
  public final static native String SdcGroupPath_getThruArgAt(long jarg1, int jarg2);

  public final static native int SdcGroupPath_getThruCount(long jarg1);

  public final static native String SdcGroupPath_getThruStrAt(long jarg1, int jarg2);

  public final static native String SdcGroupPath_getToStr(long jarg1);

  public final static native String SdcGroupPath_getTypeAsStr(long jarg1);

  public final static native float SdcGroupPath_getWeight(long jarg1);

  public final static native boolean SdcGroupPath_isDefaultGroup(long jarg1);

  /**
   * Begins with a long and has two more at jarg7 and jarg8. Under the class rule these are native
   * addresses, so the text is built partly from native objects rather than from Java values alone.
   */
  public final static native String SdcGroupPath_writeStr(long jarg1, String jarg2, boolean jarg3, String jarg4, String jarg5, String jarg6, long jarg7, long jarg8, String jarg9, String jarg10, String jarg11);

  /**
   * SdcMgr entry points take the manager address first. Most per-item queries below take a second
   * long, which is also an address under the class rule.
   */
  public final static native void SdcMgr_clear(long jarg1);

  public final static native long SdcMgr_createConstrIter(long jarg1);

  /**
   * Looks a clock up by a String name and returns its address. A 0 result is the null pointer, and
   * nothing on the Java side stops that 0 from being passed into the other entry points.
   */
  public final static native long SdcMgr_getClock(long jarg1, String jarg2);

  public final static native String SdcMgr_getMasterClockName(long jarg1, long jarg2);

  /**
   * Returns a double, while SdcCreateClock_getPeriod returns a float. A float widened to double
   * keeps its float rounding, so 0.1f becomes 0.10000000149011612, and comparing the two results
   * with == can fail.
   */
  public final static native double SdcMgr_getPeriod(long jarg1, long jarg2);

  /**
   * This and getSourceLHTerminal take an int index alongside the manager and a second address, and
   * sourceCount returns the count for the same pair. A zero-based walk covers 0 to count minus 1.
   */
  public final static native long SdcMgr_getSourceLHInstTerm(long jarg1, long jarg2, int jarg3);

  public final static native long SdcMgr_getSourceLHTerminal(long jarg1, long jarg2, int jarg3);

  public final static native long SdcMgr_getWaveForm(long jarg1, long jarg2);

  public final static native boolean SdcMgr_hasMasterClock(long jarg1, long jarg2);

  public final static native boolean SdcMgr_isEmpty(long jarg1);

  public final static native boolean SdcMgr_isGenerated(long jarg1, long jarg2);

  public final static native boolean SdcMgr_isPropagated(long jarg1, long jarg2);

  /**
   * Takes a name String, whereas isGenerated and isPropagated take an address, so a caller holding
   * only a name does not need getClock first for this check.
   */
  public final static native boolean SdcMgr_isUserGeneratedClock(long jarg1, String jarg2);

  public final static native int SdcMgr_size(long jarg1);

  public final static native int SdcMgr_sourceCount(long jarg1, long jarg2);

  public final static native float SdcSetBusSkew_getDelayValue(long jarg1);

  public final static native String SdcSetBusSkew_getFallFromStr(long jarg1);

  public final static native String SdcSetBusSkew_getFallToStr(long jarg1);

  public final static native String SdcSetBusSkew_getFromStr(long jarg1);

  public final static native String SdcSetBusSkew_getRiseFromStr(long jarg1);

  public final static native String SdcSetBusSkew_getRiseToStr(long jarg1);

  public final static native String SdcSetBusSkew_getThruArgAt(long jarg1, int jarg2);

  public final static native int SdcSetBusSkew_getThruCount(long jarg1);

  public final static native String SdcSetBusSkew_getThruStrAt(long jarg1, int jarg2);

  public final static native String SdcSetBusSkew_getToStr(long jarg1);

  public final static native String SdcSetBusSkew_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetBusSkew_isFall(long jarg1);

  public final static native boolean SdcSetBusSkew_isHold(long jarg1);

  public final static native boolean SdcSetBusSkew_isRise(long jarg1);

  public final static native boolean SdcSetBusSkew_isSetup(long jarg1);

  /**
   * Takes four booleans first, matching by type the four is flags above, then strings with longs
   * at jarg8 and jarg9. Since all the booleans share one type, a swapped pair passes unnoticed.
   */
  public final static native String SdcSetBusSkew_writeStr(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, String jarg5, String jarg6, String jarg7, long jarg8, long jarg9, String jarg10, String jarg11, String jarg12, String jarg13);

  public final static native String SdcSetCaseAnalysis_getObjsStr(long jarg1);

  public final static native String SdcSetCaseAnalysis_getTypeAsStr(long jarg1);

  public final static native String SdcSetCaseAnalysis_getValueStr(long jarg1);

  /**
   * Takes two strings, the same types that getObjsStr and getValueStr return.
   */
  public final static native String SdcSetCaseAnalysis_writeStr(String jarg1, String jarg2);

  /**
   * Groups are read one per index through getGroupStrAt, bounded by getGroupArgCount. writeStr
   * instead takes the groups as a single long at jarg6, an address, after a name and four booleans
   * that match the four is flags by type.
   */
  public final static native int SdcSetClockGroups_getGroupArgCount(long jarg1);

  public final static native String SdcSetClockGroups_getGroupStrAt(long jarg1, int jarg2);

  public final static native String SdcSetClockGroups_getName(long jarg1);

  public final static native String SdcSetClockGroups_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetClockGroups_isAllowPaths(long jarg1);

  public final static native boolean SdcSetClockGroups_isAsynchronous(long jarg1);

  public final static native boolean SdcSetClockGroups_isLogicallyExclusive(long jarg1);

  public final static native boolean SdcSetClockGroups_isPhysicallyExclusive(long jarg1);

  public final static native String SdcSetClockGroups_writeStr(String jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, long jarg6);

  public final static native String SdcSetClockLatency_getAsscociatedClocksStr(long jarg1);

  public final static native float SdcSetClockLatency_getDelay(long jarg1);

  public final static native String SdcSetClockLatency_getObjsStr(long jarg1);

  public final static native String SdcSetClockLatency_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetClockLatency_isEarly(long jarg1);

  public final static native boolean SdcSetClockLatency_isFall(long jarg1);

  public final static native boolean SdcSetClockLatency_isLate(long jarg1);

  public final static native boolean SdcSetClockLatency_isMax(long jarg1);

  public final static native boolean SdcSetClockLatency_isMin(long jarg1);

  public final static native boolean SdcSetClockLatency_isRise(long jarg1);

  public final static native boolean SdcSetClockLatency_isSource(long jarg1);

  /**
   * Takes exactly seven booleans at jarg2 to jarg8, the same number as the is flags for this type,
   * between a leading string and two trailing strings. It has no float parameter to match
   * getDelay.
   */
  public final static native String SdcSetClockLatency_writeStr(String jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, String jarg9, String jarg10);

  public final static native String SdcSetClockSense_getAssociatedClocksStr(long jarg1);

  public final static native String SdcSetClockSense_getObjsStr(long jarg1);

  public final static native String SdcSetClockSense_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetClockSense_isNegative(long jarg1);

  public final static native boolean SdcSetClockSense_isPositive(long jarg1);

  public final static native boolean SdcSetClockSense_isStopPropagation(long jarg1);

  /**
   * Three leading booleans match in number the isNegative, isPositive and isStopPropagation flags,
   * followed by three strings.
   */
  public final static native String SdcSetClockSense_writeStr(boolean jarg1, boolean jarg2, boolean jarg3, String jarg4, String jarg5, String jarg6);

  public final static native String SdcSetClockUncertainty_getFallFromStr(long jarg1);

  public final static native String SdcSetClockUncertainty_getFallToStr(long jarg1);

  public final static native String SdcSetClockUncertainty_getFromStr(long jarg1);

  public final static native String SdcSetClockUncertainty_getObjStr(long jarg1);

  public final static native String SdcSetClockUncertainty_getRiseFromStr(long jarg1);

  public final static native String SdcSetClockUncertainty_getRiseToStr(long jarg1);

  public final static native String SdcSetClockUncertainty_getToStr(long jarg1);

  public final static native String SdcSetClockUncertainty_getTypeAsStr(long jarg1);

  public final static native float SdcSetClockUncertainty_getUncertainty(long jarg1);

  public final static native boolean SdcSetClockUncertainty_isHold(long jarg1);

  public final static native boolean SdcSetClockUncertainty_isSetup(long jarg1);

  /**
   * The two overloads differ only in jarg9: a boxed Float here, which can be null, and a String in
   * the second. getUncertainty returns a plain float.
   */
  public final static native String SdcSetClockUncertainty_writeStr__SWIG_0(boolean jarg1, boolean jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, Float jarg9, String jarg10);

  public final static native String SdcSetClockUncertainty_writeStr__SWIG_1(boolean jarg1, boolean jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10);

  public final static native float SdcSetDataCheck_getCheckValue(long jarg1);

  public final static native String SdcSetDataCheck_getClocksStr(long jarg1);

  public final static native String SdcSetDataCheck_getFallFromStr(long jarg1);

  public final static native String SdcSetDataCheck_getFallToStr(long jarg1);

  public final static native String SdcSetDataCheck_getFromStr(long jarg1);

  public final static native String SdcSetDataCheck_getRiseFromStr(long jarg1);

  public final static native String SdcSetDataCheck_getRiseToStr(long jarg1);

  public final static native String SdcSetDataCheck_getToStr(long jarg1);

  public final static native String SdcSetDataCheck_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetDataCheck_isHold(long jarg1);

  public final static native boolean SdcSetDataCheck_isSetup(long jarg1);

  /**
   * Takes no numeric argument, only two booleans followed by eight strings, even though
   * getCheckValue returns a float.
   */
  public final static native String SdcSetDataCheck_writeStr(boolean jarg1, boolean jarg2, String jarg3, String jarg4, String jarg5, String jarg6, String jarg7, String jarg8, String jarg9, String jarg10);

  public final static native String SdcSetDisableTiming_getFromStr(long jarg1);

  public final static native String SdcSetDisableTiming_getObjectListStr(long jarg1);

  public final static native String SdcSetDisableTiming_getToStr(long jarg1);

  public final static native String SdcSetDisableTiming_getTypeAsStr(long jarg1);

  /**
   * Three strings go in, matching the three string getters for from, object list and to.
   */
  public final static native String SdcSetDisableTiming_writeStr(String jarg1, String jarg2, String jarg3);

  public final static native boolean SdcSetExternalDelay_addDelay(long jarg1);

  public final static native double SdcSetExternalDelay_getDelayForUI(long jarg1);

  /**
   * Returns an int comparable with the DELAY_MAX, DELAY_MIN and DELAY_MIN_MAX values at the end of
   * this class. writeStr takes an int of the same kind at jarg4, a double matching getDelayForUI
   * at jarg3, and a boolean matching addDelay at jarg5.
   */
  public final static native int SdcSetExternalDelay_getDelayType(long jarg1);

  public final static native String SdcSetExternalDelay_getInputPortStr(long jarg1);

  public final static native String SdcSetExternalDelay_getOutputPortStr(long jarg1);

  public final static native String SdcSetExternalDelay_getTypeAsStr(long jarg1);

  public final static native String SdcSetExternalDelay_writeStr(String jarg1, String jarg2, double jarg3, int jarg4, boolean jarg5);

  public final static native String SdcSetFalsePath_getFallFromStr(long jarg1);

  public final static native String SdcSetFalsePath_getFallToStr(long jarg1);

  public final static native String SdcSetFalsePath_getFromStr(long jarg1);

  public final static native String SdcSetFalsePath_getRiseFromStr(long jarg1);

  public final static native String SdcSetFalsePath_getRiseToStr(long jarg1);

  public final static native String SdcSetFalsePath_getThruArgAt(long jarg1, int jarg2);

  public final static native int SdcSetFalsePath_getThruCount(long jarg1);

  public final static native String SdcSetFalsePath_getThruStrAt(long jarg1, int jarg2);

  public final static native String SdcSetFalsePath_getToStr(long jarg1);

  public final static native String SdcSetFalsePath_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetFalsePath_isFall(long jarg1);

  public final static native boolean SdcSetFalsePath_isHold(long jarg1);

  public final static native boolean SdcSetFalsePath_isResetPath(long jarg1);

  public final static native boolean SdcSetFalsePath_isRise(long jarg1);

  public final static native boolean SdcSetFalsePath_isSetup(long jarg1);

  /**
   * Five leading booleans match in number the five flags isFall, isHold, isResetPath, isRise and
   * isSetup. They are followed by three strings, two longs at jarg9 and jarg10 that are addresses
   * under the class rule, and three more strings.
   */
  public final static native String SdcSetFalsePath_writeStr(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, String jarg6, String jarg7, String jarg8, long jarg9, long jarg10, String jarg11, String jarg12, String jarg13);

  /**
   * getClock returns a long address, while getClockStr returns a String, so the clock is available
   * in both forms.
   */
  public final static native long SdcSetInputDelay_getClock(long jarg1);

  public final static native String SdcSetInputDelay_getClockStr(long jarg1);

  public final static native float SdcSetInputDelay_getDelay(long jarg1);

  public final static native String SdcSetInputDelay_getObjectsStr(long jarg1);

  public final static native String SdcSetInputDelay_getRefPinStr(long jarg1);

  public final static native String SdcSetInputDelay_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetInputDelay_isAddDelay(long jarg1);

  public final static native boolean SdcSetInputDelay_isClockFall(long jarg1);

  public final static native boolean SdcSetInputDelay_isFMax(long jarg1);

  public final static native boolean SdcSetInputDelay_isFMin(long jarg1);

  public final static native boolean SdcSetInputDelay_isFall(long jarg1);

  public final static native boolean SdcSetInputDelay_isLevelSensitive(long jarg1);

  public final static native boolean SdcSetInputDelay_isNetworkLatencyIncluded(long jarg1);

  public final static native boolean SdcSetInputDelay_isRise(long jarg1);

  public final static native boolean SdcSetInputDelay_isSourceLatencyIncluded(long jarg1);

  /**
   * The nine booleans at jarg3 to jarg11 match in number the nine is flags for this type. There is
   * no float parameter, so getDelay's value has no numeric slot here.
   */
  public final static native String SdcSetInputDelay_writeStr(String jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, String jarg13);

  public final static native String SdcSetInputJitter_getClockName(long jarg1);

  public final static native double SdcSetInputJitter_getGuiInputJitter(long jarg1);

  public final static native String SdcSetInputJitter_getTypeAsStr(long jarg1);

  /**
   * Takes a name and a double, the same types that getClockName and getGuiInputJitter return.
   */
  public final static native String SdcSetInputJitter_writeStr(String jarg1, double jarg2);

  public final static native boolean SdcSetMaxDelay_getDataPathOnly(long jarg1);

  /**
   * Returns a long, so under the class rule it is an address, whereas SdcSetMinDelay_getDelayValue
   * returns a float.
   */
  public final static native long SdcSetMaxDelay_getDelayValue(long jarg1);

  public final static native String SdcSetMaxDelay_getFallFromStr(long jarg1);

  public final static native String SdcSetMaxDelay_getFallToStr(long jarg1);

  public final static native String SdcSetMaxDelay_getFromStr(long jarg1);

  public final static native String SdcSetMaxDelay_getRiseFromStr(long jarg1);

  public final static native String SdcSetMaxDelay_getRiseToStr(long jarg1);

  public final static native String SdcSetMaxDelay_getThruArgAt(long jarg1, int jarg2);

  public final static native int SdcSetMaxDelay_getThruCount(long jarg1);

  public final static native String SdcSetMaxDelay_getThruStrAt(long jarg1, int jarg2);

  public final static native String SdcSetMaxDelay_getToStr(long jarg1);

  public final static native String SdcSetMaxDelay_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetMaxDelay_isFall(long jarg1);

  public final static native boolean SdcSetMaxDelay_isResetPath(long jarg1);

  public final static native boolean SdcSetMaxDelay_isRise(long jarg1);

  /**
   * Six leading booleans come first, then strings, with longs at jarg10 and jarg11 that are
   * addresses under the class rule.
   */
  public final static native String SdcSetMaxDelay_writeStr(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, String jarg7, String jarg8, String jarg9, long jarg10, long jarg11, String jarg12, String jarg13, String jarg14, String jarg15);

  public final static native float SdcSetMaxFanout_getFanout(long jarg1);

  public final static native String SdcSetMaxFanout_getObjectsStr(long jarg1);

  public final static native String SdcSetMaxFanout_getTypeAsStr(long jarg1);

  /**
   * Takes two strings and no float, while getFanout returns a float.
   */
  public final static native String SdcSetMaxFanout_writeStr(String jarg1, String jarg2);

  /**
   * The limit is read as a float and the force flag as a boolean, each with a separate native call
   * on the same address.
   */
  public final static native float SdcSetMaxTimeBorrow_getLimit(long jarg1);

  public final static native String SdcSetMaxTimeBorrow_getObjectsToStr(long jarg1);

  public final static native String SdcSetMaxTimeBorrow_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetMaxTimeBorrow_isForceBorrow(long jarg1);

  public final static native float SdcSetMinDelay_getDelayValue(long jarg1);

  public final static native String SdcSetMinDelay_getFallFromStr(long jarg1);

  public final static native String SdcSetMinDelay_getFallToStr(long jarg1);

  public final static native String SdcSetMinDelay_getFromStr(long jarg1);

  public final static native String SdcSetMinDelay_getRiseFromStr(long jarg1);

  public final static native String SdcSetMinDelay_getRiseToStr(long jarg1);

  public final static native String SdcSetMinDelay_getThruArgAt(long jarg1, int jarg2);

  public final static native int SdcSetMinDelay_getThruCount(long jarg1);

  public final static native String SdcSetMinDelay_getThruStrAt(long jarg1, int jarg2);

  public final static native String SdcSetMinDelay_getToStr(long jarg1);

  public final static native String SdcSetMinDelay_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetMinDelay_isFall(long jarg1);

  public final static native boolean SdcSetMinDelay_isResetPath(long jarg1);

  public final static native boolean SdcSetMinDelay_isRise(long jarg1);

  /**
   * Five leading booleans come first, then three strings, longs at jarg9 and jarg10, and four
   * trailing strings.
   */
  public final static native String SdcSetMinDelay_writeStr(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, String jarg6, String jarg7, String jarg8, long jarg9, long jarg10, String jarg11, String jarg12, String jarg13, String jarg14);

  public final static native String SdcSetMulticyclePath_getFallFromStr(long jarg1);

  public final static native String SdcSetMulticyclePath_getFallToStr(long jarg1);

  public final static native String SdcSetMulticyclePath_getFromStr(long jarg1);

  /**
   * Returns an int, but writeStr for this type has no int parameter.
   */
  public final static native int SdcSetMulticyclePath_getPathMultiplier(long jarg1);

  public final static native String SdcSetMulticyclePath_getRiseFromStr(long jarg1);

  public final static native String SdcSetMulticyclePath_getRiseToStr(long jarg1);

  public final static native String SdcSetMulticyclePath_getThruArgAt(long jarg1, int jarg2);

  public final static native int SdcSetMulticyclePath_getThruCount(long jarg1);

  public final static native String SdcSetMulticyclePath_getThruStrAt(long jarg1, int jarg2);

  public final static native String SdcSetMulticyclePath_getToStr(long jarg1);

  public final static native String SdcSetMulticyclePath_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetMulticyclePath_isEnd(long jarg1);

  public final static native boolean SdcSetMulticyclePath_isFall(long jarg1);

  public final static native boolean SdcSetMulticyclePath_isHold(long jarg1);

  public final static native boolean SdcSetMulticyclePath_isResetPath(long jarg1);

  public final static native boolean SdcSetMulticyclePath_isRise(long jarg1);

  public final static native boolean SdcSetMulticyclePath_isSetup(long jarg1);

  public final static native boolean SdcSetMulticyclePath_isStart(long jarg1);

  /**
   * Seven leading booleans match in number the seven flags isEnd, isFall, isHold, isResetPath,
   * isRise, isSetup and isStart. Longs at jarg11 and jarg12 are addresses under the class rule.
   */
  public final static native String SdcSetMulticyclePath_writeStr(boolean jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, String jarg8, String jarg9, String jarg10, long jarg11, long jarg12, String jarg13, String jarg14, String jarg15, String jarg16);

  public final static native long SdcSetOutputDelay_getClock(long jarg1);

  public final static native String SdcSetOutputDelay_getClockStr(long jarg1);

  /**
   * Returns a long, an address under the class rule, whereas SdcSetInputDelay_getDelay returns a
   * float.
   */
  public final static native long SdcSetOutputDelay_getDelay(long jarg1);

  public final static native String SdcSetOutputDelay_getGroupPath(long jarg1);

  public final static native String SdcSetOutputDelay_getObjectsStr(long jarg1);

  public final static native String SdcSetOutputDelay_getRefPinStr(long jarg1);

  public final static native String SdcSetOutputDelay_getTypeAsStr(long jarg1);

  public final static native boolean SdcSetOutputDelay_isAddDelay(long jarg1);

  public final static native boolean SdcSetOutputDelay_isClockFall(long jarg1);

  public final static native boolean SdcSetOutputDelay_isFMax(long jarg1);

  public final static native boolean SdcSetOutputDelay_isFMin(long jarg1);

  public final static native boolean SdcSetOutputDelay_isFall(long jarg1);

  public final static native boolean SdcSetOutputDelay_isLevelSensitive(long jarg1);

  public final static native boolean SdcSetOutputDelay_isNetworkLatencyIncluded(long jarg1);

  public final static native boolean SdcSetOutputDelay_isRise(long jarg1);

  public final static native boolean SdcSetOutputDelay_isSourceLatencyIncluded(long jarg1);

  /**
   * Has the same nine booleans as the input delay form but one more trailing string, three instead
   * of two.
   */
  public final static native String SdcSetOutputDelay_writeStr(String jarg1, String jarg2, boolean jarg3, boolean jarg4, boolean jarg5, boolean jarg6, boolean jarg7, boolean jarg8, boolean jarg9, boolean jarg10, boolean jarg11, String jarg12, String jarg13, String jarg14);

  public final static native double SdcSetSystemJitter_getGuiSystemJitter(long jarg1);

  public final static native String SdcSetSystemJitter_getTypeAsStr(long jarg1);

  /**
   * Takes only the double that getGuiSystemJitter returns, with no name or address.
   */
  public final static native String SdcSetSystemJitter_writeStr(double jarg1);

  /**
   * Each switching value is a separate native call returning a float for the same address.
   */
  public final static native float SdcSwitchingActivity_getProbability(long jarg1);

  public final static native float SdcSwitchingActivity_getDensity(long jarg1);

  public final static native float SdcSwitchingActivity_getDuty(long jarg1);

  public final static native float SdcSwitchingActivity_getSignalRate(long jarg1);

  public final static native float SdcSwitchingActivity_getToggleRate(long jarg1);

  public final static native String SdcSwitchingActivity_getTypeAsStr(long jarg1);

  /**
   * These values come from native functions rather than Java constants, so they are known only at
   * run time and cannot serve as switch case labels.
   */
  public final static native int get_SdcSetExternalDelay_DELAY_MAX();

  public final static native int get_SdcSetExternalDelay_DELAY_MIN();

  public final static native int get_SdcSetExternalDelay_DELAY_MIN_MAX();
}
