/*
 * Declares the Java side of a JNI bridge, where every method is static and native and its body
 * lives in a native library loaded into the JVM; if no loaded library provides a method, its first
 * call throws UnsatisfiedLinkError. Each symbol is found by package, class and method name, so
 * renaming a method or moving the class breaks the link; underscores become _1, as in
 * Java_ui_data_labtools_ltsiodatai_HWIbert_1getCore. Objects cross the boundary as long addresses
 * that callers pass back as the first argument. Collections are walked by getting an iterator
 * address, then looping hasNext and next.
 */
package ui.data.labtools;

/**
 * Native entry points used by the ui.data.labtools package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ltsiodatai {

  /**
   * Takes no object address, so the iterator covers the IBERTs held on the native side as a whole
   * rather than the children of one parent; each IBERT address it yields can go to
   * HWIbert_createGTGroupIter to continue the walk downward.
   */
  public final static native long HWIbertManager_createIBERTIter();

  /**
   * Returns the count as long, unlike the int size of every Vector type here, so storing it in an
   * int needs an explicit cast; a count above 2147483647 would not survive that cast.
   */
  public final static native long HWIbertManager_getIBERTCount();

  /**
   * Upcast in the SWIG sense: takes an IBERT's address and returns the address of its base-class
   * part. Under multiple inheritance the two can differ, so a caller that needs the base object
   * must use the returned value, not the original.
   */
  public final static native long HWIbert_SWIGUpcast(long jarg1);

  /**
   * The returned iterator is walked with HWSioGtGroupIter_hasNext and HWSioGtGroupIter_next, and
   * delete_HWSioGtGroupIter releases an iterator of that kind once the walk ends.
   */
  public final static native long HWIbert_createGTGroupIter(long jarg1);

  /**
   * Cell name, display name, user label and handle are each read as a String by a separate call on
   * the same IBERT address.
   */
  public final static native String HWIbert_getCellName(long jarg1);

  /**
   * Returns an address rather than a String, so the core is a further native object, not a
   * readable value.
   */
  public final static native long HWIbert_getCore(long jarg1);

  public final static native String HWIbert_getDisplayName(long jarg1);
  public final static native String HWIbert_getUserLabel(long jarg1);

  public final static native String HWIbert_getHandle(long jarg1);

  /**
   * Returns nothing, so the column count can come back only through the native object whose
   * address is the second argument; the caller passes that object in and reads it after the call.
   */
  public final static native void HWIbert_getLinkViewColumnCount(long jarg1, long jarg2);

  public final static native long HWIbert_getRefreshRateMillSec(long jarg1);

  public final static native boolean HWIbert_isGTM(long jarg1);

  /**
   * Takes the IBERT address, two strings and a flag, and returns nothing, so whether the property
   * changed shows only in later reads, not in this call's result.
   */
  public final static native void HWIbert_setProperty(long jarg1, String jarg2, String jarg3, boolean jarg4);

  /**
   * Takes no object address, so the flag it sets is not tied to any one IBERT.
   */
  public final static native void HWIbert_setSuspendSerialUpdate(boolean jarg1);

  public final static native long HWSioEyeSlicerManager_getActiveEyeSlicerRefreshRateInMilliSeconds();

  public final static native long HWSioEyeSlicerManager_getAvailableEyeSlicers();

  public final static native long HWSioEyeSlicerManager_getPlotDataForActiveEyeSlicer();

  /**
   * The calls naming the active eye slicer take no address, so which slicer they act on is held
   * natively and chosen here; call this before reading plot data or the refresh rate.
   */
  public final static native void HWSioEyeSlicerManager_setActiveEyeSlicer(String jarg1);

  /**
   * Accepts int although the matching getter returns long: a period read back as 3000000000 ms
   * wraps to -1294967296 when cast to int, so any value passed must fit in int range.
   */
  public final static native void HWSioEyeSlicerManager_setActiveEyeSlicerRefreshRateInMilliSeconds(int jarg1);

  /**
   * Gives the address of the GT behind a slicer, which any HWSioGt_ method accepts as its first
   * argument.
   */
  public final static native long HWSioEyeSlicer_getGT(long jarg1);

  /**
   * Iterator protocol shared by every Iter type here: call hasNext, and only when it returns true
   * call next, which returns the next element's address.
   */
  public final static native boolean HWSioGtCommonIter_hasNext(long jarg1);

  public final static native long HWSioGtCommonIter_next(long jarg1);

  /**
   * Creates a separate iterator object over the vector; the iterator is released with
   * delete_HWSioGtCommonIter and the vector with delete_HWSioGtCommonVector.
   */
  public final static native long HWSioGtCommonVector_createIter(long jarg1);

  /**
   * Takes the vector address first and the element address second; swapping them would pass a GT
   * common where a vector is expected, which the long types cannot catch.
   */
  public final static native void HWSioGtCommonVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioGtCommonVector_size(long jarg1);

  public final static native long HWSioGtCommon_SWIGUpcast(long jarg1);

  /**
   * A GT common's PLLs are walked with HWSioPllIter_hasNext and HWSioPllIter_next on this
   * iterator.
   */
  public final static native long HWSioGtCommon_createPLLIter(long jarg1);

  public final static native String HWSioGtCommon_getDisplayName(long jarg1);

  public final static native long HWSioGtCommon_getGTGroup(long jarg1);

  public final static native String HWSioGtCommon_getHandle(long jarg1);

  /**
   * Reads one named parameter as text; HWSioGtCommon_paramExists takes the same address and name
   * and lets a caller test the name before reading.
   */
  public final static native String HWSioGtCommon_getParam(long jarg1, String jarg2);

  public final static native String HWSioGtCommon_getPropertyGTCommonStatus(long jarg1);

  public final static native boolean HWSioGtCommon_paramExists(long jarg1, String jarg2);

  public final static native boolean HWSioGtGroupIter_hasNext(long jarg1);

  public final static native long HWSioGtGroupIter_next(long jarg1);

  public final static native long HWSioGtGroup_SWIGUpcast(long jarg1);

  /**
   * A GT group yields two separate walks, one over GT commons here and one over GTs below, each
   * with its own hasNext, next and delete_ calls.
   */
  public final static native long HWSioGtGroup_createGTCommonIter(long jarg1);

  public final static native long HWSioGtGroup_createGTIter(long jarg1);

  public final static native String HWSioGtGroup_getDisplayName(long jarg1);

  public final static native String HWSioGtGroup_getHandle(long jarg1);

  /**
   * Leads from a group back up to its IBERT, the reverse of the walk begun by
   * HWIbert_createGTGroupIter.
   */
  public final static native long HWSioGtGroup_getIBERT(long jarg1);

  public final static native boolean HWSioGtIter_hasNext(long jarg1);

  public final static native long HWSioGtIter_next(long jarg1);

  public final static native long HWSioGtVector_createIter(long jarg1);

  public final static native void HWSioGtVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioGtVector_size(long jarg1);

  public final static native long HWSioGt_SWIGUpcast(long jarg1);

  public final static native long HWSioGt_createPLLIter(long jarg1);

  public final static native String HWSioGt_getDisplayName(long jarg1);

  /**
   * Leads from a GT back up to its group; with HWSioGtGroup_getIBERT a GT can reach its IBERT in
   * two calls.
   */
  public final static native long HWSioGt_getGTGroup(long jarg1);

  public final static native String HWSioGt_getHandle(long jarg1);

  public final static native String HWSioGt_getParam(long jarg1, String jarg2);

  public final static native String HWSioGt_getPropertyGTStatus(long jarg1);

  /**
   * Each flag is its own native call on one address, so reading several of them gives values from
   * separate calls rather than one snapshot.
   */
  public final static native boolean HWSioGt_isFECEnabled(long jarg1);
  public final static native boolean HWSioGt_isEnabled(long jarg1);
  public final static native boolean HWSioGt_isActive(long jarg1);
  public final static native boolean HWSioGt_isSelected(long jarg1);
  public final static native boolean HWSioRx_isActive(long jarg1);
  public final static native boolean HWSioRx_isEditable(long jarg1);
  public final static native boolean HWSioLink_isEnabled(long jarg1);
  public final static native boolean HWSioLink_isReadOnly(long jarg1);
  public final static native boolean HWIbert_isEnabled(long jarg1);

  public final static native boolean HWSioGt_paramExists(long jarg1, String jarg2);

  /**
   * The three SNR getters share one shape: a GT address in, a whole number out.
   */
  public final static native int HWSioGt_getSnrSample(long jarg1);

  public final static native int HWSioGt_getSnrAccumulate(long jarg1);

  public final static native int HWSioGt_getSnrValue(long jarg1);

  public final static native boolean HWSioLinkGroupIter_hasNext(long jarg1);

  public final static native long HWSioLinkGroupIter_next(long jarg1);

  /**
   * Takes no address, so the walk covers the link groups held on the native side as a whole.
   */
  public final static native long HWSioLinkGroupManager_createLinkGroupIter();

  public final static native long HWSioLinkGroupManager_getNextHandle();

  public final static native long HWSioLinkGroupVector_createIter(long jarg1);

  public final static native void HWSioLinkGroupVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioLinkGroupVector_size(long jarg1);

  public final static native long HWSioLinkGroup_SWIGUpcast(long jarg1);

  /**
   * A link group's links are walked with HWSioLinkIter_hasNext and HWSioLinkIter_next on this
   * iterator, then released with delete_HWSioLinkIter.
   */
  public final static native long HWSioLinkGroup_createLinkIter(long jarg1);

  public final static native String HWSioLinkGroup_getHandle(long jarg1);

  public final static native String HWSioLinkGroup_getParam(long jarg1, String jarg2);

  public final static native boolean HWSioLinkGroup_paramExists(long jarg1, String jarg2);

  public final static native boolean HWSioLinkIter_hasNext(long jarg1);

  public final static native long HWSioLinkIter_next(long jarg1);

  public final static native long HWSioLinkManager_createLinkIter();

  public final static native long HWSioLinkManager_getNextHandle();

  public final static native long HWSioLinkVector_createIter(long jarg1);

  public final static native void HWSioLinkVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioLinkVector_size(long jarg1);

  public final static native long HWSioLink_SWIGUpcast(long jarg1);

  public final static native String HWSioLink_getHandle(long jarg1);

  /**
   * Support flags for horizontal and vertical scan ranges are read from the link; the scan's own
   * limits come from the HWSioScan range getters.
   */
  public final static native boolean HWSioLink_getIsScanHorizontalRangeSupported(long jarg1);

  public final static native boolean HWSioLink_getIsScanVerticalRangeSupported(long jarg1);

  public final static native long HWSioLink_getLinkGroup(long jarg1);

  public final static native String HWSioLink_getParam(long jarg1, String jarg2);

  /**
   * Returns nothing, so the property names reach the caller only through the object at the second
   * address.
   */
  public final static native void HWSioLink_getPropertyNames(long jarg1, long jarg2);

  /**
   * Each getProperty call from here on reads one fixed property of the link and returns it as a
   * String whatever its kind, so counts, rates and on/off settings all arrive as text that must be
   * parsed before arithmetic or comparison.
   */
  public final static native String HWSioLink_getPropertyLinkBER(long jarg1);

  public final static native String HWSioLink_getPropertyLinkBERPostFEC(long jarg1);

  public final static native String HWSioLink_getPropertyLinkBERPreFEC(long jarg1);

  public final static native String HWSioLink_getPropertyLinkBERTReset(long jarg1);

  public final static native String HWSioLink_getPropertyLinkBitCount(long jarg1);

  public final static native String HWSioLink_getPropertyLinkDFEEnabled(long jarg1);

  public final static native String HWSioLink_getPropertyLinkErrorCount(long jarg1);

  public final static native String HWSioLink_getPropertyLinkInjectError(long jarg1);

  public final static native String HWSioLink_getPropertyLinkLoopback(long jarg1);

  public final static native String HWSioLink_getPropertyLinkRXCommonMode(long jarg1);

  public final static native String HWSioLink_getPropertyLinkRXFECReset(long jarg1);

  public final static native String HWSioLink_getPropertyLinkRXPattern(long jarg1);

  public final static native String HWSioLink_getPropertyLinkRXPolarityInvert(long jarg1);

  public final static native String HWSioLink_getPropertyLinkRXReset(long jarg1);

  public final static native String HWSioLink_getPropertyLinkRXUserClk2Freq(long jarg1);

  public final static native String HWSioLink_getPropertyLinkRXUserClkFreq(long jarg1);

  public final static native String HWSioLink_getPropertyLinkStatus(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXDiffSwing(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXFECReset(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXPattern(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXPolarityInvert(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXPostCursor(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXPreCursor(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXPreCursor2(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXReset(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXUserClk2Freq(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTXUserClkFreq(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTerminationVoltage(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTuneCTLEExternal(long jarg1);

  public final static native String HWSioLink_getPropertyLinkTuneCTLEInternal(long jarg1);

  /**
   * A link's receive and transmit ends; HWSioRx_getLink and HWSioTx_getLink lead back from them to
   * the link.
   */
  public final static native long HWSioLink_getRX(long jarg1);

  public final static native long HWSioLink_getTX(long jarg1);

  /**
   * Like getPropertyNames, returns nothing and hands its list back through the object at the
   * second address.
   */
  public final static native void HWSioLink_getXSDBSweepableParamList(long jarg1, long jarg2);

  public final static native boolean HWSioLink_paramExists(long jarg1, String jarg2);
  public final static native boolean HWSioLink_needsReset(long jarg1);
  public final static native boolean HWSioLink_isDisconnected(long jarg1);

  /**
   * Takes three addresses, the parameter object first and two more after it, and returns nothing;
   * HWSioTimerTask_addAndRemoveSerialObjects has the same shape.
   */
  public final static native void HWSioParamObj_addAndRemovePropertiesToRefresh(long jarg1, long jarg2, long jarg3);

  /**
   * Fills the object at the second address; setPropertiesToRefresh takes an address in the same
   * position, so a list read here fits that slot.
   */
  public final static native void HWSioParamObj_getPropertiesToRefresh(long jarg1, long jarg2);

  public final static native void HWSioParamObj_setPropertiesToRefresh(long jarg1, long jarg2);

  public final static native boolean HWSioPllIter_hasNext(long jarg1);

  public final static native long HWSioPllIter_next(long jarg1);

  public final static native long HWSioPllVector_createIter(long jarg1);

  public final static native void HWSioPllVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioPllVector_size(long jarg1);

  public final static native long HWSioPll_SWIGUpcast(long jarg1);

  public final static native String HWSioPll_getDisplayName(long jarg1);

  /**
   * A PLL can lead to a GT or to a GT common, mirroring the two createPLLIter calls that reach
   * PLLs from either side.
   */
  public final static native long HWSioPll_getGT(long jarg1);

  public final static native long HWSioPll_getGTCommon(long jarg1);

  public final static native String HWSioPll_getHandle(long jarg1);

  public final static native String HWSioPll_getParam(long jarg1, String jarg2);

  public final static native String HWSioPll_getPropertyPLLStatus(long jarg1);

  public final static native boolean HWSioPll_paramExists(long jarg1, String jarg2);

  public final static native boolean HWSioRxIter_hasNext(long jarg1);

  public final static native long HWSioRxIter_next(long jarg1);

  public final static native long HWSioRxManager_createRXIter();

  public final static native long HWSioRxVector_createIter(long jarg1);

  public final static native void HWSioRxVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioRxVector_size(long jarg1);

  public final static native long HWSioRx_SWIGUpcast(long jarg1);

  public final static native String HWSioRx_getDisplayName(long jarg1);

  public final static native long HWSioRx_getGT(long jarg1);

  public final static native String HWSioRx_getHandle(long jarg1);

  public final static native String HWSioRx_getDetails(long jarg1);

  public final static native String HWSioRx_getInternalLoopbackValue(long jarg1);

  public final static native boolean HWSioRx_getIsLoopbackSupported(long jarg1);

  public final static native boolean HWSioRx_getIsScanDwellTimeSupported(long jarg1);

  /**
   * An RX leads to its link and its PLL by address, so an RX found through
   * HWSioRxManager_createRXIter can reach both without a further walk.
   */
  public final static native long HWSioRx_getLink(long jarg1);

  public final static native long HWSioRx_getPLL(long jarg1);

  public final static native String HWSioRx_getPropertyLoopback(long jarg1);

  public final static native boolean HWSioScanIter_hasNext(long jarg1);

  public final static native long HWSioScanIter_next(long jarg1);

  public final static native long HWSioScanManager_createScanIter();

  public final static native long HWSioScanManager_getNextHandle();

  public final static native boolean HWSioScanPointIter_hasNext(long jarg1);

  public final static native long HWSioScanPointIter_next(long jarg1);

  public final static native long HWSioScanPointVector_createIter(long jarg1);

  public final static native void HWSioScanPointVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioScanPointVector_size(long jarg1);

  /**
   * A scan point is read through three calls on the same address: getX and getY give two integers
   * and getValue a double.
   */
  public final static native double HWSioScanPoint_getValue(long jarg1);

  public final static native int HWSioScanPoint_getX(long jarg1);

  public final static native int HWSioScanPoint_getY(long jarg1);

  public final static native long HWSioScanVector_createIter(long jarg1);

  public final static native void HWSioScanVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioScanVector_size(long jarg1);

  /**
   * Each getSVG call takes a String after the scan address; getDefaultSVGViewType returns a String
   * that fits that slot.
   */
  public final static native long HWSioScan_createSVGViewTypeIter(long jarg1);

  /**
   * getAllScanData and getNewScanData share one shape, scan address then output address, and both
   * return nothing, so their data arrives only in the object at the second address.
   */
  public final static native void HWSioScan_getAllScanData(long jarg1, long jarg2);

  public final static native String HWSioScan_getDefaultSVGViewType(long jarg1);

  /**
   * Takes a String and no scan address, so this default can be looked up before any scan object
   * exists.
   */
  public final static native String HWSioScan_getDwellBerDefault(String jarg1);

  public final static native void HWSioScan_getDwellBerValues(long jarg1);

  public final static native String HWSioScan_getHandle(long jarg1);

  public final static native String HWSioScan_getHorizontalIncrementDefault(String jarg1);

  public final static native void HWSioScan_getHorizontalIncrementValues(long jarg1);

  public final static native String HWSioScan_getHorizontalRangeDefault(String jarg1);

  public final static native void HWSioScan_getHorizontalRangeValues(long jarg1);

  /**
   * Limits and the last increments come back as int while the last ranges come back as String, so
   * a range must be parsed before it can be compared with getHorzMin or getHorzMax.
   */
  public final static native int HWSioScan_getHorzMax(long jarg1);

  public final static native int HWSioScan_getHorzMin(long jarg1);

  public final static native int HWSioScan_getLastHorzIncr(long jarg1);

  public final static native String HWSioScan_getLastHorzRange(long jarg1);

  public final static native int HWSioScan_getLastVertIncr(long jarg1);

  public final static native String HWSioScan_getLastVertRange(long jarg1);

  public final static native long HWSioScan_getLink(long jarg1);

  public final static native void HWSioScan_getNewScanData(long jarg1, long jarg2);

  public final static native String HWSioScan_getParam(long jarg1, String jarg2);

  public final static native long HWSioScan_getRX(long jarg1);
  /**
   * These five defaults take no arguments, unlike the String-keyed defaults, so no key can change
   * what they return.
   */
  public final static native String HWSioScan_getDefaultHorizontalIncrement();
  public final static native String HWSioScan_getDefaultHorizontalRange();
  public final static native String HWSioScan_getDefaultVerticalIncrement();
  public final static native String HWSioScan_getDefaultVerticalRange();
  public final static native String HWSioScan_getDefaultDwell();

  public final static native String HWSioScan_getSVGData(long jarg1, String jarg2);

  /**
   * SVG bounds come back as long while getHorzMax and getVertMax return int; code mixing the two
   * has to widen the int values before comparing.
   */
  public final static native long HWSioScan_getSVGHorzMax(long jarg1, String jarg2);

  public final static native long HWSioScan_getSVGHorzMin(long jarg1, String jarg2);

  public final static native String HWSioScan_getSVGHorzTitle(long jarg1, String jarg2);

  public final static native String HWSioScan_getSVGKey(long jarg1, String jarg2);

  public final static native String HWSioScan_getSVGKeyTitle(long jarg1, String jarg2);

  public final static native long HWSioScan_getSVGVertMax(long jarg1, String jarg2);

  public final static native long HWSioScan_getSVGVertMin(long jarg1, String jarg2);

  public final static native String HWSioScan_getSVGVertTitle(long jarg1, String jarg2);

  public final static native String HWSioScan_getScanTypeString(long jarg1);

  /**
   * Leads from a scan to its sweep, whose own getters below mirror the scan's defaults and
   * parameter calls.
   */
  public final static native long HWSioScan_getSweep(long jarg1);

  public final static native int HWSioScan_getVertMax(long jarg1);

  public final static native int HWSioScan_getVertMin(long jarg1);

  public final static native String HWSioScan_getVerticalIncrementDefault(String jarg1);

  public final static native void HWSioScan_getVerticalIncrementValues(long jarg1);

  public final static native String HWSioScan_getVerticalRangeDefault(String jarg1);

  public final static native void HWSioScan_getVerticalRangeValues(long jarg1);

  public final static native boolean HWSioScan_isSVGDisplayable(long jarg1);
  public final static native boolean HWSioScan_isEnabled(long jarg1);

  public final static native boolean HWSioScan_paramExists(long jarg1, String jarg2);

  public final static native boolean HWSioSweepIter_hasNext(long jarg1);

  public final static native long HWSioSweepIter_next(long jarg1);

  /**
   * As with scans and links, the sweep manager's calls take no address and act on the native
   * side's sweeps as a whole.
   */
  public final static native long HWSioSweepManager_createSweepIter();

  public final static native long HWSioSweepManager_getNextHandle();

  public final static native long HWSioSweepVector_createIter(long jarg1);

  public final static native void HWSioSweepVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioSweepVector_size(long jarg1);

  public final static native String HWSioSweep_getDwellBerDefault(String jarg1);

  public final static native void HWSioSweep_getDwellBerValues(long jarg1);

  public final static native String HWSioSweep_getHandle(long jarg1);

  public final static native String HWSioSweep_getHorizontalIncrementDefault(String jarg1);

  public final static native String HWSioSweep_getHorizontalRangeDefault(String jarg1);

  public final static native long HWSioSweep_getLink(long jarg1);

  public final static native String HWSioSweep_getParam(long jarg1, String jarg2);

  public final static native String HWSioSweep_getVerticalIncrementDefault(String jarg1);

  public final static native String HWSioSweep_getVerticalRangeDefault(String jarg1);

  public final static native void HWSioSweep_getVerticalRangeValues(long jarg1);

  public final static native boolean HWSioSweep_paramExists(long jarg1, String jarg2);

  public final static native void HWSioTimerTask_addAndRemoveSerialObjects(long jarg1, long jarg2, long jarg3);

  public final static native void HWSioTimerTask_getSerialObjects(long jarg1, long jarg2);

  /**
   * Both timer-task getters take no argument and return an address, which is what getSerialObjects
   * and addAndRemoveSerialObjects take first.
   */
  public final static native long HWSioTimerTask_getSerialTimerTask();

  public final static native long HWSioTimerTask_getSubgroupTimerTask();

  public final static native boolean HWSioTxIter_hasNext(long jarg1);

  public final static native long HWSioTxIter_next(long jarg1);

  public final static native long HWSioTxManager_createTXIter();

  public final static native long HWSioTxVector_createIter(long jarg1);

  public final static native void HWSioTxVector_push_back(long jarg1, long jarg2);

  public final static native int HWSioTxVector_size(long jarg1);

  public final static native long HWSioTx_SWIGUpcast(long jarg1);

  public final static native String HWSioTx_getDisplayName(long jarg1);

  public final static native long HWSioTx_getGT(long jarg1);

  public final static native String HWSioTx_getHandle(long jarg1);

  public final static native String HWSioTx_getDetails(long jarg1);

  public final static native long HWSioTx_getLink(long jarg1);

  public final static native long HWSioTx_getPLL(long jarg1);

  /**
   * Pairs of a String and an int are walked like the other collections: hasNext, then next, which
   * gives a pair address for the get_HWSioPairStrInt calls.
   */
  public final static native boolean HWSioVectorPairStrIntItr_hasNext(long jarg1);

  public final static native long HWSioVectorPairStrIntItr_next(long jarg1);

  public final static native long HWSioVectorPairStrInt_createIter(long jarg1);

  public final static native void HWSioVectorPairStrInt_push_back(long jarg1, long jarg2);

  public final static native int HWSioVectorPairStrInt_size(long jarg1);

  /**
   * Each FromSerialParam call takes one address and returns another, turning a serial-parameter
   * object into the typed object that the HWSio methods of that kind accept.
   */
  public final static native long SWIGGTCommonFromSerialParam(long jarg1);

  public final static native long SWIGGTFromSerialParam(long jarg1);

  public final static native long SWIGGTGroupFromSerialParam(long jarg1);

  /**
   * Each FromTclAny call likewise maps one address to a typed object address; the getTclAnyFor
   * calls go the other way.
   */
  public final static native long SWIGHWGTCommonFromTclAny(long jarg1);

  public final static native long SWIGHWGTFromTclAny(long jarg1);

  public final static native long SWIGHWGTGroupFromTclAny(long jarg1);

  public final static native long SWIGHWIBERTFromTclAny(long jarg1);

  public final static native long SWIGHWIBertFromSerialParam(long jarg1);

  public final static native long SWIGHWLinkFromTclAny(long jarg1);

  public final static native long SWIGHWLinkGroupFromTclAny(long jarg1);

  public final static native long SWIGHWPLLFromTclAny(long jarg1);

  public final static native long SWIGHWRXFromTclAny(long jarg1);

  public final static native long SWIGHWScanFromTclAny(long jarg1);

  public final static native long SWIGHWSweepFromTclAny(long jarg1);

  public final static native long SWIGHWTXFromTclAny(long jarg1);

  /**
   * Asks whether the parameter named by the String is read-only on the scan at the first address,
   * so a caller can test this before trying to change it.
   */
  public final static native boolean SWIGIsScanParamReadOnly(long jarg1, String jarg2);

  public final static native long SWIGLinkFromSerialParam(long jarg1);

  public final static native long SWIGLinkGroupFromSerialParam(long jarg1);

  public final static native long SWIGPLLFromSerialParam(long jarg1);

  public final static native long SWIGRXFromSerialParam(long jarg1);

  public final static native long SWIGTXFromSerialParam(long jarg1);

  /**
   * Each delete_ call takes the address of one vector, iterator or pair of the kind in its name;
   * the class keeps no record of released addresses, so the caller has to track them.
   */
  public final static native void delete_HWSioGtCommonIter(long jarg1);

  public final static native void delete_HWSioGtCommonVector(long jarg1);

  public final static native void delete_HWSioGtGroupIter(long jarg1);

  public final static native void delete_HWSioGtIter(long jarg1);

  public final static native void delete_HWSioGtVector(long jarg1);

  public final static native void delete_HWSioLinkGroupIter(long jarg1);

  public final static native void delete_HWSioLinkGroupVector(long jarg1);

  public final static native void delete_HWSioLinkIter(long jarg1);

  public final static native void delete_HWSioLinkVector(long jarg1);

  public final static native void delete_HWSioPairStrInt(long jarg1);

  public final static native void delete_HWSioPllIter(long jarg1);

  public final static native void delete_HWSioPllVector(long jarg1);

  public final static native void delete_HWSioRxIter(long jarg1);

  public final static native void delete_HWSioRxVector(long jarg1);

  public final static native void delete_HWSioScanIter(long jarg1);

  public final static native void delete_HWSioScanPointIter(long jarg1);

  public final static native void delete_HWSioScanPointVector(long jarg1);

  public final static native void delete_HWSioScanVector(long jarg1);

  public final static native void delete_HWSioSweepIter(long jarg1);

  public final static native void delete_HWSioSweepVector(long jarg1);

  public final static native void delete_HWSioTxIter(long jarg1);

  public final static native void delete_HWSioTxVector(long jarg1);

  public final static native void delete_HWSioVectorPairStrInt(long jarg1);

  public final static native void delete_HWSioVectorPairStrIntItr(long jarg1);

  /**
   * Each getTclAnyFor call returns nothing and takes the object address and a second address, so
   * any result has to go into the object at that second address.
   */
  public final static native void getTclAnyForHWGT(long jarg1, long jarg2);

  public final static native void getTclAnyForHWGTCommon(long jarg1, long jarg2);

  public final static native void getTclAnyForHWGTGroup(long jarg1, long jarg2);

  public final static native void getTclAnyForHWIBERT(long jarg1, long jarg2);

  public final static native void getTclAnyForHWLink(long jarg1, long jarg2);

  public final static native void getTclAnyForHWLinkGroup(long jarg1, long jarg2);

  public final static native void getTclAnyForHWPll(long jarg1, long jarg2);

  public final static native void getTclAnyForHWRX(long jarg1, long jarg2);

  public final static native void getTclAnyForHWScan(long jarg1, long jarg2);

  public final static native void getTclAnyForHWSweep(long jarg1, long jarg2);

  public final static native void getTclAnyForHWTX(long jarg1, long jarg2);

  public final static native String get_HWSioPairStrInt_first(long jarg1);

  public final static native int get_HWSioPairStrInt_second(long jarg1);

  /**
   * Each new_ call takes no arguments and returns a vector address that push_back fills,
   * createIter walks and the matching delete_ releases.
   */
  public final static native long new_HWSioGtCommonVector();

  public final static native long new_HWSioGtVector();

  public final static native long new_HWSioLinkGroupVector();

  public final static native long new_HWSioLinkVector();

  /**
   * The pair's address is set with set_HWSioPairStrInt_first and set_HWSioPairStrInt_second, read
   * with the get_ calls, added to a pair vector by push_back and released by
   * delete_HWSioPairStrInt.
   */
  public final static native long new_HWSioPairStrInt();

  public final static native long new_HWSioPllVector();

  public final static native long new_HWSioRxVector();

  public final static native long new_HWSioScanPointVector();

  public final static native long new_HWSioScanVector();

  public final static native long new_HWSioSweepVector();

  public final static native long new_HWSioTxVector();

  public final static native long new_HWSioVectorPairStrInt();

  public final static native void set_HWSioPairStrInt_first(long jarg1, String jarg2);

  /**
   * Takes an int, so a count beyond int range cannot be stored in the pair.
   */
  public final static native void set_HWSioPairStrInt_second(long jarg1, int jarg2);
}
