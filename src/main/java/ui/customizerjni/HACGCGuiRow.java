/*
 * Wraps a native row element with the same handle rules as the other element wrappers: the raw
 * address sits in swigCPtr, the upcast address sits in GuiElement, and delete frees the native row
 * at most once when this wrapper owns it.
 */
package ui.customizerjni;

public class HACGCGuiRow extends GuiElement {
  private transient long swigCPtr;

  public HACGCGuiRow(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiRow_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiRow obj) {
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
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiRow(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * Creates a native row tied to data and parent, and owns it.
   */
  public HACGCGuiRow(HACGCGuiData data, GuiElement parent) {
    this(HACGCJModelJNI.new_HACGCGuiRow(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent), true);
  }

  @Override
  public GuiItemType getType() {
    // The native type code is mapped to a GuiItemType constant through swigToEnum.
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiRow_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiRow_getElementType(swigCPtr, this));
  }

  @Override
  public void dump2(NativeHandleEight meta) {
    HACGCJModelJNI.HACGCGuiRow_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(meta));
  }

  @Override
  public void dump() {
    HACGCJModelJNI.HACGCGuiRow_dump__SWIG_1(swigCPtr, this);
  }

}
