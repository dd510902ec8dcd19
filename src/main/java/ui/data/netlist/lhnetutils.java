/*
 * Native statistics calls: create a stats handle, compute for one instance or the top, read a
 * report-document handle, then delete it.
 */
package ui.data.netlist;

public class lhnetutils {
  public final static native long new_NetlistStats(long jarg1);
  public final static native void delete_NetlistStats(long jarg1);
  public final static native void NetlistStats_computeStatsForInst(long jarg1, long jarg2);
  public final static native void NetlistStats_computeStatsForTop(long jarg1);
  public final static native long NetlistStats_getReportDocument(long jarg1);
}
