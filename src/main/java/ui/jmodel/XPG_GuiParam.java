/*
 * Wraps a native parameter widget that is bound to a parameter definition, and forwards each
 * getter and setter to a JNI function along with the stored native address. Values, limits,
 * defaults, ranges and error text cross as strings. Widget kinds cross as enum integers, converted
 * with getSwigValue and fromValue. Vectors and definitions cross as native addresses taken from
 * their wrappers' getCPtr. Objects made by the public constructors own their native side, and
 * delete frees it once before handing off to the base class.
 */
package ui.jmodel;

public class XPG_GuiParam extends GuiElement {
  /**
   * Native address of this parameter; delete sets it to zero, and later calls then forward zero.
   */
  private transient long swigCPtr;

  public XPG_GuiParam(long cPtr, boolean cMemoryOwn) {
    // The base class receives the address produced by the upcast call, while this class keeps the
    // original address for its own native calls.
    super(XPG_JModelJNI.XPG_GuiParam_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_GuiParam obj) {
    // Returns 0 for a null wrapper, so callers can pass null where a native address is expected.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The method is synchronized so two threads cannot both pass these checks. Ownership is
      // cleared before the native delete, so a second delete, whether explicit or from finalize,
      // skips the free.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiParam(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiParam(GuiElement parent, ParamDef _xmlParam, String name, String Label, String Tooltip, boolean showLabel, boolean showRangeLabel) {
    // The definition is passed both as an address and as an object; the object argument keeps its
    // Java wrapper reachable during the call. The result is wrapped with ownership true, so this
    // object frees the native parameter on delete.
    this(XPG_JModelJNI.new_XPG_GuiParam__SWIG_0(GuiElement.getCPtr(parent), parent, ParamDef.getCPtr(_xmlParam), _xmlParam, name, Label, Tooltip, showLabel, showRangeLabel), true);
  }

  /**
   * Each shorter constructor drops trailing options and reaches a separate native overload that
   * supplies them itself.
   */
  public XPG_GuiParam(GuiElement parent, ParamDef _xmlParam, String name, String Label, String Tooltip, boolean showLabel) {
    this(XPG_JModelJNI.new_XPG_GuiParam__SWIG_1(GuiElement.getCPtr(parent), parent, ParamDef.getCPtr(_xmlParam), _xmlParam, name, Label, Tooltip, showLabel), true);
  }

  public XPG_GuiParam(GuiElement parent, ParamDef _xmlParam, String name, String Label, String Tooltip) {
    this(XPG_JModelJNI.new_XPG_GuiParam__SWIG_2(GuiElement.getCPtr(parent), parent, ParamDef.getCPtr(_xmlParam), _xmlParam, name, Label, Tooltip), true);
  }

  public XPG_GuiParam(GuiElement parent, ParamDef _xmlParam, String name, String Label) {
    this(XPG_JModelJNI.new_XPG_GuiParam__SWIG_3(GuiElement.getCPtr(parent), parent, ParamDef.getCPtr(_xmlParam), _xmlParam, name, Label), true);
  }

  public XPG_GuiParam(GuiElement parent, ParamDef _xmlParam, String name) {
    this(XPG_JModelJNI.new_XPG_GuiParam__SWIG_4(GuiElement.getCPtr(parent), parent, ParamDef.getCPtr(_xmlParam), _xmlParam, name), true);
  }

  public static String getStringForWidgetType(GuiWidgetType widget) {
    // A null widget throws NullPointerException before the native call, because its integer value
    // is read first.
    return XPG_JModelJNI.XPG_GuiParam_getStringForWidgetType(widget.getSwigValue());
  }

  public static GuiWidgetType getWidgetTypeFromString(String strWidgetValue) {
    // The native call maps the name to an integer, and fromValue turns that integer back into the
    // matching enum constant.
    return GuiWidgetType.fromValue(XPG_JModelJNI.XPG_GuiParam_getWidgetTypeFromString(strWidgetValue));
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiParam_getType(swigCPtr, this));
  }

  public ElementType getElementType() {
    // The returned ElementType is constructed as owner of the native result.
    return new ElementType(XPG_JModelJNI.XPG_GuiParam_getElementType(swigCPtr, this), true);
  }

  public void setWidget(GuiWidgetType widget) {
    XPG_JModelJNI.XPG_GuiParam_setWidget__SWIG_0(swigCPtr, this, widget.getSwigValue());
  }

  public GuiWidgetType getWidget() {
    return GuiWidgetType.fromValue(XPG_JModelJNI.XPG_GuiParam_getWidget(swigCPtr, this));
  }

  public void setWidgetByName(String name) {
    // Calls the string overload of the native setWidget, so the native side resolves the widget
    // from its name.
    XPG_JModelJNI.XPG_GuiParam_setWidget__SWIG_1(swigCPtr, this, name);
  }

  public ParamDef getXMLParam() {
    // A zero address means no definition is bound and yields null; otherwise the wrapper is built
    // with ownership false.
    long cPtr = XPG_JModelJNI.XPG_GuiParam_getXMLParam(swigCPtr, this);
    return (cPtr == 0) ? null : new ParamDef(cPtr, false);
  }

  public String getValue() {
    return XPG_JModelJNI.XPG_GuiParam_getValue(swigCPtr, this);
  }

  public String getMinValue() {
    return XPG_JModelJNI.XPG_GuiParam_getMinValue(swigCPtr, this);
  }

  public String getMaxValue() {
    return XPG_JModelJNI.XPG_GuiParam_getMaxValue(swigCPtr, this);
  }

  public String getDefaultValue() {
    return XPG_JModelJNI.XPG_GuiParam_getDefaultValue(swigCPtr, this);
  }

  public ui.data.common.collections.StringVector getCOEKeyList() {
    // The returned StringVector is created as owner of the native list that the call returns.
    return new ui.data.common.collections.StringVector(XPG_JModelJNI.XPG_GuiParam_getCOEKeyList(swigCPtr, this), true);
  }

  public void setCOEKeyList(ui.data.common.collections.StringVector input) {
    // The vector is passed both by native address and as its wrapper object, which stays reachable
    // for the length of the call.
    XPG_JModelJNI.XPG_GuiParam_setCOEKeyList(swigCPtr, this, ui.data.common.collections.StringVector.getCPtr(input), input);
  }

  public void setValue(String newValue) {
    XPG_JModelJNI.XPG_GuiParam_setValue(swigCPtr, this, newValue);
  }

  public void setRange(ui.data.common.collections.StringVector rangeElements) {
    XPG_JModelJNI.XPG_GuiParam_setRange(swigCPtr, this, ui.data.common.collections.StringVector.getCPtr(rangeElements), rangeElements);
  }

  public void setValueRange(String newValue, ui.data.common.collections.StringVector rangeElements) {
    // The value and its range are handed over in a single native call rather than through setValue
    // and then setRange.
    XPG_JModelJNI.XPG_GuiParam_setValueRange(swigCPtr, this, newValue, ui.data.common.collections.StringVector.getCPtr(rangeElements), rangeElements);
  }

  public void setErrorMessage(ExportRef exp) {
    XPG_JModelJNI.XPG_GuiParam_setErrorMessage(swigCPtr, this, ExportRef.getCPtr(exp));
  }

  public String getErrorMessage() {
    return XPG_JModelJNI.XPG_GuiParam_getErrorMessage(swigCPtr, this);
  }

  public void setCellLocation(int r, int c, int rs, int cs) {
    // Each shorter overload leaves out trailing arguments and calls its own native entry point.
    XPG_JModelJNI.XPG_GuiParam_setCellLocation__SWIG_0(swigCPtr, this, r, c, rs, cs);
  }

  public void setCellLocation(int r, int c, int rs) {
    XPG_JModelJNI.XPG_GuiParam_setCellLocation__SWIG_1(swigCPtr, this, r, c, rs);
  }

  public void setCellLocation(int r, int c) {
    XPG_JModelJNI.XPG_GuiParam_setCellLocation__SWIG_2(swigCPtr, this, r, c);
  }

  public boolean isLabelDisplayed() {
    return XPG_JModelJNI.XPG_GuiParam_isLabelDisplayed(swigCPtr, this);
  }

  public boolean isRangeLabelDisplayed() {
    return XPG_JModelJNI.XPG_GuiParam_isRangeLabelDisplayed(swigCPtr, this);
  }

  public void showLabel(boolean show) {
    XPG_JModelJNI.XPG_GuiParam_showLabel(swigCPtr, this, show);
  }

  public void showRangeLabel(boolean show) {
    XPG_JModelJNI.XPG_GuiParam_showRangeLabel(swigCPtr, this, show);
  }

  public boolean isBitLengthDisplayed() {
    return XPG_JModelJNI.XPG_GuiParam_isBitLengthDisplayed(swigCPtr, this);
  }

  public void showBitLength(boolean show) {
    XPG_JModelJNI.XPG_GuiParam_showBitLength(swigCPtr, this, show);
  }

  public void copy(GuiElement other) {
    // Accepts any GuiElement; the native side receives that element's base address from
    // GuiElement.getCPtr.
    XPG_JModelJNI.XPG_GuiParam_copy(swigCPtr, this, GuiElement.getCPtr(other), other);
  }

  public void setRangeTooltip(String min, String max) {
    XPG_JModelJNI.XPG_GuiParam_setRangeTooltip(swigCPtr, this, min, max);
  }

  public void addCyclicDependencyParams(String params) {
    XPG_JModelJNI.XPG_GuiParam_addCyclicDependencyParams(swigCPtr, this, params);
  }

  @Override
  public void setEnabled(boolean val) {
    XPG_JModelJNI.XPG_GuiParam_setEnabled(swigCPtr, this, val);
  }

  @Override
  public boolean getEnabled() {
    return XPG_JModelJNI.XPG_GuiParam_getEnabled(swigCPtr, this);
  }

  public String getBitStringLength() {
    return XPG_JModelJNI.XPG_GuiParam_getBitStringLength(swigCPtr, this);
  }

  public void setBitStringLength(String val) {
    XPG_JModelJNI.XPG_GuiParam_setBitStringLength(swigCPtr, this, val);
  }

  public String getRadixValue(int base) {
    return XPG_JModelJNI.XPG_GuiParam_getRadixValue(swigCPtr, this, base);
  }

  public void setBDPropagate(String val) {
    XPG_JModelJNI.XPG_GuiParam_setBDPropagate(swigCPtr, this, val);
  }

  public String getBDPropagate() {
    return XPG_JModelJNI.XPG_GuiParam_getBDPropagate(swigCPtr, this);
  }

  /**
   * The layout format the definition gives the widget, e.g. "horizontal".
   */
  public String getFormat() {
    return XPG_JModelJNI.XPG_GuiParam_getFormat(swigCPtr, this);
  }

  public boolean canOverrideByBDOrXgui() {
    return XPG_JModelJNI.XPG_GuiParam_canOverrideByBDOrXgui(swigCPtr, this);
  }

}
