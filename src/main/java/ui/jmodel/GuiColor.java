/*
 * Wraps an RGB color held behind a long handle, and creates, reads, changes and frees it through
 * XPG_JModelJNI calls; the ownership flag decides whether delete frees the color or only forgets
 * the handle.
 */
package ui.jmodel;

public class GuiColor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GuiColor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GuiColor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, and the flag is cleared before the free, so a second call from finalize or
   * another thread finds the handle zero and frees nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiRGB(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public GuiColor() {
    this(XPG_JModelJNI.new_XPG_GuiRGB__SWIG_0(), true);
  }
  
  public GuiColor(int r, int g, int b) {
    this(XPG_JModelJNI.new_XPG_GuiRGB__SWIG_1(r, g, b), true);
  }
  
  public static GuiColor fromName(String name) {
    long cPtr = XPG_JModelJNI.XPG_GuiRGB_getColorbyName(name);
    // The wrapper does not own the color, so deleting it never frees the looked-up color; a zero
    // handle gives null.
    return (cPtr == 0) ? null : new GuiColor(cPtr, false);
  }
  
  public void setColor(String name) {
    XPG_JModelJNI.XPG_GuiRGB_setColor(swigCPtr, this, name);
  }
  
  public int getRed() {
    return XPG_JModelJNI.XPG_GuiRGB_getRed(swigCPtr, this);
  }
  
  public int getGreen() {
    return XPG_JModelJNI.XPG_GuiRGB_getGreen(swigCPtr, this);
  }
  
  public int getBlue() {
    return XPG_JModelJNI.XPG_GuiRGB_getBlue(swigCPtr, this);
  }
  
  public void setRGB(int r, int g, int b) {
    XPG_JModelJNI.XPG_GuiRGB_setRGB__SWIG_0(swigCPtr, this, r, g, b);
  }
  
  public void setRGB(String red, String green, String blue) {
    XPG_JModelJNI.XPG_GuiRGB_setRGB__SWIG_1(swigCPtr, this, red, green, blue);
  }
  
}
