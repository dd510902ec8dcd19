/*
 * Declares only static native methods, with no fields, bodies or constructors of its own, so every
 * call crosses JNI into a native library and all state lives on the native side. Objects travel as
 * long handles: new_ methods hand one out, Type_method calls take one first, createIter turns a
 * container handle into an iterator that is walked with hasNext and next, and delete_ methods take
 * a handle back. Argument-free get_ methods supply int codes whose numbers exist only natively. No
 * method here can run until the JVM has loaded and linked the implementing library; before that,
 * each call throws UnsatisfiedLinkError.
 */
package ui.data.power;

/**
 * Native entry points used by the ui.data.power package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class hapwrutilsi {

  /**
   * Iterators here come in threes: a hasNext test, a next that yields one element, and a delete_
   * entry. For this iterator the element is itself a long address, not a value, so reading what it
   * refers to takes further native calls.
   */
  public final static native boolean BramInfoIter_hasNext(long jarg1);

  /**
   * No Java field records how far the iterator has advanced, so the cursor can only live in native
   * memory behind jarg1. Two Java variables holding the same long therefore share one cursor, and
   * advancing through either one moves both.
   */
  public final static native long BramInfoIter_next(long jarg1);

  public final static native boolean ControlTypeIter_hasNext(long jarg1);

  /**
   * Elements come back as plain int codes rather than addresses, so callers can compare or store
   * them directly without another native call to read them.
   */
  public final static native int ControlTypeIter_next(long jarg1);

  /**
   * Together with new_ControlTypeVector and the push_back, size and createIter calls below, this
   * lets Java build and inspect a native container of int codes. Clearing is a separate entry
   * point from delete_ControlTypeVector.
   */
  public final static native void ControlTypeVector_clear(long jarg1);

  /**
   * The iterator comes back as its own long, separate from the vector's, and has its own release
   * entry, delete_ControlTypeIter. Both handles can be held at once, and Java does nothing to tie
   * the iterator's use to the vector's lifetime.
   */
  public final static native long ControlTypeVector_createIter(long jarg1);

  /**
   * The element is a Java int, the same form that ControlTypeIter_next yields, so codes read from
   * one vector can be appended to another unchanged.
   */
  public final static native void ControlTypeVector_push_back(long jarg1, int jarg2);

  /**
   * The count comes back as a signed 32-bit Java int, so it can bound an ordinary int loop without
   * a cast.
   */
  public final static native int ControlTypeVector_size(long jarg1);

  /**
   * This group has the same vector-and-iterator shape as the control-type group, but each element
   * is a long address rather than an int code.
   */
  public final static native boolean DeassertSrpcNetIter_hasNext(long jarg1);

  public final static native long DeassertSrpcNetIter_next(long jarg1);

  public final static native void DeassertSrpcNetVector_clear(long jarg1);

  public final static native long DeassertSrpcNetVector_createIter(long jarg1);

  /**
   * The appended element is an address. The pair helpers near the end of the class
   * (new_DeassertSrpcNetPair and its get_ and set_ first and second calls) are the declared way to
   * build such a pair and read it back.
   */
  public final static native void DeassertSrpcNetVector_push_back(long jarg1, long jarg2);

  public final static native int DeassertSrpcNetVector_size(long jarg1);

  /**
   * Advisory queries take two handles and answer with an int code. No int constants are declared
   * in Java, so callers must compare results with values fetched at run time from the
   * get_HAPWRAdvisory_ calls, not with literals.
   */
  public final static native int HAPWRAdvisory_getConfidence(long jarg1, long jarg2);

  /**
   * The return type is void, so whatever this call gathers can reach Java only through native
   * state, such as a container whose address is passed in one of the trailing handles and later
   * walked with its createIter.
   */
  public final static native void HAPWRAdvisory_getControlTypes(long jarg1, long jarg2, long jarg3);

  /**
   * The three legend-name calls take only the advisory handle and return a Java String. A JNI
   * method may return null for an object result, so any code that displays the text should allow
   * for that.
   */
  public final static native String HAPWRAdvisory_getGreenLegendName(long jarg1);

  /**
   * Results arrive through the container passed as jarg2, not through a return value. A container
   * that is reused across calls can be emptied first with NetVector_clear.
   */
  public final static native void HAPWRAdvisory_getNets(long jarg1, long jarg2);

  public final static native int HAPWRAdvisory_getNumControlFanouts(long jarg1, long jarg2);

  public final static native int HAPWRAdvisory_getPolarity(long jarg1, long jarg2);

  /**
   * The two trailing arguments are doubles, unlike most numeric arguments in this class, which are
   * floats. A float passed here widens exactly, but passing a double to a float parameter
   * elsewhere needs an explicit cast and rounds the value.
   */
  public final static native String HAPWRAdvisory_getPowerCmd(long jarg1, long jarg2, double jarg3, double jarg4);

  public final static native String HAPWRAdvisory_getRedLegendName(long jarg1);

  /**
   * Output goes to the container at jarg2. Among the vectors declared here, only
   * DeassertSrpcNetVector holds pair-shaped elements, and its contents are read through
   * DeassertSrpcNetVector_createIter.
   */
  public final static native void HAPWRAdvisory_getSRPCToDeassert(long jarg1, long jarg2);

  public final static native int HAPWRAdvisory_getStatus(long jarg1, long jarg2);

  public final static native String HAPWRAdvisory_getYellowLegendName(long jarg1);

  /**
   * This call takes only the advisory handle and returns nothing, so any setup it does is kept
   * natively. Nothing in this class enforces an order between it and the advisory getters above.
   */
  public final static native void HAPWRAdvisory_initialize(long jarg1);

  /**
   * The per-net getters take the analysis handle and a net handle and return a float. A float
   * carries about seven significant decimal digits, so comparing results for exact equality is
   * fragile.
   */
  public final static native float HAPWRAnalysisAPI_getProbabilityForNet(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getToggleRateForNet(long jarg1, long jarg2);

  /**
   * Unlike the other new_ calls, this constructor needs an existing native address as its
   * argument, and it returns the new object's address as a long. The garbage collector never sees
   * that object, so nothing in Java frees it.
   */
  public final static native long new_HAPWRAnalysisAPI(long jarg1);

  public final static native long HAPWRAnalysisAPI_getPrimaryAction(long jarg1);

  /**
   * The default-activity getters read from the object at jarg1 alone, with no net or instance
   * selector, so each call yields one value for the whole object.
   */
  public final static native float HAPWRDefaultActivity_getDefaultToggleRate(long jarg1);

  public final static native float HAPWRDefaultActivity_getDefaultStaticProbability(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isSupportedDevice(long jarg1, long jarg2);

  /**
   * The String crosses JNI as a jstring reference, and Java passes null through unchanged. Any
   * null check has to be done by the caller, because this declaration performs none.
   */
  public final static native void HAPWRAnalysisAPI_load(long jarg1, String jarg2);

  public final static native String HAPWRAnalysisAPI_getResult(long jarg1);

  /**
   * Returns void, so any outcome stays in native state behind jarg1. It can surface only through
   * later calls on that same handle, such as getResult or the power getters.
   */
  public final static native void HAPWRAnalysisAPI_compute(long jarg1);

  public final static native int HAPWRAnalysisAPI_countProperties(long jarg1);

  /**
   * Index-taking getters like this one get no range check on the Java side; any int, including a
   * negative one, goes straight to native code.
   */
  public final static native long HAPWRAnalysisAPI_getNetGroup(long jarg1, int jarg2);

  public final static native void HAPWRAnalysisAPI_setMissing(long jarg1, boolean jarg2);

  public final static native int HAPWRAnalysisAPI_getPowerState(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isPowerUpToDate(long jarg1);

  /**
   * Takes a flag name as a String along with the target handle, so the set of flags is open-ended
   * and is resolved natively rather than by a Java enum.
   */
  public final static native boolean HAPWRAnalysisAPI_hasPowerFlag(long jarg1, long jarg2, String jarg3);

  public final static native boolean HAPWRAnalysisAPI_hasInstancePowerData(long jarg1, long jarg2);

  public final static native boolean HAPWRAnalysisAPI_hasNetPowerData(long jarg1, long jarg2);

  public final static native boolean HAPWRAnalysisAPI_isClockNet(long jarg1, long jarg2);

  /**
   * This is the only category getter that takes a pin name and a boolean besides the handles. The
   * int it returns belongs to the same family of codes as the other category getters.
   */
  public final static native int HAPWRAnalysisAPI_getPinCategory(long jarg1, long jarg2, String jarg3, boolean jarg4);

  public final static native float HAPWRAnalysisAPI_getPinToggleRate(long jarg1, long jarg2, String jarg3);

  public final static native float HAPWRAnalysisAPI_getPinStaticProbability(long jarg1, long jarg2, String jarg3);

  public final static native float HAPWRAnalysisAPI_getInstanceClockFrequency(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getNetClockFrequency(long jarg1, long jarg2);
  /**
   * Both property calls return void and take a third handle, so their output is written to
   * whatever native object that handle names rather than being returned.
   */
  public final static native void HAPWRAnalysisAPI_getClockProperties(long jarg1, long jarg2, long jarg3);
  public final static native void HAPWRAnalysisAPI_getPowerProperties(long jarg1, long jarg2, long jarg3);

  public final static native float HAPWRAnalysisAPI_getTermClockFrequency(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getBusClockFrequency(long jarg1, long jarg2);

  /**
   * The Instance, Net, Term and Bus families share one shape per quantity: the analysis handle and
   * a target handle go in, and a float or int comes out. Nothing in the Java types separates an
   * instance address from a net address, so passing the wrong kind compiles and reaches native
   * code unchecked.
   */
  public final static native float HAPWRAnalysisAPI_getInstanceToggleRate(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getNetToggleRate(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getTermToggleRate(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getBusToggleRate(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getInstanceStaticProbability(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getNetStaticProbability(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getTermStaticProbability(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getBusStaticProbability(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getInstanceClockCategory(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getNetClockCategory(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getTermClockCategory(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getBusClockCategory(long jarg1, long jarg2);

  /**
   * The plain category getters return an int code, like the clock-category getters above; each
   * result is one number per target, not a collection.
   */
  public final static native int HAPWRAnalysisAPI_getInstanceCategory(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getNetCategory(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getTermCategory(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getBusCategory(long jarg1, long jarg2);

  /**
   * Returns an address rather than Java data, so getting at the bits behind it needs more native
   * calls on that handle.
   */
  public final static native long HAPWRAnalysisAPI_getTermIoBits(long jarg1, long jarg2);

  public final static native long HAPWRAnalysisAPI_getBramInfo(long jarg1, long jarg2);

  /**
   * A boolean switch stored natively. It stays in effect across later calls on the same handle
   * until it is set again, since Java keeps no copy of it.
   */
  public final static native void HAPWRAnalysisAPI_setUpdatesEnabled(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getResultsName(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isVoltageIdUsed(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isVoltageIdVisible(long jarg1);

  /**
   * The voltage count is the only bound Java gets for the int index taken by the voltage getters
   * below; nothing here checks the index against it.
   */
  public final static native int HAPWRAnalysisAPI_getVoltageCount(long jarg1);

  public final static native String HAPWRAnalysisAPI_getVoltageName(long jarg1, int jarg2);

  /**
   * The extra boolean appears on getVoltage and getVoltageSource but not on getVoltageMin or
   * getVoltageMax, so a value and its bounds are read through different argument lists.
   */
  public final static native float HAPWRAnalysisAPI_getVoltage(long jarg1, int jarg2, boolean jarg3);

  public final static native String HAPWRAnalysisAPI_getVoltageUnit(long jarg1, boolean jarg2);

  public final static native float HAPWRAnalysisAPI_getVoltageMin(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getVoltageMax(long jarg1, int jarg2);

  public final static native int HAPWRAnalysisAPI_getVoltageSource(long jarg1, int jarg2, boolean jarg3);

  public final static native boolean HAPWRAnalysisAPI_usesFineVoltageSteps(long jarg1);

  /**
   * The activity-rate calls repeat the voltage pattern with an int index but no boolean: a name, a
   * unit, a value, a min, a max and a source code per index.
   */
  public final static native String HAPWRAnalysisAPI_getActivityRateName(long jarg1, int jarg2);

  public final static native String HAPWRAnalysisAPI_getActivityRateUnit(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getActivityRate(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getActivityRateMin(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getActivityRateMax(long jarg1, int jarg2);

  public final static native int HAPWRAnalysisAPI_getActivityRateSource(long jarg1, int jarg2);

  /**
   * The boolean is the only selector; there is no index, so at most two distinct answers can be
   * requested from one handle.
   */
  public final static native float HAPWRAnalysisAPI_getLoad(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getResetActivity(long jarg1);

  public final static native void HAPWRAnalysisAPI_getActivityData(long jarg1, long jarg2);

  /**
   * The parameter calls are keyed by an int selector. Values of that same Java type come from the
   * PE_ and PS_ constant getters further down, which have to be fetched at run time.
   */
  public final static native boolean HAPWRAnalysisAPI_isChoiceParameter(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getParameterValue(long jarg1, int jarg2, boolean jarg3);

  public final static native String HAPWRAnalysisAPI_getParameterText(long jarg1, int jarg2, boolean jarg3);

  public final static native String HAPWRAnalysisAPI_getParameterUnit(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getParameterMin(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getParameterMax(long jarg1, int jarg2);

  public final static native int HAPWRAnalysisAPI_getParameterSource(long jarg1, int jarg2, boolean jarg3);

  /**
   * Writes the available options into the container at jarg2 for the selector jarg3 and returns
   * nothing. The caller must own a suitable container before calling.
   */
  public final static native void HAPWRAnalysisAPI_getParameterOptions(long jarg1, long jarg2, int jarg3);

  public final static native void HAPWRAnalysisAPI_getAirflowOptions(long jarg1, long jarg2, int jarg3);

  /**
   * The grade bounds take a selector and a grade name, and return a float. The name is matched
   * natively, so an unknown name gets no Java-side error.
   */
  public final static native float HAPWRAnalysisAPI_getGradeMinimum(long jarg1, int jarg2, String jarg3);

  public final static native float HAPWRAnalysisAPI_getGradeMaximum(long jarg1, int jarg2, String jarg3);

  public final static native boolean HAPWRAnalysisAPI_isJunctionTempAuto(long jarg1, boolean jarg2);

  public final static native boolean HAPWRAnalysisAPI_isThetaJaAuto(long jarg1, boolean jarg2);

  /**
   * Each info handle exposes a name as a Java String and a net as another long address. The net
   * address is of the width NetVector_push_back accepts, so it can be collected without
   * conversion.
   */
  public final static native String HAPWRAnalysisBramInfo_getName(long jarg1);

  public final static native long HAPWRAnalysisBramInfo_getNet(long jarg1);

  public final static native String HAPWRAnalysisIOBitInfo_getName(long jarg1);

  public final static native long HAPWRAnalysisIOBitInfo_getNet(long jarg1);

  /**
   * Item getters read fields of one native item. Scalars (the cast type, names, power and the
   * group flag) come back as Java values, while the row values, column values, object and source
   * types come back as handles needing further calls.
   */
  public final static native int HAPWRAnalysisItem_getCastType(long jarg1);

  public final static native long HAPWRAnalysisItem_getColValues(long jarg1);

  public final static native String HAPWRAnalysisItem_getGroupName(long jarg1);

  public final static native String HAPWRAnalysisItem_getName(long jarg1);

  public final static native long HAPWRAnalysisItem_getObj(long jarg1);

  public final static native float HAPWRAnalysisItem_getPower(long jarg1);

  public final static native long HAPWRAnalysisItem_getRowValues(long jarg1);

  /**
   * Returns a handle. SourceTypeVector_createIter is declared for walking containers of int source
   * codes, and the SRC_ getters near the end return ints of that same type.
   */
  public final static native long HAPWRAnalysisItem_getSourceTypes(long jarg1);

  public final static native boolean HAPWRAnalysisItem_isGroupItem(long jarg1);

  /**
   * Column data types and headings come back as handles, not arrays. The DT_FLOAT, DT_INTEGER and
   * DT_STRING getters are the only View-named int codes declared to compare entries against.
   */
  public final static native long HAPWRAnalysisView_getColDataTypes(long jarg1);

  public final static native long HAPWRAnalysisView_getColHeadings(long jarg1);

  public final static native long HAPWRAnalysisView_getRowValues(long jarg1);

  /**
   * Each count is a plain Java int read from the object at jarg1. No setter is declared for any of
   * them, so the counts change only through native code.
   */
  public final static native int HAPWRBelCount_getBRAMs(long jarg1);

  public final static native int HAPWRBelCount_getCARRY4s(long jarg1);

  public final static native int HAPWRBelCount_getDSPs(long jarg1);

  public final static native int HAPWRBelCount_getFFs(long jarg1);

  public final static native int HAPWRBelCount_getGTs(long jarg1);

  public final static native int HAPWRBelCount_getLUTs(long jarg1);

  public final static native int HAPWRBelCount_getMCBs(long jarg1);

  public final static native int HAPWRBelCount_getPCIEs(long jarg1);

  public final static native int HAPWRBelCount_getRAMs(long jarg1);

  public final static native int HAPWRBelCount_getROMs(long jarg1);

  public final static native int HAPWRBelCount_getSMUXs(long jarg1);

  public final static native int HAPWRBelCount_getSRLs(long jarg1);

  public final static native int HAPWRBelCount_getTEMACs(long jarg1);

  public final static native boolean IOBitInfoIter_hasNext(long jarg1);

  public final static native long IOBitInfoIter_next(long jarg1);

  public final static native boolean ItemIter_hasNext(long jarg1);

  public final static native long ItemIter_next(long jarg1);

  /**
   * Only an iterator factory is declared for item vectors, with no size, push_back or clear. Java
   * can read such a container but can count it only by walking it, for example by incrementing an
   * int on each ItemIter_next until ItemIter_hasNext returns false.
   */
  public final static native long ItemVector_createIter(long jarg1);

  public final static native boolean NetIter_hasNext(long jarg1);

  public final static native long NetIter_next(long jarg1);

  /**
   * The net vector has the full set of calls (new, clear, push_back, size, createIter and delete),
   * so it is a container Java can build, fill and pass as an output target.
   */
  public final static native void NetVector_clear(long jarg1);

  public final static native long NetVector_createIter(long jarg1);

  public final static native void NetVector_push_back(long jarg1, long jarg2);

  public final static native int NetVector_size(long jarg1);

  public final static native boolean SourceTypeIter_hasNext(long jarg1);

  public final static native int SourceTypeIter_next(long jarg1);

  public final static native long SourceTypeVector_createIter(long jarg1);

  /**
   * Each element yielded here is a tuple address, which is read through the three TypeCmdsTuple
   * accessors below.
   */
  public final static native boolean TypeCmdsTupleIter_hasNext(long jarg1);

  public final static native long TypeCmdsTupleIter_next(long jarg1);

  /**
   * The accessors line up position by position with new_TypeCmdsTuple(String, float, float): first
   * is the String, and second and third are the floats in argument order.
   */
  public final static native String TypeCmdsTuple_first(long jarg1);

  public final static native float TypeCmdsTuple_second(long jarg1);

  public final static native float TypeCmdsTuple_third(long jarg1);

  public final static native boolean TypeIter_hasNext(long jarg1);

  public final static native int TypeIter_next(long jarg1);

  /**
   * Type and source-type vectors expose only createIter. Their iterators yield ints, so the
   * elements are codes, not handles.
   */
  public final static native long TypeVector_createIter(long jarg1);

  public final static native void VectorTypeCmdsTuple_clear(long jarg1);

  public final static native long VectorTypeCmdsTuple_createIter(long jarg1);

  /**
   * The appended element is a tuple address, such as one returned by new_TypeCmdsTuple. The vector
   * receives only the long, so Java cannot tell whether that address is still valid.
   */
  public final static native void VectorTypeCmdsTuple_push_back(long jarg1, long jarg2);

  public final static native int VectorTypeCmdsTuple_size(long jarg1);

  /**
   * Each delete_ takes a handle and returns nothing. Java keeps no record of which longs are live,
   * so after this call nothing here stops the same value from being used or deleted again; that
   * bookkeeping belongs entirely to the caller.
   */
  public final static native void delete_BramInfoIter(long jarg1);

  public final static native void delete_ControlTypeIter(long jarg1);

  public final static native void delete_ControlTypeVector(long jarg1);

  public final static native void delete_DeassertSrpcNetIter(long jarg1);

  public final static native void delete_DeassertSrpcNetPair(long jarg1);

  public final static native void delete_DeassertSrpcNetVector(long jarg1);

  /**
   * This pairs by name with new_HAPWRBelCount near the end. Since the handle is a bare long,
   * forgetting this call is invisible to the garbage collector.
   */
  public final static native void delete_HAPWRBelCount(long jarg1);

  public final static native void delete_IOBitInfoIter(long jarg1);

  public final static native void delete_ItemIter(long jarg1);

  public final static native void delete_NetIter(long jarg1);

  public final static native void delete_NetVector(long jarg1);

  public final static native void delete_SourceTypeIter(long jarg1);

  public final static native void delete_TypeCmdsTupleIter(long jarg1);

  public final static native void delete_TypeIter(long jarg1);

  public final static native void delete_VectorTypeCmdsTuple(long jarg1);

  /**
   * The only declared source of a handle for this call is new_pairfloatfloat; no other method here
   * returns one.
   */
  public final static native void delete_pairfloatfloat(long jarg1);

  /**
   * The pair holds an address in first and a double in second, so first yields another native
   * handle, not Java data.
   */
  public final static native long get_DeassertSrpcNetPair_first(long jarg1);

  public final static native double get_DeassertSrpcNetPair_second(long jarg1);

  /**
   * Each argument-free get_ returns one int code. The numbers are kept natively, so equality
   * checks must use values read from these calls. Reading each one once into a Java final field
   * avoids repeating the JNI crossing on every comparison.
   */
  public final static native int get_HAPWRAdvisory_Active_High();

  public final static native int get_HAPWRAdvisory_Active_Low();

  public final static native int get_HAPWRAdvisory_Both();

  public final static native int get_HAPWRAdvisory_Bram_Enable();

  public final static native int get_HAPWRAdvisory_Bram_WrEnable();

  public final static native int get_HAPWRAdvisory_Clear();

  public final static native int get_HAPWRAdvisory_ExcessiveReset();

  public final static native int get_HAPWRAdvisory_Flop_Enable();

  public final static native int get_HAPWRAdvisory_Green();

  public final static native int get_HAPWRAdvisory_High();

  public final static native int get_HAPWRAdvisory_LooksOK();

  public final static native int get_HAPWRAdvisory_Low();

  public final static native int get_HAPWRAdvisory_LowEnableRate();

  public final static native int get_HAPWRAdvisory_Medium();

  public final static native int get_HAPWRAdvisory_Preset();

  public final static native int get_HAPWRAdvisory_Red();

  public final static native int get_HAPWRAdvisory_Reset();

  public final static native int get_HAPWRAdvisory_Set();

  public final static native int get_HAPWRAdvisory_Yellow();

  /**
   * The HS_ codes form another set of int codes fetched the same way; their numbers are not
   * visible from Java.
   */
  public final static native int get_HAPWRAnalysisAPI_HS_CUSTOM();

  public final static native int get_HAPWRAnalysisAPI_HS_HIGH();

  public final static native int get_HAPWRAnalysisAPI_HS_LOW();

  public final static native int get_HAPWRAnalysisAPI_HS_MEDIUM();

  public final static native int get_HAPWRAnalysisAPI_HS_NONE();

  /**
   * The PC_ codes include PC_MAX alongside the others. Like every constant here, it is fetched
   * natively, and its value should not be assumed.
   */
  public final static native int get_HAPWRAnalysisAPI_PC_CLOCK();

  public final static native int get_HAPWRAnalysisAPI_PC_INTERNAL();

  public final static native int get_HAPWRAnalysisAPI_PC_IO();

  public final static native int get_HAPWRAnalysisAPI_PC_MAX();

  public final static native int get_HAPWRAnalysisAPI_PC_MODEL();

  public final static native int get_HAPWRAnalysisAPI_PC_OVERALL();

  public final static native int get_HAPWRAnalysisAPI_PC_STATE();

  /**
   * The PE_ codes are of the int type that the parameter calls above take as a selector.
   */
  public final static native int get_HAPWRAnalysisAPI_PE_AIRFLOW();

  public final static native int get_HAPWRAnalysisAPI_PE_AMBIENT_TEMP();

  public final static native int get_HAPWRAnalysisAPI_PE_BOARD_LAYERS();

  public final static native int get_HAPWRAnalysisAPI_PE_BOARD_TEMP();

  public final static native int get_HAPWRAnalysisAPI_PE_BOARD_TYPE();

  public final static native int get_HAPWRAnalysisAPI_PE_DEVICE_GRADE();

  public final static native int get_HAPWRAnalysisAPI_PE_HEAT_SINK();

  public final static native int get_HAPWRAnalysisAPI_PE_JUNCTION_TEMP();

  public final static native int get_HAPWRAnalysisAPI_PE_MAX();

  public final static native int get_HAPWRAnalysisAPI_PE_PCIE_USER_CLK_FREQ();

  public final static native int get_HAPWRAnalysisAPI_PE_PROCESS_TYPE();

  public final static native int get_HAPWRAnalysisAPI_PE_THETA_JA();

  public final static native int get_HAPWRAnalysisAPI_PE_THETA_JB();

  public final static native int get_HAPWRAnalysisAPI_PE_THETA_SA();

  /**
   * The PS_ group is another run-time constant set. Its codes are plain ints, so mixing them up
   * with PE_ or PT_ values compiles without complaint.
   */
  public final static native int get_HAPWRAnalysisAPI_PS_BRAM_ENABLE_RATE();

  public final static native int get_HAPWRAnalysisAPI_PS_BRAM_WRITE_RATE();

  public final static native int get_HAPWRAnalysisAPI_PS_CLK_FREQ();

  public final static native int get_HAPWRAnalysisAPI_PS_DSP_SIGNAL_RATE();

  public final static native int get_HAPWRAnalysisAPI_PS_ENABLE_PROB();

  public final static native int get_HAPWRAnalysisAPI_PS_FF_SIGNAL_RATE();

  public final static native int get_HAPWRAnalysisAPI_PS_IO_ENABLE_RATE();

  public final static native int get_HAPWRAnalysisAPI_PS_IO_SIGNAL_RATE();

  public final static native int get_HAPWRAnalysisAPI_PS_LOAD();

  public final static native int get_HAPWRAnalysisAPI_PS_MAX();

  public final static native int get_HAPWRAnalysisAPI_PS_RESET_PROB();

  public final static native int get_HAPWRAnalysisAPI_PS_SET_PROB();

  /**
   * The PT_ getters form the largest constant set. Each is a separate native call, so building a
   * Java lookup from them costs one JNI crossing per code.
   */
  public final static native int get_HAPWRAnalysisAPI_PT_AIE();

  public final static native int get_HAPWRAnalysisAPI_PT_BRAMS();

  public final static native int get_HAPWRAnalysisAPI_PT_CLKMGR();

  public final static native int get_HAPWRAnalysisAPI_PT_CLOCK();

  public final static native int get_HAPWRAnalysisAPI_PT_CMAC();

  public final static native int get_HAPWRAnalysisAPI_PT_DDRMC();

  public final static native int get_HAPWRAnalysisAPI_PT_DSPS();

  public final static native int get_HAPWRAnalysisAPI_PT_FE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTHE2();

  public final static native int get_HAPWRAnalysisAPI_PT_GTHE2_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTHE3();

  public final static native int get_HAPWRAnalysisAPI_PT_GTHE3_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTHE4();

  public final static native int get_HAPWRAnalysisAPI_PT_GTHE4_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTM();

  public final static native int get_HAPWRAnalysisAPI_PT_GTPE2();

  public final static native int get_HAPWRAnalysisAPI_PT_GTPE2_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTXE2();

  public final static native int get_HAPWRAnalysisAPI_PT_GTXE2_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTYE3();

  public final static native int get_HAPWRAnalysisAPI_PT_GTYE3_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTYE4();

  public final static native int get_HAPWRAnalysisAPI_PT_GTYE4_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_GTZE2();

  public final static native int get_HAPWRAnalysisAPI_PT_GTZE2_PCIE();

  public final static native int get_HAPWRAnalysisAPI_PT_HARD_IP();

  public final static native int get_HAPWRAnalysisAPI_PT_HBM();

  public final static native int get_HAPWRAnalysisAPI_PT_HSADC();

  public final static native int get_HAPWRAnalysisAPI_PT_HSAMS();

  public final static native int get_HAPWRAnalysisAPI_PT_HSDAC();

  public final static native int get_HAPWRAnalysisAPI_PT_ILKN();

  public final static native int get_HAPWRAnalysisAPI_PT_INFIFO();

  public final static native int get_HAPWRAnalysisAPI_PT_IO();

  public final static native int get_HAPWRAnalysisAPI_PT_LOGIC();

  public final static native int get_HAPWRAnalysisAPI_PT_MAX();

  public final static native int get_HAPWRAnalysisAPI_PT_MCB_IP();

  public final static native int get_HAPWRAnalysisAPI_PT_MMCM();

  public final static native int get_HAPWRAnalysisAPI_PT_NOC();

  public final static native int get_HAPWRAnalysisAPI_PT_OUTFIFO();

  public final static native int get_HAPWRAnalysisAPI_PT_PCIE_IP();

  public final static native int get_HAPWRAnalysisAPI_PT_PHASER();

  public final static native int get_HAPWRAnalysisAPI_PT_PHASERCTRL();

  public final static native int get_HAPWRAnalysisAPI_PT_PHASERIN();

  public final static native int get_HAPWRAnalysisAPI_PT_PHASEROUT();

  public final static native int get_HAPWRAnalysisAPI_PT_PHASERREF();

  public final static native int get_HAPWRAnalysisAPI_PT_PLL();

  public final static native int get_HAPWRAnalysisAPI_PT_PPC_IP();

  public final static native int get_HAPWRAnalysisAPI_PT_PS7();

  public final static native int get_HAPWRAnalysisAPI_PT_PS7_AXI();

  public final static native int get_HAPWRAnalysisAPI_PT_PS7_IO();

  public final static native int get_HAPWRAnalysisAPI_PT_PS7_MEMORY();

  public final static native int get_HAPWRAnalysisAPI_PT_PS7_PLL();

  public final static native int get_HAPWRAnalysisAPI_PT_PS7_PROCESSOR();

  public final static native int get_HAPWRAnalysisAPI_PT_PS8();

  public final static native int get_HAPWRAnalysisAPI_PT_QUIESCENT();

  public final static native int get_HAPWRAnalysisAPI_PT_QUIESCENT_HBM();

  public final static native int get_HAPWRAnalysisAPI_PT_QUIESCENT_PL();

  public final static native int get_HAPWRAnalysisAPI_PT_QUIESCENT_PS();

  public final static native int get_HAPWRAnalysisAPI_PT_SIGNAL();

  public final static native int get_HAPWRAnalysisAPI_PT_SIGNAL_CE();

  public final static native int get_HAPWRAnalysisAPI_PT_SIGNAL_DATA();

  public final static native int get_HAPWRAnalysisAPI_PT_SIGNAL_SR();

  public final static native int get_HAPWRAnalysisAPI_PT_SYSMON();

  public final static native int get_HAPWRAnalysisAPI_PT_TEMAC_IP();

  public final static native int get_HAPWRAnalysisAPI_PT_TOTAL();

  public final static native int get_HAPWRAnalysisAPI_PT_URAM();

  public final static native int get_HAPWRAnalysisAPI_PT_VCU();

  public final static native int get_HAPWRAnalysisAPI_PT_XADC();

  /**
   * The PX_ codes close the analysis constants; they are ints like the rest and carry no type that
   * ties them to the methods that use them.
   */
  public final static native int get_HAPWRAnalysisAPI_PX_BUS_TERMINAL();

  public final static native int get_HAPWRAnalysisAPI_PX_INSTANCE();

  public final static native int get_HAPWRAnalysisAPI_PX_NET();

  public final static native int get_HAPWRAnalysisAPI_PX_NOC_DATAPATH();

  public final static native int get_HAPWRAnalysisAPI_PX_TERMINAL();

  /**
   * These two tests take the same int selector as the parameter calls, so one selector value can
   * be checked against both before it is used.
   */
  public final static native boolean HAPWRAnalysisAPI_isDeviceParameter(long jarg1, int jarg2);

  public final static native boolean HAPWRAnalysisAPI_isEnvironmentParameter(long jarg1, int jarg2);

  public final static native void HAPWRAnalysisAPI_getPowerOptions(long jarg1, long jarg2);

  /**
   * Maps a category name to an int code natively. The declaration gives no sentinel for an unknown
   * name, so the caller learns the outcome only from the returned number.
   */
  public final static native int HAPWRAnalysisAPI_findCategory(long jarg1, String jarg2);

  public final static native void HAPWRAnalysisAPI_setSourceName(long jarg1, String jarg2);

  public final static native void HAPWRAnalysisAPI_reset(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_hasEntry(long jarg1, String jarg2);

  public final static native void HAPWRAnalysisAPI_getEntries(long jarg1, long jarg2);

  /**
   * There are two lookups for the same kind of float: one keyed by a String name, the other by a
   * handle, and both take an extra int selector.
   */
  public final static native float HAPWRAnalysisAPI_getValueByName(long jarg1, String jarg2, int jarg3);

  public final static native float HAPWRAnalysisAPI_getValueFor(long jarg1, long jarg2, int jarg3);

  public final static native boolean HAPWRAnalysisAPI_isSupplyEnabled(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isBypassed(long jarg1);

  public final static native String HAPWRAnalysisAPI_getDescription(long jarg1);

  public final static native float HAPWRAnalysisAPI_getRateAt(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getPowerOf(long jarg1, long jarg2);

  /**
   * Returns void; any totals it updates stay native and become visible only through later power
   * getters on the same handle.
   */
  public final static native void HAPWRAnalysisAPI_refreshTotals(long jarg1);

  /**
   * Takes three handles and returns text. All three are unchecked longs, so their order matters
   * and is not enforced by distinct types.
   */
  public final static native String HAPWRAnalysisAPI_describe(long jarg1, long jarg2, long jarg3);

  public final static native boolean HAPWRAnalysisAPI_isIncluded(long jarg1, long jarg2);

  public final static native float HAPWRAnalysisAPI_getDevicePower(long jarg1, long jarg2);

  public final static native String HAPWRAnalysisAPI_getTypeName(long jarg1, int jarg2);

  public final static native String HAPWRAnalysisAPI_getUnitName(long jarg1, int jarg2);

  public final static native int HAPWRAnalysisAPI_getTypeCount(long jarg1);

  public final static native int HAPWRAnalysisAPI_getRowCount(long jarg1, boolean jarg2);

  public final static native float HAPWRAnalysisAPI_getMinRate(long jarg1, boolean jarg2);

  public final static native float HAPWRAnalysisAPI_getMaxRate(long jarg1, boolean jarg2);

  public final static native boolean HAPWRAnalysisAPI_isFixed(long jarg1, boolean jarg2);

  public final static native boolean HAPWRAnalysisAPI_isActive(long jarg1, boolean jarg2);

  public final static native float HAPWRAnalysisAPI_getAverageRate(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getHeader(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getFooter(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getLabel(long jarg1, boolean jarg2);

  /**
   * This method is overloaded: a getTotalPower taking (long, int, boolean) is declared further
   * down, and getStaticPower and getDynamicPower also have one-handle and handle-plus-int forms.
   * Java picks a variant by its argument list, and JNI binds each one to a separate native symbol
   * whose name includes the mangled argument signature.
   */
  public final static native float HAPWRAnalysisAPI_getTotalPower(long jarg1);

  public final static native float HAPWRAnalysisAPI_getStaticPower(long jarg1);

  public final static native float HAPWRAnalysisAPI_getDynamicPower(long jarg1);

  public final static native float HAPWRAnalysisAPI_getPeakRate(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getSuffix(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getPrefix(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getTitle(long jarg1);

  public final static native String HAPWRAnalysisAPI_getSubtitle(long jarg1);

  public final static native String HAPWRAnalysisAPI_getCaption(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isDirty(long jarg1);

  public final static native String HAPWRAnalysisAPI_getNote(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getWarning(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getError(long jarg1, boolean jarg2);

  public final static native boolean HAPWRAnalysisAPI_isReady(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isLocked(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isExpanded(long jarg1);

  /**
   * The count getters give the only bounds Java has for the int indices that the label, value and
   * selection calls below take.
   */
  public final static native int HAPWRAnalysisAPI_getColumnCount(long jarg1);

  public final static native int HAPWRAnalysisAPI_getGroupCount(long jarg1);

  public final static native String HAPWRAnalysisAPI_getGroupLabel(long jarg1, int jarg2);

  public final static native String HAPWRAnalysisAPI_getTypeLabel(long jarg1, int jarg2);

  public final static native String HAPWRAnalysisAPI_getTypeTitle(long jarg1, int jarg2);

  public final static native int HAPWRAnalysisAPI_getSelectionCount(long jarg1);

  public final static native String HAPWRAnalysisAPI_getSelectionLabel(long jarg1, int jarg2);

  /**
   * The selector int and the boolean together choose a value. An index past the count reaches
   * native code unchecked.
   */
  public final static native float HAPWRAnalysisAPI_getValueAt(long jarg1, int jarg2, boolean jarg3);

  public final static native boolean HAPWRAnalysisAPI_isSelectedAt(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getRateFor(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getLoadFor(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getSwitchFor(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getLeakFor(long jarg1, int jarg2);

  public final static native int HAPWRAnalysisAPI_getCountAt(long jarg1, int jarg2, boolean jarg3);

  /**
   * From here on, the apply and set calls share one shape: three handles, a selector (String or
   * int), then the value as a float. A double computed in Java must be cast and rounds to about
   * seven significant digits; for example, 0.123456789 becomes about 0.12345679f.
   */
  public final static native void HAPWRAnalysisAPI_applyEntry(long jarg1, long jarg2, long jarg3, String jarg4, float jarg5);

  public final static native void HAPWRAnalysisAPI_setVerbose(long jarg1, boolean jarg2);

  public final static native String HAPWRAnalysisAPI_getSummary(long jarg1);

  public final static native String HAPWRAnalysisAPI_getLongName(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getWeight(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getOffset(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getScale(long jarg1, int jarg2);

  /**
   * Like the other void getters, this writes into the container at jarg2 instead of returning
   * data.
   */
  public final static native void HAPWRAnalysisAPI_getRows(long jarg1, long jarg2);

  public final static native void HAPWRAnalysisAPI_applyRate(long jarg1, long jarg2, long jarg3, int jarg4, float jarg5);

  public final static native boolean HAPWRAnalysisAPI_isRowVisible(long jarg1, int jarg2);

  public final static native boolean HAPWRAnalysisAPI_isColVisible(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getColWeight(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getRowWeight(long jarg1, int jarg2);

  /**
   * Headings and values are filled separately into a container for one int selector. A caller that
   * needs both makes two calls with the same selector.
   */
  public final static native void HAPWRAnalysisAPI_fillHeadings(long jarg1, long jarg2, int jarg3);

  public final static native void HAPWRAnalysisAPI_fillValues(long jarg1, long jarg2, int jarg3);

  public final static native float HAPWRAnalysisAPI_getPower(long jarg1, int jarg2, boolean jarg3);

  public final static native String HAPWRAnalysisAPI_getPowerLabel(long jarg1, int jarg2, boolean jarg3);

  public final static native void HAPWRAnalysisAPI_applyLabel(long jarg1, long jarg2, long jarg3, int jarg4, String jarg5);

  public final static native void HAPWRAnalysisAPI_applyValue(long jarg1, long jarg2, long jarg3, int jarg4, float jarg5);

  public final static native void HAPWRAnalysisAPI_setOption(long jarg1, long jarg2, long jarg3, int jarg4, String jarg5);

  public final static native void HAPWRAnalysisAPI_setNumericOption(long jarg1, long jarg2, long jarg3, int jarg4, float jarg5);

  public final static native void HAPWRAnalysisAPI_setVoltage(long jarg1, long jarg2, long jarg3, String jarg4, float jarg5);

  public final static native void HAPWRAnalysisAPI_setDefaultActivity(long jarg1, long jarg2, long jarg3, int jarg4, float jarg5);

  /**
   * The toggle-rate and switching-activity setters take two trailing floats, one more than the
   * other setters, so argument order between them is easy to swap without any compile error.
   */
  public final static native void HAPWRAnalysisAPI_setToggleRate(long jarg1, long jarg2, long jarg3, String jarg4, float jarg5, float jarg6);

  public final static native void HAPWRAnalysisAPI_setSwitchingActivity(long jarg1, long jarg2, long jarg3, String jarg4, float jarg5, float jarg6);

  public final static native void HAPWRAnalysisAPI_setReportName(long jarg1, String jarg2);

  public final static native boolean HAPWRAnalysisAPI_isDecimal(long jarg1);

  public final static native String HAPWRAnalysisAPI_getPowerUnit(long jarg1, boolean jarg2);

  public final static native float HAPWRAnalysisAPI_getRowPower(long jarg1, int jarg2);



  /**
   * The overall confidence comes back as an int index. The level, category and description calls
   * take an int too, with getConfidenceCount as the bound.
   */
  public final static native int HAPWRAnalysisAPI_getOverallConfidenceIndex(long jarg1);

  public final static native String HAPWRAnalysisAPI_getConfidenceLevel(long jarg1, int jarg2);

  public final static native int HAPWRAnalysisAPI_getConfidenceCount(long jarg1);

  public final static native String HAPWRAnalysisAPI_getConfidenceCategory(long jarg1, int jarg2);

  public final static native String HAPWRAnalysisAPI_getConfidenceDescription(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getPowerAt(long jarg1, int jarg2);

  public final static native boolean HAPWRAnalysisAPI_isUnbound(long jarg1);

  public final static native int HAPWRAnalysisAPI_getUnitScale(long jarg1);

  public final static native float HAPWRAnalysisAPI_getSumFor(long jarg1, int jarg2);

  public final static native boolean HAPWRAnalysisAPI_isPowerInWatts(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isVoltageInVolts(long jarg1);

  public final static native void HAPWRAnalysisAPI_prepareValues(long jarg1, boolean jarg2);

  public final static native int HAPWRAnalysisAPI_getNodeCount(long jarg1);

  public final static native int HAPWRAnalysisAPI_getCountOf(long jarg1, int jarg2, boolean jarg3);

  public final static native String HAPWRAnalysisAPI_getNodeName(long jarg1, int jarg2);

  public final static native boolean HAPWRAnalysisAPI_isHighlighted(long jarg1, int jarg2);

  public final static native boolean HAPWRAnalysisAPI_hasInvalidData(long jarg1);

  /**
   * This overload of getTotalPower is picked by its (long, int, boolean) arguments. It is a
   * separate native function from the one-handle form above.
   */
  public final static native float HAPWRAnalysisAPI_getTotalPower(long jarg1, int jarg2, boolean jarg3);

  public final static native float HAPWRAnalysisAPI_getDynamicPower(long jarg1, int jarg2);

  public final static native float HAPWRAnalysisAPI_getStaticPower(long jarg1, int jarg2);

  public final static native String HAPWRAnalysisAPI_getPropertyName(long jarg1, int jarg2);

  /**
   * Fills the container at jarg2 with names and returns nothing. The result is native data, not a
   * Java list.
   */
  public final static native void HAPWRAnalysisAPI_getNetNames(long jarg1, long jarg2);

  public final static native String HAPWRAnalysisAPI_getRootName(long jarg1);


  public final static native String HAPWRAnalysisAPI_getNotes(long jarg1, int jarg2);

  public final static native boolean HAPWRAnalysisAPI_isFormatted(long jarg1);

  public final static native boolean HAPWRAnalysisAPI_isSupplyHighlighted(long jarg1);

  /**
   * The thermal getters each read one float from the handle. Those with a boolean argument can
   * return two different answers per handle.
   */
  public final static native float HAPWRAnalysisAPI_getThermalMargin(long jarg1);

  public final static native float HAPWRAnalysisAPI_getMaxJunctionTemp(long jarg1);

  public final static native float HAPWRAnalysisAPI_getHbmPower(long jarg1);

  public final static native float HAPWRAnalysisAPI_getFpgaPower(long jarg1);

  public final static native float HAPWRAnalysisAPI_getPowerBudget(long jarg1);

  public final static native float HAPWRAnalysisAPI_getJunctionTemp(long jarg1, boolean jarg2);

  public final static native float HAPWRAnalysisAPI_getThermalMarginPower(long jarg1);

  public final static native float HAPWRAnalysisAPI_getEffectiveThetaJA(long jarg1, boolean jarg2);

  /**
   * The exceeded and flagged tests return plain booleans. They come from separate native calls, so
   * two of them read in sequence can reflect different native state if it changes in between.
   */
  public final static native boolean HAPWRAnalysisAPI_isJunctionTempExceeded(long jarg1, boolean jarg2);

  public final static native boolean HAPWRAnalysisAPI_isJunctionTempFlagged(long jarg1, boolean jarg2);

  public final static native boolean HAPWRAnalysisAPI_isThetaJAFlagged(long jarg1, boolean jarg2);

  public final static native float HAPWRAnalysisAPI_getOffChipPower(long jarg1, long jarg2);

  /**
   * A result-name test paired with clearResult. Neither declaration guarantees that hasResult
   * turns false after a clear; only native code decides that.
   */
  public final static native boolean HAPWRAnalysisAPI_hasResult(long jarg1, String jarg2);

  public final static native void HAPWRAnalysisAPI_clearResult(long jarg1);

  public final static native float HAPWRAnalysisAPI_getTotalCurrent(long jarg1);

  /**
   * Builds a path as a String from a String and a boolean. Nothing here checks that the path
   * exists or can be written.
   */
  public final static native String HAPWRAnalysisAPI_getReportPath(long jarg1, String jarg2, boolean jarg3);

  public final static native void HAPWRAnalysisAPI_setSavedPath(long jarg1, String jarg2);

  /**
   * The four instance counts take the same two handles and return ints, so one target gives a
   * total and per-type counts from separate calls.
   */
  public final static native int HAPWRAnalysisAPI_getInstanceTotalCount(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getInstanceIntCount(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getInstanceDoubleCount(long jarg1, long jarg2);

  public final static native int HAPWRAnalysisAPI_getInstanceStringCount(long jarg1, long jarg2);

  /**
   * Returns a new address. Like every native handle here, it is invisible to the garbage
   * collector.
   */
  public final static native long HAPWRAnalysisAPI_createPowerData(long jarg1, long jarg2);

  /**
   * The HAPWRBreakdown calls take no handle, so their answers cannot depend on any object passed
   * from Java.
   */
  public final static native int HAPWRBreakdown_getSummaryIndex();

  public final static native int HAPWRBreakdown_getInstanceIndex();

  public final static native int HAPWRBreakdown_getDoubleIndex();

  public final static native int HAPWRBreakdown_getStringIndex();

  public final static native int HAPWRBreakdown_getCategoryGroupId();

  public final static native int HAPWRBreakdown_getIoGroupId();

  public final static native int HAPWRBreakdown_getSubCategoryGroupId();

  public final static native int HAPWRBreakdown_getResourceTableId();

  public final static native int HAPWRBreakdown_getPhysicalTableId();

  public final static native int HAPWRBreakdown_getDeviceRowId();

  public final static native int HAPWRBreakdown_getApxRowId();

  public final static native int HAPWRBreakdown_getUserSuppliedRowId();

  public final static native int HAPWRBreakdown_getUnspecifiedRowId();

  public final static native int HAPWRBreakdown_getResourceGroupId();

  public final static native int HAPWRBreakdown_getAliasRowId();

  public final static native int HAPWRBreakdown_getAliasTargetRowId();

  public final static native int HAPWRBreakdown_getFirstMergedRowId();

  public final static native int HAPWRBreakdown_getSecondMergedRowId();

  public final static native int HAPWRBreakdown_getMergedParentRowId();

  /**
   * These are the only array results in the class. Unlike the long handles, they are ordinary Java
   * heap objects reclaimed by the garbage collector, and a JNI method may return null, so check
   * for null before indexing.
   */
  public final static native int[] HAPWRBreakdown_getCategoryRowIds();

  public final static native int[] HAPWRBreakdown_getIoRowIds();

  public final static native int[] HAPWRBreakdown_getSubCategoryRowIds();

  public final static native int[] HAPWRBreakdown_getResourceRowIds();

  public final static native int[] HAPWRBreakdown_getClockRowIds();

  /**
   * The breakdown tests take a bare int id and no handle. The ids returned by the getters and
   * arrays above are ints of the same type and can be passed here directly.
   */
  public final static native boolean HAPWRBreakdown_isEmpty(int jarg1);

  public final static native boolean HAPWRBreakdown_isClockCategory(int jarg1);

  public final static native boolean HAPWRBreakdown_isHidden(int jarg1);

  public final static native boolean HAPWRBreakdown_isExcludedRow(int jarg1);

  public final static native boolean HAPWRBreakdown_isShownWhenNonZero(int jarg1);

  public final static native boolean HAPWRBreakdown_isCollapsed(int jarg1);

  /**
   * The DT_ codes are the int codes named for the view; they are fetched at run time like all
   * other constants.
   */
  public final static native int get_HAPWRAnalysisView_DT_FLOAT();

  public final static native int get_HAPWRAnalysisView_DT_INTEGER();

  public final static native int get_HAPWRAnalysisView_DT_STRING();

  /**
   * Three ConstrData codes fetched natively. The NONE value is an int like the others, not a Java
   * null.
   */
  public final static native int get_HAPWRConstrData_Deassert();

  public final static native int get_HAPWRConstrData_DoNotDeassert();

  public final static native int get_HAPWRConstrData_NONE();

  /**
   * The SRC_ codes are ints of the same type that the source-type iterator and the various
   * getSource calls produce.
   */
  public final static native int get_SRC_ATTRIBUTE();

  public final static native int get_SRC_CALCULATED();

  public final static native int get_SRC_CONSTRAINT();

  public final static native int get_SRC_ENGINE();

  public final static native int get_SRC_ENGINE_DEFAULT();

  public final static native int get_SRC_ESTIMATED();

  public final static native int get_SRC_SIMULATION();

  public final static native int get_SRC_USER();

  public final static native int get_SRC_USER_DEFAULT();

  public final static native int get_SRC_USER_GROUP();

  /**
   * The pair getters return floats directly, so reading a pair needs no further handle calls.
   */
  public final static native float get_pairfloatfloat_first(long jarg1);

  public final static native float get_pairfloatfloat_second(long jarg1);

  /**
   * A no-argument new_ call returns an address as a long. Nothing in Java frees it, so the
   * matching delete_ declared above is the only release path offered here.
   */
  public final static native long new_ControlTypeVector();

  public final static native long new_DeassertSrpcNetPair();

  public final static native long new_DeassertSrpcNetVector();

  public final static native long new_HAPWRBelCount();

  public final static native long new_NetVector();

  /**
   * Takes the three tuple fields in the same order that TypeCmdsTuple_first, second and third read
   * them back: String, float, float.
   */
  public final static native long new_TypeCmdsTuple(String jarg1, float jarg2, float jarg3);

  public final static native long new_VectorTypeCmdsTuple();

  public final static native long new_pairfloatfloat();

  /**
   * The pair setters write by handle: first takes an address and second takes a double. Each write
   * is a separate native call.
   */
  public final static native void set_DeassertSrpcNetPair_first(long jarg1, long jarg2);

  public final static native void set_DeassertSrpcNetPair_second(long jarg1, double jarg2);

  /**
   * The pair setters take floats, so a double value must be cast before it is stored.
   */
  public final static native void set_pairfloatfloat_first(long jarg1, float jarg2);

  public final static native void set_pairfloatfloat_second(long jarg1, float jarg2);

  /**
   * This is the one entry point outside the handle scheme: it takes two Strings and returns a
   * String, with no native address in or out, so it can be called without creating any object
   * first. As with any JNI String result, null is possible.
   */
  public final static native String PowerUtil_getPowerProtobuf(String jarg1, String jarg2);
}
