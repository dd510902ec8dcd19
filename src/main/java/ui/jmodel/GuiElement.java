/*
 * Wraps one GUI element reached through a long handle and forwards every operation to
 * XPG_JModelJNI with that handle. The add methods build child elements under this element, such as
 * pages, groups, tables, graphs, params and text. They return non-owning wrappers, or null when
 * the call yields a zero handle. Lookups such as findElem, getGuiElement, getParent and getIPView
 * likewise return fresh non-owning wrappers, while getGuiElements returns an owning container.
 * GuiType values cross the boundary as ints through getSwigValue and fromValue. Only delete, or
 * finalize through it, frees the element, and only when this wrapper owns it.
 */
package ui.jmodel;

public class GuiElement {
  /**
   * Handle of the wrapped element; it is zero once delete has run, and zero is also what getCPtr
   * reports for a null wrapper.
   */
  private transient long swigCPtr;
  /**
   * True only when delete must free the element; it is cleared before the free so that the free
   * happens at most once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Takes the handle as given. Pass true only when nothing else will free the same element, since
   * every owning wrapper frees it on delete.
   */
  public GuiElement(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets callers pass an optional element: null maps to the zero handle, as addGuiElem does for
   * its argument.
   */
  public static long getCPtr(GuiElement obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the collector reclaims the wrapper, so an owning wrapper that is never
   * deleted by hand still frees its element.
   */
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized so that delete and finalize cannot both free the handle; the order of clearing
   * the flag, freeing, then zeroing the handle makes repeat calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiCommon(swigCPtr);
      }
      // The handle is zeroed whether or not this wrapper owned the element, so delete also
      // detaches a borrowed wrapper.
      swigCPtr = 0;
    }
  }
  
  public XPG_GuiPage addPage(String name, String displayname) {
    // Child wrappers are made with ownership false, so deleting or collecting them leaves the
    // child in place; a zero handle from the call becomes null, which callers must check.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addPage__SWIG_0(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiPage(cPtr, false);
  }
  
  public XPG_GuiPage addPage(String name) {
    // Shorter overloads pass fewer arguments and leave the omitted ones, here displayname, to the
    // callee.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addPage__SWIG_1(swigCPtr, this, name);
    return (cPtr == 0) ? null : new XPG_GuiPage(cPtr, false);
  }
  
  public XPG_GuiGTWidget addGTWidget(String name, boolean editExisting, String type) {
    // editExisting and type are forwarded unchanged; this method does not decide whether an
    // existing widget is reused.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGTWidget__SWIG_0(swigCPtr, this, name, editExisting, type);
    return (cPtr == 0) ? null : new XPG_GuiGTWidget(cPtr, false);
  }
  
  public XPG_GuiGTWidget addGTWidget(String name, boolean editExisting) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGTWidget__SWIG_1(swigCPtr, this, name, editExisting);
    return (cPtr == 0) ? null : new XPG_GuiGTWidget(cPtr, false);
  }
  
  public XPG_GuiGTWidget addGTWidget(String name) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGTWidget__SWIG_2(swigCPtr, this, name);
    return (cPtr == 0) ? null : new XPG_GuiGTWidget(cPtr, false);
  }
  
  public XPG_GuiGroup addGroup(String name, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGroup__SWIG_0(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiGroup(cPtr, false);
  }
  
  public XPG_GuiGroup addGroup(String name) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGroup__SWIG_1(swigCPtr, this, name);
    return (cPtr == 0) ? null : new XPG_GuiGroup(cPtr, false);
  }
  
  /**
   * Five overloads drop trailing arguments one at a time, from editable down to columns, and each
   * maps to its own XPG_JModelJNI entry point.
   */
  public XPG_GuiTable addTable(String name, int columns, int rows, String displayname, boolean editable) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addTable__SWIG_0(swigCPtr, this, name, columns, rows, displayname, editable);
    return (cPtr == 0) ? null : new XPG_GuiTable(cPtr, false);
  }
  
  public XPG_GuiTable addTable(String name, int columns, int rows, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addTable__SWIG_1(swigCPtr, this, name, columns, rows, displayname);
    return (cPtr == 0) ? null : new XPG_GuiTable(cPtr, false);
  }
  
  public XPG_GuiTable addTable(String name, int columns, int rows) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addTable__SWIG_2(swigCPtr, this, name, columns, rows);
    return (cPtr == 0) ? null : new XPG_GuiTable(cPtr, false);
  }
  
  public XPG_GuiTable addTable(String name, int columns) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addTable__SWIG_3(swigCPtr, this, name, columns);
    return (cPtr == 0) ? null : new XPG_GuiTable(cPtr, false);
  }
  
  public XPG_GuiTable addTable(String name) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addTable__SWIG_4(swigCPtr, this, name);
    return (cPtr == 0) ? null : new XPG_GuiTable(cPtr, false);
  }
  
  /**
   * Three overloads drop units, then axis; each returns null on a zero handle like the other add
   * methods.
   */
  public XPG_GuiGraph addGraph(String name, String displayname, String axis, String units) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGraph__SWIG_0(swigCPtr, this, name, displayname, axis, units);
    return (cPtr == 0) ? null : new XPG_GuiGraph(cPtr, false);
  }
  
  public XPG_GuiGraph addGraph(String name, String displayname, String axis) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGraph__SWIG_1(swigCPtr, this, name, displayname, axis);
    return (cPtr == 0) ? null : new XPG_GuiGraph(cPtr, false);
  }
  
  public XPG_GuiGraph addGraph(String name, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addGraph__SWIG_2(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiGraph(cPtr, false);
  }
  
  public XPG_GuiPanel addPanel(String name, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addPanel__SWIG_0(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiPanel(cPtr, false);
  }
  
  public XPG_GuiPanel addPanel(String name) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addPanel__SWIG_1(swigCPtr, this, name);
    return (cPtr == 0) ? null : new XPG_GuiPanel(cPtr, false);
  }
  
  public XPG_GuiCustomWidget addCustomWidget(String name, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addCustomWidget(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiCustomWidget(cPtr, false);
  }
  
  /**
   * width and height are passed through without any range check.
   */
  public XPG_GuiImage addImage(String name, int width, int height, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addImage__SWIG_0(swigCPtr, this, name, width, height, displayname);
    return (cPtr == 0) ? null : new XPG_GuiImage(cPtr, false);
  }
  
  public XPG_GuiImage addImage(String name, int width, int height) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addImage__SWIG_1(swigCPtr, this, name, width, height);
    return (cPtr == 0) ? null : new XPG_GuiImage(cPtr, false);
  }
  
  /**
   * existing is forwarded as it is; the overloads drop it, then type, then displayname.
   */
  public XPG_GuiParam addParam(String name, String displayname, String type, boolean existing) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addParam__SWIG_0(swigCPtr, this, name, displayname, type, existing);
    return (cPtr == 0) ? null : new XPG_GuiParam(cPtr, false);
  }
  
  public XPG_GuiParam addParam(String name, String displayname, String type) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addParam__SWIG_1(swigCPtr, this, name, displayname, type);
    return (cPtr == 0) ? null : new XPG_GuiParam(cPtr, false);
  }
  
  public XPG_GuiParam addParam(String name, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addParam__SWIG_2(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiParam(cPtr, false);
  }
  
  public XPG_GuiParam addParam(String name) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addParam__SWIG_3(swigCPtr, this, name);
    return (cPtr == 0) ? null : new XPG_GuiParam(cPtr, false);
  }
  
  /**
   * Adds several params from one comma-separated string; nothing is returned, so no wrappers are
   * made for the new params.
   */
  public void addParams(String comma_sep_param_list) {
    XPG_JModelJNI.XPG_GuiCommon_addParams__SWIG_0(swigCPtr, this, comma_sep_param_list);
  }
  
  public void addParams(ui.data.common.collections.StringVector paramlist) {
    // The vector is passed both as its handle and as the object itself, the same way this class
    // passes swigCPtr together with this.
    XPG_JModelJNI.XPG_GuiCommon_addParams__SWIG_1(swigCPtr, this, ui.data.common.collections.StringVector.getCPtr(paramlist), paramlist);
  }
  
  /**
   * The four flags are forwarded in order; the overloads drop them from the end, use_shortname
   * first.
   */
  public XPG_GuiText addDynamicText(String name, String displayname, boolean standalone, boolean fullname, boolean linebreak, boolean use_shortname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addDynamicText__SWIG_0(swigCPtr, this, name, displayname, standalone, fullname, linebreak, use_shortname);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addDynamicText(String name, String displayname, boolean standalone, boolean fullname, boolean linebreak) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addDynamicText__SWIG_1(swigCPtr, this, name, displayname, standalone, fullname, linebreak);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addDynamicText(String name, String displayname, boolean standalone, boolean fullname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addDynamicText__SWIG_2(swigCPtr, this, name, displayname, standalone, fullname);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addDynamicText(String name, String displayname, boolean standalone) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addDynamicText__SWIG_3(swigCPtr, this, name, displayname, standalone);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addDynamicText(String name, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addDynamicText__SWIG_4(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  /**
   * Uses the same argument order and overload pattern as addDynamicText, but through the
   * static-text entry points.
   */
  public XPG_GuiText addStaticText(String name, String displayname, boolean standalone, boolean fullname, boolean linebreak, boolean use_shortname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addStaticText__SWIG_0(swigCPtr, this, name, displayname, standalone, fullname, linebreak, use_shortname);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addStaticText(String name, String displayname, boolean standalone, boolean fullname, boolean linebreak) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addStaticText__SWIG_1(swigCPtr, this, name, displayname, standalone, fullname, linebreak);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addStaticText(String name, String displayname, boolean standalone, boolean fullname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addStaticText__SWIG_2(swigCPtr, this, name, displayname, standalone, fullname);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addStaticText(String name, String displayname, boolean standalone) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addStaticText__SWIG_3(swigCPtr, this, name, displayname, standalone);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  public XPG_GuiText addStaticText(String name, String displayname) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_addStaticText__SWIG_4(swigCPtr, this, name, displayname);
    return (cPtr == 0) ? null : new XPG_GuiText(cPtr, false);
  }
  
  /**
   * addRow and addIndent return nothing, so the row or indent they add cannot be reached through a
   * wrapper here.
   */
  public void addRow() {
    XPG_JModelJNI.XPG_GuiCommon_addRow(swigCPtr, this);
  }
  
  public void addIndent() {
    XPG_JModelJNI.XPG_GuiCommon_addIndent(swigCPtr, this);
  }
  
  public void setDisplayName(String name) {
    XPG_JModelJNI.XPG_GuiCommon_setDisplayName(swigCPtr, this, name);
  }
  
  public String getDisplayName() {
    return XPG_JModelJNI.XPG_GuiCommon_getDisplayName(swigCPtr, this);
  }
  
  public void setLayout(String lay) {
    XPG_JModelJNI.XPG_GuiCommon_setLayout(swigCPtr, this, lay);
  }
  
  public String getLayout() {
    return XPG_JModelJNI.XPG_GuiCommon_getLayout(swigCPtr, this);
  }
  
  /**
   * setEnabled and setEnabledInternal reach separate entry points, as do the Visible and Property
   * pairs below; getEnabled reads back through a third.
   */
  public void setEnabled(boolean en) {
    XPG_JModelJNI.XPG_GuiCommon_setEnabled(swigCPtr, this, en);
  }
  
  public void setEnabledInternal(boolean en) {
    XPG_JModelJNI.XPG_GuiCommon_setEnabledInternal(swigCPtr, this, en);
  }
  
  public boolean getEnabled() {
    return XPG_JModelJNI.XPG_GuiCommon_getEnabled(swigCPtr, this);
  }
  
  public boolean getLocked() {
    return XPG_JModelJNI.XPG_GuiCommon_getLocked(swigCPtr, this);
  }
  
  public void setLocked(boolean l) {
    XPG_JModelJNI.XPG_GuiCommon_setLocked(swigCPtr, this, l);
  }
  
  public boolean isTooltipUpdated() {
    // Reads the flag that setTooltipUpdated sets; this class never resets it on its own.
    return XPG_JModelJNI.XPG_GuiCommon_isTooltipUpdated(swigCPtr, this);
  }
  
  public void setTooltipUpdated(boolean updated) {
    XPG_JModelJNI.XPG_GuiCommon_setTooltipUpdated(swigCPtr, this, updated);
  }
  
  public void setVisible(boolean vis) {
    XPG_JModelJNI.XPG_GuiCommon_setVisible(swigCPtr, this, vis);
  }
  
  public void setVisibleInternal(boolean vis) {
    XPG_JModelJNI.XPG_GuiCommon_setVisibleInternal(swigCPtr, this, vis);
  }
  
  public boolean getVisible() {
    return XPG_JModelJNI.XPG_GuiCommon_getVisible(swigCPtr, this);
  }
  
  /**
   * Both the name and the value are strings; getProperty reads a value back by the same name.
   */
  public void setProperty(String name, String prop) {
    XPG_JModelJNI.XPG_GuiCommon_setProperty(swigCPtr, this, name, prop);
  }
  
  public void setPropertyInternal(String name, String prop) {
    XPG_JModelJNI.XPG_GuiCommon_setPropertyInternal(swigCPtr, this, name, prop);
  }
  
  public String getProperty(String name) {
    return XPG_JModelJNI.XPG_GuiCommon_getProperty(swigCPtr, this, name);
  }
  
  public ElementContainer getGuiElements() {
    // The container is made with ownership true, unlike every other returned wrapper here, so its
    // delete or finalize frees what the call returned.
    return new ElementContainer(XPG_JModelJNI.XPG_GuiCommon_getGuiElements(swigCPtr, this), true);
  }
  
  public void addGuiElem(GuiElement e) {
    // The wrapper e keeps its own ownership flag, since nothing here changes it; a null e becomes
    // the zero handle.
    XPG_JModelJNI.XPG_GuiCommon_addGuiElem(swigCPtr, this, GuiElement.getCPtr(e), e);
  }
  
  public GuiElement findElem(GuiType p, String id) {
    // p must not be null, because its int value is read before the call; the result is a plain
    // GuiElement wrapper whatever kind was found.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_findElem(swigCPtr, this, p.getSwigValue(), id);
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }
  
  public String getName() {
    return XPG_JModelJNI.XPG_GuiCommon_getName(swigCPtr, this);
  }
  
  public XPG_IpView getParentIPView() {
    // getParentIPView and getIPView use separate entry points; both give a non-owning XPG_IpView,
    // or null for a zero handle.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_getParentIPView(swigCPtr, this);
    return (cPtr == 0) ? null : new XPG_IpView(cPtr, false);
  }
  
  public XPG_IpView getIPView() {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_getIPView(swigCPtr, this);
    return (cPtr == 0) ? null : new XPG_IpView(cPtr, false);
  }
  
  public GuiElement getParent() {
    // Each call builds a new wrapper, and GuiElement defines no equals of its own, so two wrappers
    // for the same parent compare unequal; compare their getCPtr values instead.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_getParent(swigCPtr, this);
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }
  
  public ParamDef getXmlData(String id) {
    // Returns the ParamDef for id as a non-owning wrapper, or null on a zero handle.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_getXmlData(swigCPtr, this, id);
    return (cPtr == 0) ? null : new ParamDef(cPtr, false);
  }
  
  public GuiType getType() {
    // The int from the call is decoded by GuiType.fromValue, which throws IllegalArgumentException
    // for a value with no constant, such as 16.
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiCommon_getType(swigCPtr, this));
  }
  
  public GuiElement getGuiElement(String oldname, GuiType type) {
    // type must not be null; its int is passed along with oldname, while the one-argument overload
    // passes only the name.
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_getGuiElement__SWIG_0(swigCPtr, this, oldname, type.getSwigValue());
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }
  
  public GuiElement getGuiElement(String name) {
    long cPtr = XPG_JModelJNI.XPG_GuiCommon_getGuiElement__SWIG_1(swigCPtr, this, name);
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }
  
  public void setTooltip(String tip) {
    // setTooltip and getTooltip pass the text through unchanged on the Java side.
    XPG_JModelJNI.XPG_GuiCommon_setTooltip(swigCPtr, this, tip);
  }
  
  public String getTooltip() {
    return XPG_JModelJNI.XPG_GuiCommon_getTooltip(swigCPtr, this);
  }
  
}
