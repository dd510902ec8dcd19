/*
 * Declares the static native queries and setters behind the labtools wrappers in this document.
 * ProbeEnumSet, ValueIterator, CfgMemState, IceCore, HwProbe and EFuseFiles pass their m_cPtr
 * here, and IlaRegistry passes a core name. Most groups share one pattern: a getter or manager
 * call yields an address, and a createIter call yields a fresh native iterator that is walked with
 * hasNext and next and freed with the matching delete_ call. Likewise, new_ vectors are filled
 * with push_back and read through size and createIter. Nothing here keeps Java state, so every
 * call re-reads native objects.
 */
package ui.data.labtools;

/**
 * Native entry points used by the ui.data.labtools package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class lthwdatai {

  /**
   * Walked the same way ValueIterator walks ProbeEnumValueIter: hasNext before each next, then
   * delete_CfgMemPartIter once the iterator is no longer used.
   */
  public final static native boolean CfgMemPartIter_hasNext(long jarg1);

  public final static native long CfgMemPartIter_next(long jarg1);

  /**
   * Returns nothing, so whatever it fetches reaches Java only through the native object at the
   * second address, which must exist before the call. getCfgMemParts and getCfgMemPartsWrite below
   * work the same way but are keyed by a String.
   */
  public final static native void CfgMemPartMgr_getCfgMemInterface(long jarg1, long jarg2);

  public final static native void CfgMemPartMgr_getCfgMemParts(String jarg1, long jarg2);

  public final static native void CfgMemPartMgr_getCfgMemPartsWrite(String jarg1, long jarg2);

  /**
   * Pairs with new_CfgMemPartVector and push_back: a vector built there is walked through the
   * iterator returned here, using CfgMemPartIter_hasNext and CfgMemPartIter_next.
   */
  public final static native long CfgMemPartVector_createIter(long jarg1);

  public final static native void CfgMemPartVector_push_back(long jarg1, long jarg2);

  public final static native int CfgMemPartVector_size(long jarg1);

  public final static native long CfgMemPart_getCompatibleRsPins(long jarg1);

  /**
   * These part predicates, like every query in the class, re-read the native part on each call. A
   * Java caller that needs a stable answer across several checks must keep its own copy.
   */
  public final static native boolean CfgMemPart_isCustom(long jarg1);

  public final static native boolean CfgMemPart_isReadbackSupported(long jarg1);

  public final static native boolean CfgMemPart_hasPinStates(long jarg1);

  public final static native boolean CfgMemPart_isParallelType(long jarg1);

  public final static native boolean CfgMemPart_isDualSpiType(long jarg1);

  /**
   * Called by CfgMemState.isConfigured with that wrapper's m_cPtr.
   */
  public final static native boolean CfgMemState_isConfigured(long jarg1);

  public final static native String HWAXI_getCellName(long jarg1);

  /**
   * The HWAXI, HWHBM, HWIla, HWMIG and HWVIO getters spell it getCoreID, but HWIce_getCoreId, used
   * by IceCore, does not. JNI binds by exact name, so each spelling must match the native export.
   */
  public final static native String HWAXI_getCoreID(long jarg1);
  public final static native String HWAXI_getUserLabel(long jarg1);

  public final static native String HWAXI_getCoreName(long jarg1);

  public final static native String HWAXI_getName(long jarg1);

  public final static native String HWAXI_getProtocol(long jarg1);

  public final static native String HWBitstream_getFileName(long jarg1);

  public final static native String HWBitstream_getMaskFile(long jarg1);

  public final static native String HWBitstream_getName(long jarg1);

  /**
   * getCfgMemPart and setCfgMemPart form a get/set pair on one address, as do getDeviceHandle and
   * setDeviceHandle. The setters return nothing, so reading back with the getter is the only check
   * on a change.
   */
  public final static native long HWCfgMem_getCfgMemPart(long jarg1);

  public final static native long HWCfgMem_getDeviceHandle(long jarg1);

  public final static native void HWCfgMem_setCfgMemPart(long jarg1, long jarg2);

  public final static native void HWCfgMem_setDeviceHandle(long jarg1, long jarg2);

  public final static native boolean HWDeviceIter_hasNext(long jarg1);

  public final static native long HWDeviceIter_next(long jarg1);

  public final static native long HWDevice_createRegisterPropertyKeyIter(long jarg1);

  /**
   * Returns a new iterator address. Walk it with HWXsdbCoreIter_hasNext and HWXsdbCoreIter_next
   * and free it with delete_HWXsdbCoreIter, as for the other iterators here.
   */
  public final static native long HWDevice_createXsdbCoreIter(long jarg1);

  public final static native long HWDevice_getAssociatedPLDevice(long jarg1);

  public final static native String HWDevice_getBypassInstruction(long jarg1);

  public final static native long HWDevice_getHWBitstream(long jarg1);

  public final static native long HWDevice_getHWCfgMem(long jarg1);
  public final static native long HWDevice_getProbeEnumSet(long jarg1);

  public final static native long HWDevice_getCfgMemState(long jarg1);

  public final static native String HWDevice_getHWCfgMemBitfileName(long jarg1);

  /**
   * getHexIDCode and getIDCode are separate native calls, each returning a String, so neither is
   * derived from the other in Java.
   */
  public final static native String HWDevice_getHexIDCode(long jarg1);

  public final static native String HWDevice_getHwDesignFile(long jarg1);

  public final static native String HWDevice_getIDCode(long jarg1);

  /**
   * getIRLength, getIndex, getMask and getUserChainCount return int, whereas the target-level
   * getIndex and getDeviceCount below return long.
   */
  public final static native int HWDevice_getIRLength(long jarg1);

  public final static native int HWDevice_getIndex(long jarg1);

  public final static native int HWDevice_getMask(long jarg1);

  public final static native String HWDevice_getName(long jarg1);

  public final static native String HWDevice_getPart(long jarg1);
  public final static native boolean HWDevice_isMpsocFamily(long jarg1);
  public final static native boolean HWDevice_isAcapFamily(long jarg1);

  public final static native String HWDevice_getPartWithVariant(long jarg1);

  public final static native String HWDevice_getProbesFile(long jarg1);

  public final static native String HWDevice_getProgramFile(long jarg1);

  public final static native String HWDevice_getRegisterPropertyValue(long jarg1, String jarg2);

  public final static native String HWDevice_getStatus(long jarg1);

  public final static native long HWDevice_getSysMons(long jarg1);

  public final static native long HWDevice_getTarget(long jarg1);

  public final static native int HWDevice_getUserChainCount(long jarg1);

  public final static native boolean HWDevice_isFsblRequired(long jarg1);

  public final static native boolean HWDevice_isGTRConfigSupported(long jarg1);

  public final static native boolean HWDevice_isHwDebugSupported(long jarg1);

  public final static native boolean HWDevice_isProbesFileExists(long jarg1);

  public final static native boolean HWDevice_isProgrammable(long jarg1);

  public final static native boolean HWDevice_isProgrammed(long jarg1);

  public final static native boolean HWDevice_isProgrammingSupported(long jarg1);

  public final static native boolean HWDevice_isReadbackSupported(long jarg1);

  public final static native boolean HWDevice_isSvfCfgMemSupported(long jarg1);

  public final static native boolean HWDevice_isSysMonSupported(long jarg1);

  public final static native boolean HWDevice_isUnknownDevice(long jarg1);

  public final static native boolean HWDevice_isXicomCfgMemSupported(long jarg1);

  public final static native boolean HWDevice_isZynq(long jarg1);

  public final static native boolean HWDevice_isZynqUltraScalePlus(long jarg1);

  public final static native void HWDevice_updateEfuseProperty(long jarg1);

  public final static native boolean HWDevice_useZynqFsbl(long jarg1);
  /**
   * Each predicate in this run is its own native crossing. A combined Java test such as
   * HWDevice_isAccessible(p) && HWDevice_isReady(p) short-circuits, so isReady is never called
   * when isAccessible returns false.
   */
  public final static native boolean HWDevice_isCfgMemReadbackSupported(long jarg1);
  public final static native boolean HWDevice_supportsKeyProgramming(long jarg1);
  public final static native boolean HWDevice_supportsEfuse(long jarg1);
  public final static native boolean HWDevice_supportsExtendedEfuse(long jarg1);
  public final static native boolean HWDevice_isVerifiable(long jarg1);
  public final static native boolean HWDevice_isAccessible(long jarg1);
  public final static native boolean HWDevice_isReady(long jarg1);
  public final static native boolean HWDevice_isConnected(long jarg1);
  public final static native boolean HWDevice_isRefreshable(long jarg1);
  public final static native boolean HWDevice_needsFullRefresh(long jarg1);
  public final static native boolean HWDevice_isPrimaryOnly(long jarg1);
  public final static native String HWDevice_getDebugNetsFile(long jarg1);
  public final static native String HWDevice_getDefaultProgramFile(long jarg1);

  /**
   * Manager calls take no address, so they answer from manager state held in native code.
   * getHBMCount and HWMIGManager_getMigCount return long, while HWIlaManager_getHWIlaCount and
   * HWVIOManager_getHWVIOCount return int.
   */
  public final static native long HWHBMManager_createHBMIter();

  public final static native long HWHBMManager_getCurrentHBM();

  public final static native long HWHBMManager_getHBMCount();

  public final static native String HWHBMManager_getHandleForHBM(long jarg1);

  /**
   * addPCtoAMon and deletePCfromAMon take the same (long, int, int) arguments. Both ints are
   * positional, so a swapped pair compiles unnoticed.
   */
  public final static native void HWHBM_addPCtoAMon(long jarg1, int jarg2, int jarg3);

  public final static native void HWHBM_deletePCfromAMon(long jarg1, int jarg2, int jarg3);

  public final static native String HWHBM_getAvgAggRead(long jarg1);

  public final static native String HWHBM_getAvgAggWrite(long jarg1);

  public final static native String HWHBM_getAvgTemp(long jarg1);

  public final static native String HWHBM_getCalErrorMsg(long jarg1);

  public final static native String HWHBM_getCalStatus(long jarg1);

  /**
   * getCategorizedConfigInfoNumRows takes a category index, and the Property and Value getters
   * take that category and a row. A loop over this table takes its limits from
   * getNumConfigCategory and this row count, because Java checks no index before the native call.
   */
  public final static native int HWHBM_getCategorizedConfigInfoNumRows(long jarg1, int jarg2);

  public final static native String HWHBM_getCategorizedConfigInfoProperty(long jarg1, int jarg2, int jarg3);

  public final static native String HWHBM_getCategorizedConfigInfoValue(long jarg1, int jarg2, int jarg3);

  public final static native String HWHBM_getCellName(long jarg1);
  public final static native String HWHBM_getUserLabel(long jarg1);

  public final static native String HWHBM_getConfigCategoryName(long jarg1, int jarg2);

  /**
   * The flat form of the table above: one row index, with getConfigInfoNumRows as the count and no
   * Java-side range check.
   */
  public final static native int HWHBM_getConfigInfoNumRows(long jarg1);

  public final static native String HWHBM_getConfigInfoProperty(long jarg1, int jarg2);

  public final static native String HWHBM_getConfigInfoValue(long jarg1, int jarg2);

  public final static native String HWHBM_getCoreID(long jarg1);
  /**
   * isRunning, isLocalSource and isAtBreakpoint here have the same names as three HWMIG
   * predicates, but each binds to its own HWHBM_ native symbol.
   */
  public final static native boolean HWHBM_isRunning(long jarg1);
  public final static native boolean HWHBM_isLocalSource(long jarg1);
  public final static native boolean HWHBM_isAtBreakpoint(long jarg1);

  public final static native String HWHBM_getCurAggRead(long jarg1);

  public final static native String HWHBM_getCurAggWrite(long jarg1);

  public final static native String HWHBM_getCurTemp(long jarg1);

  public final static native String HWHBM_getCurTime(long jarg1);

  public final static native long HWHBM_getDevice(long jarg1);

  public final static native String HWHBM_getDisplayName(long jarg1);

  public final static native String HWHBM_getHandle(long jarg1);

  public final static native long HWHBM_getListCurrentReads(long jarg1);

  public final static native long HWHBM_getListCurrentWrites(long jarg1);

  public final static native long HWHBM_getListMCEnabled(long jarg1);

  public final static native long HWHBM_getListPCSelStatus(long jarg1);
  public final static native long HWHBM_getIoPortValues(long jarg1);

  public final static native String HWHBM_getLogFilePath(long jarg1);

  public final static native String HWHBM_getMaxAggRead(long jarg1);

  public final static native String HWHBM_getMaxAggWrite(long jarg1);

  public final static native String HWHBM_getMaxTemp(long jarg1);

  public final static native String HWHBM_getMinAggRead(long jarg1);

  public final static native String HWHBM_getMinAggWrite(long jarg1);

  public final static native String HWHBM_getMinTemp(long jarg1);

  public final static native int HWHBM_getNumConfigCategory(long jarg1);

  /**
   * getSelAvgRead and getSelAvgWrite are the only float results in the class. The other read,
   * write and temperature figures for this core come back as Strings.
   */
  public final static native float HWHBM_getSelAvgRead(long jarg1);

  public final static native float HWHBM_getSelAvgWrite(long jarg1);

  /**
   * turnAMonOnOff returns nothing, so this getter is how Java learns the state after switching it.
   */
  public final static native boolean HWHBM_isAMonOn(long jarg1);

  public final static native void HWHBM_turnAMonOnOff(long jarg1, boolean jarg2);

  public final static native boolean HWHbmIter_hasNext(long jarg1);

  public final static native long HWHbmIter_next(long jarg1);
  public final static native long HWHbmCollection_createCellIter(long jarg1);
  public final static native long HWDevice_getHbmCollection(long jarg1);
  /**
   * Returns nothing, so anything it loads is seen only through later queries on the same device.
   */
  public final static native void HWDevice_loadProbes(long jarg1);

  public final static native boolean HWIbertIter_hasNext(long jarg1);

  public final static native long HWIbertIter_next(long jarg1);

  /**
   * The Ibert, Ila, SysMon, SysMonSensor, Vio, Server and SioParamObj vectors all expose the same
   * trio: push_back to add an address, size for an int count, and createIter for a walker that is
   * freed by its delete_ call.
   */
  public final static native long HWIbertVector_createIter(long jarg1);

  public final static native void HWIbertVector_push_back(long jarg1, long jarg2);

  public final static native int HWIbertVector_size(long jarg1);

  public final static native boolean HWIlaIter_hasNext(long jarg1);

  public final static native long HWIlaIter_next(long jarg1);

  public final static native long HWIlaManager_createHWIlaIter();

  public final static native int HWIlaManager_getHWIlaCount();

  /**
   * Keyed by core name, not by address. IlaRegistry.isDisconnected reaches it only for names
   * absent from its own set, because the set test comes first in a short-circuit ||.
   */
  public final static native boolean HWIlaManager_isConnectionLost(String jarg1);

  public final static native long HWIlaVector_createIter(long jarg1);

  public final static native void HWIlaVector_push_back(long jarg1, long jarg2);

  public final static native int HWIlaVector_size(long jarg1);

  /**
   * Returns nothing and takes two addresses after the core, so both results come back through
   * native objects the caller supplies.
   */
  public final static native void HWIla_getBasicTriggerMapping(long jarg1, long jarg2, long jarg3);

  public final static native String HWIla_getCaptureCondition(long jarg1);

  /**
   * Read as long but set through HWIla_setCaptureDataDepth with an int, so a value read here is
   * cast before being written back. The cast keeps the low 32 bits: 4096 survives, while
   * 2147483648 becomes -2147483648.
   */
  public final static native long HWIla_getCaptureDataDepth(long jarg1);

  public final static native String HWIla_getCaptureMode(long jarg1);

  public final static native void HWIla_getCaptureModeChoices(long jarg1, long jarg2);

  public final static native String HWIla_getCaptureState(long jarg1);

  public final static native String HWIla_getCellName(long jarg1);

  public final static native String HWIla_getCoreID(long jarg1);

  public final static native String HWIla_getCoreName(long jarg1);

  /**
   * getDataDepth, getDataWidth and getMaxDepth return long, while getWindowCount and
   * getStatusWindowCount return int.
   */
  public final static native long HWIla_getDataDepth(long jarg1);

  public final static native long HWIla_getDataWidth(long jarg1);

  public final static native long HWIla_getMaxDepth(long jarg1);

  public final static native long HWIla_getDevice(long jarg1);

  public final static native String HWIla_getFsmFile(long jarg1);

  public final static native String HWIla_getName(long jarg1);

  public final static native String HWIla_getParam(long jarg1, String jarg2);

  /**
   * Returns long, as HWVIO_getRefreshRateMillSec and HWSysMon_getRefreshRateMillSec do.
   */
  public final static native long HWIla_getRefreshRateMillSec(long jarg1);

  public final static native long HWIla_getSampleCount(long jarg1);

  public final static native String HWIla_getState(long jarg1);

  public final static native long HWIla_getStatusDataDepth(long jarg1);

  public final static native int HWIla_getStatusWindowCount(long jarg1);

  public final static native String HWIla_getTrigOutMode(long jarg1);

  public final static native String HWIla_getTriggerCondition(long jarg1);

  public final static native String HWIla_getTriggerMode(long jarg1);

  /**
   * Returned as long but written by HWIla_setTriggerPosition with an int, so the same narrowing
   * applies as for capture data depth.
   */
  public final static native long HWIla_getTriggerPosition(long jarg1);

  public final static native String HWIla_getTsmStateName(long jarg1);

  /**
   * Takes only a String, with no core address, unlike the other HWIla getters. The wave object for
   * one probe comes instead from getWaveObjectForProbeName, which takes an address and a name.
   */
  public final static native String HWIla_getWaveConfigHandle(String jarg1);

  public final static native long HWIla_getWaveObjectForProbeName(long jarg1, String jarg2);

  public final static native int HWIla_getWindowCount(long jarg1);

  /**
   * The HWIla predicates from here through isTriggerOutputSupported are separate native reads. A
   * dialog that checks several of them sees whatever each one returns at the moment of its own
   * call.
   */
  public final static native boolean HWIla_isAdvancedTrigger(long jarg1);
  public final static native boolean HWIla_isOptionSet(long jarg1);

  public final static native boolean HWIla_isAdvancedTriggerSupported(long jarg1);

  public final static native boolean HWIla_isCaptureConditionSupported(long jarg1);

  public final static native boolean HWIla_isClockRunning(long jarg1);

  public final static native boolean HWIla_isDDR(long jarg1);
  public final static native boolean HWIla_hasSharedProbePorts(long jarg1);
  public final static native boolean HWIla_isBufferFull(long jarg1);
  public final static native boolean HWIla_isBuffering(long jarg1);
  public final static native boolean HWIla_isTriggerLocked(long jarg1);
  public final static native boolean HWIla_isPropertyChanged(long jarg1);
  public final static native boolean HWIla_isTrigOutVisible(long jarg1);
  public final static native boolean HWIla_isCaptureModeEnabled(long jarg1);
  public final static native boolean HWIla_supportsBasicCaptureMode(long jarg1);
  public final static native String HWIla_getPath(long jarg1);
  public final static native String HWIla_getUserLabel(long jarg1);
  public final static native boolean HWIla_isLevelOnly(long jarg1);

  public final static native boolean HWIla_isFullState(long jarg1);

  public final static native boolean HWIla_isRequireTriggerConditionOperatorAND(long jarg1);

  public final static native boolean HWIla_isRunningState(long jarg1);

  public final static native boolean HWIla_isTriggerAtStartup(long jarg1);

  public final static native void HWIla_isTriggerConditionValid(long jarg1, String jarg2);

  public final static native boolean HWIla_isTriggerInputSupported(long jarg1);

  public final static native boolean HWIla_isTriggerOutputSupported(long jarg1);

  /**
   * The HWIla setters all return nothing, so reading the matching getter afterwards is how Java
   * sees the value the core now holds.
   */
  public final static native void HWIla_setCaptureCondition(long jarg1, String jarg2);

  public final static native void HWIla_setCaptureDataDepth(long jarg1, int jarg2);

  public final static native void HWIla_setCaptureMode(long jarg1, String jarg2);

  public final static native void HWIla_setFsmFile(long jarg1, String jarg2);

  public final static native void HWIla_setTrigOutMode(long jarg1, String jarg2);

  public final static native void HWIla_setTriggerCondition(long jarg1, String jarg2);

  public final static native void HWIla_setTriggerMode(long jarg1, String jarg2);

  public final static native void HWIla_setTriggerPosition(long jarg1, int jarg2);

  /**
   * setWindowCount takes the same int type that getWindowCount returns, so the count can
   * round-trip without a cast, unlike depth and trigger position.
   */
  public final static native void HWIla_setWindowCount(long jarg1, int jarg2);

  public final static native long HWMIGManager_createMigIter();

  public final static native long HWMIGManager_getCurrentMig();

  public final static native String HWMIGManager_getHandleForMig(long jarg1);

  public final static native long HWMIGManager_getMigCount();

  public final static native boolean HWMIG_by8interface(long jarg1);

  public final static native boolean HWMIG_doNotDoMargin(long jarg1);

  public final static native String HWMIG_getCalErrorMsg(long jarg1);

  /**
   * getCalStageName takes one int after the core, while getCalStatusValue takes two. Neither index
   * is checked in Java, so limits come from getCalStatusNumRows or other native counts.
   */
  public final static native String HWMIG_getCalStageName(long jarg1, int jarg2);

  public final static native int HWMIG_getCalStatusNumRows(long jarg1);

  public final static native String HWMIG_getCalStatusValue(long jarg1, int jarg2, int jarg3);

  public final static native String HWMIG_getCellName(long jarg1);

  /**
   * The center, left and right margin getters come in triples with identical parameter lists
   * (ForWriteWithBit, ForWriteWithByte, WithByte and WithoutByte). One argument set can therefore
   * be passed unchanged to all three calls of a triple.
   */
  public final static native int HWMIG_getCenterPointForWriteWithBit(long jarg1, int jarg2, int jarg3, boolean jarg4);

  public final static native int HWMIG_getCenterPointForWriteWithByte(long jarg1, int jarg2, boolean jarg3);

  public final static native int HWMIG_getCenterPointWithByte(long jarg1, int jarg2, int jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native int HWMIG_getCenterPointWithoutByte(long jarg1, int jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6);

  /**
   * getChartLen and getAxisLength below share the shape of a long followed by four booleans. The
   * booleans are positional and unnamed.
   */
  public final static native int HWMIG_getChartLen(long jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5);

  public final static native int HWMIG_getConfigInfoNumRows(long jarg1);

  public final static native String HWMIG_getConfigInfoProperty(long jarg1, int jarg2);

  public final static native String HWMIG_getConfigInfoValue(long jarg1, int jarg2);

  public final static native String HWMIG_getCoreID(long jarg1);
  public final static native String HWMIG_getUserLabel(long jarg1);

  public final static native long HWMIG_getDevice(long jarg1);

  public final static native String HWMIG_getDisplayName(long jarg1);

  public final static native String HWMIG_getDqsGateStatus(long jarg1);

  public final static native String HWMIG_getHandle(long jarg1);

  public final static native int HWMIG_getLeftMarginForWriteWithBit(long jarg1, int jarg2, int jarg3, boolean jarg4);

  public final static native int HWMIG_getLeftMarginForWriteWithByte(long jarg1, int jarg2, boolean jarg3);

  public final static native int HWMIG_getLeftMarginWithByte(long jarg1, int jarg2, int jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native int HWMIG_getLeftMarginWithoutByte(long jarg1, int jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6);

  public final static native boolean HWMIG_getMBStatus(long jarg1);

  public final static native String HWMIG_getMainMigStatus(long jarg1);

  public final static native int HWMIG_getNumByte(long jarg1);

  public final static native int HWMIG_getNumDisplayedBitsForByte(long jarg1);

  public final static native int HWMIG_getNumDisplayedBytesForRank(long jarg1);

  public final static native int HWMIG_getNumDisplayedNibblesForByte(long jarg1);

  public final static native int HWMIG_getNumDisplayedNibblesForRank(long jarg1);

  public final static native int HWMIG_getNumNibble(long jarg1);

  public final static native int HWMIG_getNumRank(long jarg1);

  public final static native int HWMIG_getRefreshRate(long jarg1);

  public final static native int HWMIG_getRightMarginForWriteWithBit(long jarg1, int jarg2, int jarg3, boolean jarg4);

  public final static native int HWMIG_getRightMarginForWriteWithByte(long jarg1, int jarg2, boolean jarg3);

  public final static native int HWMIG_getRightMarginWithByte(long jarg1, int jarg2, int jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native int HWMIG_getRightMarginWithoutByte(long jarg1, int jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6);

  public final static native long HWMIG_getWarningPropNames(long jarg1);

  public final static native long HWMIG_getWarningPropValues(long jarg1);

  public final static native boolean HWMIG_hasComplex(long jarg1, int jarg2, boolean jarg3);

  public final static native boolean HWMIG_hasSimple(long jarg1, int jarg2, boolean jarg3);

  public final static native boolean HWMIG_hasWarningToDisplay(long jarg1);

  public final static native boolean HWMIG_isBitLevelWriteMargin(long jarg1);

  public final static native boolean HWMIG_isMIGOutOfDate(long jarg1);
  public final static native boolean HWMIG_isValid(long jarg1);
  public final static native boolean HWMIG_isRunning(long jarg1);
  public final static native boolean HWMIG_isLocalSource(long jarg1);
  public final static native boolean HWMIG_isAtBreakpoint(long jarg1);
  public final static native boolean HWMIG_hasError(long jarg1);
  public final static native boolean HWMIG_isDisabled(long jarg1);
  public final static native boolean HWMIG_isExecutable(long jarg1);
  public final static native boolean HWMIG_isAutoRefreshStopped(long jarg1);
  /**
   * The one void HWMIG call in this run: it returns nothing, so the auto-refresh state can only be
   * learned through a separate predicate.
   */
  public final static native void HWMIG_setAutoRefreshActive(long jarg1, boolean jarg2);
  public final static native boolean HWMIG_isLocked(long jarg1);
  public final static native boolean HWMIG_isEditable(long jarg1);
  public final static native boolean HWMIG_canFetch(long jarg1);
  public final static native boolean HWMIG_hasBitValues(long jarg1);
  public final static native boolean HWMIG_isDashboardOpen(long jarg1);
  public final static native boolean HWMIG_isAvailable(long jarg1);
  public final static native boolean HWMIG_isMarginAnalysisUnavailable(long jarg1);
  public final static native boolean HWMIG_usesSlotSections(long jarg1);
  public final static native boolean HWMIG_isSimplePatternPassed(long jarg1, int jarg2, boolean jarg3);
  public final static native boolean HWMIG_isComplexPatternPassed(long jarg1, int jarg2, boolean jarg3);
  public final static native int HWMIG_getNumBits(long jarg1);
  public final static native int HWMIG_getAxisLength(long jarg1, boolean jarg2, boolean jarg3, boolean jarg4, boolean jarg5);
  public final static native boolean HWMIG_hasEntryPositions(long jarg1);
  public final static native int HWMIG_getNumSlots(long jarg1);
  public final static native int HWMIG_getNumSlotColumns(long jarg1);
  public final static native int HWMIG_getNumRankRows(long jarg1);
  /**
   * Lane, Bit, Rank and Slot each have Left, Center and Right getters with matching parameter
   * lists. These range from (long, int, boolean) for Lane up to (long, int, int, int, three
   * booleans) for Slot, so one argument set serves all three getters of a kind.
   */
  public final static native int HWMIG_getLaneLeft(long jarg1, int jarg2, boolean jarg3);
  public final static native int HWMIG_getBitLeft(long jarg1, int jarg2, int jarg3, boolean jarg4);
  public final static native int HWMIG_getRankLeft(long jarg1, int jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native int HWMIG_getSlotLeft(long jarg1, int jarg2, int jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native int HWMIG_getLaneCenter(long jarg1, int jarg2, boolean jarg3);
  public final static native int HWMIG_getBitCenter(long jarg1, int jarg2, int jarg3, boolean jarg4);
  public final static native int HWMIG_getRankCenter(long jarg1, int jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native int HWMIG_getSlotCenter(long jarg1, int jarg2, int jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);
  public final static native int HWMIG_getLaneRight(long jarg1, int jarg2, boolean jarg3);
  public final static native int HWMIG_getBitRight(long jarg1, int jarg2, int jarg3, boolean jarg4);
  public final static native int HWMIG_getRankRight(long jarg1, int jarg2, int jarg3, boolean jarg4, boolean jarg5, boolean jarg6);
  public final static native int HWMIG_getSlotRight(long jarg1, int jarg2, int jarg3, int jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native boolean HWMIG_useSlotsAndNotRanks(long jarg1);

  public final static native boolean HWMigIter_hasNext(long jarg1);

  public final static native long HWMigIter_next(long jarg1);

  /**
   * Returns the new server's address, built from a String, an int and two more Strings.
   * HWObjectManager_destroyServer takes an address of this kind.
   */
  public final static native long HWObjectManager_createServer(String jarg1, int jarg2, String jarg3, String jarg4);
  public final static native long HWObjectManager_findLinkKey(String jarg1);

  public final static native long HWObjectManager_createServerIter();

  public final static native void HWObjectManager_destroyServer(long jarg1);

  /**
   * getCurrentDevice, getCurrentServer, getRootDevice and getCurrentTarget take no arguments and
   * read state held natively, so two calls can return different addresses if that state changes in
   * between. setCurrentDevice also returns a long.
   */
  public final static native long HWObjectManager_getCurrentDevice();

  public final static native long HWObjectManager_getCurrentServer();
  public final static native long HWObjectManager_getRootDevice();

  public final static native long HWObjectManager_getCurrentTarget();

  /**
   * Returns the address of a server vector, which is walked through HWServerVector_createIter with
   * HWServerIter_hasNext and HWServerIter_next.
   */
  public final static native long HWObjectManager_getServerVec();

  /**
   * isCurrentTarget checks a target by address, while isValidTargetName checks only a String.
   */
  public final static native boolean HWObjectManager_isCurrentTarget(long jarg1);

  public final static native boolean HWObjectManager_isValidTargetName(String jarg1);

  public final static native long HWObjectManager_setCurrentDevice(long jarg1);

  public final static native boolean HWServerIter_hasNext(long jarg1);

  public final static native long HWServerIter_next(long jarg1);

  public final static native long HWServerVector_createIter(long jarg1);

  public final static native void HWServerVector_push_back(long jarg1, long jarg2);

  public final static native int HWServerVector_size(long jarg1);

  /**
   * Each call makes a new target iterator for the server. Walk it with HWTargetIter_hasNext and
   * HWTargetIter_next and free it with delete_HWTargetIter.
   */
  public final static native long HWServer_createTargetIter(long jarg1);

  public final static native boolean HWServer_doesSmartLynqNeedUpdate(long jarg1);

  public final static native String HWServer_getHost(long jarg1);

  public final static native String HWServer_getName(long jarg1);

  public final static native String HWServer_getPassword(long jarg1);

  public final static native long HWServer_getPort(long jarg1);

  public final static native String HWServer_getStatus(long jarg1);

  public final static native String HWServer_getUrl(long jarg1);

  public final static native String HWServer_getVersion(long jarg1);

  public final static native String HWSessionManager_getHWTopDir(long jarg1);

  /**
   * The probe manager is looked up from an address alone, and the wave manager from an address and
   * a String. Both return addresses.
   */
  public final static native long HWSessionManager_getProbeManager(long jarg1);

  public final static native long HWSessionManager_getWaveManager(long jarg1, String jarg2);

  /**
   * isHwSessionOpened and the three flag setters below take no object, so they read or change
   * native state shared by every caller rather than any one session object.
   */
  public final static native boolean HWSessionManager_isHwSessionOpened();

  public final static native void HWSessionManager_setClosingFlag(boolean jarg1);

  public final static native void HWDebugController_setTerminating(boolean jarg1);

  public final static native void HWDebugController_setShuttingDown(boolean jarg1);

  public final static native boolean HWSioParamObjIter_hasNext(long jarg1);

  public final static native long HWSioParamObjIter_next(long jarg1);

  public final static native long HWSioParamObjVector_createIter(long jarg1);

  public final static native void HWSioParamObjVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioParamObjVector_size(long jarg1);

  public final static native boolean HWSysMonIter_hasNext(long jarg1);

  public final static native long HWSysMonIter_next(long jarg1);

  public final static native boolean HWSysMonSensorIter_hasNext(long jarg1);

  public final static native long HWSysMonSensorIter_next(long jarg1);

  public final static native long HWSysMonSensorVector_createIter(long jarg1);

  public final static native void HWSysMonSensorVector_push_back(long jarg1, long jarg2);

  public final static native int HWSysMonSensorVector_size(long jarg1);

  /**
   * Last, max and min register values come back as Strings, as do the HWSysMonTemperature getters
   * below.
   */
  public final static native String HWSysMonSensor_getLastRegister(long jarg1);

  public final static native String HWSysMonSensor_getMaxRegister(long jarg1);

  public final static native String HWSysMonSensor_getMinRegister(long jarg1);

  public final static native int HWSysMonSensor_getType(long jarg1);

  public final static native String HWSysMonTemperature_getLastRegisterScale(long jarg1);

  public final static native String HWSysMonTemperature_getMaxRegisterScale(long jarg1);

  public final static native String HWSysMonTemperature_getMinRegisterScale(long jarg1);

  public final static native long HWSysMonVector_createIter(long jarg1);

  public final static native void HWSysMonVector_push_back(long jarg1, long jarg2);

  public final static native int HWSysMonVector_size(long jarg1);

  public final static native String HWSysMon_getDescription(long jarg1);

  public final static native long HWSysMon_getDevice(long jarg1);

  public final static native String HWSysMon_getHandle(long jarg1);

  public final static native String HWSysMon_getGroupName(long jarg1);

  public final static native long HWSysMon_getRefreshRateMillSec(long jarg1);

  /**
   * Looks up a register by a String and returns an int, unlike the sensor getters above, which
   * return Strings.
   */
  public final static native int HWSysMon_getSysMonRegister(long jarg1, String jarg2);

  public final static native long HWSysMon_getSysMonSensors(long jarg1);

  public final static native boolean HWSysMon_isSensorControlledByEnableAllAuxiliaryChannels(long jarg1, long jarg2);

  /**
   * The only HWSysMon setter, taking an address, two Strings and a boolean, all positional. It
   * returns nothing, so its effect shows only through later reads.
   */
  public final static native void HWSysMon_setProperty(long jarg1, String jarg2, String jarg3, boolean jarg4);

  public final static native boolean HWTargetIter_hasNext(long jarg1);

  public final static native long HWTargetIter_next(long jarg1);

  public final static native long HWTargetSpec_getParamSpec(long jarg1);

  /**
   * Returns nothing, so the parts come back through the object at the second address. The tree
   * address itself comes from HWTarget_getLinkTree.
   */
  public final static native void HWLinkTree_getParts(long jarg1, long jarg2);

  public final static native void HWTarget_blink(long jarg1);

  public final static native long HWTarget_getLinkTree(long jarg1);

  /**
   * open takes the target, a second address and a boolean, while close takes the target and a
   * second address. Both return nothing, so isOpened is the check afterwards.
   */
  public final static native void HWTarget_close(long jarg1, long jarg2);

  public final static native long HWTarget_createDeviceIter(long jarg1);

  public final static native String HWTarget_getAlias(long jarg1);

  /**
   * The device count is long but getDeviceForIndex takes an int, so a loop written as for (long i
   * = 0; i < count; i++) must pass (int) i. getIndexForDevice goes the other way and returns long.
   */
  public final static native long HWTarget_getDeviceCount(long jarg1);

  public final static native long HWTarget_getDeviceForIndex(long jarg1, int jarg2);

  public final static native String HWTarget_getHandle(long jarg1);

  public final static native long HWTarget_getIndex(long jarg1);

  public final static native long HWTarget_getIndexForDevice(long jarg1, long jarg2);

  public final static native String HWTarget_getName(long jarg1);

  public final static native long HWTarget_getParamSet(long jarg1);

  public final static native String HWTarget_getPropertyString(long jarg1, String jarg2);

  public final static native String HWTarget_getRelativeName(long jarg1);

  public final static native long HWTarget_getServer(long jarg1);

  public final static native String HWTarget_getStatus(long jarg1);

  public final static native long HWTarget_getTargetSpec(long jarg1);

  public final static native String HWTarget_getType(long jarg1);

  public final static native String HWTarget_getUid(long jarg1);

  public final static native String HWTarget_getXicomTID(long jarg1);

  public final static native boolean HWTarget_isBlinkSupported(long jarg1);

  /**
   * isOpened through isRemovable are separate native reads of the target, so a combined && test
   * stops at the first false value.
   */
  public final static native boolean HWTarget_isOpened(long jarg1);
  public final static native boolean HWTarget_isConnected(long jarg1);
  public final static native boolean HWTarget_isOnline(long jarg1);
  public final static native boolean HWTarget_isVirtual(long jarg1);
  public final static native boolean HWTarget_isActive(long jarg1);
  public final static native boolean HWTarget_isLocked(long jarg1);
  public final static native boolean HWTarget_isRemovable(long jarg1);

  public final static native boolean HWTarget_isSvfTarget(long jarg1);

  public final static native void HWTarget_open(long jarg1, long jarg2, boolean jarg3);

  /**
   * Like the ILA manager, the VIO manager gives an int count and a fresh iterator from no
   * arguments. The iterator is walked with HWVioIter_hasNext and HWVioIter_next and freed with
   * delete_HWVioIter.
   */
  public final static native long HWVIOManager_createHWVIOIter();

  public final static native int HWVIOManager_getHWVIOCount();

  public final static native String HWVIO_getCellName(long jarg1);

  public final static native String HWVIO_getCoreID(long jarg1);

  public final static native String HWVIO_getCoreName(long jarg1);
  public final static native String HWVIO_getUserLabel(long jarg1);

  public final static native long HWVIO_getDevice(long jarg1);

  public final static native String HWVIO_getName(long jarg1);

  public final static native long HWVIO_getRefreshRateMillSec(long jarg1);

  public final static native String HWVIO_getStatus(long jarg1);

  public final static native boolean HWVioIter_hasNext(long jarg1);

  public final static native long HWVioIter_next(long jarg1);

  public final static native long HWVioVector_createIter(long jarg1);

  public final static native void HWVioVector_push_back(long jarg1, long jarg2);

  public final static native int HWVioVector_size(long jarg1);

  public final static native boolean HWWaveIter_hasNext(long jarg1);

  public final static native long HWWaveIter_next(long jarg1);

  /**
   * Makes a new wave iterator from a wave manager address. Walk it with HWWaveIter_hasNext and
   * HWWaveIter_next and free it with delete_HWWaveIter.
   */
  public final static native long HWWaveManager_createWaveIter(long jarg1);

  /**
   * getLastBackupDirectoryPath, getLastZipArchivePath and getZipArchivePathOfILA return Strings
   * from a wave manager address; the last one also takes a String key.
   */
  public final static native String HWWaveManager_getLastBackupDirectoryPath(long jarg1);

  public final static native String HWWaveManager_getLastZipArchivePath(long jarg1);

  public final static native long HWWaveManager_getWave(long jarg1, String jarg2);

  public final static native String HWWaveManager_getZipArchivePathOfILA(long jarg1, String jarg2);

  /**
   * Takes and returns nothing, so its whole effect is on native state.
   */
  public final static native void HWWaveManager_initializeLabtools();

  public final static native String HWWave_getName(long jarg1);

  public final static native String HWWave_getTimeStamp(long jarg1);

  public final static native boolean HWXsdbCoreIter_hasNext(long jarg1);

  public final static native long HWXsdbCoreIter_next(long jarg1);
  /**
   * ProbeEnumSet.getValues calls this for a new iterator each time. ValueIterator walks that
   * iterator with the two calls below and frees it through delete_ProbeEnumValueIter in
   * deleteCObject.
   */
  public final static native long ProbeEnumSet_createValueIter(long jarg1);
  public final static native boolean ProbeEnumValueIter_hasNext(long jarg1);
  public final static native long ProbeEnumValueIter_next(long jarg1);

  /**
   * Each getXxxCore here has an isXxxCore predicate beside it (AXI, HBM, Ibert, Ila, Mig, SysMon,
   * Vio, Ice, Perf). Checking a core and fetching it are two separate native calls.
   */
  public final static native long HWXsdbCore_getAXICore(long jarg1);

  public final static native long HWXsdbCore_getDevice(long jarg1);

  public final static native long HWXsdbCore_getHBMCore(long jarg1);

  public final static native long HWXsdbCore_getIbertCore(long jarg1);

  public final static native long HWXsdbCore_getIlaCore(long jarg1);

  public final static native long HWXsdbCore_getMigCore(long jarg1);

  public final static native long HWXsdbCore_getSysMonCore(long jarg1);

  public final static native String HWXsdbCore_getLocationName(long jarg1);

  public final static native String HWXsdbCore_getName(long jarg1);

  public final static native long HWXsdbCore_getTarget(long jarg1);

  public final static native long HWXsdbCore_getVioCore(long jarg1);

  public final static native boolean HWXsdbCore_isAXICore(long jarg1);

  public final static native boolean HWXsdbCore_isBpiCore(long jarg1);

  public final static native boolean HWXsdbCore_isHBMCore(long jarg1);

  public final static native boolean HWXsdbCore_isIbertCore(long jarg1);

  public final static native boolean HWXsdbCore_isIlaCore(long jarg1);

  public final static native boolean HWXsdbCore_isMemoryController(long jarg1);

  public final static native boolean HWXsdbCore_isMigCore(long jarg1);

  public final static native boolean HWXsdbCore_isSpiCore(long jarg1);

  public final static native boolean HWXsdbCore_isSupportedCore(long jarg1);

  public final static native boolean HWXsdbCore_isSysMonCore(long jarg1);

  public final static native boolean HWXsdbCore_isVioCore(long jarg1);

  public final static native boolean HWXsdbCore_isIceCore(long jarg1);

  public final static native long HWXsdbCore_getIceCore(long jarg1);

  public final static native boolean HWXsdbCore_isPerfCore(long jarg1);

  public final static native long HWXsdbCore_getPerfCore(long jarg1);

  /**
   * IceCore.getName, and through it formatName and toString, call this with IceCore's m_cPtr.
   * HWIce_getCoreId below serves IceCore.getCoreId.
   */
  public final static native String HWIce_getName(long jarg1);

  public final static native String HWIce_getCoreId(long jarg1);

  public final static native long HardwareTargetVector_createIter(long jarg1);

  /**
   * Checks a file by its String alone, with no object address, and returns only a boolean.
   */
  public final static native boolean LTDCsvParser_isValidBusPlotCsvFile(String jarg1);

  public final static native String LTDParamObj_getParam(long jarg1, String jarg2);

  /**
   * Each FromTclAny call turns one address into another of the named type. The getTclAnyFor calls
   * below go the other way but return nothing, writing into an object at their second address.
   */
  public final static native long SWIGCfgMemPartFromTclAny(long jarg1);

  public final static native long SWIGHWAXIFromTclAny(long jarg1);

  public final static native long SWIGHWCfgMemFromTclAny(long jarg1);

  public final static native long SWIGHWDeviceFromTclAny(long jarg1);

  public final static native long SWIGHWIlaFromTclAny(long jarg1);

  public final static native long SWIGHWMIGFromTclAny(long jarg1);

  public final static native long SWIGHWServerFromTclAny(long jarg1);

  public final static native long SWIGHWSysMonFromTclAny(long jarg1);

  public final static native long SWIGHWTargetFromTclAny(long jarg1);

  public final static native long SWIGHWVIOFromTclAny(long jarg1);

  /**
   * The Emmc clock frequency and partition size each come as a String value plus a long address
   * for the options.
   */
  public final static native String XHWCfgMem_getEmmcClockFrequency(long jarg1);

  public final static native long XHWCfgMem_getEmmcFreqOptions(long jarg1);

  public final static native String XHWCfgMem_getEmmcPartitionSize(long jarg1);

  public final static native long XHWCfgMem_getEmmcPartitionSizeOptions(long jarg1);

  public final static native String XHWCfgMem_getName(long jarg1);

  /**
   * getNumConfigurationFiles gives an int count, getProgramFile and getProgramFile2 give single
   * Strings, and getProgramFiles gives a native address. The Prm getters follow the same split
   * between one String and an address.
   */
  public final static native int XHWCfgMem_getNumConfigurationFiles(long jarg1);

  public final static native String XHWCfgMem_getProgramAddressRange(long jarg1);

  /**
   * The five program booleans (BlankCheck, Cfg, Checksum, Erase and Verify) are each their own
   * native read. ltcmdsi's setCfgMemProgramOptions takes five booleans at once, in an order fixed
   * natively.
   */
  public final static native boolean XHWCfgMem_getProgramBlankCheck(long jarg1);

  public final static native boolean XHWCfgMem_getProgramCfg(long jarg1);

  public final static native boolean XHWCfgMem_getProgramChecksum(long jarg1);

  public final static native boolean XHWCfgMem_getProgramErase(long jarg1);

  public final static native String XHWCfgMem_getProgramFile(long jarg1);

  public final static native String XHWCfgMem_getProgramFile2(long jarg1);

  public final static native long XHWCfgMem_getProgramFiles(long jarg1);

  public final static native long XHWCfgMem_getProgramOffset(long jarg1);

  public final static native String XHWCfgMem_getProgramPrmFile(long jarg1);

  public final static native long XHWCfgMem_getProgramPrmFiles(long jarg1);

  public final static native String XHWCfgMem_getProgramRsPins(long jarg1);

  public final static native String XHWCfgMem_getProgramStartup(long jarg1);

  public final static native String XHWCfgMem_getProgramUnusedPinTermination(long jarg1);

  public final static native boolean XHWCfgMem_getProgramVerify(long jarg1);

  public final static native boolean XHWCfgMem_isValidFSBLFile(long jarg1, String jarg2);

  /**
   * Checks two Strings against the memory at the address, and the boolean is the whole result.
   */
  public final static native boolean XHWCfgMem_isValidReadbackRange(long jarg1, String jarg2, String jarg3);

  public final static native boolean areKeysValid(long jarg1);

  /**
   * Each delete_ call frees the native object at its address. ValueIterator.deleteCObject calls
   * delete_ProbeEnumValueIter, and after that its m_cPtr must not be passed to
   * ProbeEnumValueIter_hasNext or ProbeEnumValueIter_next again.
   */
  public final static native void delete_CfgMemPartIter(long jarg1);

  public final static native void delete_HWCfgMemVector(long jarg1);

  public final static native void delete_HWDeviceIter(long jarg1);

  public final static native void delete_HWHbmIter(long jarg1);

  public final static native void delete_HWIbertIter(long jarg1);

  public final static native void delete_HWIbertVector(long jarg1);

  public final static native void delete_HWIlaIter(long jarg1);

  public final static native void delete_HWIlaVector(long jarg1);

  public final static native void delete_HWMigIter(long jarg1);

  public final static native void delete_HWServerIter(long jarg1);

  public final static native void delete_HWServerVector(long jarg1);

  public final static native void delete_HWSioParamObjIter(long jarg1);

  public final static native void delete_HWSioParamObjVector(long jarg1);

  public final static native void delete_HWSysMonIter(long jarg1);

  public final static native void delete_HWSysMonSensorIter(long jarg1);

  public final static native void delete_HWSysMonSensorVector(long jarg1);

  public final static native void delete_HWSysMonVector(long jarg1);

  public final static native void delete_HWTargetIter(long jarg1);

  public final static native void delete_HWVioIter(long jarg1);

  public final static native void delete_HWVioVector(long jarg1);

  public final static native void delete_HWWaveIter(long jarg1);

  public final static native void delete_HWXsdbCoreIter(long jarg1);
  public final static native void delete_ProbeEnumValueIter(long jarg1);

  public final static native void delete_eFuseRegDetailsIter(long jarg1);

  public final static native void delete_eFuseRegDetailsVector(long jarg1);

  public final static native boolean eFuseRegDetailsIter_hasNext(long jarg1);

  public final static native long eFuseRegDetailsIter_next(long jarg1);

  /**
   * eFuseRegDetails vectors follow the usual trio of push_back, size and createIter. The iterator
   * is walked by eFuseRegDetailsIter_hasNext and eFuseRegDetailsIter_next and freed by
   * delete_eFuseRegDetailsIter.
   */
  public final static native long eFuseRegDetailsVector_createIter(long jarg1);

  public final static native void eFuseRegDetailsVector_push_back(long jarg1, long jarg2);

  public final static native int eFuseRegDetailsVector_size(long jarg1);

  public final static native long getAESKeys(long jarg1, String jarg2, String jarg3);

  public final static native String getCurrentEfuseExportFile(long jarg1);

  /**
   * Takes an int of the same type that the get_eFuseRegType_ calls return. The boolean is the only
   * status Java sees, so other output lands in the object at the third address. getEfuseRegDetails
   * has the same shape.
   */
  public final static native boolean getEfuseReg(long jarg1, int jarg2, long jarg3);

  public final static native boolean getEfuseRegDetails(long jarg1, int jarg2, long jarg3);

  /**
   * Compare the result with the get_eFuseType_ values below. Those are read from native code at
   * run time rather than fixed as Java constants, so no int literal should stand in for them.
   */
  public final static native int getEfuseType(long jarg1);

  public final static native boolean getFusePrePgmCheckMsg(long jarg1, int jarg2, int jarg3, long jarg4);

  public final static native String getFuseUser(long jarg1, String jarg2, String jarg3);

  public final static native String getFuseUser128(long jarg1, String jarg2, String jarg3);

  /**
   * getGuiInfo takes three Strings and an address and reports a boolean. setGuiInfo takes four
   * Strings and reloadGuiInfo three, and neither returns anything.
   */
  public final static native boolean getGuiInfo(String jarg1, String jarg2, String jarg3, long jarg4);

  public final static native boolean getNkyFile(long jarg1, long jarg2);

  public final static native long getObfuscatedKeys(long jarg1, String jarg2, String jarg3);

  public final static native long getProbeForDevice(long jarg1, String jarg2, String jarg3);

  /**
   * Takes the core address, two Strings, a list address and three positional booleans. It returns
   * nothing, so results can arrive only through the object at the fourth argument. getProbesForVIO
   * is the same shape without the booleans.
   */
  public final static native void getProbesForILA(long jarg1, String jarg2, String jarg3, long jarg4, boolean jarg5, boolean jarg6, boolean jarg7);

  public final static native void getProbesForVIO(long jarg1, String jarg2, String jarg3, long jarg4);

  public final static native String getRSAKey(long jarg1, String jarg2, String jarg3);

  public final static native void getTclAnyForCfgMemPart(long jarg1, long jarg2);

  public final static native void getTclAnyForHWAXI(long jarg1, long jarg2);

  public final static native void getTclAnyForHWBitstream(long jarg1, long jarg2);

  public final static native void getTclAnyForHWCfgMem(long jarg1, long jarg2);

  public final static native void getTclAnyForHWDevice(long jarg1, long jarg2);

  public final static native void getTclAnyForHWHBM(long jarg1, long jarg2);

  public final static native void getTclAnyForHWIla(long jarg1, long jarg2);

  public final static native void getTclAnyForHWMIG(long jarg1, long jarg2);

  public final static native void getTclAnyForHWServer(long jarg1, long jarg2);

  public final static native void getTclAnyForHWSysMon(long jarg1, long jarg2);

  public final static native void getTclAnyForHWTarget(long jarg1, long jarg2);

  public final static native void getTclAnyForHWVIO(long jarg1, long jarg2);

  /**
   * These int values come from native code at run time, like the eFuse constants below, rather
   * than being Java constants.
   */
  public final static native int get_HWDevice_series7();

  public final static native int get_HWDevice_seriesUltraScale();

  /**
   * Field readers for one eFuseRegDetails address. isProgrammed is the only field with a setter,
   * set_eFuseRegDetails_isProgrammed, further down.
   */
  public final static native int get_eFuseRegDetails_bitPosition(long jarg1);

  public final static native String get_eFuseRegDetails_description(long jarg1);

  public final static native boolean get_eFuseRegDetails_isHidden(long jarg1);

  public final static native boolean get_eFuseRegDetails_isParsedInNky(long jarg1);

  public final static native boolean get_eFuseRegDetails_isProgrammed(long jarg1);

  public final static native boolean get_eFuseRegDetails_isSetInNky(long jarg1);

  public final static native String get_eFuseRegDetails_name(long jarg1);

  /**
   * Each returns the native value of one register type. Use these, rather than number literals,
   * wherever a register type int is passed.
   */
  public final static native int get_eFuseRegType_efRegAesKey();

  public final static native int get_eFuseRegType_efRegControl();

  public final static native int get_eFuseRegType_efRegRes1();

  public final static native int get_eFuseRegType_efRegRsa();

  public final static native int get_eFuseRegType_efRegSecurity();

  public final static native int get_eFuseRegType_efRegUser();

  public final static native int get_eFuseRegType_efRegUser7Lsb();

  public final static native int get_eFuseRegType_efRegUser7Msb();

  public final static native int get_eFuseType_ef7Series();

  public final static native int get_eFuseType_ef7SeriesZynq();

  public final static native int get_eFuseType_efNone();

  public final static native int get_eFuseType_efUltrascale();

  /**
   * isEfuseRegProgrammed, isEfuseRegReadable and isEfuseRegWriteable take an address and an int of
   * the type the get_eFuseRegType_ calls return. Each answer is a separate native read.
   */
  public final static native boolean isEfuseEnabled(long jarg1);

  public final static native boolean isEfuseRegProgrammed(long jarg1, int jarg2);

  public final static native boolean isEfuseRegReadable(long jarg1, int jarg2);

  public final static native boolean isEfuseRegWriteable(long jarg1, int jarg2);

  /**
   * Each new_ call allocates a native vector and returns its address, which is then filled with
   * the matching push_back.
   */
  public final static native long new_CfgMemPartVector();

  public final static native long new_HWIbertVector();

  public final static native long new_HWIlaVector();

  public final static native long new_HWServerVector();

  public final static native long new_HWSioParamObjVector();

  public final static native long new_HWSysMonVector();

  public final static native long new_HWVioVector();

  public final static native long new_HardwareTargetVector();

  public final static native long new_eFuseRegDetailsVector();

  /**
   * Takes an address, three Strings and a second address, and returns only a boolean, so any
   * parsed data must reach Java through the second address.
   */
  public final static native boolean parseNky(long jarg1, String jarg2, String jarg3, String jarg4, long jarg5);

  public final static native void setGuiInfo(String jarg1, String jarg2, String jarg3, String jarg4);
  public final static native void reloadGuiInfo(String jarg1, String jarg2, String jarg3);

  public final static native void set_eFuseRegDetails_isProgrammed(long jarg1, boolean jarg2);

  /**
   * HwProbe.getOptGroup calls this with its m_cPtr and wraps the result in a new OptGroup each
   * time.
   */
  public final static native long HWProbe_getOptGroup(long jarg1);
  /**
   * isUpdating and isBusy take no arguments, so they report native manager state at the moment of
   * the call.
   */
  public final static native boolean HWManager_isUpdating();
  public final static native boolean HWObjectManager_isBusy();

  public final static native boolean KeyFileUtils_isDpaSupported(long jarg1);

  /**
   * validateKeyFile and readKeyFile take an address, a String and an output address, and report
   * success only as a boolean. findKeyFile takes two addresses and no String.
   */
  public final static native boolean KeyFileUtils_validateKeyFile(long jarg1, String jarg2, long jarg3);

  public final static native boolean KeyFileUtils_checkPrerequisites(long jarg1);

  public final static native boolean KeyFileUtils_readKeyFile(long jarg1, String jarg2, long jarg3);

  public final static native boolean KeyFileUtils_findKeyFile(long jarg1, long jarg2);

  /**
   * getKeys, getKeysFromFile, getKeyInfo and getKeyDetails return addresses, while getKeyId,
   * getDpaMode and getDpaOptions return Strings. All of them take an address and a String.
   */
  public final static native long KeyFileUtils_getKeys(long jarg1, String jarg2);

  public final static native long KeyFileUtils_getKeysFromFile(long jarg1, String jarg2);

  public final static native long KeyFileUtils_getKeyInfo(long jarg1, String jarg2);

  public final static native long KeyFileUtils_getKeyDetails(long jarg1, String jarg2);

  public final static native String KeyFileUtils_getKeyId(long jarg1, String jarg2);

  public final static native String KeyFileUtils_getDpaMode(long jarg1, String jarg2);

  public final static native String KeyFileUtils_getDpaOptions(long jarg1, String jarg2);

  /**
   * EFuseFiles' readers call these with a LabDevice's m_cPtr and the key file String, and return
   * whatever String comes back.
   */
  public final static native String EFuseFiles_readRsaDigest(long jarg1, String jarg2);

  public final static native String EFuseFiles_readAesKey(long jarg1, String jarg2);

  public final static native String EFuseFiles_readAesKeyWPUF(long jarg1, String jarg2);

  /**
   * Takes only the device address. EFuseFiles.getDefaultExportPath returns its result unchanged.
   */
  public final static native String EFuseFiles_getDefaultExportPath(long jarg1);
}
