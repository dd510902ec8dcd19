/*
 * Wraps a native group element so Java code can get and set its header parameter, configure
 * whether it collapses and starts collapsed, and dump it. Each method forwards to HACGCJModelJNI
 * with the stored pointer. Construction, upcasting and delete follow the same ownership pattern as
 * the other GuiElement wrappers.
 */
package ui.customizerjni;

public class HACGCGuiGroup extends GuiElement {
  private transient long swigCPtr;

  public HACGCGuiGroup(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiGroup_SWIGUpcast(cPtr), cMemoryOwn);
    // Keeps the raw pointer, while the base receives the upcast one. Both are cleared by delete.
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiGroup obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Ownership is dropped before the native free, so repeated delete calls skip it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiGroup(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public HACGCGuiGroup(HACGCGuiData Data, GuiElement parent, String ID, boolean CallDraw) {
    // Owned wrapper. The overload without CallDraw calls a separate native constructor.
    this(HACGCJModelJNI.new_HACGCGuiGroup__SWIG_0(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, CallDraw), true);
  }

  public HACGCGuiGroup(HACGCGuiData Data, GuiElement parent, String ID) {
    this(HACGCJModelJNI.new_HACGCGuiGroup__SWIG_1(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID), true);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiGroup_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiGroup_getElementType(swigCPtr, this));
  }

  public GuiParam getParamHeader() {
    long cPtr = HACGCJModelJNI.HACGCGuiGroup_getParamHeader(swigCPtr, this);
    // The header is returned without ownership, or as null for a 0 pointer, so deleting it does
    // not free the native parameter.
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public void setParamHeader(GuiParam param) {
    // Passes both the pointer and the Java object. A null param becomes 0 through getCPtr.
    HACGCJModelJNI.HACGCGuiGroup_setParamHeader(swigCPtr, this, GuiParam.getCPtr(param), param);
  }

  public boolean isCollapsible() {
    return HACGCJModelJNI.HACGCGuiGroup_isCollapsible(swigCPtr, this);
  }

  public boolean startCollapsed() {
    return HACGCJModelJNI.HACGCGuiGroup_startCollapsed(swigCPtr, this);
  }

  public void setCollapsible(boolean Collapsible, boolean Collapsed) {
    HACGCJModelJNI.HACGCGuiGroup_setCollapsible__SWIG_0(swigCPtr, this, Collapsible, Collapsed);
  }

  public void setCollapsible(boolean Collapsible) {
    // Sets only collapsibility, through a native overload that takes no Collapsed flag.
    HACGCJModelJNI.HACGCGuiGroup_setCollapsible__SWIG_1(swigCPtr, this, Collapsible);
  }

  @Override
  public void dump2(NativeHandleEight os) {
    // Overrides the base dump2 and passes only the handle's native pointer to the native dump
    // overload.
    HACGCJModelJNI.HACGCGuiGroup_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(os));
  }

  @Override
  public void dump() {
    // Calls the dump overload that takes no output argument.
    HACGCJModelJNI.HACGCGuiGroup_dump__SWIG_1(swigCPtr, this);
  }

}
