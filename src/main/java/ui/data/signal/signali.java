/*
 * Declares the native entry points that the signal wrappers call; every method is static and
 * native, and objects cross the boundary as long handles. For methods named Type_method, the
 * handle of that type is passed first. Collections follow one cycle: new_ to create, push_back,
 * size and clear to fill or inspect, createIter with hasNext and next to walk, and delete_ to
 * release. Queries return scalars, Strings or further handles, and void methods have only handle
 * arguments through which to hand back results.
 */
package ui.data.signal;

public class signali {
    /**
     * Iterator for single signals, used as hasNext then next per element, with delete_SignalIter
     * releasing the iterator handle.
     */
    public final static native long SignalIter_next(long jarg1);

    public final static native boolean SignalIter_hasNext(long jarg1);

    public final static native void delete_SignalIter(long jarg1);

    /**
     * The same three calls for bus bits, whose element handles feed the SigBusBit_ queries below.
     */
    public final static native long SigBusBitIter_next(long jarg1);

    public final static native boolean SigBusBitIter_hasNext(long jarg1);

    public final static native void delete_SigBusBitIter(long jarg1);

    /**
     * The same pattern for buses; elements feed the SigBus_ queries.
     */
    public final static native long SigBusIter_next(long jarg1);

    public final static native boolean SigBusIter_hasNext(long jarg1);

    public final static native void delete_SigBusIter(long jarg1);

    /**
     * The same pattern for interfaces; the SigIfc_ queries in turn create all three of the
     * iterator kinds above.
     */
    public final static native long SigIfcIter_next(long jarg1);

    public final static native boolean SigIfcIter_hasNext(long jarg1);

    public final static native void delete_SigIfcIter(long jarg1);

    /**
     * Signal vector: new_SigVector takes no argument, push_back appends the handle given second,
     * and createIter returns a handle walked with the SignalIter calls.
     */
    public final static native long new_SigVector();

    public final static native void delete_SigVector(long jarg1);

    public final static native void SigVector_push_back(long jarg1, long jarg2);

    public final static native int SigVector_size(long jarg1);

    public final static native void SigVector_clear(long jarg1);

    public final static native long SigVector_createIter(long jarg1);

    /**
     * Bus vector with the same create, fill, size, clear, iterate and delete calls as the signal
     * vector.
     */
    public final static native long new_SigBusVector();

    public final static native void delete_SigBusVector(long jarg1);

    public final static native void SigBusVector_push_back(long jarg1, long jarg2);

    public final static native int SigBusVector_size(long jarg1);

    public final static native void SigBusVector_clear(long jarg1);

    public final static native long SigBusVector_createIter(long jarg1);

    public final static native long new_SigIfcVector();

    public final static native void delete_SigIfcVector(long jarg1);

    public final static native void SigIfcVector_push_back(long jarg1, long jarg2);

    public final static native int SigIfcVector_size(long jarg1);

    public final static native void SigIfcVector_clear(long jarg1);

    public final static native long SigIfcVector_createIter(long jarg1);

    /**
     * Bus-bit vector, same cycle again.
     */
    public final static native long new_SigBusBitVector();

    public final static native void delete_SigBusBitVector(long jarg1);

    public final static native void SigBusBitVector_push_back(long jarg1, long jarg2);

    public final static native int SigBusBitVector_size(long jarg1);

    public final static native void SigBusBitVector_clear(long jarg1);

    public final static native long SigBusBitVector_createIter(long jarg1);

    /**
     * Two constructors for an optional float, one with no argument and one taking a float;
     * OptionalFloat_get reads the float, while get_ptr returns a handle instead.
     */
    public final static native long new_OptionalFloat__SWIG_0();

    public final static native long new_OptionalFloat__SWIG_1(float jarg1);

    public final static native void delete_OptionalFloat(long jarg1);

    public final static native float OptionalFloat_get(long jarg1);

    public final static native long OptionalFloat_get_ptr(long jarg1);

    /**
     * Per-signal queries; each takes only the signal handle except isIncluded.
     */
    public final static native String Signal_getName(long jarg1);

    /**
     * The term type comes back as an int, while getTerm below returns a handle.
     */
    public final static native int Signal_getTermType(long jarg1);

    public final static native long Signal_getParentIfc(long jarg1);

    public final static native boolean Signal_isConnected(long jarg1);
    /**
     * The only Signal_ query with a second handle, so its answer depends on an object besides the
     * signal.
     */
    public final static native boolean Signal_isIncluded(long jarg1, long jarg2);
    public final static native boolean Signal_isReadOnly(long jarg1);
    public final static native boolean Signal_isNameFixed(long jarg1);
    public final static native boolean Signal_isLocked(long jarg1);

    public final static native long Signal_getTerm(long jarg1);

    /**
     * Bus-bit queries: the parent bus as a handle and the bit's position as an int.
     */
    public final static native long SigBusBit_getParentBus(long jarg1);

    public final static native int SigBusBit_getBitIndex(long jarg1);

    /**
     * Bus queries for name, parent interface and connection state, mirroring the Signal_ ones,
     * plus bit access.
     */
    public final static native String SigBus_getName(long jarg1);

    public final static native long SigBus_getParentIfc(long jarg1);

    public final static native boolean SigBus_isConnected(long jarg1);

    public final static native long SigBus_getBusPort(long jarg1);

    public final static native int SigBus_bitCount(long jarg1);

    public final static native long SigBus_createBitIter(long jarg1);

    /**
     * Takes an int position as its second argument; bitCount gives the matching number of bits.
     */
    public final static native long SigBus_getBit(long jarg1, int jarg2);

    /**
     * Both return nothing, so the bits come back through the second handle argument; only one name
     * mentions sorting.
     */
    public final static native void SigBus_getSortedBitVec(long jarg1, long jarg2);

    public final static native void SigBus_getBitVec(long jarg1, long jarg2);

    /**
     * Interface queries: name and description as Strings and the parent as a handle.
     */
    public final static native String SigIfc_getName(long jarg1);

    public final static native String SigIfc_getDesc(long jarg1);

    public final static native long SigIfc_getParentIfc(long jarg1);

    /**
     * Each child kind has a count plus an iterator factory: direct signals, buses and nested
     * interfaces, with a flat signal pair further down.
     */
    public final static native int SigIfc_signalCount(long jarg1);

    public final static native long SigIfc_createSignalIter(long jarg1);

    public final static native int SigIfc_sigBusCount(long jarg1);

    public final static native long SigIfc_createSigBusIter(long jarg1);

    public final static native int SigIfc_sigIfcCount(long jarg1);

    public final static native long SigIfc_createSigIfcIter(long jarg1);

    public final static native int SigIfc_flatSignalCount(long jarg1);

    public final static native long SigIfc_createFlatSignalIter(long jarg1);

    /**
     * getSigTree returns a tree handle from one argument; the SigTree_ calls after it take a tree
     * handle first.
     */
    public final static native long SigTree_getSigTree(long jarg1);

    /**
     * Three getSignal forms: one looks up by String, two by handle. The two handle forms share the
     * parameter list (long, long), which Java cannot overload, so only their suffixes differ.
     */
    public final static native long SigTree_getSignal__SWIG_0(long jarg1, String jarg2);

    public final static native long SigTree_getSignal__SWIG_1(long jarg1, long jarg2);

    public final static native long SigTree_getSignal__SWIG_2(long jarg1, long jarg2);

    /**
     * Lookups of a bus and an interface by String name within the tree.
     */
    public final static native long SigTree_getSigBus(long jarg1, String jarg2);

    public final static native long SigTree_getSigIfc(long jarg1, String jarg2);

    public final static native long SigTree_getRoot(long jarg1);

    /**
     * Both return nothing and take four handles, so their results go back through handle
     * arguments.
     */
    public final static native void SigTree_getSignals(long jarg1, long jarg2, long jarg3, long jarg4);

    public final static native void SigTree_getNetEquivalentSignals(long jarg1, long jarg2, long jarg3, long jarg4);

    /**
     * From here most SigTree queries take three handles: the tree first, then two more objects.
     */
    public final static native boolean SigTree_isPortEditable(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getPkgPin(long jarg1, long jarg2, long jarg3);
    public final static native boolean SigTree_isBusAssigned(long jarg1, long jarg2);

    /**
     * IO signal type and differential-pair type come back as int codes; getDiffPairSignal returns
     * a handle.
     */
    public final static native int SigTree_getIOSignalType(long jarg1, long jarg2);

    public final static native int SigTree_getDiffPairType(long jarg1, long jarg2);
    public final static native boolean SigTree_isHiddenBus(long jarg1, long jarg2);

    public final static native long SigTree_getDiffPairSignal(long jarg1, long jarg2);

    /**
     * Property queries come in families named canHave, has or isDefined, get and getOrDefault, all
     * with the same three handle arguments.
     */
    public final static native boolean SigTree_canHaveIOStd(long jarg1, long jarg2, long jarg3);

    /**
     * IO standard and drive strength values are returned as handles.
     */
    public final static native long SigTree_getIOStd(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultIOStd(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveDrvStrength(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasDrvStrength(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getDrvStrength(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultDrvStrength(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveSlewType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isSlewTypeDefined(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isPullTypeDefined(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isOffChipTermDefined(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasSlewType(long jarg1, long jarg2, long jarg3);

    /**
     * Slew type returns an int, unlike the IO standard and drive strength families.
     */
    public final static native int SigTree_getSlewType(long jarg1, long jarg2, long jarg3);

    public final static native int SigTree_getOrDefaultSlewType(long jarg1, long jarg2, long jarg3);

    /**
     * Pull type has no getOrDefault form, only canHave, has, get and the isPullTypeDefined check
     * above.
     */
    public final static native boolean SigTree_canHavePullType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasPullType(long jarg1, long jarg2, long jarg3);

    public final static native int SigTree_getPullType(long jarg1, long jarg2, long jarg3);

    /**
     * Input and output termination have only canHave and get, each returning an int;
     * supportsInTerm and supportsOutTerm further down take two handles.
     */
    public final static native boolean SigTree_canHaveInTermType(long jarg1, long jarg2, long jarg3);

    public final static native int SigTree_getInTermType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveOutTermType(long jarg1, long jarg2, long jarg3);

    public final static native int SigTree_getOutTermType(long jarg1, long jarg2, long jarg3);

    /**
     * Five prohibit checks with identical arguments: the overall one, the user one, the implied
     * one and two more implied variants.
     */
    public final static native boolean SigTree_isProhibit(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isUserProhibit(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isImpliedProhibit(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isImpliedProhibitFromPersist(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isImpliedProhibitFromPartCompat(long jarg1, long jarg2, long jarg3);

    /**
     * getVcc returns a handle; isMigSignal takes only two handles.
     */
    public final static native long SigTree_getVcc(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_isMigSignal(long jarg1, long jarg2);

    /**
     * The nine families from output impedance through DQS bias share one shape: canHave and has
     * return booleans, while getOrDefault and get return handles.
     */
    public final static native boolean SigTree_canHaveOutputImpedanceType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasOutputImpedanceType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultOutputImpedanceType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOutputImpedanceType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveOdtType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasOdtType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultOdtType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOdtType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveOffsetCntrlType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasOffsetCntrlType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultOffsetCntrlType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOffsetCntrlType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHavePreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasPreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultPreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getPreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveEqualizationType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasEqualizationType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultEqualizationType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getEqualizationType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveDiffTermAdvType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasDiffTermAdvType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultDiffTermAdvType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getDiffTermAdvType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveLvdsPreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasLvdsPreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultLvdsPreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getLvdsPreEmphasisType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveDataRateType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasDataRateType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultDataRateType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getDataRateType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_canHaveDqsBiasType(long jarg1, long jarg2, long jarg3);

    public final static native boolean SigTree_hasDqsBiasType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultDqsBiasType(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getDqsBiasType(long jarg1, long jarg2, long jarg3);

    /**
     * Board part pin and interface come back as Strings rather than handles.
     */
    public final static native String SigTree_getBoardPartPin(long jarg1, long jarg2, long jarg3);

    public final static native String SigTree_getBoardPartIfc(long jarg1, long jarg2, long jarg3);

    /**
     * Plain boolean checks on the same three handles.
     */
    public final static native boolean SigTree_canProhibit(long jarg1, long jarg2, long jarg3);
    public final static native boolean SigTree_isPinFixed(long jarg1, long jarg2, long jarg3);
    public final static native boolean SigTree_isPinAvailable(long jarg1, long jarg2, long jarg3);

    /**
     * User columns: a count and a name iterator from two handles, and a presence test by String
     * name.
     */
    public final static native int SigTree_getUserColCount(long jarg1, long jarg2);

    public final static native long SigTree_createUserColNameIter(long jarg1, long jarg2);

    public final static native boolean SigTree_hasUserCol(long jarg1, long jarg2, String jarg3);

    /**
     * Needs the column name and a fourth handle besides the usual two.
     */
    public final static native String SigTree_getUserColValue(long jarg1, long jarg2, String jarg3, long jarg4);

    /**
     * Phase name has has, get and set calls; setPhaseName writes the String passed last.
     */
    public final static native boolean SigTree_hasPhaseName(long jarg1, long jarg2, long jarg3);

    public final static native String SigTree_getPhaseName(long jarg1, long jarg2, long jarg3);

    public final static native void SigTree_setPhaseName(long jarg1, long jarg2, long jarg3, String jarg4);

    /**
     * getOCTerm and getOrDefaultOCTerm return handles; setOCTerm takes a fourth handle and a
     * boolean.
     */
    public final static native long SigTree_getOCTerm(long jarg1, long jarg2, long jarg3);

    public final static native long SigTree_getOrDefaultOCTerm(long jarg1, long jarg2, long jarg3);

    public final static native void SigTree_setOCTerm(long jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5);

    public final static native boolean SigTree_supportsInTerm(long jarg1, long jarg2);

    public final static native boolean SigTree_supportsOutTerm(long jarg1, long jarg2);

    /**
     * These codes are read through native getters rather than written as Java literals, so their
     * values come only from the native side.
     */
    public final static native int get_BusReport_BR_UNKNOWN();

    public final static native int get_BusReport_BR_NO_DP();

    public final static native int get_BusReport_BR_CRAZY_DP();

    public final static native int get_BusReport_BR_PERFECT_DP();

    /**
     * A bus report is created from one handle and released with delete_BusReport.
     */
    public final static native long new_BusReport(long jarg1);

    public final static native void delete_BusReport(long jarg1);

    /**
     * The diagnosis is an int, the same type as the BR_ codes above; the analyzed type is also an
     * int, while the partner and the analyzed bus are handles.
     */
    public final static native int BusReport_getDiagnosis(long jarg1);

    public final static native long BusReport_getPerfectPartner(long jarg1);

    public final static native long BusReport_getAnalyzedBus(long jarg1);

    public final static native int BusReport_getAnalyzedDPT(long jarg1);

    /**
     * Calls with no result: dumpTree takes two handles and a boolean, analyzeBus two handles.
     */
    public final static native void HASGUtils_dumpTree(long jarg1, long jarg2, boolean jarg3);

    public final static native void HASGUtils_analyzeBus(long jarg1, long jarg2);

    /**
     * Handle conversion that takes and returns a single long.
     */
    public final static native long SWIGBusBitFromSignal(long jarg1);

    /**
     * Board voltage: the volts as a String and as separate float minimum and maximum, the name,
     * and two boolean status checks.
     */
    public final static native String BoardVoltage_getVoltsStr(long jarg1);

    public final static native float BoardVoltage_getVoltsMin(long jarg1);

    public final static native float BoardVoltage_getVoltsMax(long jarg1);

    public final static native String BoardVoltage_getName(long jarg1);

    public final static native boolean BoardVoltage_isVoltsError(long jarg1);

    public final static native boolean BoardVoltage_isVoltsKnown(long jarg1);

    /**
     * Returns nothing; any result goes through the second handle.
     */
    public final static native void getTclAnyForInterface(long jarg1, long jarg2);

    /**
     * Another handle conversion, taking one long and returning one.
     */
    public final static native long SigBusBit_SWIGUpcast(long jarg1);
}
