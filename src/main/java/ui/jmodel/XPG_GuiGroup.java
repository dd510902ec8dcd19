/*
 * Wraps a native GUI group element that can collapse, may start collapsed, and may hold an
 * XPG_GuiParam as its header. Model changes are passed to the native group through applyChange.
 * delete() frees the native object only when this wrapper owns it, and finalize() calls delete()
 * for owned groups.
 */
package ui.jmodel;

public class XPG_GuiGroup extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiGroup(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiGroup_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address zero.
   */
  public static long getCPtr(XPG_GuiGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete, so repeated calls free nothing more and only
   * zero the address and run the base delete.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiGroup(GuiElement parent,  String name, String collapsible) {
    // The collapsible setting is given as a string and passed to the native side unchanged.
    this(XPG_JModelJNI.new_XPG_GuiGroup__SWIG_0(GuiElement.getCPtr(parent), parent, name, collapsible), true);
  }

  public XPG_GuiGroup(GuiElement parent,  String name) {
    // Omits the collapsible argument.
    this(XPG_JModelJNI.new_XPG_GuiGroup__SWIG_1(GuiElement.getCPtr(parent), parent, name), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiGroup_getType(swigCPtr, this));
  }

  public XPG_GuiParam getParamHeader() {
    // A zero address gives null; the returned header wrapper does not own the native parameter.
    long cPtr = XPG_JModelJNI.XPG_GuiGroup_getParamHeader(swigCPtr, this);
    return (cPtr == 0) ? null : new XPG_GuiParam(cPtr, false);
  }

  public void setParamHeader(XPG_GuiParam parent) {
    // Passes both the address and the object; a null header becomes address zero.
    XPG_JModelJNI.XPG_GuiGroup_setParamHeader(swigCPtr, this, XPG_GuiParam.getCPtr(parent), parent);
  }

  public boolean isCollapsible() {
    return XPG_JModelJNI.XPG_GuiGroup_isCollapsible(swigCPtr, this);
  }

  /**
   * Applies a model change to this group and the elements under it.
   */
  public void applyChange(ModelChange change) {
    XPG_JModelJNI.XPG_GuiGroup_applyChange(swigCPtr, this, ModelChange.getCPtr(change), change);
  }

  public boolean isStartCollapsed() {
    // Forwards to the native startCollapsed call.
    return XPG_JModelJNI.XPG_GuiGroup_startCollapsed(swigCPtr, this);
  }

  public void setCollapsible(boolean value, boolean value1) {
    // Both flags are passed to the native setCollapsible call in this order.
    XPG_JModelJNI.XPG_GuiGroup_setCollapsible(swigCPtr, this, value, value1);
  }

}
