/*
 * Wraps a native GUI panel through JNI calls. The object keeps the panel's own native address and
 * gives the base class the address returned by the upcast call. Every method forwards the address,
 * along with the object itself, to a native function. delete frees an owned panel at most once and
 * then lets the base class clear its part; finalize goes through the same path.
 */
package ui.jmodel;

public class XPG_GuiPanel extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiPanel(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiPanel_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_GuiPanel obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is cleared before the native delete, so a later call, such as finalize after an
      // explicit delete, skips the free.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiPanel(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiPanel(GuiElement parent, String name, String label) {
    this(XPG_JModelJNI.new_XPG_GuiPanel__SWIG_0(GuiElement.getCPtr(parent), parent, name, label), true);
  }

  public XPG_GuiPanel(GuiElement parent, String name) {
    this(XPG_JModelJNI.new_XPG_GuiPanel__SWIG_1(GuiElement.getCPtr(parent), parent, name), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiPanel_getType(swigCPtr, this));
  }

  public ElementType getElementType() {
    return new ElementType(XPG_JModelJNI.XPG_GuiPanel_getElementType(swigCPtr, this), true);
  }

  public void dumpTo(WindowRef win) {
    XPG_JModelJNI.XPG_GuiPanel_dump__SWIG_0(swigCPtr, this, WindowRef.getCPtr(win));
  }

  public void dump() {
    XPG_JModelJNI.XPG_GuiPanel_dump__SWIG_1(swigCPtr, this);
  }

}
