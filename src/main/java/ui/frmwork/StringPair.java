/*
 * Wraps a native pair of two strings. The no-argument constructor creates the pair through
 * xguifrmwrki and owns it. The accessors forward the stored address. Delete frees the native pair
 * only while it is owned, then zeroes the address, so later calls do nothing. Finalize calls
 * delete, so an owned pair not deleted explicitly is freed at collection.
 */
package ui.frmwork;

/**
 * Pair Java wrapper.
 */
public class StringPair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public StringPair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringPair obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        xguifrmwrki.delete_HXPairStrStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setFirst(String value) {
    xguifrmwrki.set_HXPairStrStr_first(swigCPtr, value);
  }
  
  public String getFirst() {
    return xguifrmwrki.get_HXPairStrStr_first(swigCPtr);
  }
  
  public void setSecond(String value) {
    xguifrmwrki.set_HXPairStrStr_second(swigCPtr, value);
  }
  
  public String getSecond() {
    return xguifrmwrki.get_HXPairStrStr_second(swigCPtr);
  }
  
  public StringPair() {
    this(xguifrmwrki.new_HXPairStrStr(), true);
  }

}
