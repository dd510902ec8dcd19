/*
 * Exposes four native string fields, vendor, library, name and version, as getters and setters
 * that read and write the native record on every call. No constructor here allocates a record, and
 * there is no finalize, so an instance wraps a pointer obtained elsewhere.
 */
package ui.jmodel;

public class VLNV {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public VLNV(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(VLNV obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // If this wrapper owns the record, delete clears the flag and then throws
      // UnsupportedOperationException; a second call then only zeroes the pointer.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void setVendor(String value) {
    XPG_JModelJNI.set_XPG_VLNV_vendor(swigCPtr, this, value);
  }

  public String getVendor() {
    return XPG_JModelJNI.get_XPG_VLNV_vendor(swigCPtr, this);
  }

  public void setLibrary(String value) {
    XPG_JModelJNI.set_XPG_VLNV_library(swigCPtr, this, value);
  }

  public String getLibrary() {
    return XPG_JModelJNI.get_XPG_VLNV_library(swigCPtr, this);
  }

  public void setName(String value) {
    XPG_JModelJNI.set_XPG_VLNV_name(swigCPtr, this, value);
  }

  public String getName() {
    return XPG_JModelJNI.get_XPG_VLNV_name(swigCPtr, this);
  }

  public void setVersion(String value) {
    XPG_JModelJNI.set_XPG_VLNV_version(swigCPtr, this, value);
  }

  public String getVersion() {
    return XPG_JModelJNI.get_XPG_VLNV_version(swigCPtr, this);
  }

}
