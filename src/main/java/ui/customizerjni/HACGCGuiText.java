/*
 * Wraps a native text element that carries a text string plus flags set by its constructors and
 * setters, and a cell location for placement in a table grid. Every getter and setter forwards the
 * address in swigCPtr to an HACGCJModelJNI call. This class holds no other field, so all state
 * lives on the native side. Public constructors create and own the native element, and delete
 * frees it at most once before deferring to GuiElement.
 */
package ui.customizerjni;

public class HACGCGuiText extends GuiElement {
  private transient long swigCPtr;

  public HACGCGuiText(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiText_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper yields 0, which is how an absent text element is passed to native calls.
   */
  public static long getCPtr(HACGCGuiText obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Clearing ownership before the native delete and zeroing swigCPtr after it keeps a second call,
   * including one from finalize, from freeing the element again.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiText(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * The longest overload takes isBuildDatabase. Each shorter one drops flags from the end and
   * calls a separate native constructor, and all of them give the wrapper ownership.
   */
  public HACGCGuiText(HACGCGuiData data, GuiElement parent, String text, String id, boolean isId, boolean canSelectIt, boolean isTi, boolean isHyper, boolean isCenterAlign, boolean isBuildDatabase) {
    this(HACGCJModelJNI.new_HACGCGuiText__SWIG_0(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, text, id, isId, canSelectIt, isTi, isHyper, isCenterAlign, isBuildDatabase), true);
  }

  public HACGCGuiText(HACGCGuiData data, GuiElement parent, String text, String id, boolean isId, boolean canSelectIt, boolean isTi, boolean isHyper, boolean isCenterAlign) {
    this(HACGCJModelJNI.new_HACGCGuiText__SWIG_1(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, text, id, isId, canSelectIt, isTi, isHyper, isCenterAlign), true);
  }

  public HACGCGuiText(HACGCGuiData data, GuiElement parent, String text, String id, boolean isId, boolean canSelectIt, boolean isTi, boolean isHyper) {
    this(HACGCJModelJNI.new_HACGCGuiText__SWIG_2(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, text, id, isId, canSelectIt, isTi, isHyper), true);
  }

  public HACGCGuiText(HACGCGuiData data, GuiElement parent, String text, String id, boolean isId, boolean canSelectIt, boolean isTi) {
    this(HACGCJModelJNI.new_HACGCGuiText__SWIG_3(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, text, id, isId, canSelectIt, isTi), true);
  }

  public HACGCGuiText(HACGCGuiData data, GuiElement parent, String text, String id, boolean isId, boolean canSelectIt) {
    this(HACGCJModelJNI.new_HACGCGuiText__SWIG_4(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, text, id, isId, canSelectIt), true);
  }

  public HACGCGuiText(HACGCGuiData data, GuiElement parent, String text, String id, boolean isId) {
    this(HACGCJModelJNI.new_HACGCGuiText__SWIG_5(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, text, id, isId), true);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiText_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiText_getElementType(swigCPtr, this));
  }

  /**
   * getText, getStaticText and getTclProc each call a distinct native function, so getText and
   * getStaticText are separate reads and need not return the same string.
   */
  public String getText() {
    return HACGCJModelJNI.HACGCGuiText_getText(swigCPtr, this);
  }

  public String getStaticText() {
    return HACGCJModelJNI.HACGCGuiText_getStaticText(swigCPtr, this);
  }

  public String getTclProc() {
    return HACGCJModelJNI.HACGCGuiText_getTclProc(swigCPtr, this);
  }

  /**
   * Replaces the native text; needsEvaluation is a separate native query, and this setter does
   * nothing else in Java.
   */
  public void setText(String text) {
    HACGCJModelJNI.HACGCGuiText_setText(swigCPtr, this, text);
  }

  public boolean needsEvaluation() {
    return HACGCJModelJNI.HACGCGuiText_needsEvaluation(swigCPtr, this);
  }

  public void setBorderDisplay(boolean display) {
    HACGCJModelJNI.HACGCGuiText_setBorderDisplay(swigCPtr, this, display);
  }

  public boolean isBorderDisplayed() {
    return HACGCJModelJNI.HACGCGuiText_isBorderDisplayed(swigCPtr, this);
  }

  /**
   * The two-argument form omits both spans and the three-argument form omits colSpan. Each form
   * reaches its own native function.
   */
  public void setCellLocation(int rowPos, int colPos, int rowSpan, int colSpan) {
    HACGCJModelJNI.HACGCGuiText_setCellLocation__SWIG_0(swigCPtr, this, rowPos, colPos, rowSpan, colSpan);
  }

  public void setCellLocation(int rowPos, int colPos, int rowSpan) {
    HACGCJModelJNI.HACGCGuiText_setCellLocation__SWIG_1(swigCPtr, this, rowPos, colPos, rowSpan);
  }

  public void setCellLocation(int rowPos, int colPos) {
    HACGCJModelJNI.HACGCGuiText_setCellLocation__SWIG_2(swigCPtr, this, rowPos, colPos);
  }

  /**
   * Calls the native centerAlignText function, whose name differs from this setter's.
   */
  public void setCenterAligned(boolean align) {
    HACGCJModelJNI.HACGCGuiText_centerAlignText(swigCPtr, this, align);
  }

  public boolean isCenterAligned() {
    return HACGCJModelJNI.HACGCGuiText_isCenterAligned(swigCPtr, this);
  }

  /**
   * Calls the native hyperTextPresent function, not one named after the setter.
   */
  public void setHyperText(boolean isHyper) {
    HACGCJModelJNI.HACGCGuiText_hyperTextPresent(swigCPtr, this, isHyper);
  }

  public boolean isHyperText() {
    return HACGCJModelJNI.HACGCGuiText_isHyperText(swigCPtr, this);
  }

  public boolean isLargeText() {
    return HACGCJModelJNI.HACGCGuiText_isLargeText(swigCPtr, this);
  }

  /**
   * Calls the native canSelect function, whose name differs from this setter's.
   */
  public void setSelectable(boolean select) {
    HACGCJModelJNI.HACGCGuiText_canSelect(swigCPtr, this, select);
  }

  public boolean isSelectableText() {
    return HACGCJModelJNI.HACGCGuiText_isSelectableText(swigCPtr, this);
  }

  /**
   * Only dump2 is overridden here, and it calls a native dump without an overload suffix. A
   * no-argument dump() is not declared in this class, so it comes from GuiElement.
   */
  @Override
  public void dump2(NativeHandleEight meta) {
    HACGCJModelJNI.HACGCGuiText_dump(swigCPtr, this, NativeHandleEight.getCPtr(meta));
  }

}
