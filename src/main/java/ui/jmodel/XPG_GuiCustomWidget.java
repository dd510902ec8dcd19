/*
 * Wraps a native GUI element that names a custom widget, exposing its widget class and widget name
 * as strings read through XPG_JModelJNI.
 */
package ui.jmodel;

public class XPG_GuiCustomWidget extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiCustomWidget(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiCustomWidget_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null becomes address zero for native calls.
   */
  public static long getCPtr(XPG_GuiCustomWidget obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * If the wrapper owns the object, this clears the flag and throws without clearing the address.
   * A repeated call zeroes the address and reaches super.delete().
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

  public String getCustomWidgetClass() {
    return XPG_JModelJNI.XPG_GuiCustomWidget_getCustomWidgetClass(swigCPtr, this);
  }

  public String getCustomWidgetName() {
    return XPG_JModelJNI.XPG_GuiCustomWidget_getCustomWidgetName(swigCPtr, this);
  }

}
