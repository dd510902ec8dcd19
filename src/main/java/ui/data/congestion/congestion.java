/*
 * Declares static native calls on a CongestionParams object. new_CongestionParams returns its
 * address, delete_CongestionParams takes that address back, and each set/get pair stores and reads
 * one value on the object at jarg1. The boolean pairs cover north, south, east, west, horizontal,
 * vertical, all, short, long and global; level is an int and threshold a float. The style calls at
 * the end carry no CongestionParams prefix; getDefaultStyle takes no address.
 */
package ui.data.congestion;

/**
 * Native entry points for the congestion display parameters. Every long argument or result is the
 * address of a native object, not a Java value; getAllStyles fills the string vector at jarg1.
 */
public class congestion {
  /**
   * The returned address is the jarg1 that every CongestionParams_ call below takes.
   */
  public final static native long new_CongestionParams();
  public final static native void delete_CongestionParams(long jarg1);
  public final static native void CongestionParams_setNorth(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getNorth(long jarg1);
  public final static native void CongestionParams_setSouth(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getSouth(long jarg1);
  public final static native void CongestionParams_setEast(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getEast(long jarg1);
  public final static native void CongestionParams_setWest(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getWest(long jarg1);
  public final static native void CongestionParams_setHorz(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getHorz(long jarg1);
  public final static native void CongestionParams_setVert(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getVert(long jarg1);
  public final static native void CongestionParams_setAll(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getAll(long jarg1);
  public final static native void CongestionParams_setShort(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getShort(long jarg1);
  public final static native void CongestionParams_setLong(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getLong(long jarg1);
  public final static native void CongestionParams_setGlobal(long jarg1, boolean jarg2);
  public final static native boolean CongestionParams_getGlobal(long jarg1);
  /**
   * Level crosses as an int, unlike the boolean flags above.
   */
  public final static native void CongestionParams_setLevel(long jarg1, int jarg2);
  public final static native int CongestionParams_getLevel(long jarg1);
  /**
   * Threshold crosses as a float, so values keep only float precision.
   */
  public final static native void CongestionParams_setThreshold(long jarg1, float jarg2);
  public final static native float CongestionParams_getThreshold(long jarg1);
  /**
   * Takes an address and a style name.
   */
  public final static native void setStyle(long jarg1, String jarg2);
  public final static native String getStyle(long jarg1);
  public final static native void getAllStyles(long jarg1);
  /**
   * Takes no object address.
   */
  public final static native String getDefaultStyle();
}
