/*
 * Wraps a native range whose minimum and maximum are long values, as a subclass of XPG_Range. Each
 * accessor forwards the native address and this object to XPG_JModelJNI, so the state lives on the
 * native side. The two public constructors build a new native object and give this wrapper
 * ownership of it.
 */
package ui.jmodel;

public class XPG_ContinousRange extends XPG_Range {
  /**
   * Native address for this subtype; zero after delete() has passed its ownership check.
   */
  private transient long swigCPtr;

  public XPG_ContinousRange(long cPtr, boolean cMemoryOwn) {
    // The base class is given the upcast address, which keeps its own pointer to the same native
    // object.
    super(XPG_JModelJNI.XPG_ContinousRange_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_ContinousRange obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With ownership set, the call clears the flag and throws before clearing the address or calling
   * the base delete. A repeated call then zeroes the address and continues to super.delete().
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_ContinousRange(long newMin, long newMax) {
    this(XPG_JModelJNI.new_XPG_ContinousRange__SWIG_0(newMin, newMax), true);
  }

  public XPG_ContinousRange(XPG_ContinousRange r) {
    // Passes both the address of r and r itself; the new native object is owned by the wrapper.
    this(XPG_JModelJNI.new_XPG_ContinousRange__SWIG_1(XPG_ContinousRange.getCPtr(r), r), true);
  }

  public long getMin() {
    return XPG_JModelJNI.XPG_ContinousRange_getMin(swigCPtr, this);
  }

  public long getMax() {
    return XPG_JModelJNI.XPG_ContinousRange_getMax(swigCPtr, this);
  }

  public void setMin(long newMin) {
    XPG_JModelJNI.XPG_ContinousRange_setMin(swigCPtr, this, newMin);
  }

  public void setMax(long newMax) {
    XPG_JModelJNI.XPG_ContinousRange_setMax(swigCPtr, this, newMax);
  }

}
