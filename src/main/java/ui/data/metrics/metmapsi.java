/*
 * Declares the JNI bindings through which the metrics classes reach native metric-map code. Every
 * method is static and native, with no Java body, and handles cross the boundary as long values.
 * Calling any of them before the JVM has loaded a native library defining it throws
 * UnsatisfiedLinkError.
 */
package ui.data.metrics;

/**
 * Native entry points used by the ui.data.metrics package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class metmapsi {

  /**
   * The JVM links each method to a symbol built from package, class and method name, with each
   * underscore in the method name escaped as _1. MetricMgr_createMMSpecIter therefore links to
   * Java_ui_data_metrics_metmapsi_MetricMgr_1createMMSpecIter, and renaming a method, the class or
   * its package breaks the link.
   */
  public final static native long MetricMgr_createMMSpecIter(long jarg1);

  public final static native void MetricMgr_genMetricMap(long jarg1, long jarg2, long jarg3);

  /**
   * No argument is passed; the returned long is produced entirely on the native side.
   */
  public final static native long MetricMgr_getGlobal();

  public final static native void MetricMgr_getRelevantMMSpecs(long jarg1, long jarg2, long jarg3);

  public final static native boolean MetricMgr_hasCongestionParameters(long jarg1, long jarg2);

  public final static native void MetricMgr_setCongestionParameters(long jarg1, long jarg2, long jarg3);

  public final static native long MetricResults_createDPClkRegionIter(long jarg1);

  public final static native long MetricResults_createDPIOBankIter(long jarg1);

  public final static native long MetricResults_createDPLocIter(long jarg1);

  public final static native long MetricResults_createDPPBlockIter(long jarg1);

  public final static native long MetricResults_createDPTileIter(long jarg1);

  /**
   * Counts arrive as Java int, so on this side a count is limited to the int range.
   */
  public final static native int MetricResults_dpClkRegionCount(long jarg1);

  public final static native int MetricResults_dpIOBankCount(long jarg1);

  public final static native int MetricResults_dpLocCount(long jarg1);

  public final static native int MetricResults_dpPBlockCount(long jarg1);

  public final static native int MetricResults_dpTileCount(long jarg1);

  /**
   * A String returned from native code may be null, so callers of the Anno methods need to handle
   * that case.
   */
  public final static native String MetricResults_getClkRegionDPAnno(long jarg1, long jarg2);

  /**
   * Values cross as 32-bit float, so any wider native value arrives rounded to float precision.
   */
  public final static native float MetricResults_getClkRegionDPVal(long jarg1, long jarg2);

  public final static native String MetricResults_getIOBankDPAnno(long jarg1, long jarg2);

  public final static native float MetricResults_getIOBankDPVal(long jarg1, long jarg2);

  public final static native String MetricResults_getLocDPAnno(long jarg1, long jarg2);

  public final static native float MetricResults_getLocDPVal(long jarg1, long jarg2);

  public final static native long MetricResults_getMMSpec(long jarg1);

  public final static native String MetricResults_getPBlockDPAnno(long jarg1, long jarg2);

  public final static native float MetricResults_getPBlockDPVal(long jarg1, long jarg2);

  public final static native String MetricResults_getTileDPAnno(long jarg1, long jarg2);

  public final static native float MetricResults_getTileDPVal(long jarg1, long jarg2);

  public final static native boolean MetricResults_isStale(long jarg1);

  public final static native boolean MetricResults_keysStale(long jarg1);

  public final static native void MetricResults_shutDown(long jarg1);

  public final static native boolean MetricResults_valsStale(long jarg1);

  public final static native boolean MetricSpecIter_hasNext(long jarg1);

  public final static native long MetricSpecIter_next(long jarg1);

  public final static native long MetricSpecVec_createIter(long jarg1);

  public final static native void MetricSpecVec_push_back(long jarg1, long jarg2);

  public final static native int MetricSpecVec_size(long jarg1);

  public final static native String MetricSpec_getAbbrev(long jarg1);

  public final static native String MetricSpec_getDefaultErrorMessage(long jarg1);

  public final static native String MetricSpec_getDetailedDescription(long jarg1);

  public final static native int MetricSpec_getDigits(long jarg1);
  public final static native boolean MetricSpec_isMinBinEnforced(long jarg1);

  public final static native float MetricSpec_getLBLimit(long jarg1);

  public final static native String MetricSpec_getName(long jarg1);

  public final static native int MetricSpec_getResolution(long jarg1);

  public final static native String MetricSpec_getSummary(long jarg1);

  public final static native float MetricSpec_getUBLimit(long jarg1);

  public final static native String MetricSpec_getUnits(long jarg1);

  public final static native boolean MetricSpec_isHotColdReversed(long jarg1);

  public final static native boolean MetricSpec_isLBSoft(long jarg1);

  public final static native boolean MetricSpec_isUBSoft(long jarg1);

  public final static native String MetricTypes_getResName(int jarg1);

  public final static native void delete_MetricResults(long jarg1);

  public final static native void delete_MetricSpecIter(long jarg1);

  public final static native void delete_MetricSpecVec(long jarg1);

  /**
   * Each get_MetricTypes_ call fetches an int from native code at run time; these results are not
   * compile-time constants, so they cannot serve as switch case labels.
   */
  public final static native int get_MetricTypes_MMR_CLKREGION();

  public final static native int get_MetricTypes_MMR_IOBANK();

  public final static native int get_MetricTypes_MMR_LOC();

  public final static native int get_MetricTypes_MMR_PBLOCK();

  public final static native int get_MetricTypes_MMR_TILE();

  public final static native long new_MetricResults(long jarg1, long jarg2);

  public final static native long new_MetricSpecVec();
}
