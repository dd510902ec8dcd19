/*
 * Wraps a native image element with a fixed width and height. It lets Java code set and read the
 * image string, place the image in a cell grid with optional spans, and dump it. Each method
 * forwards to HACGCJModelJNI with the stored pointer, and ownership follows the constructor flag.
 */
package ui.customizerjni;

public class HACGCGuiImage extends GuiElement {
  private transient long swigCPtr;

  public HACGCGuiImage(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiImage_SWIGUpcast(cPtr), cMemoryOwn);
    // Raw pointer kept for this layer. The base gets the upcast form.
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing ownership first keeps a repeated delete from freeing the image twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiImage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public HACGCGuiImage(HACGCGuiData Data, GuiElement parent, String ID, int width, int height, boolean CallDraw) {
    // Width and height are passed only at construction. The class offers getters but no setters
    // for them.
    this(HACGCJModelJNI.new_HACGCGuiImage__SWIG_0(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, width, height, CallDraw), true);
  }

  public HACGCGuiImage(HACGCGuiData Data, GuiElement parent, String ID, int width, int height) {
    this(HACGCJModelJNI.new_HACGCGuiImage__SWIG_1(HACGCGuiData.getCPtr(Data), Data, GuiElement.getCPtr(parent), parent, ID, width, height), true);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiImage_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiImage_getElementType(swigCPtr, this));
  }

  public void setImage(String image) {
    HACGCJModelJNI.HACGCGuiImage_setImage(swigCPtr, this, image);
  }

  public String getImage() {
    return HACGCJModelJNI.HACGCGuiImage_getImage(swigCPtr, this);
  }

  public int getWidth() {
    return HACGCJModelJNI.HACGCGuiImage_getWidth(swigCPtr, this);
  }

  public int getHeight() {
    return HACGCJModelJNI.HACGCGuiImage_getHeight(swigCPtr, this);
  }

  public void setCellLocation(int vertical, int horizontal, int h_span, int v_span) {
    // Overloads drop trailing span arguments by calling distinct native setters, not by passing
    // Java-side defaults.
    HACGCJModelJNI.HACGCGuiImage_setCellLocation__SWIG_0(swigCPtr, this, vertical, horizontal, h_span, v_span);
  }

  public void setCellLocation(int vertical, int horizontal, int h_span) {
    HACGCJModelJNI.HACGCGuiImage_setCellLocation__SWIG_1(swigCPtr, this, vertical, horizontal, h_span);
  }

  public void setCellLocation(int vertical, int horizontal) {
    HACGCJModelJNI.HACGCGuiImage_setCellLocation__SWIG_2(swigCPtr, this, vertical, horizontal);
  }

  @Override
  public void dump2(NativeHandleEight fp) {
    // Only the handle's native pointer reaches the native dump call.
    HACGCJModelJNI.HACGCGuiImage_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(fp));
  }

  @Override
  public void dump() {
    HACGCJModelJNI.HACGCGuiImage_dump__SWIG_1(swigCPtr, this);
  }

}
