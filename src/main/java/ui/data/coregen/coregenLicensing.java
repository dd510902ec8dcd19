/*
 * Declares the native functions behind the licence wrappers as static methods. Objects are made by
 * the new_ functions, read and compared through the accessors, and released by the delete_
 * functions. The get_IpLicense_ functions read integer constants from native code, so their values
 * are never written in Java.
 */
package ui.data.coregen;

/**
 * Native entry points for the IP licence records (IpLicense, IpLicenseInfo). Every long argument
 * or result is a raw native address, and 0 stands for null. The licence state is decided on the
 * native side only; these entry points report it and change nothing. The library that implements
 * these methods must be loaded before any of them is called.
 */
public class coregenLicensing {
  /**
   * Frees the IpLicense at the given address; it should be called only for an address the Java
   * side owns, and only once.
   */
  public final static native void delete_IpLicense(long jarg1);
  public final static native int get_IpLicense_BOUGHT();
  public final static native int get_IpLicense_DESIGN_LINKING();
  public final static native int get_IpLicense_HW_EVALUATION();
  public final static native int get_IpLicense_SOURCE();
  public final static native int get_IpLicense_UNKNOWN();
  /**
   * The numeric suffix tells apart overloads of one native constructor, each returning a new
   * object's address; SWIG_3 takes an existing object's address instead of strings.
   */
  public final static native long new_IpLicense__SWIG_0(String jarg1, String jarg2, int jarg3);
  public final static native long new_IpLicense__SWIG_1(String jarg1);
  public final static native long new_IpLicense__SWIG_2(String jarg1, int jarg2);
  public final static native long new_IpLicense__SWIG_3(long jarg1);
  public final static native long IpLicense_assign(long jarg1, long jarg2);
  public final static native boolean IpLicense_available(long jarg1, int jarg2);
  public final static native int IpLicense_best_available(long jarg1);
  public final static native boolean IpLicense_compare(long jarg1, long jarg2);
  public final static native boolean IpLicense_equal(long jarg1, long jarg2);
  public final static native String IpLicense_getDescription(long jarg1);
  public final static native String IpLicense_getFeature(long jarg1);
  /**
   * Static on the native side: it takes only an int and no object address.
   */
  public final static native String IpLicense_getIpLicenseLevelDisplayName(int jarg1);
  public final static native String IpLicense_getKey(long jarg1);
  public final static native String IpLicense_getVersion(long jarg1);
  public final static native boolean IpLicense_isValid(long jarg1);
  public final static native boolean IpLicense_isVisible(long jarg1, int jarg2);
  public final static native boolean IpLicense_notEqual(long jarg1, long jarg2);

  /**
   * new_IpLicenseInfo builds its object from another native object's address, and
   * delete_IpLicenseInfo releases it under the same ownership rule as delete_IpLicense.
   */
  public final static native void delete_IpLicenseInfo(long jarg1);
  public final static native long new_IpLicenseInfo(long jarg1);
  public final static native String IpLicenseInfo_getDescription(long jarg1);
  /**
   * Start and end dates come back as plain strings; nothing here parses them.
   */
  public final static native String IpLicenseInfo_getEndDate(long jarg1);
  public final static native String IpLicenseInfo_getFeature(long jarg1);
  public final static native String IpLicenseInfo_getFilePath(long jarg1);
  public final static native String IpLicenseInfo_getHostId(long jarg1);
  public final static native String IpLicenseInfo_getIssuer(long jarg1);
  public final static native String IpLicenseInfo_getNotice(long jarg1);
  public final static native String IpLicenseInfo_getSearchPaths(long jarg1);
  public final static native String IpLicenseInfo_getStartDate(long jarg1);
  public final static native String IpLicenseInfo_getVersion(long jarg1);
  /**
   * Validity is evaluated in native code on every call; no Java field caches it.
   */
  public final static native boolean IpLicenseInfo_isValid(long jarg1);
}
