/*
 * Groups static native calls that load, query, validate, dump and convert paths for the records
 * wrapped by CoeFile; every call is static and none reads an instance pointer. Loaded records come
 * back as CoeFile wrappers with ownership false, or as null when native code returns a zero
 * pointer, so their delete and finalize never call the native free. The overloads differ only in
 * which optional arguments are passed on.
 */
package ui.jmodel;

public class CoeValidator {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public CoeValidator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CoeValidator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * No finalizer is declared, so the native object is never freed from Java. On an owned instance
   * the flag is cleared and the exception is thrown before the pointer is zeroed, so a second call
   * only zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static CoeFile loadCOEFile(String a0, String a1) {
    long cPtr = XPG_JModelJNI.XPG_COEFileUtil_loadCOEFile__SWIG_0(a0, a1);
    return (cPtr == 0) ? null : new CoeFile(cPtr, false);
  }

  public static CoeFile loadCOEFile(String a0) {
    long cPtr = XPG_JModelJNI.XPG_COEFileUtil_loadCOEFile__SWIG_1(a0);
    return (cPtr == 0) ? null : new CoeFile(cPtr, false);
  }

  public static String getLastError() {
    return XPG_JModelJNI.XPG_COEFileUtil_getLastError();
  }

  public static String getCOEData(String a0, CoeFile a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_getCOEData__SWIG_0(a0, CoeFile.getCPtr(a1), a1);
  }

  public static String getCOEData(String a0, String a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_getCOEData__SWIG_1(a0, a1);
  }

  public static int validate(CoeFile a0, StyleRef a1, String a2) {
    return XPG_JModelJNI.XPG_COEFileUtil_validate__SWIG_0(CoeFile.getCPtr(a0), a0, StyleRef.getCPtr(a1), a2);
  }

  public static int validate(CoeFile a0, StyleRef a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_validate__SWIG_1(CoeFile.getCPtr(a0), a0, StyleRef.getCPtr(a1));
  }

  /**
   * A null CoeFile is sent as pointer 0 by getCPtr, together with the null reference; native code
   * decides how that is handled.
   */
  public static int validate(CoeFile a0) {
    return XPG_JModelJNI.XPG_COEFileUtil_validate__SWIG_2(CoeFile.getCPtr(a0), a0);
  }

  public static int validate(CoeFile a0, String a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_validate__SWIG_3(CoeFile.getCPtr(a0), a0, a1);
  }

  public static int validate(String a0, String a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_validate__SWIG_4(a0, a1);
  }

  public static int validate(String a0) {
    return XPG_JModelJNI.XPG_COEFileUtil_validate__SWIG_5(a0);
  }

  public static boolean dump(CoeFile a0, String a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_dump(CoeFile.getCPtr(a0), a0, a1);
  }

  public static String convertFileToRelative(String a0, String a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_convertFileToRelative(a0, a1);
  }

  public static String convertFileToAbsolute(String a0, String a1) {
    return XPG_JModelJNI.XPG_COEFileUtil_convertFileToAbsolute(a0, a1);
  }

}
