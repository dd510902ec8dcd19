/*
 * Wraps a native image element placed at integer x and y coordinates, with an optional tool
 * string. It exposes the image name for reading and replacing, and the image's width and height as
 * read from native code. delete() frees the native object only when this wrapper owns it, and
 * finalize() calls delete().
 */
package ui.jmodel;

public class XPG_GuiImage extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiImage(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiImage_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address zero.
   */
  public static long getCPtr(XPG_GuiImage obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Ownership is dropped before the native free and the address is zeroed afterwards, so a second
   * call or finalize() does not free the image again.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiImage(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiImage(GuiElement parent,  String img, int x, int y, String tool) {
    // The parent goes in as both address and object; the new native image is owned by this
    // wrapper.
    this(XPG_JModelJNI.new_XPG_GuiImage__SWIG_0(GuiElement.getCPtr(parent), parent, img, x, y, tool), true);
  }

  public XPG_GuiImage(GuiElement parent,  String img, int x, int y) {
    // Leaves the tool string to the native side.
    this(XPG_JModelJNI.new_XPG_GuiImage__SWIG_1(GuiElement.getCPtr(parent), parent, img, x, y), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiImage_getType(swigCPtr, this));
  }

  public void setImage(String newImage) {
    XPG_JModelJNI.XPG_GuiImage_setImage(swigCPtr, this, newImage);
  }

  public String getImage() {
    return XPG_JModelJNI.XPG_GuiImage_getImage(swigCPtr, this);
  }

  public int getWidth() {
    // Width and height are ints computed on the native side; the Java side stores neither.
    return XPG_JModelJNI.XPG_GuiImage_getWidth(swigCPtr, this);
  }

  public int getHeight() {
    return XPG_JModelJNI.XPG_GuiImage_getHeight(swigCPtr, this);
  }

}
