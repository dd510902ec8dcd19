/*
 * Java proxy over a native GUI element reached through JNI. Every method forwards to a
 * HACGCJModelJNI entry point with the stored native pointer and `this`, and wraps any pointer the
 * native side returns in a fresh proxy. The add methods build child elements under this element,
 * the get and find methods walk the element tree, and the remaining methods read or set flags held
 * natively. Native memory belongs to whichever proxy was built with cMemoryOwn true; delete(),
 * which finalize() also calls, frees it. After delete(), later calls pass a zero pointer to native
 * code.
 */
package ui.customizerjni;

import ui.data.ObjectType;
import ui.data.ResourceItem;
import ui.data.Selectable;
import ui.data.common.collections.StringVector;

/**
 * Several overridden methods (formatName, getDescription2, getTypeName, toString, getKind) are
 * computed in Java from getName, getDisplayName or getElemKind; the other overrides read or write
 * the native object directly.
 */
public class GuiElement extends GuiBase implements Selectable {
  /**
   * Native address as this class uses it, and zero once delete() has run; transient keeps it out
   * of Java serialization, since a raw address means nothing in another process.
   */
  private transient long swigCPtr;

  /**
   * The base class stores the pointer as converted by HACGCGuiCommon_SWIGUpcast, while this class
   * keeps cPtr exactly as passed for its own JNI calls; cMemoryOwn decides whether delete() will
   * free the native object.
   */
  public GuiElement(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiCommon_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  /**
   * Static so it accepts null: a null proxy becomes pointer 0, which is what addGuiElem,
   * removeChild, unparentChild and getChildIndex send to native code when handed null.
   */
  public static long getCPtr(GuiElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Runs when the garbage collector reclaims the proxy, so an owning proxy that was never deleted
   * still frees its native object; a non-owning one only clears its pointer.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native object only when this proxy owns it. The ownership flag is cleared before the
   * native delete, so a second call, from code or from finalize(), cannot free it again.
   * Synchronized stops two threads from both seeing the flag still set. The pointer is zeroed even
   * for non-owning proxies, and super.delete() runs afterwards with swigCMemOwn already false.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiCommon(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  @Override
  public String formatName(Object isCountValue) {
    return getName();
  }

  /**
   * Fixed kind for this class; getTypeName and getKind both go through it, so a subclass that
   * overrides it changes both.
   */
  public ObjectType getElemKind() {
    return ObjectType.IP_GUI_ELEM;
  }

  @Override
  public String getTypeName() {
    return getElemKind().getName();
  }

  @Override
  public String getDescription2(boolean isRef) {
    return getName();
  }

  @Override
  public String toString() {
    return getDisplayName();
  }

  /**
   * A zero pointer from native code becomes null. Otherwise the new proxy is built with cMemoryOwn
   * false, so deleting or collecting it never frees the page. Every add and get method below that
   * returns a proxy follows the same pattern. pos is passed as given, with no range check in Java.
   */
  public HACGCGuiPage addPage(String name, boolean visible, int pos) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addPage__SWIG_0(
            swigCPtr, this, name, visible, pos);
    return (cPtr == 0) ? null : new HACGCGuiPage(cPtr, false);
  }

  /**
   * Same as the form with pos, but each shorter overload calls its own numbered native entry
   * point, so omitted arguments take whatever the native side does for them.
   */
  public HACGCGuiPage addPage(String name, boolean visible) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addPage__SWIG_1(
            swigCPtr, this, name, visible);
    return (cPtr == 0) ? null : new HACGCGuiPage(cPtr, false);
  }

  public HACGCGuiPage addPage(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addPage__SWIG_2(swigCPtr, this, name);
    return (cPtr == 0) ? null : new HACGCGuiPage(cPtr, false);
  }

  /**
   * visible and isFluid are forwarded unchanged; the shorter forms drop them from the end, one at
   * a time.
   */
  public HACGCGuiGTWidget addGTWidget(String name, boolean visible, boolean isFluid) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addGTWidget__SWIG_0(
            swigCPtr, this, name, visible, isFluid);
    return (cPtr == 0) ? null : new HACGCGuiGTWidget(cPtr, false);
  }

  public HACGCGuiGTWidget addGTWidget(String name, boolean visible) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addGTWidget__SWIG_1(swigCPtr, this, name, visible);
    return (cPtr == 0) ? null : new HACGCGuiGTWidget(cPtr, false);
  }

  public HACGCGuiGTWidget addGTWidget(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addGTWidget__SWIG_2(swigCPtr, this, name);
    return (cPtr == 0) ? null : new HACGCGuiGTWidget(cPtr, false);
  }

  /**
   * isFluid is forwarded as given; the one-argument form leaves it out of the native call
   * entirely.
   */
  public HACGCGuiGroup addGroup(String name, boolean isFluid) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addGroup__SWIG_0(swigCPtr, this, name, isFluid);
    return (cPtr == 0) ? null : new HACGCGuiGroup(cPtr, false);
  }

  public HACGCGuiGroup addGroup(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addGroup__SWIG_1(swigCPtr, this, name);
    return (cPtr == 0) ? null : new HACGCGuiGroup(cPtr, false);
  }

  /**
   * Five overloads reach five distinct native entry points. The one taking numSlots is not a
   * shortened row-and-column form but a separate call with a single count.
   */
  public HACGCGuiTable addTable(
      String name, int numRows, int numCols, boolean isFluid, boolean isXYTab) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addTable__SWIG_0(
            swigCPtr, this, name, numRows, numCols, isFluid, isXYTab);
    return (cPtr == 0) ? null : new HACGCGuiTable(cPtr, false);
  }

  public HACGCGuiTable addTable(String name, int numRows, int numCols, boolean isFluid) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addTable__SWIG_1(
            swigCPtr, this, name, numRows, numCols, isFluid);
    return (cPtr == 0) ? null : new HACGCGuiTable(cPtr, false);
  }

  public HACGCGuiTable addTable(String name, int numRows, int numCols) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addTable__SWIG_2(swigCPtr, this, name, numRows, numCols);
    return (cPtr == 0) ? null : new HACGCGuiTable(cPtr, false);
  }

  public HACGCGuiTable addTable(String name, int numSlots) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addTable__SWIG_3(swigCPtr, this, name, numSlots);
    return (cPtr == 0) ? null : new HACGCGuiTable(cPtr, false);
  }

  public HACGCGuiTable addTable(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addTable__SWIG_4(swigCPtr, this, name);
    return (cPtr == 0) ? null : new HACGCGuiTable(cPtr, false);
  }

  /**
   * route and userFace go to native code unchanged; the three-string form drops only isFluid.
   */
  public GuiBitTable addBitTable(String name, String route, String userFace, boolean isFluid) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addBitTable__SWIG_0(
            swigCPtr, this, name, route, userFace, isFluid);
    return (cPtr == 0) ? null : new GuiBitTable(cPtr, false);
  }

  public GuiBitTable addBitTable(String name, String route, String userFace) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addBitTable__SWIG_1(
            swigCPtr, this, name, route, userFace);
    return (cPtr == 0) ? null : new GuiBitTable(cPtr, false);
  }

  /**
   * Three overloads drop reroute and then xLabel; name and userFace are required in all of them.
   */
  public HACGCGuiGraph addGraph(String name, String userFace, String xLabel, boolean reroute) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addGraph__SWIG_0(
            swigCPtr, this, name, userFace, xLabel, reroute);
    return (cPtr == 0) ? null : new HACGCGuiGraph(cPtr, false);
  }

  public HACGCGuiGraph addGraph(String name, String userFace, String xLabel) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addGraph__SWIG_1(swigCPtr, this, name, userFace, xLabel);
    return (cPtr == 0) ? null : new HACGCGuiGraph(cPtr, false);
  }

  public HACGCGuiGraph addGraph(String name, String userFace) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addGraph__SWIG_2(swigCPtr, this, name, userFace);
    return (cPtr == 0) ? null : new HACGCGuiGraph(cPtr, false);
  }

  public HACGCGuiPanel addPanel(String name, boolean isFluid) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addPanel__SWIG_0(swigCPtr, this, name, isFluid);
    return (cPtr == 0) ? null : new HACGCGuiPanel(cPtr, false);
  }

  public HACGCGuiPanel addPanel(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addPanel__SWIG_1(swigCPtr, this, name);
    return (cPtr == 0) ? null : new HACGCGuiPanel(cPtr, false);
  }

  /**
   * value is forwarded as a string; the two-argument form omits it.
   */
  public HACGCGuiCustomWidget addCustomWidget(String name, String userFace, String value) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addCustomWidget__SWIG_0(
            swigCPtr, this, name, userFace, value);
    return (cPtr == 0) ? null : new HACGCGuiCustomWidget(cPtr, false);
  }

  public HACGCGuiCustomWidget addCustomWidget(String name, String userFace) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addCustomWidget__SWIG_1(swigCPtr, this, name, userFace);
    return (cPtr == 0) ? null : new HACGCGuiCustomWidget(cPtr, false);
  }

  /**
   * width and height reach native code as given; Java does no check for zero or negative sizes.
   */
  public HACGCGuiImage addImage(String name, int width, int height, boolean isGif) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addImage__SWIG_0(
            swigCPtr, this, name, width, height, isGif);
    return (cPtr == 0) ? null : new HACGCGuiImage(cPtr, false);
  }

  public HACGCGuiImage addImage(String name, int width, int height) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addImage__SWIG_1(swigCPtr, this, name, width, height);
    return (cPtr == 0) ? null : new HACGCGuiImage(cPtr, false);
  }

  /**
   * Six overloads drop trailing arguments down to name only. The five-argument form takes
   * publicParam, visible and visible2 in the positions where this one has publicParam,
   * installParam and visible.
   */
  public GuiParam addParam(
      String name, String path, boolean publicParam, boolean installParam, boolean visible, String label) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addParam__SWIG_0(
            swigCPtr, this, name, path, publicParam, installParam, visible, label);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public GuiParam addParam(
      String name, String path, boolean publicParam, boolean visible, boolean visible2) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addParam__SWIG_1(
            swigCPtr, this, name, path, publicParam, visible, visible2);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public GuiParam addParam(String name, String path, boolean publicParam, boolean visible) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addParam__SWIG_2(
            swigCPtr, this, name, path, publicParam, visible);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public GuiParam addParam(String name, String path, boolean publicParam) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addParam__SWIG_3(swigCPtr, this, name, path, publicParam);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public GuiParam addParam(String name, String path) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addParam__SWIG_4(swigCPtr, this, name, path);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  public GuiParam addParam(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addParam__SWIG_5(swigCPtr, this, name);
    return (cPtr == 0) ? null : new GuiParam(cPtr, false);
  }

  /**
   * Returns nothing, so unlike addParam the caller gets no proxy for what was added.
   */
  public void addParams(String name) {
    HACGCJModelJNI.HACGCGuiCommon_addParams__SWIG_0(swigCPtr, this, name);
  }

  /**
   * Passes both the vector's native pointer and the vector itself, which keeps the vector
   * reachable while the call runs; a null vector is sent as pointer 0.
   */
  public void addParams(StringVector params) {
    HACGCJModelJNI.HACGCGuiCommon_addParams__SWIG_1(
        swigCPtr, this, StringVector.getCPtr(params), params);
  }

  /**
   * Six overloads each drop one trailing flag, down to name and userFace. The second string is
   * named userFace, label or dynRoute in different overloads, but it is always passed in the same
   * position.
   */
  public HACGCGuiText addDynamicText(
      String name,
      String userFace,
      boolean forceLeftJustify,
      boolean constrainToParam,
      boolean isPassword,
      boolean isFluid,
      boolean cannotUpdValue) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addDynamicText__SWIG_0(
            swigCPtr,
            this,
            name,
            userFace,
            forceLeftJustify,
            constrainToParam,
            isPassword,
            isFluid,
            cannotUpdValue);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addDynamicText(
      String name,
      String userFace,
      boolean forceLeftJustify,
      boolean constrainToParam,
      boolean isPassword,
      boolean isFluid) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addDynamicText__SWIG_1(
            swigCPtr,
            this,
            name,
            userFace,
            forceLeftJustify,
            constrainToParam,
            isPassword,
            isFluid);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addDynamicText(
      String name,
      String userFace,
      boolean forceLeftJustify,
      boolean constrainToParam,
      boolean isPassword) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addDynamicText__SWIG_2(
            swigCPtr, this, name, userFace, forceLeftJustify, constrainToParam, isPassword);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addDynamicText(
      String name, String label, boolean forceLeftJustify, boolean constrainToParam) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addDynamicText__SWIG_3(
            swigCPtr, this, name, label, forceLeftJustify, constrainToParam);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addDynamicText(String name, String dynRoute, boolean forceLeftJustify) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addDynamicText__SWIG_4(
            swigCPtr, this, name, dynRoute, forceLeftJustify);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addDynamicText(String name, String userFace) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addDynamicText__SWIG_5(swigCPtr, this, name, userFace);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  /**
   * Mirrors addDynamicText argument for argument but calls the static-text native entry points;
   * both families return HACGCGuiText proxies.
   */
  public HACGCGuiText addStaticText(
      String name,
      String label,
      boolean forceLeftJustify,
      boolean constrainToParam,
      boolean isPassword,
      boolean isFluid,
      boolean cannotUpdValue) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addStaticText__SWIG_0(
            swigCPtr,
            this,
            name,
            label,
            forceLeftJustify,
            constrainToParam,
            isPassword,
            isFluid,
            cannotUpdValue);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addStaticText(
      String name,
      String label,
      boolean forceLeftJustify,
      boolean constrainToParam,
      boolean isPassword,
      boolean isFluid) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addStaticText__SWIG_1(
            swigCPtr, this, name, label, forceLeftJustify, constrainToParam, isPassword, isFluid);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addStaticText(
      String name,
      String label,
      boolean forceLeftJustify,
      boolean constrainToParam,
      boolean isPassword) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addStaticText__SWIG_2(
            swigCPtr, this, name, label, forceLeftJustify, constrainToParam, isPassword);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addStaticText(
      String name, String label, boolean forceLeftJustify, boolean constrainToParam) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addStaticText__SWIG_3(
            swigCPtr, this, name, label, forceLeftJustify, constrainToParam);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addStaticText(String name, String label, boolean forceLeftJustify) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_addStaticText__SWIG_4(
            swigCPtr, this, name, label, forceLeftJustify);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  public HACGCGuiText addStaticText(String name, String label) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_addStaticText__SWIG_5(swigCPtr, this, name, label);
    return (cPtr == 0) ? null : new HACGCGuiText(cPtr, false);
  }

  /**
   * Acts on the native element and returns no handle; addIndent below works the same way.
   */
  public void addRow() {
    HACGCJModelJNI.HACGCGuiCommon_addRow(swigCPtr, this);
  }

  public void addIndent() {
    HACGCJModelJNI.HACGCGuiCommon_addIndent(swigCPtr, this);
  }

  /**
   * Static: it reads a native value without any element pointer, so no instance is needed.
   */
  public static String getLeftCanvasName() {
    return HACGCJModelJNI.get_HACGCGuiCommon_LeftCanavasName();
  }

  public boolean isLeftCanvas() {
    return HACGCJModelJNI.HACGCGuiCommon_isLeftCanvas(swigCPtr, this);
  }

  @Override
  public String getName() {
    return HACGCJModelJNI.HACGCGuiCommon_getName(swigCPtr, this);
  }

  @Override
  public boolean isOwnedTooltip() {
    return HACGCJModelJNI.HACGCGuiCommon_isOwnedTooltip(swigCPtr, this);
  }

  @Override
  public String getTooltip() {
    return HACGCJModelJNI.HACGCGuiCommon_getTooltip(swigCPtr, this);
  }

  @Override
  public void setTooltip(String tolltip) {
    HACGCJModelJNI.HACGCGuiCommon_setTooltip(swigCPtr, this, tolltip);
  }

  public boolean isTooltipUpdated() {
    return HACGCJModelJNI.HACGCGuiCommon_isTooltipUpdated(swigCPtr, this);
  }

  public void setTooltipUpdated(boolean upd) {
    HACGCJModelJNI.HACGCGuiCommon_setTooltipUpdated(swigCPtr, this, upd);
  }

  /**
   * Sends the constant's numeric value, so native code and TabPlacement must agree on TOP 0,
   * BOTTOM 1, LEFT 2, RIGHT 3. A null place throws NullPointerException before any native call.
   */
  public void setTabPlacement(TabPlacement place) {
    HACGCJModelJNI.HACGCGuiCommon_setTabPlacement(swigCPtr, this, place.getSwigValue());
  }

  /**
   * Each of the four placement checks is a separate native query; no getter returns a
   * TabPlacement.
   */
  public boolean isTabPlacementLeft() {
    return HACGCJModelJNI.HACGCGuiCommon_isTabPlacementLeft(swigCPtr, this);
  }

  public boolean isTabPlacementRight() {
    return HACGCJModelJNI.HACGCGuiCommon_isTabPlacementRight(swigCPtr, this);
  }

  public boolean isTabPlacementTop() {
    return HACGCJModelJNI.HACGCGuiCommon_isTabPlacementTop(swigCPtr, this);
  }

  public boolean isTabPlacementBottom() {
    return HACGCJModelJNI.HACGCGuiCommon_isTabPlacementBottom(swigCPtr, this);
  }

  public boolean isNavigator() {
    return HACGCJModelJNI.HACGCGuiCommon_isNavigator(swigCPtr, this);
  }

  public void setNavigator(boolean isNavigator) {
    HACGCJModelJNI.HACGCGuiCommon_setNavigator(swigCPtr, this, isNavigator);
  }

  @Override
  public String getDisplayName() {
    return HACGCJModelJNI.HACGCGuiCommon_getDisplayName(swigCPtr, this);
  }

  @Override
  public void setDisplayName(String name) {
    HACGCJModelJNI.HACGCGuiCommon_setDisplayName(swigCPtr, this, name);
  }

  @Override
  public boolean getVisible() {
    return HACGCJModelJNI.HACGCGuiCommon_getVisible(swigCPtr, this);
  }

  @Override
  public void setVisible(boolean isVis) {
    HACGCJModelJNI.HACGCGuiCommon_setVisible(swigCPtr, this, isVis);
  }

  /**
   * Reads through the native getLayout entry point; the boolean and String forms of setLayout go
   * to two different native calls.
   */
  public boolean isLayout() {
    return HACGCJModelJNI.HACGCGuiCommon_getLayout(swigCPtr, this);
  }

  public void setLayout(boolean isLayout) {
    HACGCJModelJNI.HACGCGuiCommon_setLayout__SWIG_0(swigCPtr, this, isLayout);
  }

  @Override
  public void setLayout(String isLayoutStr) {
    HACGCJModelJNI.HACGCGuiCommon_setLayout__SWIG_1(swigCPtr, this, isLayoutStr);
  }

  /**
   * Each call wraps the pointer in a new non-owning proxy, so two calls return distinct objects
   * for the same native parent and == between them is false; getCPtr compares the underlying
   * addresses. The proxy is a plain GuiElement whatever the parent's kind.
   */
  public GuiElement getParent() {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_getParent__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  public HACGCGuiData getParentIPView() {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_getParentIPView__SWIG_0(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public HACGCGuiData getIPView() {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_getIPView(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  /**
   * actual is forwarded as given; the no-argument form uses a separate native entry point rather
   * than a fixed value for actual.
   */
  public HACGCGuiData getParentGuiData(boolean actual) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_getParentGuiData__SWIG_0(swigCPtr, this, actual);
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public HACGCGuiData getParentGuiData() {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_getParentGuiData__SWIG_1(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public HACGCGuiPage getParentPage() {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_getParentPage(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiPage(cPtr, false);
  }

  /**
   * Converts the native numeric type through GuiItemType.swigToEnum.
   */
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiCommon_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiCommon_getElementType(swigCPtr, this));
  }

  /**
   * The vector proxy is built with ownership false, so releasing it does not free the native list.
   */
  public GuiCommonPtrVector getGuiElements() {
    return new GuiCommonPtrVector(HACGCJModelJNI.HACGCGuiCommon_getGuiElements(swigCPtr, this), false);
  }

  /**
   * type is sent as its numeric value, so a null type throws NullPointerException; the
   * one-argument overload looks up by name alone.
   */
  public GuiElement getGuiElement(String iDName, GuiItemType type) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_getGuiElement__SWIG_0(
            swigCPtr, this, iDName, type.swigValue());
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  public GuiElement getGuiElement(String iDName) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_getGuiElement__SWIG_1(swigCPtr, this, iDName);
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  /**
   * pos goes to native code unchecked; a null elem is sent as pointer 0.
   */
  public void addGuiElem(GuiElement elem, int pos) {
    HACGCJModelJNI.HACGCGuiCommon_addGuiElem__SWIG_0(swigCPtr, this, getCPtr(elem), elem, pos);
  }

  public void addGuiElem(GuiElement elem) {
    HACGCJModelJNI.HACGCGuiCommon_addGuiElem__SWIG_1(swigCPtr, this, getCPtr(elem), elem);
  }

  /**
   * A null type throws NullPointerException before the native search runs; a zero result becomes
   * null.
   */
  public GuiElement findElem(GuiItemType type, String descrStr) {
    long cPtr =
        HACGCJModelJNI.HACGCGuiCommon_findElem(swigCPtr, this, type.swigValue(), descrStr);
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  @Override
  public void setEnabled(boolean isEnabled) {
    HACGCJModelJNI.HACGCGuiCommon_setEnabled(swigCPtr, this, isEnabled);
  }

  @Override
  public boolean getEnabled() {
    return HACGCJModelJNI.HACGCGuiCommon_getEnabled(swigCPtr, this);
  }

  public void setParamControlledPane(boolean controlled) {
    HACGCJModelJNI.HACGCGuiCommon_setParamControlledPane(swigCPtr, this, controlled);
  }

  public boolean paramControlledPaneExists() {
    return HACGCJModelJNI.HACGCGuiCommon_paramControlledPaneExists(swigCPtr, this);
  }

  public XmlData getXmlData(String name) {
    long cPtr = HACGCJModelJNI.HACGCGuiCommon_getXmlData(swigCPtr, this, name);
    return (cPtr == 0) ? null : new XmlData(cPtr, false);
  }

  public boolean getLocked() {
    return HACGCJModelJNI.HACGCGuiCommon_getLocked(swigCPtr, this);
  }

  public void setLocked(boolean isLocked) {
    HACGCJModelJNI.HACGCGuiCommon_setLocked(swigCPtr, this, isLocked);
  }

  /**
   * route comes before key here, while getProperty takes only the key.
   */
  public void setProperty(String route, String key) {
    HACGCJModelJNI.HACGCGuiCommon_setProperty(swigCPtr, this, route, key);
  }

  public String getProperty(String key) {
    return HACGCJModelJNI.HACGCGuiCommon_getProperty(swigCPtr, this, key);
  }

  /**
   * Passes only the pointer wrapped by os; dump() uses a native entry point with no stream
   * argument.
   */
  public void dump2(NativeHandleEight os) {
    HACGCJModelJNI.HACGCGuiCommon_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(os));
  }

  public void dump() {
    HACGCJModelJNI.HACGCGuiCommon_dump__SWIG_1(swigCPtr, this);
  }

  /**
   * Proxies obtained earlier for removed children keep their old pointers; nothing in Java clears
   * them. The same holds after removeChild and removeAllGuiElements.
   */
  public void removeGuiParams() {
    HACGCJModelJNI.HACGCGuiCommon_removeGuiParams(swigCPtr, this);
  }

  /**
   * Takes the child's pointer plus its proxy; a null child is sent as pointer 0. unparentChild
   * below calls a different native entry point with the same arguments.
   */
  public void removeChild(GuiElement elem) {
    HACGCJModelJNI.HACGCGuiCommon_removeChild(swigCPtr, this, getCPtr(elem), elem);
  }

  public void unparentChild(GuiElement elem) {
    HACGCJModelJNI.HACGCGuiCommon_unparentChild(swigCPtr, this, getCPtr(elem), elem);
  }

  /**
   * type is sent as its numeric value, and index reaches native code unchecked.
   */
  public int getIndexFromPageCount(GuiItemType type, int index) {
    return HACGCJModelJNI.HACGCGuiCommon_getIndexFromPageCount(swigCPtr, this, type.swigValue(), index);
  }

  public int getChildIndex(GuiElement elem) {
    return HACGCJModelJNI.HACGCGuiCommon_getChildIndex(swigCPtr, this, getCPtr(elem), elem);
  }

  public boolean canFireGuiUpdateEvent() {
    return HACGCJModelJNI.HACGCGuiCommon_canFireGuiUpdateEvent(swigCPtr, this);
  }

  public boolean canMoveUp() {
    return HACGCJModelJNI.HACGCGuiCommon_canMoveUp(swigCPtr, this);
  }

  public boolean canMoveDown() {
    return HACGCJModelJNI.HACGCGuiCommon_canMoveDown(swigCPtr, this);
  }

  public void removeAllGuiElements() {
    HACGCJModelJNI.HACGCGuiCommon_removeAllGuiElements(swigCPtr, this);
  }

  public boolean isBoardPage() {
    return HACGCJModelJNI.HACGCGuiCommon_isBoardPage(swigCPtr, this);
  }

  /**
   * Returns getElemKind, so it follows any override of that method.
   */
  @Override
  public ResourceItem getKind() {
    return getElemKind();
  }
}
