/*
 * Wraps a component object held on the HACGCJModelJNI side behind the long handle swigCPtr, and
 * passes that handle on each parameter, error, preset and bus-interface call. Results come back in
 * three ways: as plain returned values, as wrappers around returned handles, or by filling
 * containers and handles the caller supplies, such as StringHandle or ErrorMessageMap. Whether a
 * returned wrapper owns its object differs from getter to getter, and only an owning wrapper frees
 * its object in delete(). delete() frees at most once, because it clears swigCMemOwn before the
 * free and zeroes the handle after it.
 */
package ui.customizerjni;

import ui.data.coregen.ProjectOptions;

public class CustomizerComponent {
  /**
   * Handle of the wrapped object; delete() sets it to 0.
   */
  private transient long swigCPtr;
  /**
   * When true, delete() frees the object; it is cleared before the free, so a later delete()
   * cannot free the object again.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Adopts an existing handle. The lookups in this class pass false here, so their wrappers never
   * free what they point to.
   */
  public CustomizerComponent(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used when this component is passed as an argument, for example to copyState; a null wrapper
   * becomes handle 0.
   */
  public static long getCPtr(CustomizerComponent obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees an owned object that was never deleted explicitly, when this wrapper is collected.
   */
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit delete() and the one from finalize() cannot both find the
   * handle still live.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCComponent(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a new component from opts and custObj and owns it, so deleting or finalizing this
   * wrapper frees it.
   */
  public CustomizerComponent(CustomizerOptions opts, Customizer2 custObj) {
    this(HACGCJModelJNI.new_HACGCComponent(CustomizerOptions.getCPtr(opts), Customizer2.getCPtr(custObj), custObj), true);
  }

  public String getUIFile() {
    return HACGCJModelJNI.HACGCComponent_getUIFile(swigCPtr, this);
  }

  public String getDRCFile() {
    return HACGCJModelJNI.HACGCComponent_getDRCFile(swigCPtr, this);
  }

  /**
   * componentErrMsg_s is passed by handle, so the call can write into the caller's vector; the
   * boolean result comes back unchanged.
   */
  public boolean reloadCustomizationData(ui.data.common.collections.StringVector componentErrMsg_s) {
    return HACGCJModelJNI.HACGCComponent_reloadCustomizationData(swigCPtr, this, ui.data.common.collections.StringVector.getCPtr(componentErrMsg_s), componentErrMsg_s);
  }

  public void resetCustomizationData() {
    HACGCJModelJNI.HACGCComponent_resetCustomizationData(swigCPtr, this);
  }

  public void clearErrorMessage(Parameter legErr) {
    HACGCJModelJNI.HACGCComponent_clearErrorMessage(swigCPtr, this, Parameter.getCPtr(legErr), legErr);
  }

  public String getStringErrorMessage(Parameter legErr) {
    return HACGCJModelJNI.HACGCComponent_getStringErrorMessage(swigCPtr, this, Parameter.getCPtr(legErr), legErr);
  }

  public boolean isComponentValid() {
    return HACGCJModelJNI.HACGCComponent_isComponentValid(swigCPtr, this);
  }

  public boolean isParamValid(Parameter param) {
    return HACGCJModelJNI.HACGCComponent_isParamValid(swigCPtr, this, Parameter.getCPtr(param), param);
  }

  /**
   * Writes into the caller's errMap instead of returning a map; setAllErrorMessages takes a map of
   * the same type.
   */
  public void getAllErrorMessages(ErrorMessageMap errMap) {
    HACGCJModelJNI.HACGCComponent_getAllErrorMessages(swigCPtr, this, ErrorMessageMap.getCPtr(errMap));
  }

  public void setAllErrorMessages(ErrorMessageMap errMap) {
    HACGCJModelJNI.HACGCComponent_setAllErrorMessages(swigCPtr, this, ErrorMessageMap.getCPtr(errMap));
  }

  /**
   * The returned list owns its handle, so deleting or finalizing it frees the list, unlike the
   * lists from getBusInterfaces and getParamDrivenPresets.
   */
  public UserParameterList getAllUserParameters() {
    return new UserParameterList(HACGCJModelJNI.HACGCComponent_getAllUserParameters(swigCPtr, this), true);
  }

  public ModelParameterList getAllModelParameters() {
    return new ModelParameterList(HACGCJModelJNI.HACGCComponent_getAllModelParameters(swigCPtr, this), true);
  }

  public String getXMLFile() {
    return HACGCJModelJNI.HACGCComponent_getXMLFile(swigCPtr, this);
  }

  public String getIPDisplayName() {
    return HACGCJModelJNI.HACGCComponent_getIPDisplayName(swigCPtr, this);
  }

  /**
   * Owning wrapper, with the same freeing rule as getAllUserParameters.
   */
  public ConfigurableObjectList getConfigurableObjects() {
    return new ConfigurableObjectList(HACGCJModelJNI.HACGCComponent_getConfigurableObjects(swigCPtr, this), true);
  }

  /**
   * A returned handle of 0 becomes null. A found parameter is wrapped without ownership, so
   * deleting the wrapper never frees the parameter.
   */
  public UserParameter getUserParam(String name) {
    long cPtr = HACGCJModelJNI.HACGCComponent_getUserParam(swigCPtr, this, name);
    return (cPtr == 0) ? null : new UserParameter(cPtr, false);
  }

  /**
   * Same null and ownership rules as getUserParam, but the result is typed as Parameter.
   */
  public Parameter getModelParam(String name) {
    long cPtr = HACGCJModelJNI.HACGCComponent_getModelParam(swigCPtr, this, name);
    return (cPtr == 0) ? null : new Parameter(cPtr, false);
  }

  /**
   * Same null and ownership rules as getModelParam, but keyed by a ParameterId handle instead of a
   * name.
   */
  public Parameter getParamForId(ParameterId pParamID) {
    long cPtr = HACGCJModelJNI.HACGCComponent_getParamForId(swigCPtr, this, ParameterId.getCPtr(pParamID));
    return (cPtr == 0) ? null : new Parameter(cPtr, false);
  }

  public String getIPDirectory() {
    return HACGCJModelJNI.HACGCComponent_getIPDirectory(swigCPtr, this);
  }

  /**
   * The bus interfaces of the component being customized; the vector does not own them.
   */
  public ui.data.coregen.BusInterfaceVector getBusInterfaces() {
    return new ui.data.coregen.BusInterfaceVector(HACGCJModelJNI.HACGCComponent_getBusInterfaces(swigCPtr, this), false);
  }

  /**
   * This overload also passes an ErrorMessageHandle. It and the two-argument form call separate
   * entry points, _SWIG_0 and _SWIG_1, so the handle is not simply defaulted here.
   */
  public boolean setInstConfigValue(ParameterId instConfig, String value, ErrorMessageHandle errMsg) {
    return HACGCJModelJNI.HACGCComponent_setInstConfigValue__SWIG_0(swigCPtr, this, ParameterId.getCPtr(instConfig), value, ErrorMessageHandle.getCPtr(errMsg));
  }

  public boolean setInstConfigValue(ParameterId instConfig, String value) {
    return HACGCJModelJNI.HACGCComponent_setInstConfigValue__SWIG_1(swigCPtr, this, ParameterId.getCPtr(instConfig), value);
  }

  /**
   * The value arrives through the StringHandle, not through the return; the boolean is the call's
   * own result.
   */
  public boolean getInstConfigValue(ParameterId instConfig, StringHandle value) {
    return HACGCJModelJNI.HACGCComponent_getInstConfigValue(swigCPtr, this, ParameterId.getCPtr(instConfig), StringHandle.getCPtr(value));
  }

  /**
   * Passes obj's handle as the source of the copy; a null obj is sent as handle 0.
   */
  public void copyState(CustomizerComponent obj) {
    HACGCJModelJNI.HACGCComponent_copyState(swigCPtr, this, CustomizerComponent.getCPtr(obj), obj);
  }

  /**
   * The StringVector overloads here and the single-String overloads below reach different entry
   * points, so the argument type chooses which one runs.
   */
  public void setParamRange(UserParameter pUserParam, ui.data.common.collections.StringVector pValue) {
    HACGCJModelJNI.HACGCComponent_setParamRange__SWIG_0(swigCPtr, this, UserParameter.getCPtr(pUserParam), pUserParam, ui.data.common.collections.StringVector.getCPtr(pValue), pValue);
  }

  public void setParamRangeValue(UserParameter pUserParam, ui.data.common.collections.StringVector pRange, String pValue) {
    HACGCJModelJNI.HACGCComponent_setParamRangeValue__SWIG_0(swigCPtr, this, UserParameter.getCPtr(pUserParam), pUserParam, ui.data.common.collections.StringVector.getCPtr(pRange), pRange, pValue);
  }

  public void setParamRange(UserParameter pUserParam, String pValue) {
    HACGCJModelJNI.HACGCComponent_setParamRange__SWIG_1(swigCPtr, this, UserParameter.getCPtr(pUserParam), pUserParam, pValue);
  }

  public void setParamRangeValue(UserParameter pUserParam, String pRange, String pValue) {
    HACGCJModelJNI.HACGCComponent_setParamRangeValue__SWIG_1(swigCPtr, this, UserParameter.getCPtr(pUserParam), pUserParam, pRange, pValue);
  }

  /**
   * Like getInstConfigValue, the found value is written into paramValue, and the boolean is the
   * call's result.
   */
  public boolean getCaseSensitiveParam(String paramName, StringHandle paramValue) {
    return HACGCJModelJNI.HACGCComponent_getCaseSensitiveParam(swigCPtr, this, paramName, StringHandle.getCPtr(paramValue));
  }

  public String getIPMessagingName() {
    return HACGCJModelJNI.HACGCComponent_getIPMessagingName(swigCPtr, this);
  }

  public String getCustomIPMessagingName() {
    return HACGCJModelJNI.HACGCComponent_getCustomIPMessagingName(swigCPtr, this);
  }

  /**
   * The four-flag overload below leaves out isTopLevel and reaches a separate entry point, rather
   * than filling in a default here.
   */
  public void setAutoParam(String paramName, boolean isMandatory, boolean isXCI, boolean isHidden, boolean isTopLevel) {
    HACGCJModelJNI.HACGCComponent_setAutoParam__SWIG_0(swigCPtr, this, paramName, isMandatory, isXCI, isHidden, isTopLevel);
  }

  public void setAutoParam(String paramName, boolean isMandatory, boolean isXCI, boolean isHidden) {
    HACGCJModelJNI.HACGCComponent_setAutoParam__SWIG_1(swigCPtr, this, paramName, isMandatory, isXCI, isHidden);
  }

  /**
   * Results are written into the caller's NativeHandleN; nothing is returned.
   */
  public void getAutoParams(NativeHandleN autoparams) {
    HACGCJModelJNI.HACGCComponent_getAutoParams(swigCPtr, this, NativeHandleN.getCPtr(autoparams));
  }

  public void getAllParamErrorMessages(ui.data.common.collections.StringVector errMsgVec) {
    HACGCJModelJNI.HACGCComponent_getAllParamErrorMessages(swigCPtr, this, ui.data.common.collections.StringVector.getCPtr(errMsgVec), errMsgVec);
  }

  /**
   * Fills the caller's ParamErrorMessageList; getAllParamErrorMessages fills a StringVector
   * instead.
   */
  public void getAllParamErrorMessageObjs(ParamErrorMessageList messages) {
    HACGCJModelJNI.HACGCComponent_getAllParamErrorMessageObjs(swigCPtr, this, ParamErrorMessageList.getCPtr(messages));
  }

  public boolean getComponentValidState() {
    return HACGCJModelJNI.HACGCComponent_getComponentValidState(swigCPtr, this);
  }

  public void setProjectOptions(ProjectOptions projOpts) {
    HACGCJModelJNI.HACGCComponent_setProjectOptions(swigCPtr, this, ProjectOptions.getCPtr(projOpts), projOpts);
  }

  /**
   * A returned handle of 0 becomes null; otherwise the options wrapper is not owned and never
   * frees them.
   */
  public ComponentProjectOptions getProjectOptions() {
    long cPtr = HACGCJModelJNI.HACGCComponent_getProjectOptions(swigCPtr, this);
    return (cPtr == 0) ? null : new ComponentProjectOptions(cPtr, false);
  }

  /**
   * Fills the caller's PairVectorVector. The two list getters below fill StringPairVector
   * containers in the same way.
   */
  public void getChangedUserParamList(PairVectorVector changedUserParamList) {
    HACGCJModelJNI.HACGCComponent_getChangedUserParamList(swigCPtr, this, PairVectorVector.getCPtr(changedUserParamList), changedUserParamList);
  }

  public void getAllUserParamList(StringPairVector AllUserParamList_s) {
    HACGCJModelJNI.HACGCComponent_getAllUserParamList(swigCPtr, this, StringPairVector.getCPtr(AllUserParamList_s), AllUserParamList_s);
  }

  public void getChangedPropagatedParamList(StringPairVector PropagatedParamList_s) {
    HACGCJModelJNI.HACGCComponent_getChangedPropagatedParamList(swigCPtr, this, StringPairVector.getCPtr(PropagatedParamList_s), PropagatedParamList_s);
  }

  public boolean isModified() {
    return HACGCJModelJNI.HACGCComponent_isModified(swigCPtr, this);
  }

  /**
   * Output goes through the DumpTarget handle passed as ui.
   */
  public void dump(DumpTarget ui) {
    HACGCJModelJNI.HACGCComponent_dump(swigCPtr, this, DumpTarget.getCPtr(ui));
  }

  public void updateFileTypeParamsWithIPLocation(String coregenLoc) {
    HACGCJModelJNI.HACGCComponent_updateFileTypeParamsWithIPLocation(swigCPtr, this, coregenLoc);
  }

  /**
   * Returns the int from the call unchanged; no index check is done on this side.
   */
  public int getParamIndex(UserParameter pParam) {
    return HACGCJModelJNI.HACGCComponent_getParamIndex(swigCPtr, this, UserParameter.getCPtr(pParam), pParam);
  }

  public void setChangedPropParam(UserParameter pParam) {
    HACGCJModelJNI.HACGCComponent_setChangedPropParam(swigCPtr, this, UserParameter.getCPtr(pParam), pParam);
  }

  public boolean ipSymbolNeedsUpdate() {
    return HACGCJModelJNI.HACGCComponent_ipSymbolNeedsUpdate(swigCPtr, this);
  }

  /**
   * Sets the flag that ipSymbolNeedsUpdate reads back.
   */
  public void setipSymbolUpdate(boolean i_needsupdate) {
    HACGCJModelJNI.HACGCComponent_setipSymbolUpdate(swigCPtr, this, i_needsupdate);
  }

  public boolean isValidateBitStringLength() {
    return HACGCJModelJNI.HACGCComponent_isValidateBitStringLength(swigCPtr, this);
  }

  /**
   * Sets the flag that isValidateBitStringLength reads back.
   */
  public void setValidateBitStringLength(boolean i_validate) {
    HACGCJModelJNI.HACGCComponent_setValidateBitStringLength(swigCPtr, this, i_validate);
  }

  /**
   * Adds an entry keyed by paramId. removeUserActiononGui removes one key and clearUserActiononGui
   * removes all of them.
   */
  public void addUserActiononGui(String paramId, String val) {
    HACGCJModelJNI.HACGCComponent_addUserActiononGui(swigCPtr, this, paramId, val);
  }

  /**
   * Keyed by paramId with the old value; removeDRCModifiedParam and clearDRCModifiedParams undo it
   * for one key or all, and isDRCModifiedParam tests a key.
   */
  public void addDRCModifiedValue(String paramId, String oldValue) {
    HACGCJModelJNI.HACGCComponent_addDRCModifiedValue(swigCPtr, this, paramId, oldValue);
  }

  /**
   * Has its own clear method, clearDynamicParamActiononGui, separate from the user-action entries.
   */
  public void addDynamicParamActiononGui(String paramId, String val) {
    HACGCJModelJNI.HACGCComponent_addDynamicParamActiononGui(swigCPtr, this, paramId, val);
  }

  public void removeUserActiononGui(String paramId) {
    HACGCJModelJNI.HACGCComponent_removeUserActiononGui(swigCPtr, this, paramId);
  }

  public void clearUserActiononGui() {
    HACGCJModelJNI.HACGCComponent_clearUserActiononGui(swigCPtr, this);
  }

  public void clearDynamicParamActiononGui() {
    HACGCJModelJNI.HACGCComponent_clearDynamicParamActiononGui(swigCPtr, this);
  }

  /**
   * Fills the caller's StringPairEntryVector with the changed dynamic parameters.
   */
  public void getChangedDynamicParamList(StringPairEntryVector ptypes) {
    HACGCJModelJNI.HACGCComponent_getChangedDynamicParamList(swigCPtr, this, StringPairEntryVector.getCPtr(ptypes), ptypes);
  }

  public void clearDRCModifiedParams() {
    HACGCJModelJNI.HACGCComponent_clearDRCModifiedParams(swigCPtr, this);
  }

  public void removeDRCModifiedParam(String paramId) {
    HACGCJModelJNI.HACGCComponent_removeDRCModifiedParam(swigCPtr, this, paramId);
  }

  public boolean isUserModifiedParam(String paramId) {
    return HACGCJModelJNI.HACGCComponent_isUserModifiedParam(swigCPtr, this, paramId);
  }

  public boolean isDRCModifiedParam(String paramId) {
    return HACGCJModelJNI.HACGCComponent_isDRCModifiedParam(swigCPtr, this, paramId);
  }

  /**
   * Returns the int from the call unchanged. The added parameter is then reachable through
   * getMetaParamByIndex, getMetaParamByName and getMetaParams.
   */
  public int addMetaParam(MetaParameter mparam) {
    return HACGCJModelJNI.HACGCComponent_addMetaParam(swigCPtr, this, MetaParameter.getCPtr(mparam));
  }

  /**
   * A returned handle of 0 becomes null; a found parameter is wrapped without ownership.
   */
  public MetaParameter getMetaParamByIndex(int index) {
    long cPtr = HACGCJModelJNI.HACGCComponent_getMetaParamByIndex(swigCPtr, this, index);
    return (cPtr == 0) ? null : new MetaParameter(cPtr, false);
  }

  /**
   * Also passes the IndexHandle's handle. The one-argument overload below reaches a separate entry
   * point without it. Both give null when the call returns 0.
   */
  public MetaParameter getMetaParamByName(String paramId, IndexHandle idx) {
    long cPtr = HACGCJModelJNI.HACGCComponent_getMetaParamByName__SWIG_0(swigCPtr, this, paramId, IndexHandle.getCPtr(idx));
    return (cPtr == 0) ? null : new MetaParameter(cPtr, false);
  }

  public MetaParameter getMetaParamByName(String paramId) {
    long cPtr = HACGCJModelJNI.HACGCComponent_getMetaParamByName__SWIG_1(swigCPtr, this, paramId);
    return (cPtr == 0) ? null : new MetaParameter(cPtr, false);
  }

  /**
   * Owning list, freed when its wrapper is deleted or finalized.
   */
  public MetaParameterList getMetaParams() {
    return new MetaParameterList(HACGCJModelJNI.HACGCComponent_getMetaParams(swigCPtr, this), true);
  }

  public void pushUserActions() {
    HACGCJModelJNI.HACGCComponent_pushUserActions(swigCPtr, this);
  }

  public void appendAllUserActions() {
    HACGCJModelJNI.HACGCComponent_appendAllUserActions(swigCPtr, this);
  }

  public void printUserActionsSoFar() {
    HACGCJModelJNI.HACGCComponent_printUserActionsSoFar(swigCPtr, this);
  }

  public void pushPresetAction(String paramId) {
    HACGCJModelJNI.HACGCComponent_pushPresetAction(swigCPtr, this, paramId);
  }

  public void pushSubPresetAction(String presetParam, String preset) {
    HACGCJModelJNI.HACGCComponent_pushSubPresetAction(swigCPtr, this, presetParam, preset);
  }

  /**
   * The name is written into the caller's StringHandle, as in getPresetParamName below.
   */
  public void getLogoParamName(StringHandle LogoParamName) {
    HACGCJModelJNI.HACGCComponent_getLogoParamName(swigCPtr, this, StringHandle.getCPtr(LogoParamName));
  }

  public void getPresetParamName(StringHandle PresetParamName) {
    HACGCJModelJNI.HACGCComponent_getPresetParamName(swigCPtr, this, StringHandle.getCPtr(PresetParamName));
  }

  /**
   * PermittedValues_s is passed by handle, so the call can write into the caller's vector.
   */
  public boolean checkRangeTypeOfPresetParameter(ui.data.common.collections.StringVector PermittedValues_s) {
    return HACGCJModelJNI.HACGCComponent_checkRangeTypeOfPresetParameter(swigCPtr, this, ui.data.common.collections.StringVector.getCPtr(PermittedValues_s), PermittedValues_s);
  }

  /**
   * Wrapped without ownership, and a 0 handle is not turned into null, unlike the pointer lookups
   * in this class.
   */
  public ParameterId getCurrentEvaluatedConfigId() {
    return new ParameterId(HACGCJModelJNI.HACGCComponent_getCurrentEvaluatedConfigId(swigCPtr, this), false);
  }

  /**
   * Sets the id that getCurrentEvaluatedConfigId reads; the ParameterId is passed only by its
   * handle.
   */
  public void setCurrentEvaluatedConfigId(ParameterId configid) {
    HACGCJModelJNI.HACGCComponent_setCurrentEvaluatedConfigId(swigCPtr, this, ParameterId.getCPtr(configid));
  }

  /**
   * Each validate method passes the model parameter and the valNode string, and returns the call's
   * boolean as it is.
   */
  public boolean validateErrMsgProperty(Parameter modelParam, String valNode) {
    return HACGCJModelJNI.HACGCComponent_validateErrMsgProperty(swigCPtr, this, Parameter.getCPtr(modelParam), modelParam, valNode);
  }

  public boolean validateParamValueProperty(Parameter modelParam, String valNode) {
    return HACGCJModelJNI.HACGCComponent_validateParamValueProperty(swigCPtr, this, Parameter.getCPtr(modelParam), modelParam, valNode);
  }

  public boolean validateEnabledProperty(Parameter modelParam, String valNode) {
    return HACGCJModelJNI.HACGCComponent_validateEnabledProperty(swigCPtr, this, Parameter.getCPtr(modelParam), modelParam, valNode);
  }

  public boolean validatePresetProcProperty(Parameter modelParam, String valNode) {
    return HACGCJModelJNI.HACGCComponent_validatePresetProcProperty(swigCPtr, this, Parameter.getCPtr(modelParam), modelParam, valNode);
  }

  public boolean validateLogoFileProperty(String logoFile) {
    return HACGCJModelJNI.HACGCComponent_validateLogoFileProperty(swigCPtr, this, logoFile);
  }

  /**
   * The message is written into the caller's StringHandle.
   */
  public void getCurrentEvaluatedConfigIdErrMsg(StringHandle ErrMsg) {
    HACGCJModelJNI.HACGCComponent_getCurrentEvaluatedConfigIdErrMsg(swigCPtr, this, StringHandle.getCPtr(ErrMsg));
  }

  public void removeDynamicInterfaces() {
    HACGCJModelJNI.HACGCComponent_removeDynamicInterfaces(swigCPtr, this);
  }

  public void addDynamicBusInterfaceList() {
    HACGCJModelJNI.HACGCComponent_addDynamicBusInterfaceList(swigCPtr, this);
  }

  public void createBusInterfaceList() {
    HACGCJModelJNI.HACGCComponent_createBusInterfaceList(swigCPtr, this);
  }

  /**
   * Not owned: this list wrapper never frees what it points to, unlike getMetaParams.
   */
  public ParamDrivenPresetList getParamDrivenPresets() {
    return new ParamDrivenPresetList(HACGCJModelJNI.HACGCComponent_getParamDrivenPresets(swigCPtr, this), false);
  }

  public void addParamDrivenPreset(Parameter parameter, String value) {
    HACGCJModelJNI.HACGCComponent_addParamDrivenPreset(swigCPtr, this, Parameter.getCPtr(parameter), parameter, value);
  }

  public boolean isParamDrivenPresetRunning() {
    return HACGCJModelJNI.HACGCComponent_isParamDrivenPresetRunning(swigCPtr, this);
  }

  /**
   * Sets the flag that isParamDrivenPresetRunning reads back.
   */
  public void setParamDrivenPresetRunning(boolean value) {
    HACGCJModelJNI.HACGCComponent_setParamDrivenPresetRunning(swigCPtr, this, value);
  }

  public void updateBusInterface(ParameterId instConfig) {
    HACGCJModelJNI.HACGCComponent_updateBusInterface(swigCPtr, this, ParameterId.getCPtr(instConfig));
  }

  /**
   * The returned vector owns its handle and is freed when the wrapper is deleted or finalized.
   */
  public ui.data.common.collections.StringVector getSubPresetChoicesForSubPresetParam(String paramName) {
    return new ui.data.common.collections.StringVector(HACGCJModelJNI.HACGCComponent_getSubPresetChoicesForSubPresetParam(swigCPtr, this, paramName), true);
  }

}
