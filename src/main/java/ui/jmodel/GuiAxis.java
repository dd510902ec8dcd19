/*
 * Gives property access to a native axis: range, delta, axis name and a centre flag are each read
 * and written through JNI on the stored pointer. There is no finalizer. delete on an owning
 * wrapper clears ownership and throws, leaving the pointer set; a non-owning wrapper only has its
 * pointer zeroed.
 */
package ui.jmodel;

public class GuiAxis {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiAxis(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiAxis obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void setRange(XPG_ContinousFloatRange value) {
    // A null value is sent as pointer 0.
    XPG_JModelJNI.set_XPG_GraphAxis_range(swigCPtr, this, XPG_ContinousFloatRange.getCPtr(value), value);
  }

  public XPG_ContinousFloatRange getRange() {
    long lResult = XPG_JModelJNI.get_XPG_GraphAxis_range(swigCPtr, this);
    // Returns a non-owning view, or null when the native side returns 0.
    return (lResult == 0) ? null : new XPG_ContinousFloatRange(lResult, false);
  }

  public void setDelta(double value) {
    XPG_JModelJNI.set_XPG_GraphAxis_delta(swigCPtr, this, value);
  }

  public double getDelta() {
    return XPG_JModelJNI.get_XPG_GraphAxis_delta(swigCPtr, this);
  }

  public void setAxisName(String value) {
    XPG_JModelJNI.set_XPG_GraphAxis_axisName(swigCPtr, this, value);
  }

  public String getAxisName() {
    return XPG_JModelJNI.get_XPG_GraphAxis_axisName(swigCPtr, this);
  }

  public void setAtCentre(boolean value) {
    XPG_JModelJNI.set_XPG_GraphAxis_atCentre(swigCPtr, this, value);
  }

  public boolean isAtCentre() {
    return XPG_JModelJNI.get_XPG_GraphAxis_atCentre(swigCPtr, this);
  }

}
