/*
 * Wraps a native page element, adding a readable and writable group-node string to the shared
 * GuiElement behaviour. Calls forward to HACGCJModelJNI with the stored pointer, and delete frees
 * the native page only when this wrapper owns it.
 */
package ui.customizerjni;

public class HACGCGuiPage extends GuiElement {
  private transient long swigCPtr;

  public HACGCGuiPage(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiPage_SWIGUpcast(cPtr), cMemoryOwn);
    // Raw pointer kept for this layer. The base receives the upcast form.
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiPage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before freeing, so a repeated delete skips the native call.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiPage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public HACGCGuiPage(HACGCGuiData Data, GuiElement parent, String ID, boolean CallDraw) {
    // Owned wrapper. The overload without CallDraw uses another native constructor.
    this(HACGCJModelJNI.new_HACGCGuiPage__SWIG_0(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, CallDraw), true);
  }

  public HACGCGuiPage(HACGCGuiData Data, GuiElement parent, String ID) {
    this(HACGCJModelJNI.new_HACGCGuiPage__SWIG_1(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID), true);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiPage_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiPage_getElementType(swigCPtr, this));
  }

  @Override
  public void dump2(NativeHandleEight os) {
    // Only dump2 is overridden here, so dump() with no arguments runs the inherited version.
    HACGCJModelJNI.HACGCGuiPage_dump(swigCPtr, this, NativeHandleEight.getCPtr(os));
  }

  public String getGroupNode() {
    return HACGCJModelJNI.HACGCGuiPage_getGroupNode(swigCPtr, this);
  }

  public void setGroupNode(String text) {
    // Stores the text on the native page. getGroupNode reads it back through native code.
    HACGCJModelJNI.HACGCGuiPage_setGroupNode(swigCPtr, this, text);
  }

}
