/*
 * Thin Java handle over a native controller object; each method passes the held pointer to a
 * matching xguifrmwrki call. Objects reached through it (GUI data, component, group proc infos)
 * come back as non-owning wrappers, or null when the native side returns a zero pointer, while
 * applyRuleConfiguration returns an owning StringVector. The swigCMemOwn flag decides whether
 * delete, also run from finalize, frees the native object.
 */
package ui.frmwork;

import ui.data.common.collections.StringVector;

public class Controller {
  private transient long swigCPtr;
  /**
   * True only when this wrapper must free the native controller; every wrapper built inside this
   * class passes false.
   */
  protected transient boolean swigCMemOwn;

  public Controller(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Controller obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * The flag is cleared before the native delete and the pointer zeroed after, so a second call
   * (for example finalize after an explicit delete) frees nothing twice; synchronized keeps two
   * threads from racing through that check.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        xguifrmwrki.delete_HXController(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * GuiObject.getCPtr turns a null parent into 0; a zero result from native code gives null,
   * otherwise a wrapper that does not own the controller.
   */
  public static Controller createController(GuiObject parent) {
    long cPtr = xguifrmwrki.HXController_createController(GuiObject.getCPtr(parent));
    return (cPtr == 0) ? null : new Controller(cPtr, false);
  }

  /**
   * A zero pointer maps to null; callers must check before use, and the returned wrapper never
   * frees the native data.
   */
  public GuiData getGuiData() {
    long cPtr = xguifrmwrki.HXController_getGuiData(swigCPtr);
    return (cPtr == 0) ? null : new GuiData(cPtr, false);
  }

  public Component2 getComponent() {
    long cPtr = xguifrmwrki.HXController_getComponent(swigCPtr);
    return (cPtr == 0) ? null : new Component2(cPtr, false);
  }

  public void deleteConfiguration() {
    xguifrmwrki.HXController_deleteConfiguration(swigCPtr);
  }

  public int findSupportedComponents() {
    return xguifrmwrki.HXController_findSupportedComponents(swigCPtr);
  }

  public boolean canApplyComponent() {
    return xguifrmwrki.HXController_canApplyComponent(swigCPtr);
  }

  public boolean fillUserParameters() {
    return xguifrmwrki.HXController_fillUserParameters(swigCPtr);
  }

  public void storeGuiLayoutInformation() {
    xguifrmwrki.HXController_storeGuiLayoutInformation(swigCPtr);
  }

  public boolean init() {
    return xguifrmwrki.HXController_init(swigCPtr);
  }

  public void initDependencyInformation() {
    xguifrmwrki.HXController_initDependencyInformation(swigCPtr);
  }

  public void initialiseDependencyInformation() {
    xguifrmwrki.HXController_initialiseDependencyInformation(swigCPtr);
  }

  public void dump(NativeSnapshot ostr) {
    xguifrmwrki.HXController_dump(swigCPtr, NativeSnapshot.getCPtr(ostr));
  }

  /**
   * The result vector is wrapped as owned (true), unlike the object getters here, so its native
   * memory is released through that wrapper.
   */
  public StringVector applyRuleConfiguration(StringVector activeRules, String RuleName) {
    return new StringVector(xguifrmwrki.HXController_applyRuleConfiguration(swigCPtr, StringVector.getCPtr(activeRules), RuleName), true);
  }

  public boolean addGroupProcInfo(String MethodName, String GroupName, StringVector UserParamsToAddValue, StringVector UserParamsToAddVisibility) {
    return xguifrmwrki.HXController_addGroupProcInfo(swigCPtr, MethodName, GroupName, StringVector.getCPtr(UserParamsToAddValue), StringVector.getCPtr(UserParamsToAddVisibility));
  }

  /**
   * Returns nothing itself; the native call receives the handle of the caller's vector, so the
   * caller must supply a live StringPairVector.
   */
  public void getChangedUserParamList(StringPairVector retVal) {
    xguifrmwrki.HXController_getChangedUserParamList(swigCPtr, StringPairVector.getCPtr(retVal));
  }

  public void addGUIUserAction(String PropertyName, String param) {
    xguifrmwrki.HXController_addGUIUserAction(swigCPtr, PropertyName, param);
  }

  public void setValue(String PropertyName, String value) {
    xguifrmwrki.HXController_setValue(swigCPtr, PropertyName, value);
  }

  public void setValueList(StringVector ValueList) {
    xguifrmwrki.HXController_setValueList__SWIG_0(swigCPtr, StringVector.getCPtr(ValueList));
  }

  public void setValueList(NativeObjectRef AppParamRefs) {
    xguifrmwrki.HXController_setValueList__SWIG_1(swigCPtr, NativeObjectRef.getCPtr(AppParamRefs));
  }

  public void applyValues(NativeEvent event, NativeTimer keepOpen) {
    xguifrmwrki.HXController_applyValues(swigCPtr, NativeEvent.getCPtr(event), NativeTimer.getCPtr(keepOpen));
  }

  /**
   * Hands the native side only the handle of mmap, so that wrapper must stay alive while the
   * controller uses it.
   */
  public void setGroupProcInfos(NativeLabel mmap) {
    xguifrmwrki.set_HXController_m_groupProcInfos(swigCPtr, NativeLabel.getCPtr(mmap));
  }

  /**
   * Reads back the same native member that setGroupProcInfos writes, wrapped without ownership;
   * null when it is unset.
   */
  public NativeLabel getGroupProcInfos() {
    long cPtr = xguifrmwrki.get_HXController_m_groupProcInfos(swigCPtr);
    return (cPtr == 0) ? null : new NativeLabel(cPtr, false);
  }

  public void clearGroupProcInfo() {
    xguifrmwrki.HXController_clearGroupProcInfo(swigCPtr);
  }

  public void resetConfiguration() {
    xguifrmwrki.HXController_resetConfiguration(swigCPtr);
  }

  /**
   * Like getChangedUserParamList, the output goes through the caller's vector handle rather than a
   * return value.
   */
  public void getAllParamErrorMessages(StringVector errorMessages) {
    xguifrmwrki.HXController_getAllParamErrorMessages(swigCPtr, StringVector.getCPtr(errorMessages));
  }

}
