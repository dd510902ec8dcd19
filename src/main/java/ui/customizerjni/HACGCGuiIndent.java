/*
 * Wraps a native indent element that is built from a data object and a parent, with no ID. Its
 * type queries and dump calls forward to HACGCJModelJNI using the stored pointer.
 */
package ui.customizerjni;

public class HACGCGuiIndent extends GuiElement {
  private transient long swigCPtr;

  public HACGCGuiIndent(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiIndent_SWIGUpcast(cPtr), cMemoryOwn);
    // Raw pointer kept for this layer. The base gets the upcast form.
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiIndent obj) {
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
        // Ownership is cleared before the free, so repeated delete calls are harmless.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiIndent(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public HACGCGuiIndent(HACGCGuiData system, GuiElement parent) {
    // This is the only public constructor that creates a native indent, and it returns an owned
    // wrapper.
    this(HACGCJModelJNI.new_HACGCGuiIndent(HACGCGuiData.getCPtr(system), system, GuiElement.getCPtr(parent), parent), true);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiIndent_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiIndent_getElementType(swigCPtr, this));
  }

  @Override
  public void dump2(NativeHandleEight fp) {
    // Passes the handle's native pointer to the native dump overload.
    HACGCJModelJNI.HACGCGuiIndent_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(fp));
  }

  @Override
  public void dump() {
    HACGCJModelJNI.HACGCGuiIndent_dump__SWIG_1(swigCPtr, this);
  }

}
