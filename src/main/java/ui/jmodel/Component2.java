/*
 * Wraps a native component object reached through a JNI pointer. Apart from construction, pointer
 * lookup and release, each method forwards to a static XPG_JModelJNI call that receives the stored
 * pointer and this wrapper. The pointer and ownership flag are fixed at construction. delete,
 * called directly or from finalize, frees the native object only when this wrapper owns it, then
 * zeroes the pointer. ParamDef lookups return non-owning wrappers, or null when the native side
 * yields 0. PortList, BusInterfaceList and VLNV results are wrapped as owning, with no check for
 * 0.
 */
package ui.jmodel;

import ui.data.common.collections.StringVector;

public class Component2 {
  /**
   * Native address of the component. Every forwarding method passes it unchanged, so once delete
   * has zeroed it, later calls send 0 to the native side.
   */
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for destroying the native object; delete clears it
   * before calling the native destructor.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing native pointer without checking it. Pass cMemoryOwn as true only if this
   * wrapper should destroy the object in delete.
   */
  public Component2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Turns a wrapper into the raw pointer for native calls. A null wrapper maps to 0, so
   * setVLNV(null) sends pointer 0.
   */
  public static long getCPtr(Component2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Lets garbage collection release an owned native object. After an explicit delete the pointer
   * is already 0, so this call does nothing.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so an explicit delete and finalize cannot both reach the native destructor. A
   * non-owning wrapper only has its pointer zeroed, which makes later deletes skip everything.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the destructor call, so a repeated delete cannot destroy the
        // same object twice.
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_Component(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setVLNV(VLNV vlnv) {
    // Both the VLNV's native pointer and the Java wrapper are passed; a null vlnv arrives as
    // pointer 0.
    XPG_JModelJNI.XPG_Component_setVLNV__SWIG_0(swigCPtr,
                                                this,
                                                VLNV.getCPtr(vlnv),
                                                vlnv);
  }

  public boolean isIpSymbolNeedsUpdate() {
    return XPG_JModelJNI.XPG_Component_ipSymbolNeedsUpdate(swigCPtr, this);
  }

  /**
   * String-based form of setVLNV that takes the four parts separately; it reaches native variant 1
   * instead of variant 0.
   */
  public void setVLNVParts(String vendorName,
                           String libraryName,
                           String componentName,
                           String componentVersion) {
    XPG_JModelJNI.XPG_Component_setVLNV__SWIG_1(swigCPtr,
                                                this,
                                                vendorName,
                                                libraryName,
                                                componentName,
                                                componentVersion);
  }

  public void setUIFile(String mUI) {
    XPG_JModelJNI.XPG_Component_setUIFile(swigCPtr, this, mUI);
  }

  public void setDRCFile(String mDRC) {
    XPG_JModelJNI.XPG_Component_setDRCFile(swigCPtr, this, mDRC);
  }

  /**
   * Creates the wrapper with ownership false, so deleting the returned ParamDef never destroys the
   * native parameter. Returns null when the native lookup yields 0.
   */
  public ParamDef getUserParam(String paramName) {
    long lResult = XPG_JModelJNI.XPG_Component_getUserParam(swigCPtr,
                                                            this,
                                                            paramName);
    return (lResult == 0) ? null : new ParamDef(lResult, false);
  }

  /**
   * Follows the same pattern as getUserParam (null on 0, non-owning result) but calls the
   * model-parameter native lookup.
   */
  public ParamDef getModelParam(String paramName) {
    long lResult = XPG_JModelJNI.XPG_Component_getModelParam(swigCPtr,
                                                             this,
                                                             paramName);
    return (lResult == 0) ? null : new ParamDef(lResult, false);
  }

  public PortList getPortList() {
    // Unlike the ParamDef getters, the result is wrapped with ownership true and without a check
    // for 0, so each call builds a new owning wrapper.
    return new PortList(XPG_JModelJNI.XPG_Component_getPortList(swigCPtr,
                                                                this),
                        true);
  }

  public BusInterfaceList getBusInterfaceList() {
    return new BusInterfaceList(XPG_JModelJNI.XPG_Component_getBusInterfaceList(swigCPtr,
                                                                                this),
                                true);
  }

  /**
   * Also returns a new owning wrapper on each call, the same way as getPortList.
   */
  public VLNV getVLNV() {
    return new VLNV(XPG_JModelJNI.XPG_Component_getVLNV(swigCPtr, this), true);
  }

  public String getUIFile() {
    return XPG_JModelJNI.XPG_Component_getUIFile(swigCPtr, this);
  }

  public String getDRCFile() {
    return XPG_JModelJNI.XPG_Component_getDRCFile(swigCPtr, this);
  }

  /**
   * The boolean is the native basic-validation result for modifiedValue against param; a null
   * param is sent as pointer 0.
   */
  public boolean validate(ParamDef param, String modifiedValue) {
    return XPG_JModelJNI.XPG_Component_basicValidation(swigCPtr,
                                                       this,
                                                       ParamDef.getCPtr(param),
                                                       param,
                                                       modifiedValue);
  }

  /**
   * Fullest setValueBasic form, mapped to native variant 0. setValueBasicNoFlag drops
   * useRealBoolean (variant 1) and setValueBasicSimple also drops convertToDec (variant 2). All
   * three return a non-owning ParamDef, or null on 0.
   */
  public ParamDef setValueBasic(String xpgParamName,
                                String dependentParamName,
                                boolean convertToDec,
                                boolean useRealBoolean) {
    long lResult = XPG_JModelJNI.XPG_Component_setValueBasic__SWIG_0(swigCPtr,
                                                                     this,
                                                                     xpgParamName,
                                                                     dependentParamName,
                                                                     convertToDec,
                                                                     useRealBoolean);
    return (lResult == 0) ? null : new ParamDef(lResult, false);
  }

  /**
   * Native variant 1; whatever replaces the missing useRealBoolean is decided on the native side.
   */
  public ParamDef setValueBasicNoFlag(String xpgParamName,
                                      String dependentParamName,
                                      boolean convertToDec) {
    long lResult = XPG_JModelJNI.XPG_Component_setValueBasic__SWIG_1(swigCPtr,
                                                                     this,
                                                                     xpgParamName,
                                                                     dependentParamName,
                                                                     convertToDec);
    return (lResult == 0) ? null : new ParamDef(lResult, false);
  }

  /**
   * Native variant 2, with neither flag passed from Java.
   */
  public ParamDef setValueBasicSimple(String xpgParamName,
                                      String dependentParamName) {
    long lResult = XPG_JModelJNI.XPG_Component_setValueBasic__SWIG_2(swigCPtr,
                                                                     this,
                                                                     xpgParamName,
                                                                     dependentParamName);
    return (lResult == 0) ? null : new ParamDef(lResult, false);
  }

  /**
   * The range values travel as the StringVector's native pointer plus its Java wrapper; a null
   * rangeVec is sent as 0.
   */
  public void setValueRange(String xpgParamName,
                            String dependentParamName,
                            StringVector rangeVec,
                            boolean convertToGUI) {
    XPG_JModelJNI.XPG_Component_setValueRange__SWIG_0(swigCPtr,
                                                      this,
                                                      xpgParamName,
                                                      dependentParamName,
                                                      StringVector.getCPtr(rangeVec),
                                                      rangeVec,
                                                      convertToGUI);
  }

  /**
   * Same as setValueRange without convertToGUI, using native variant 1.
   */
  public void setValueRangeSimple(String xpgParamName,
                                  String dependentParamName,
                                  StringVector rangeVec) {
    XPG_JModelJNI.XPG_Component_setValueRange__SWIG_1(swigCPtr,
                                                      this,
                                                      xpgParamName,
                                                      dependentParamName,
                                                      StringVector.getCPtr(rangeVec),
                                                      rangeVec);
  }

  /**
   * Unlike the setValueRange methods, this takes no dependent parameter name.
   */
  public void setRange(String xpgParamName, StringVector rangeVec) {
    XPG_JModelJNI.XPG_Component_setRange(swigCPtr,
                                         this,
                                         xpgParamName,
                                         StringVector.getCPtr(rangeVec),
                                         rangeVec);
  }

  /**
   * Fullest setValue form, mapped to native variant 0. setValueFlagged omits sendMessage (variant
   * 1) and setValue omits both flags (variant 2), so the shorter forms get whatever behaviour the
   * native side applies.
   */
  public void setValue4(String xpgParamName,
                        String value,
                        boolean convertToDec,
                        boolean sendMessage) {
    XPG_JModelJNI.XPG_Component_setValue__SWIG_0(swigCPtr,
                                                 this,
                                                 xpgParamName,
                                                 value,
                                                 convertToDec,
                                                 sendMessage);
  }

  public void setValueFlagged(String xpgParamName,
                              String value,
                              boolean convertToDec) {
    XPG_JModelJNI.XPG_Component_setValue__SWIG_1(swigCPtr,
                                                 this,
                                                 xpgParamName,
                                                 value,
                                                 convertToDec);
  }

  public void setValue(String xpgParamName, String value) {
    XPG_JModelJNI.XPG_Component_setValue__SWIG_2(swigCPtr,
                                                 this,
                                                 xpgParamName,
                                                 value);
  }

  public void setProperty(String propertyName, String value) {
    XPG_JModelJNI.XPG_Component_setProperty(swigCPtr, this, propertyName, value);
  }

  public String getProperty(String propertyName) {
    return XPG_JModelJNI.XPG_Component_getProperty(swigCPtr, this, propertyName);
  }

  public String getParamValue(String name) {
    return XPG_JModelJNI.XPG_Component_getParamValue(swigCPtr, this, name);
  }

  public String getModelParamValue(String name) {
    return XPG_JModelJNI.XPG_Component_getModelParamValue(swigCPtr, this, name);
  }

  /**
   * Returns the native int result unchanged; Java applies no interpretation to it.
   */
  public int checkAndEvalTclProcAndPassIPView(String ipCompPropName,
                                              String expr) {
    return XPG_JModelJNI.XPG_Component_checkAndEvalTclProcAndPassIPView(swigCPtr,
                                                                        this,
                                                                        ipCompPropName,
                                                                        expr);
  }

  /**
   * A null dependentParameters is sent as pointer 0.
   */
  public boolean postProcessComponent(StringVector dependentParameters) {
    return XPG_JModelJNI.XPG_Component_postProcessComponent(swigCPtr,
                                                            this,
                                                            StringVector.getCPtr(dependentParameters),
                                                            dependentParameters);
  }

  /**
   * The listener is passed both as a native pointer and as the Java object. informListeners starts
   * the notification on the native side.
   */
  public void addListener(XpgActionListener actionListener) {
    XPG_JModelJNI.XPG_Component_addListener(swigCPtr,
                                            this,
                                            XpgActionListener.getCPtr(actionListener),
                                            actionListener);
  }

  /**
   * Returns the native result of removal.
   */
  public boolean removeListener(XpgActionListener actionListener) {
    return XPG_JModelJNI.XPG_Component_removeListener(swigCPtr,
                                                      this,
                                                      XpgActionListener.getCPtr(actionListener),
                                                      actionListener);
  }

  public void informListeners() {
    XPG_JModelJNI.XPG_Component_informListeners(swigCPtr, this);
  }

  /**
   * The increment, decrement, get and reset methods all act on native counter state. Java does no
   * bounds or balance checking.
   */
  public void incrementSetValueCounter() {
    XPG_JModelJNI.XPG_Component_incrementSetValueCounter(swigCPtr, this);
  }

  public void decrementSetValueCounter() {
    XPG_JModelJNI.XPG_Component_decrementSetValueCounter(swigCPtr, this);
  }

  public int getSetValueCounter() {
    return XPG_JModelJNI.XPG_Component_getSetValueCounter(swigCPtr, this);
  }

  public void resetSetValueCounter() {
    XPG_JModelJNI.XPG_Component_resetSetValueCounter(swigCPtr, this);
  }

  public String getIPDirectory() {
    return XPG_JModelJNI.XPG_Component_getIPDirectory(swigCPtr, this);
  }

  /**
   * Pairs with setGuiUpdateInProgress; both go through the native guiUpdateinProgress calls.
   */
  public boolean isGuiUpdateInProgress() {
    return XPG_JModelJNI.XPG_Component_isguiUpdateinProgress(swigCPtr, this);
  }

  public void setGuiUpdateInProgress(boolean updateInProgress) {
    XPG_JModelJNI.XPG_Component_setguiUpdateinProgress(swigCPtr,
                                                       this,
                                                       updateInProgress);
  }

  public void setIpSymbolUpdate(boolean ipSymbolUpdate) {
    XPG_JModelJNI.XPG_Component_setipSymbolUpdate(swigCPtr,
                                                  this,
                                                  ipSymbolUpdate);
  }

}
