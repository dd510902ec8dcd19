/*
 * Wraps a native range object whose minimum and maximum are doubles, and presents it as an
 * XPG_Range. Each getter and setter passes the stored native address and this object to
 * XPG_JModelJNI, so reads and writes go to native state instead of Java fields. Both public value
 * constructors create a new native object and mark this wrapper as its owner.
 */
package ui.jmodel;

public class XPG_ContinousFloatRange extends XPG_Range {
  /**
   * Native address of the object as this subtype; it is set to zero once delete() has run past its
   * ownership check.
   */
  private transient long swigCPtr;

  public XPG_ContinousFloatRange(long cPtr, boolean cMemoryOwn) {
    // The base class gets the address returned by the upcast call instead of cPtr itself, so each
    // class holds the address that matches its own view of the object.
    super(XPG_JModelJNI.XPG_ContinousFloatRange_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_ContinousFloatRange obj) {
    // A null wrapper maps to address zero, so callers can pass null through to native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If this wrapper owns the native object, the call clears the flag and throws, so the address
   * stays set and super.delete() is not reached. A second call finds the flag cleared, zeroes the
   * address and goes on to the base delete.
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

  public XPG_ContinousFloatRange(double newMin, double newMax) {
    this(XPG_JModelJNI.new_XPG_ContinousFloatRange__SWIG_0(newMin, newMax), true);
  }

  public XPG_ContinousFloatRange(XPG_ContinousFloatRange r) {
    // The source range's address and the range itself are both passed, so the native side builds a
    // new object from r and this wrapper owns it.
    this(XPG_JModelJNI.new_XPG_ContinousFloatRange__SWIG_1(XPG_ContinousFloatRange.getCPtr(r), r), true);
  }

  public double getMin() {
    return XPG_JModelJNI.XPG_ContinousFloatRange_getMin(swigCPtr, this);
  }

  public double getMax() {
    return XPG_JModelJNI.XPG_ContinousFloatRange_getMax(swigCPtr, this);
  }

  public void setMin(double newMin) {
    XPG_JModelJNI.XPG_ContinousFloatRange_setMin(swigCPtr, this, newMin);
  }

  public void setMax(double newMax) {
    XPG_JModelJNI.XPG_ContinousFloatRange_setMax(swigCPtr, this, newMax);
  }

}
