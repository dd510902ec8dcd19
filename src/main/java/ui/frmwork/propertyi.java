/*
 * Declares JNI-bound static calls that read and write attributes. The typed setters share one
 * shape: two addresses, the attribute name, the value and a trailing address. They differ only in
 * the Java type of the value, which JNI passes as the matching primitive or as a jstring.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class propertyi {

  public final static native void clearAttr(long jarg1, long jarg2, String jarg3);

  public final static native void getAttr(long jarg1, long jarg2, long jarg3, String jarg4, long jarg5);

  public final static native void getAttrs(long jarg1, long jarg2, long jarg3, long jarg4);

  /**
   * The suffix is part of the linked name and must stay as it stands.
   */
  public final static native long getConfigPins__SWIG_0(long jarg1, long jarg2, String jarg3);

  public final static native boolean isReadOnly(long jarg1, long jarg2);

  public final static native boolean isReadOnlyObj(long jarg1, long jarg2);

  public final static native void setBinaryAttr(long jarg1, long jarg2, String jarg3, String jarg4, long jarg5);

  public final static native void setBoolAttr(long jarg1, long jarg2, String jarg3, boolean jarg4, long jarg5);

  public final static native void setDoubleAttr(long jarg1, long jarg2, String jarg3, double jarg4, long jarg5);

  /**
   * The list goes in as its native address in the fourth argument, not as a Java array; the other
   * list setters do the same.
   */
  public final static native void setDoubleListAttr(long jarg1, long jarg2, String jarg3, long jarg4, long jarg5);

  public final static native void setEnumAttr(long jarg1, long jarg2, String jarg3, String jarg4, long jarg5);

  public final static native void setHexAttr(long jarg1, long jarg2, String jarg3, String jarg4, long jarg5);

  public final static native void setIntAttr(long jarg1, long jarg2, String jarg3, int jarg4, long jarg5);

  public final static native void setIntListAttr(long jarg1, long jarg2, String jarg3, long jarg4, long jarg5);

  /**
   * Takes a float, not the double of setDoubleAttr, so a double argument must be narrowed by a
   * cast and loses precision.
   */
  public final static native void setInternalVrefs(long jarg1, float jarg2);

  public final static native void setStrAttr(long jarg1, long jarg2, String jarg3, String jarg4, long jarg5);

  public final static native void setStrListAttr(long jarg1, long jarg2, String jarg3, long jarg4, long jarg5);

  public final static native void setVccoSenseModes(long jarg1, String jarg2);
}
