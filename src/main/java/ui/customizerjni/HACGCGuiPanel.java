/*
 * Wraps a native panel element that has only type queries and a dump to a handle. Each method
 * forwards to HACGCJModelJNI with the stored pointer, and delete frees the native panel only when
 * this wrapper owns it.
 */
package ui.customizerjni;

public class HACGCGuiPanel extends GuiElement {
  private transient long swigCPtr;

  public HACGCGuiPanel(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiPanel_SWIGUpcast(cPtr), cMemoryOwn);
    // Raw pointer kept for this layer. The base receives the upcast form.
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiPanel obj) {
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
        // Ownership is cleared before freeing, so repeated delete calls cannot free the panel
        // twice.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiPanel(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public HACGCGuiPanel(HACGCGuiData Data, GuiElement parent, String ID, boolean CallDraw) {
    // Owned wrapper. The overload without CallDraw calls a separate native constructor.
    this(HACGCJModelJNI.new_HACGCGuiPanel__SWIG_0(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, CallDraw), true);
  }

  public HACGCGuiPanel(HACGCGuiData Data, GuiElement parent, String ID) {
    this(HACGCJModelJNI.new_HACGCGuiPanel__SWIG_1(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID), true);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiPanel_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiPanel_getElementType(swigCPtr, this));
  }

  @Override
  public void dump2(NativeHandleEight os) {
    // Like the page, the panel overrides only dump2, so dump() with no arguments runs the
    // inherited version.
    HACGCJModelJNI.HACGCGuiPanel_dump(swigCPtr, this, NativeHandleEight.getCPtr(os));
  }

}
