/*
 * Wraps a native indent element created under a parent element. It exposes its GUI type, an
 * ElementType value and two dump calls, one of which takes a root window. Its delete() does not
 * free the native object.
 */
package ui.jmodel;

public class XPG_GuiIndent extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiIndent(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiIndent_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address zero.
   */
  public static long getCPtr(XPG_GuiIndent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning wrapper clears its flag and throws, so neither the address nor the base state is
   * cleared. A later call zeroes the address and runs the base delete.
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

  public XPG_GuiIndent(GuiElement parent) {
    this(XPG_JModelJNI.new_XPG_GuiIndent(GuiElement.getCPtr(parent), parent), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiIndent_getType(swigCPtr, this));
  }

  public ElementType getElementType() {
    // The ElementType wrapper owns the object the native call returns.
    return new ElementType(XPG_JModelJNI.XPG_GuiIndent_getElementType(swigCPtr, this), true);
  }

  public void dump(WindowRef root) {
    // Only the address of root reaches the native call, not the WindowRef object itself.
    XPG_JModelJNI.XPG_GuiIndent_dump__SWIG_0(swigCPtr, this, WindowRef.getCPtr(root));
  }

  public void dump() {
    // Dumps without a root window.
    XPG_JModelJNI.XPG_GuiIndent_dump__SWIG_1(swigCPtr, this);
  }

}
