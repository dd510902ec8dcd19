/*
 * Wraps a version value held behind a handle and exposes its comparisons, validity checks and text
 * through coregenCommon calls. The string and copy constructors each create a new value that this
 * object owns and that delete or finalize frees once. A wrapper built from a raw handle owns it
 * only if told to.
 */
package ui.data.coregen;

public class Version {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public Version(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public Version(String version) {
    this(coregenCommon.new_Version__SWIG_0(version), true);
  }

  public Version(Version rhs) {
    // A null rhs is passed as handle 0, and the copy is owned by the new object.
    this(coregenCommon.new_Version__SWIG_1(Version.getCPtr(rhs)), true);
  }

  public static long getCPtr(Version obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coregenCommon.delete_Version(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns a second wrapper around whatever handle coregenCommon gives back. That wrapper does
   * not own the handle, so deleting it frees nothing.
   */
  public Version assign(Version rhs) {
    return new Version(coregenCommon.Version_assign(swigCPtr, Version.getCPtr(rhs)), false);
  }

  public boolean isLessThan(Version rhs) {
    return coregenCommon.Version_isLessThan(swigCPtr, Version.getCPtr(rhs));
  }

  public boolean isGreaterThan(Version rhs) {
    return coregenCommon.Version_isGreaterThan(swigCPtr, Version.getCPtr(rhs));
  }

  public boolean isEqualTo(Version rhs) {
    return coregenCommon.Version_equal(swigCPtr, Version.getCPtr(rhs));
  }

  public boolean isNotEqualTo(Version rhs) {
    return coregenCommon.Version_notEqual(swigCPtr, Version.getCPtr(rhs));
  }

  public boolean isLessThanOrEqual(Version rhs) {
    return coregenCommon.Version_isLessThanOrEqual(swigCPtr, Version.getCPtr(rhs));
  }

  public boolean isGreaterThanOrEqual(Version rhs) {
    return coregenCommon.Version_isGreaterThanOrEqual(swigCPtr, Version.getCPtr(rhs));
  }

  /**
   * The static form checks a string before any Version is built. The instance form below checks
   * this object's stored value.
   */
  static public boolean isValid(String version) {
    return coregenCommon.Version_isValid__SWIG_0(version);
  }

  public boolean isValid() {
    return coregenCommon.Version_isValid__SWIG_1(swigCPtr);
  }

  public boolean empty() {
    return coregenCommon.Version_empty(swigCPtr);
  }

  public String getVersion() {
    return coregenCommon.Version_getVersion(swigCPtr);
  }

}
