/*
 * Java view of a native IP view: a GuiElement that binds a Component2 model to GUI parameters and
 * view settings. Almost every method forwards to a native function with this object's pointer.
 * Java wrappers become pointers on the way in, and returned pointers come back as non-owning
 * wrappers, with 0 becoming null. The constructors create owned native views from a model, a path,
 * both, nothing, or an existing view, so delete or finalization frees them, while views returned
 * by getters stay owned by native code. Enum settings cross as integers through ViewType and
 * GuiType.
 */
package ui.jmodel;

public class XPG_IpView extends GuiElement {
  private transient long swigCPtr;
  
  public XPG_IpView(long cPtr, boolean cMemoryOwn) {
    // The base GuiElement gets the pointer converted to its own type; this class keeps the
    // original.
    super(XPG_JModelJNI.XPG_IpView_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(XPG_IpView obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    delete();
  }
  
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // Only an owned view is destroyed natively; a borrowed one is just forgotten.
        XPG_JModelJNI.delete_XPG_IpView(swigCPtr);
      }
      swigCPtr = 0;
    }
    // Lets GuiElement clear its pointer too, even after an earlier delete.
    super.delete();
  }
  
  public XPG_IpView(Component2 model, String path) {
    // Each overload maps to a distinct native constructor, and a null model is passed as pointer
    // 0.
    this(XPG_JModelJNI.new_XPG_IpView__SWIG_0(Component2.getCPtr(model), model, path), true);
  }
  
  public XPG_IpView(Component2 model) {
    this(XPG_JModelJNI.new_XPG_IpView__SWIG_1(Component2.getCPtr(model), model), true);
  }
  
  public XPG_IpView(String path) {
    this(XPG_JModelJNI.new_XPG_IpView__SWIG_2(path), true);
  }
  
  public XPG_IpView() {
    this(XPG_JModelJNI.new_XPG_IpView__SWIG_3(), true);
  }
  
  public XPG_IpView(XPG_IpView tocopy, String what) {
    // Builds a new owned view from an existing one, with the what string passed unchanged to
    // native code.
    this(XPG_JModelJNI.new_XPG_IpView__SWIG_4(XPG_IpView.getCPtr(tocopy), tocopy, what), true);
  }
  
  public XPG_IpView(XPG_IpView orig) {
    this(XPG_JModelJNI.new_XPG_IpView__SWIG_5(XPG_IpView.getCPtr(orig), orig), true);
  }
  
  public XPG_IpView getLeftIpView() {
    long cPtr = XPG_JModelJNI.XPG_IpView_getLeftIpView(swigCPtr, this);
    // The neighbouring view comes back non-owning, and pointer 0 yields null.
    return (cPtr == 0) ? null : new XPG_IpView(cPtr, false);
  }
  
  public Component2 getComponent() {
    long cPtr = XPG_JModelJNI.XPG_IpView_getComponent(swigCPtr, this);
    return (cPtr == 0) ? null : new Component2(cPtr, false);
  }
  
  public void setComponent(Component2 component) {
    // Passing null sends pointer 0 to native code.
    XPG_JModelJNI.XPG_IpView_setComponent(swigCPtr, this, Component2.getCPtr(component), component);
  }
  
  public XPG_GuiParam getGuiParam(String param, boolean currentLevelOnly) {
    // currentLevelOnly is forwarded as is. A parameter the native side does not find comes back as
    // pointer 0 and so as null.
    long cPtr = XPG_JModelJNI.XPG_IpView_getGuiParam__SWIG_0(swigCPtr, this, param, currentLevelOnly);
    return (cPtr == 0) ? null : new XPG_GuiParam(cPtr, false);
  }
  
  public XPG_GuiParam getGuiParam(String param) {
    long cPtr = XPG_JModelJNI.XPG_IpView_getGuiParam__SWIG_1(swigCPtr, this, param);
    return (cPtr == 0) ? null : new XPG_GuiParam(cPtr, false);
  }
  
  public void setModelParamValue(String param, String value) {
    XPG_JModelJNI.XPG_IpView_setModelParamValue(swigCPtr, this, param, value);
  }
  
  @Override
  public GuiType getType() {
    // The native integer is converted through GuiType.fromValue.
    return GuiType.fromValue(XPG_JModelJNI.XPG_IpView_getType(swigCPtr, this));
  }
  
  public void setGuiLock(boolean val) {
    XPG_JModelJNI.XPG_IpView_setGuiLock(swigCPtr, this, val);
  }
  
  public boolean getGuiLock() {
    return XPG_JModelJNI.XPG_IpView_getGuiLock(swigCPtr, this);
  }
  
  public String getParamValue(String paramName) {
    return XPG_JModelJNI.XPG_IpView_getParamValue(swigCPtr, this, paramName);
  }
  
  public String getModelParamValue(String paramName) {
    return XPG_JModelJNI.XPG_IpView_getModelParamValue(swigCPtr, this, paramName);
  }
  
  public String evalModelParamValue(String name) {
    return XPG_JModelJNI.XPG_IpView_evalModelParamValue(swigCPtr, this, name);
  }
  
  @Override
  public String getProperty(String path) {
    return XPG_JModelJNI.XPG_IpView_getProperty(swigCPtr, this, path);
  }
  
  public void setParamValue(String param, String value) {
    XPG_JModelJNI.XPG_IpView_setParamValue(swigCPtr, this, param, value);
  }
  
  public void setDefaultUI(boolean val) {
    XPG_JModelJNI.XPG_IpView_setDefaultUI(swigCPtr, this, val);
  }
  
  public boolean isDefaultUI() {
    return XPG_JModelJNI.XPG_IpView_isDefaultUI(swigCPtr, this);
  }
  
  public boolean isIpSymbolVisible() {
    return XPG_JModelJNI.XPG_IpView_isIpSymbolVisible(swigCPtr, this);
  }
  
  public void setIpSymbolVisible(boolean val) {
    XPG_JModelJNI.XPG_IpView_setIpSymbolVisible(swigCPtr, this, val);
  }
  
  public boolean isWizardMode() {
    return XPG_JModelJNI.XPG_IpView_isWizardMode(swigCPtr, this);
  }
  
  public boolean isViewChangeAllowed() {
    return XPG_JModelJNI.XPG_IpView_isViewChangeAllowed(swigCPtr, this);
  }
  
  public void setWizardMode(boolean val) {
    XPG_JModelJNI.XPG_IpView_setWizardMode(swigCPtr, this, val);
  }
  
  public void allowViewChange(boolean val) {
    XPG_JModelJNI.XPG_IpView_allowViewChange(swigCPtr, this, val);
  }
  
  public boolean isDisabledPinsHidden() {
    return XPG_JModelJNI.XPG_IpView_isDisabledPinsHidden(swigCPtr, this);
  }
  
  public void setHidingDisabledPins(boolean val) {
    XPG_JModelJNI.XPG_IpView_setHidingDisabledPins(swigCPtr, this, val);
  }
  
  public void setViewType(ViewType view) {
    // view must not be null, since its integer is read before the native call.
    XPG_JModelJNI.XPG_IpView_setViewType(swigCPtr, this, view.getSwigValue());
  }
  
  public ViewType getViewType() {
    return ViewType.fromSwigValue(XPG_JModelJNI.XPG_IpView_getViewType(swigCPtr, this));
  }
  
  public void setObjectColor(GuiElement obj, String aStr, String path0, String path1) {
    XPG_JModelJNI.XPG_IpView_setObjectColor(swigCPtr, this, GuiElement.getCPtr(obj), obj, aStr, path0, path1);
  }
  
  public boolean getObjectColor(GuiElement gui_objp, GuiColor color) {
    // Native code fills the given color through its pointer, and the boolean result comes straight
    // from native code.
    return XPG_JModelJNI.XPG_IpView_getObjectColor(swigCPtr, this, GuiElement.getCPtr(gui_objp), gui_objp, GuiColor.getCPtr(color), color);
  }
  
  public XPG_GuiPage getDefaultPageToDisplay() {
    long cPtr = XPG_JModelJNI.XPG_IpView_getDefaultPagetoDisplay(swigCPtr, this);
    // The page is not owned by the wrapper, and pointer 0 gives null.
    return (cPtr == 0) ? null : new XPG_GuiPage(cPtr, false);
  }
}
