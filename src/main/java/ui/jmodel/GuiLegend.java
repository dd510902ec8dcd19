/*
 * Exposes a native legend's direction and title through JNI. Direction crosses as the enum's int
 * code and comes back through DirectionType.fromSwigValue, which throws IllegalArgumentException
 * for an unmatched code. As with GuiAxis, delete on an owning wrapper throws instead of destroying
 * the object.
 */
package ui.jmodel;

public class GuiLegend {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiLegend(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiLegend obj) {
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

  public void setDirection(DirectionType value) {
    // A null value throws NullPointerException here, before any native call.
    XPG_JModelJNI.set_XPG_GraphLegend_direction(swigCPtr, this, value.getSwigValue());
  }

  public DirectionType getDirection() {
    return DirectionType.fromSwigValue(XPG_JModelJNI.get_XPG_GraphLegend_direction(swigCPtr, this));
  }

  public void setTitle(String value) {
    XPG_JModelJNI.set_XPG_GraphLegend_title(swigCPtr, this, value);
  }

  public String getTitle() {
    return XPG_JModelJNI.get_XPG_GraphLegend_title(swigCPtr, this);
  }

}
