/*
 * Declares static native calls grouped by prefix. The RdaApi calls create, size, read and delete
 * named result data. The other calls are the ones ReportRow, ReportColumn and ConnectionPairItem
 * make, each passing its stored native address as the first argument.
 */
package ui.data.reports;

/**
 * Native entry points used by the ui.data.reports package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class rdai {

  /**
   * There are two delete forms: one removes all results and takes two addresses, and the other
   * removes a single result named by the string.
   */
  public final static native void RdaApi_deleteAllRdaResultsObjs(long jarg1, long jarg2);

  public final static native void RdaApi_deleteRdaResultsObj(long jarg1, String jarg2, long jarg3);

  /**
   * The caller supplies the byte array and an int, while the size call below returns a long, so a
   * caller that sizes the array from it must narrow the value to int.
   */
  public final static native void RdaApi_getRDADataByteArray(long jarg1, long jarg2, String jarg3, byte[] jarg4, int jarg5);

  public final static native long RdaApi_getRDADataSize(long jarg1, long jarg2, String jarg3);

  public final static native long new_RdaApi();

  public final static native long ReportRow_getId(long jarg1);

  public final static native long ReportRow_getInstanceId(long jarg1);

  public final static native String[] ReportRow_getProperties(long jarg1);

  public final static native int ReportRow_getCellCount(long jarg1);

  /**
   * Row and column cells come back as serialized bytes, which ReportRow.getCell and
   * ReportColumn.getCell parse into ReportCell.
   */
  public final static native byte[] ReportRow_getCell(long jarg1, int jarg2);

  public final static native int ReportRow_getRowCount(long jarg1);

  public final static native long ReportRow_getLongAt(long jarg1, int jarg2);

  public final static native boolean ReportRow_isTruncated(long jarg1);

  public final static native long ReportRow_getTotal(long jarg1);

  public final static native String[] ReportColumn_getProperties(long jarg1);

  public final static native int ReportColumn_getCellCount(long jarg1);

  public final static native byte[] ReportColumn_getCell(long jarg1, int jarg2);

  public final static native int ReportColumn_getSize(long jarg1);

  public final static native long ReportColumn_getValueAt(long jarg1, int jarg2);

  public final static native long ReportColumn_getAltValueAt(long jarg1, int jarg2);

  public final static native boolean ReportColumn_isTruncated(long jarg1);

  public final static native long ReportColumn_getTotal(long jarg1);

  public final static native int ConnectionPairItem_getPairCount(long jarg1);

  public final static native long ConnectionPairItem_getFirstTile(long jarg1, int jarg2);

  public final static native long ConnectionPairItem_getSecondTile(long jarg1, int jarg2);
}
