/*
 * Wraps a native vector of GuiObject elements. The wrapper keeps the vector's native address and a
 * flag saying whether it owns that memory. Both convenience constructors create the vector through
 * xguifrmwrki and claim ownership. Size, capacity, reserve, clear, add, get and set each forward
 * the stored address to the matching xguifrmwrki function.
 */
package ui.frmwork;

/**
 * Vector Java wrapper.
 */
public class GuiObjectVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GuiObjectVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GuiObjectVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    // When the vector is owned, delete only clears the flag and throws, leaving the address
    // nonzero. Calling it again then sets the address to 0.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public GuiObjectVector() {
    this(xguifrmwrki.new_HXVectorXGUIObject__SWIG_0(), true);
  }
  
  public GuiObjectVector(long capacity) {
    this(xguifrmwrki.new_HXVectorXGUIObject__SWIG_1(capacity), true);
  }
  
  public long size() {
    return xguifrmwrki.HXVectorXGUIObject_size(swigCPtr);
  }
  
  public long capacity() {
    return xguifrmwrki.HXVectorXGUIObject_capacity(swigCPtr);
  }
  
  public void reserve(long n) {
    xguifrmwrki.HXVectorXGUIObject_reserve(swigCPtr, n);
  }
  
  public boolean isEmpty() {
    return xguifrmwrki.HXVectorXGUIObject_isEmpty(swigCPtr);
  }
  
  public void clear() {
    xguifrmwrki.HXVectorXGUIObject_clear(swigCPtr);
  }
  
  public void add(GuiObject x) {
    xguifrmwrki.HXVectorXGUIObject_add(swigCPtr, GuiObject.getCPtr(x));
  }
  
  public GuiObject get(int i) {
    long cPtr = xguifrmwrki.HXVectorXGUIObject_get(swigCPtr, i);
    // Returns null for a 0 address, otherwise a GuiObject built with ownership false.
    return (cPtr == 0) ? null : new GuiObject(cPtr, false);
  }
  
  public void set(int i, GuiObject x) {
    xguifrmwrki.HXVectorXGUIObject_set(swigCPtr, i, GuiObject.getCPtr(x));
  }

}
