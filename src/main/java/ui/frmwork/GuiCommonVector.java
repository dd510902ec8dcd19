/*
 * Wraps a native vector of GuiCommon elements as a Java object that holds only the vector's native
 * address and an ownership flag. The no-argument and capacity constructors create the vector
 * through xguifrmwrki and mark it owned. Every other method passes the stored address, plus its
 * arguments, to the matching xguifrmwrki function.
 */
package ui.frmwork;

/**
 * Vector Java wrapper.
 */
public class GuiCommonVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GuiCommonVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GuiCommonVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    // An owned vector is never freed here. The first call clears the flag and throws with the
    // address still set. A second call takes the unowned path and zeroes the address.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public GuiCommonVector() {
    this(xguifrmwrki.new_HXVectorGuiCommon__SWIG_0(), true);
  }
  
  public GuiCommonVector(long capacity) {
    this(xguifrmwrki.new_HXVectorGuiCommon__SWIG_1(capacity), true);
  }
  
  public long size() {
    return xguifrmwrki.HXVectorGuiCommon_size(swigCPtr);
  }
  
  public long capacity() {
    return xguifrmwrki.HXVectorGuiCommon_capacity(swigCPtr);
  }
  
  public void reserve(long n) {
    xguifrmwrki.HXVectorGuiCommon_reserve(swigCPtr, n);
  }
  
  public boolean isEmpty() {
    return xguifrmwrki.HXVectorGuiCommon_isEmpty(swigCPtr);
  }
  
  public void clear() {
    xguifrmwrki.HXVectorGuiCommon_clear(swigCPtr);
  }
  
  public void add(GuiCommon x) {
    xguifrmwrki.HXVectorGuiCommon_add(swigCPtr, GuiCommon.getCommonPtr(x));
  }
  
  public GuiCommon get(int i) {
    long cPtr = xguifrmwrki.HXVectorGuiCommon_get(swigCPtr, i);
    // A native result of 0 becomes null. Any other address becomes a GuiCommon created with
    // ownership false.
    return (cPtr == 0) ? null : new GuiCommon(cPtr, false);
  }
  
  public void set(int i, GuiCommon x) {
    xguifrmwrki.HXVectorGuiCommon_set(swigCPtr, i, GuiCommon.getCommonPtr(x));
  }

}
