/*
 * Wraps a native text element that shows a string, with display flags for evaluation, border,
 * hypertext, centring and selection. The constructors take these flags as trailing booleans, and
 * each shorter constructor drops the last one and reaches its own native overload. Afterwards the
 * flags are read and set by forwarding the stored native address, with this object, to JNI
 * functions. delete frees an owned native text once before the base class clears its part.
 */
package ui.jmodel;

public class XPG_GuiText extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiText(long cPtr, boolean cMemoryOwn) {
    // The base class gets the upcast address, while this class keeps the original address for its
    // text calls.
    super(XPG_JModelJNI.XPG_GuiText_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_GuiText obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    // Ownership is dropped before the native delete, so a later finalize sees the flag false and
    // frees nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiText(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiText(GuiElement parent, String name, String text, boolean evaluate, boolean border, boolean hypertext, boolean centredAlign, boolean selectable) {
    // The native object is created as owned (true), so this wrapper frees it on delete or
    // finalize.
    this(XPG_JModelJNI.new_XPG_GuiText__SWIG_0(GuiElement.getCPtr(parent), parent, name, text, evaluate, border, hypertext, centredAlign, selectable), true);
  }

  public XPG_GuiText(GuiElement parent, String name, String text, boolean evaluate, boolean border, boolean hypertext, boolean centredAlign) {
    this(XPG_JModelJNI.new_XPG_GuiText__SWIG_1(GuiElement.getCPtr(parent), parent, name, text, evaluate, border, hypertext, centredAlign), true);
  }

  public XPG_GuiText(GuiElement parent, String name, String text, boolean evaluate, boolean border, boolean hypertext) {
    this(XPG_JModelJNI.new_XPG_GuiText__SWIG_2(GuiElement.getCPtr(parent), parent, name, text, evaluate, border, hypertext), true);
  }

  public XPG_GuiText(GuiElement parent, String name, String text, boolean evaluate, boolean border) {
    this(XPG_JModelJNI.new_XPG_GuiText__SWIG_3(GuiElement.getCPtr(parent), parent, name, text, evaluate, border), true);
  }

  public XPG_GuiText(GuiElement parent, String name, String text, boolean evaluate) {
    // evaluate is the last flag that must be given; border, hypertext, centredAlign and selectable
    // are left to the native overloads.
    this(XPG_JModelJNI.new_XPG_GuiText__SWIG_4(GuiElement.getCPtr(parent), parent, name, text, evaluate), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiText_getType(swigCPtr, this));
  }

  public ElementType getElementType() {
    return new ElementType(XPG_JModelJNI.XPG_GuiText_getElementType(swigCPtr, this), true);
  }

  public String getText() {
    return XPG_JModelJNI.XPG_GuiText_getText(swigCPtr, this);
  }

  public void setText(String newText) {
    XPG_JModelJNI.XPG_GuiText_setText(swigCPtr, this, newText);
  }

  public boolean needsEvaluation() {
    // Only the evaluate flag set at construction has a getter here; this class has no setter for
    // it.
    return XPG_JModelJNI.XPG_GuiText_needsEvaluation(swigCPtr, this);
  }

  public void setBorderDisplay(boolean border) {
    XPG_JModelJNI.XPG_GuiText_setBorderDisplay(swigCPtr, this, border);
  }

  public boolean isBorderDisplayed() {
    return XPG_JModelJNI.XPG_GuiText_isBorderDisplayed(swigCPtr, this);
  }

  public void setCellLocation(int r, int c, int rs, int cs) {
    // The shorter overloads leave out trailing arguments and call separate native entry points.
    XPG_JModelJNI.XPG_GuiText_setCellLocation__SWIG_0(swigCPtr, this, r, c, rs, cs);
  }

  public void setCellLocation(int r, int c, int rs) {
    XPG_JModelJNI.XPG_GuiText_setCellLocation__SWIG_1(swigCPtr, this, r, c, rs);
  }

  public void setCellLocation(int r, int c) {
    XPG_JModelJNI.XPG_GuiText_setCellLocation__SWIG_2(swigCPtr, this, r, c);
  }

  public void centerAlignText(boolean centerAlign) {
    XPG_JModelJNI.XPG_GuiText_centerAlignText(swigCPtr, this, centerAlign);
  }

  public boolean isCenterAligned() {
    return XPG_JModelJNI.XPG_GuiText_isCenterAligned(swigCPtr, this);
  }

  public void setHyperTextPresent(boolean hyperText) {
    // The Java setter calls the native hyperTextPresent function, and isHyperText reads the flag
    // back.
    XPG_JModelJNI.XPG_GuiText_hyperTextPresent(swigCPtr, this, hyperText);
  }

  public boolean isHyperText() {
    return XPG_JModelJNI.XPG_GuiText_isHyperText(swigCPtr, this);
  }

  public void setSelectable(boolean selectable) {
    // Forwards to the native canSelect function; isSelectableText reads the flag back.
    XPG_JModelJNI.XPG_GuiText_canSelect(swigCPtr, this, selectable);
  }

  public boolean isSelectableText() {
    return XPG_JModelJNI.XPG_GuiText_isSelectableText(swigCPtr, this);
  }

}
