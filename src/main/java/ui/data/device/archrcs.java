/*
 * Declares static native entry points for clock region info, clock regions, MultiRange,
 * GridMultRect and ArchUtils, each taking the receiver's handle as its first argument. MultiRange,
 * GridMultRect and ArchUtils each have a new_ and delete_ pair. A GridMultRect can be filled from
 * a MultiRange handle through assignFromMultiRange, and both types offer getSiteGridTypeSetBM and
 * clearUnselected with the same handle arguments.
 */
package ui.data.device;

public class archrcs {
  /**
   * ClockRegionInfo queries: getRegion is addressed by two ints and returns a region handle, and
   * getNumRegions returns the total count as an int.
   */
  public final static native int ClockRegionInfo_getNumRows(long jarg1);
  public final static native int ClockRegionInfo_getNumCols(long jarg1);
  public final static native long ClockRegionInfo_getRegion(long jarg1, int jarg2, int jarg3);
  public final static native int ClockRegionInfo_getNumRegions(long jarg1);
  /**
   * ClockRegion queries return the row and column index, the name, and a report document handle
   * for one region handle.
   */
  public final static native int ClockRegion_getRowIdx(long jarg1);
  public final static native int ClockRegion_getColumnIdx(long jarg1);
  public final static native String ClockRegion_getName(long jarg1);
  public final static native long ClockRegion_getReportDocument(long jarg1);
  /**
   * new_MultiRange returns a handle that every MultiRange call below takes first, and
   * delete_MultiRange frees it.
   */
  public final static native long new_MultiRange();
  public final static native void delete_MultiRange(long jarg1);
  public final static native void MultiRange_clear(long jarg1);
  public final static native void MultiRange_deriveFromTileRectangle(long jarg1, long jarg2, long jarg3);
  public final static native void MultiRange_clearUnselected(long jarg1, long jarg2, long jarg3);
  public final static native void MultiRange_clearClockRegion(long jarg1);
  public final static native void MultiRange_clearSlrRegion(long jarg1);
  /**
   * setRange keys a range by an int and takes its value as a handle; setRangeFromString takes a
   * handle plus text instead.
   */
  public final static native void MultiRange_setRange(long jarg1, int jarg2, long jarg3);
  public final static native void MultiRange_setRangeFromString(long jarg1, long jarg2, String jarg3);
  public final static native boolean MultiRange_isClockRegion(long jarg1, long jarg2);
  public final static native boolean MultiRange_isSlrRegion(long jarg1, long jarg2);
  public final static native String MultiRange_clockRangeAsString(long jarg1);
  public final static native String MultiRange_slrRangeAsString(long jarg1, long jarg2);
  /**
   * The two hasRange entries differ only by an extra handle argument; call the one that matches
   * the arguments at hand.
   */
  public final static native boolean MultiRange_hasRange__SWIG_0(long jarg1, int jarg2);
  public final static native boolean MultiRange_hasRange__SWIG_1(long jarg1, int jarg2, long jarg3);
  public final static native String MultiRange_siteRangeAsString(long jarg1, int jarg2);
  public final static native int MultiRange_getSiteCount(long jarg1, long jarg2, int jarg3);
  public final static native int MultiRange_getSiteCountPerLimits(long jarg1, long jarg2, int jarg3);
  /**
   * getSiteCounts and getSiteCountsPerLimits return void and take a third handle, unlike the
   * singular counts, which take an int and return an int.
   */
  public final static native void MultiRange_getSiteCounts(long jarg1, long jarg2, long jarg3);
  public final static native void MultiRange_getSiteCountsPerLimits(long jarg1, long jarg2, long jarg3);
  public final static native long MultiRange_getSiteGridTypeSetBM(long jarg1, long jarg2);
  public final static native long new_GridMultRect();
  public final static native void delete_GridMultRect(long jarg1);
  public final static native int GridMultRect_getSiteRectCount(long jarg1, int jarg2);
  public final static native void GridMultRect_getSiteRect(long jarg1, int jarg2, int jarg3, long jarg4);
  public final static native void GridMultRect_assignFromMultiRange(long jarg1, long jarg2);
  public final static native long GridMultRect_getSiteGridTypeSetBM(long jarg1, long jarg2);
  public final static native void GridMultRect_clearUnselected(long jarg1, long jarg2, long jarg3);
  /**
   * new_ArchUtils builds an instance from one handle; delete_ArchUtils frees the returned handle.
   */
  public final static native long new_ArchUtils(long jarg1);
  public final static native void delete_ArchUtils(long jarg1);
  public final static native long ArchUtils_getSiteGridTypeBitmaskForLeadingEdges(long jarg1, long jarg2, long jarg3);
}
