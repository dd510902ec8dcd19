package ui.data.reports;

/**
 * Native entry points used by the ui.data.reports package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class rdai {

  public final static native void RdaApi_deleteAllRdaResultsObjs(long jarg1, long jarg2);

  public final static native void RdaApi_deleteRdaResultsObj(long jarg1, String jarg2, long jarg3);

  public final static native void RdaApi_getRDADataByteArray(long jarg1, long jarg2, String jarg3, byte[] jarg4, int jarg5);

  public final static native long RdaApi_getRDADataSize(long jarg1, long jarg2, String jarg3);

  public final static native long new_RdaApi();
}
