/*
 * Wraps a native graph data set. Java can create one by name or unnamed, and this wrapper then
 * owns it and destroys it in delete or finalize. Colors, display name, tooltip and a coordinate
 * reference are read and written through JNI. getSize and getItem return a count and indexed pairs
 * of doubles. The color, coordinate and item getters each return a new owning wrapper.
 */
package ui.jmodel;

public class GuiDataSet {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiDataSet(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiDataSet obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GraphDataSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuiDataSet(String name) {
    // Both constructors mark the new native object as owned, so delete or finalize destroys it.
    this(XPG_JModelJNI.new_XPG_GraphDataSet__SWIG_0(name), true);
  }

  public GuiDataSet() {
    this(XPG_JModelJNI.new_XPG_GraphDataSet__SWIG_1(), true);
  }

  public GuiColor getColor() {
    return new GuiColor(XPG_JModelJNI.XPG_GraphDataSet_getColor(swigCPtr, this), true);
  }

  public void setColor(String clr) {
    // Color is set here from a string, while setLineColor takes a GuiColor; both getters return a
    // GuiColor.
    XPG_JModelJNI.XPG_GraphDataSet_setColor(swigCPtr, this, clr);
  }

  public GuiColor getLineColor() {
    return new GuiColor(XPG_JModelJNI.XPG_GraphDataSet_getLineColor(swigCPtr, this), true);
  }

  public void setLineColor(GuiColor lineClr) {
    XPG_JModelJNI.XPG_GraphDataSet_setLineColor(swigCPtr, this, GuiColor.getCPtr(lineClr), lineClr);
  }

  public String getDisplayName() {
    return XPG_JModelJNI.XPG_GraphDataSet_getDisplayName(swigCPtr, this);
  }

  public void setDisplayName(String dispName) {
    XPG_JModelJNI.XPG_GraphDataSet_setDisplayName(swigCPtr, this, dispName);
  }

  public String getName() {
    return XPG_JModelJNI.XPG_GraphDataSet_getName(swigCPtr, this);
  }

  public void setCoordinates(ModelRef value) {
    // Only the native pointer of value is passed, without the Java wrapper as setLineColor does; a
    // null value sends 0.
    XPG_JModelJNI.XPG_GraphDataSet_setCoordinates(swigCPtr, this, ModelRef.getCPtr(value));
  }

  public PairDoubleDouble getItem(int v) {
    // v goes straight to the native call, with no check against getSize on the Java side.
    return new PairDoubleDouble(XPG_JModelJNI.XPG_GraphDataSet_getItem(swigCPtr, this, v), true);
  }

  public ModelRef getCoordinates() {
    return new ModelRef(XPG_JModelJNI.XPG_GraphDataSet_getCoordinates(swigCPtr, this), true);
  }

  public int getSize() {
    return XPG_JModelJNI.XPG_GraphDataSet_getSize(swigCPtr, this);
  }

  public String getTooltip() {
    return XPG_JModelJNI.XPG_GraphDataSet_getTooltip(swigCPtr, this);
  }

  public void setTooltip(String tip) {
    XPG_JModelJNI.XPG_GraphDataSet_setTooltip(swigCPtr, this, tip);
  }

}
