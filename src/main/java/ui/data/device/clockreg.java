/*
 * Declares the JNI entry points for clock region data. Each is a static native method whose first
 * argument is the native object it acts on. Results typed long are native pointers that the Java
 * wrappers turn into objects, as ClockRegion does with site iterators and rectangle pointers.
 */
package ui.data.device;

public class clockreg {
  public final static native int ClockRegionInfo_getNumRows(long jarg1);
  public final static native int ClockRegionInfo_getNumCols(long jarg1);
                public final static native long ClockRegionInfo_getRegion(long jarg1, int jarg3, int jarg4);
                public final static native long ClockRegionInfo_findBySite(long jarg1, long jarg2);
                public final static native long ClockRegionInfo_getRegionByName(long jarg1, String jarg2);
                public final static native long ClockRegionInfo_getRegionByFullName(long jarg1, String jarg2);
  public final static native int ClockRegionInfo_getNumRegions(long jarg1);
  public final static native int ClockRegionInfo_getRowIdx(long jarg1);
  public final static native int ClockRegionInfo_getColumnIdx(long jarg1);
                public final static native long ClockRegionInfo_createRegionIter(long jarg1);
                public final static native long ClockRegionInfo_getGlobalPad(long jarg1, long jarg2);
                public final static native boolean ClockRegionInfo_isClockPad(long jarg1, long jarg2);
                public final static native boolean ClockRegionInfo_isClockBuffer(long jarg1, long jarg2);
  public final static native int ClockRegion_getRowIdx(long jarg1);
  public final static native int ClockRegion_getColumnIdx(long jarg1);
  /**
   * Gives the position that ClockRegion.getIndex reports.
   */
  public final static native int ClockRegion_getIndex(long jarg1);
  public final static native String ClockRegion_getName(long jarg1);
  /**
   * Gives the site count of a region, which ClockRegion uses to size its site and tile lists.
   */
  public final static native int ClockRegion_siteCount(long jarg1);
  /**
   * Returns an iterator pointer that ClockRegion wraps in a SiteIterator.
   */
  public final static native long ClockRegion_createSiteIter(long jarg1);
  public final static native boolean ClockRegion_contains(long jarg1, long jarg2);
                public final static native long ClockRegion_getReportDocument(long jarg1);
                public final static native long new_HDARClockRegionUtils();
  public final static native void delete_HDARClockRegionUtils(long jarg1);
                public final static native long HDARClockRegionUtils_getClockRegion(long jarg1,
                                                                                    long jarg2);
                public final static native long HDARClockRegionUtils_getPkgBanks(long jarg1,
                                                                                 long jarg2);
                /**
                 * Gives the rectangle pointer that ClockRegion's constructor stores as its
                 * inherited rectangle pointer.
                 */
                public final static native long getClockRegionRectPtr(long jarg1);
                /**
                 * Writes the region given by the first pointer into the TclAny given by the
                 * second, and returns nothing.
                 */
                public final static native void getTclAnyForClockRegion(long jarg1,
                                                                        long jarg2);
}
