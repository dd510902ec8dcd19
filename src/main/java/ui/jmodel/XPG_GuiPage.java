/*
 * Wraps a native page element created under a parent, with a name and an optional groupings
 * setting given as a string. It exposes the page's GUI type, an owned ElementType and dump calls
 * with or without a root window. delete() frees the native page only when this wrapper owns it,
 * and finalize() calls delete().
 */
package ui.jmodel;

public class XPG_GuiPage extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiPage(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiPage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address zero.
   */
  public static long getCPtr(XPG_GuiPage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete, so a second call or finalize() skips the free
   * and only zeroes the address.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiPage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiPage(GuiElement parent,  String name, String showGroupings) {
    // The showGroupings string is passed unchanged; this wrapper owns the new page.
    this(XPG_JModelJNI.new_XPG_GuiPage__SWIG_0(GuiElement.getCPtr(parent), parent, name, showGroupings), true);
  }

  public XPG_GuiPage(GuiElement parent,  String name) {
    // Omits the groupings argument.
    this(XPG_JModelJNI.new_XPG_GuiPage__SWIG_1(GuiElement.getCPtr(parent), parent, name), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiPage_getType(swigCPtr, this));
  }

  public ElementType getElementType() {
    // The returned ElementType wrapper owns its native object.
    return new ElementType(XPG_JModelJNI.XPG_GuiPage_getElementType(swigCPtr, this), true);
  }

  public void dump(WindowRef root) {
    // Passes only the root window's address to the native dump.
    XPG_JModelJNI.XPG_GuiPage_dump__SWIG_0(swigCPtr, this, WindowRef.getCPtr(root));
  }

  public void dump() {
    XPG_JModelJNI.XPG_GuiPage_dump__SWIG_1(swigCPtr, this);
  }

}
