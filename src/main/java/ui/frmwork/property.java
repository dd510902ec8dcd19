/*
 * Declares JNI-bound static calls on native objects named by address, with attributes named by
 * string; createSpecIter and createSpecIterFromClass return addresses, which are 0 for none.
 */
package ui.frmwork;

/**
 * Native entry points for reading and writing object properties (attributes). Every long argument
 * or result is a raw native address (0 for a null pointer) unless the caller treats it as a
 * number.
 */
public class property {

  public final static native long createSpecIter(long jarg1);

  public final static native long createSpecIterFromClass(String jarg1);

  /**
   * Returns an int rather than an address, so the caller reads it as a number.
   */
  public final static native int getAttr(long jarg1, String jarg2, long jarg3);

  public final static native long getAttrSpec(long jarg1, String jarg2);

  public final static native void getAttrs(long jarg1, long jarg2);

  public final static native boolean isValueSet(long jarg1, String jarg2);

  public final static native void resetAttr(long jarg1, String jarg2);

  public final static native void setProperty(long jarg1, String jarg2, long jarg3);
}
