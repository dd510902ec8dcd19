/*
 * Wraps a native record that holds vendor, library, name and version strings. Each field has a
 * getter and setter that forward the stored address to xguifrmwrki. getKey returns a string built
 * natively, and assign hands both records' addresses to HXVlnv_assign. Instances only wrap
 * existing addresses, because no constructor here creates the native record.
 */
package ui.frmwork;

public class VendorLibraryNameVersion {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public VendorLibraryNameVersion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(VendorLibraryNameVersion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // When owned, delete clears the flag and throws, leaving the address set. A second call
      // takes the unowned path and zeroes it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public String getKey() {
    return xguifrmwrki.HXVlnv_getKey(swigCPtr);
  }
  
  public void assign(VendorLibraryNameVersion other) {
    // A null other is passed as address 0.
    xguifrmwrki.HXVlnv_assign(swigCPtr, VendorLibraryNameVersion.getCPtr(other));
  }
  
  public void setVendor(String value) {
    xguifrmwrki.set_HXVlnv_vendor(swigCPtr, value);
  }
  
  public String getVendor() {
    return xguifrmwrki.get_HXVlnv_vendor(swigCPtr);
  }
  
  public void setLibrary(String value) {
    xguifrmwrki.set_HXVlnv_library(swigCPtr, value);
  }
  
  public String getLibrary() {
    return xguifrmwrki.get_HXVlnv_library(swigCPtr);
  }
  
  public void setName(String value) {
    xguifrmwrki.set_HXVlnv_name(swigCPtr, value);
  }
  
  public String getName() {
    return xguifrmwrki.get_HXVlnv_name(swigCPtr);
  }
  
  public void setVersion(String value) {
    xguifrmwrki.set_HXVlnv_version(swigCPtr, value);
  }
  
  public String getVersion() {
    return xguifrmwrki.get_HXVlnv_version(swigCPtr);
  }

}
