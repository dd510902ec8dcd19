/*
 * Wraps an RGB colour behind a long handle. Colours are created owned, either empty or from three
 * ints; they can also be looked up by name through a static call, and each channel is read or
 * changed through HACGCJModelJNI. delete() frees an owned colour once and zeroes the handle.
 */
package ui.customizerjni;

public class RgbColor {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RgbColor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RgbColor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiRGB(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RgbColor() {
    this(HACGCJModelJNI.new_HACGCGuiRGB__SWIG_0(), true);
  }

  public RgbColor(int red, int green, int blue) {
    this(HACGCJModelJNI.new_HACGCGuiRGB__SWIG_1(red, green, blue), true);
  }

  public static RgbColor getColorByName(String cName) {
    long cPtr = HACGCJModelJNI.HACGCGuiRGB_getColorbyName(cName);
    // A name lookup gives null for handle 0; otherwise it returns a wrapper with ownership false.
    return (cPtr == 0) ? null : new RgbColor(cPtr, false);
  }

  public void setColor(String name) {
    HACGCJModelJNI.HACGCGuiRGB_setColor(swigCPtr, this, name);
  }

  public int getRed() {
    return HACGCJModelJNI.HACGCGuiRGB_getRed(swigCPtr, this);
  }

  public int getGreen() {
    return HACGCJModelJNI.HACGCGuiRGB_getGreen(swigCPtr, this);
  }

  public int getBlue() {
    return HACGCJModelJNI.HACGCGuiRGB_getBlue(swigCPtr, this);
  }

  public void setRGB(int red, int green, int blue) {
    HACGCJModelJNI.HACGCGuiRGB_setRGB__SWIG_0(swigCPtr, this, red, green, blue);
  }

  public void setRgbStrings(String red, String green, String blue) {
    // The string channels go to a separate underlying setter from the one used by the int form of
    // setRGB.
    HACGCJModelJNI.HACGCGuiRGB_setRGB__SWIG_1(swigCPtr, this, red, green, blue);
  }

}
