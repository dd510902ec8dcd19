/*
 * Java proxy over a native customizer object. Most instance methods pass the pointer held in
 * swigCPtr to a matching HACGCJModelJNI entry, so the parameter, preset, GUI and Tcl work all runs
 * in native code. Results come back as strings, booleans, ints or wrapper objects. The superclass
 * gets the pointer upcast to the base type, while this class keeps the original pointer for its
 * own calls. Proxies built from native results are non-owning, so only a proxy created with
 * ownership frees the native object in delete(). A static map ties one HACGCJModel to each native
 * address, and every proxy over that address shares it.
 */
package ui.customizerjni;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentInstance;

public class Customizer2 extends CustomizerBase2 {
  /**
   * Address of the native customizer as this class's type. It is kept apart from the superclass's
   * upcast copy and set to 0 by delete(), after which every forwarder passes 0 to native code.
   */
  private transient long swigCPtr;

  /**
   * cMemoryOwn decides whether delete() frees the native object. The superclass gets the pointer
   * converted by HACGCCustomizer_SWIGUpcast, which may differ from cPtr, so its own forwarders
   * address the base part.
   */
  public Customizer2(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCCustomizer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(Customizer2 obj) {
    // Returns 0 for null so an absent customizer can be passed straight into native calls.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Creates the native customizer a model works on for the given customizer and returns its
   * pointer; 0 for a null argument.
   */
  public static long create(Customizer2 obj) {
    return (obj == null) ? 0 : HACGCJModelJNI.HACGCCustomizer_create(obj.swigCPtr, obj);
  }

  @Override
  protected void finalize() {
    // Frees native memory when the proxy is collected. It does nothing extra after an explicit
    // delete(), because the pointer is then already 0.
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared first so the native object is freed at most once. It also means
        // super.delete() below always sees the flag false, never throws, and only zeroes the base
        // pointer.
        swigCMemOwn = false;
        // The model map is keyed by address, and dropping the entry stops a later customizer at
        // the same address from getting this one's model through getModel(). Only an owning proxy
        // removes it, so deleting a non-owning proxy leaves the model for the other proxies.
        synchronized (storedModels) {
          storedModels.remove(Long.valueOf(swigCPtr));
        }
        HACGCJModelJNI.delete_HACGCCustomizer(swigCPtr);
      }
      // Zeroed for owning and non-owning proxies alike, so a second delete() skips this whole
      // block.
      swigCPtr = 0;
    }
    super.delete();
  }

  public Customizer2(CustomizerOptions cmOpt) {
    // Builds a new native customizer from the options and owns it, so delete() or finalization
    // frees it.
    this(HACGCJModelJNI.new_HACGCCustomizer(CustomizerOptions.getCPtr(cmOpt)), true);
  }

  public Customizer2 copy() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_clone(swigCPtr, this);
    // The clone is wrapped without ownership: deleting the copy neither frees the native clone nor
    // removes a stored model. A 0 result gives null.
    return (cPtr == 0) ? null : new Customizer2(cPtr, false);
  }

  public boolean cloneState(CustomizerBase2 src) {
    // A null src passes base pointer 0 to the native call.
    return HACGCJModelJNI.HACGCCustomizer_cloneState(swigCPtr, this, CustomizerBase2.getCPtr(src), src);
  }

  @Override
  public void recreateBoundary() {
    HACGCJModelJNI.HACGCCustomizer_recreateBoundary(swigCPtr, this);
  }

  @Override
  public void setAutoParam(String name, boolean propagateUpward, boolean fromModel, boolean forceSet, boolean fromGetParameters) {
    // These overrides reach the HACGCCustomizer entries rather than the base ones, so calls made
    // through a CustomizerBase2 reference on this object still land in the derived native
    // functions.
    HACGCJModelJNI.HACGCCustomizer_setAutoParam__SWIG_0(swigCPtr, this, name, propagateUpward, fromModel, forceSet, fromGetParameters);
  }

  @Override
  public void setAutoParam(String name, boolean fromModel, boolean forceSet, boolean fromGetParameters) {
    HACGCJModelJNI.HACGCCustomizer_setAutoParam__SWIG_1(swigCPtr, this, name, fromModel, forceSet, fromGetParameters);
  }

  @Override
  public void getAutoParams(NativeHandleN autoparms) {
    HACGCJModelJNI.HACGCCustomizer_getAutoParams(swigCPtr, this, NativeHandleN.getCPtr(autoparms));
  }

  public IPComponentInstance getXciBom() {
    // Like the other pointer getters in this class, the result is wrapped without ownership and 0
    // maps to null, so deleting the returned proxy leaves the native object alone.
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getXciBom(swigCPtr, this);
    return (cPtr == 0) ? null : new IPComponentInstance(cPtr, false);
  }

  public boolean getCaseSensitiveParam(String paramName, NativeHandleNine definition) {
    return HACGCJModelJNI.HACGCCustomizer_getCaseSensitiveParam(swigCPtr, this, paramName, NativeHandleNine.getCPtr(definition));
  }

  public static Customizer2 getCurrent() {
    // Each call builds a new proxy over the current native customizer, so two calls can return
    // different Java objects for the same customizer. They still share one model through
    // getModel(), because the map is keyed by address.
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getCurrent();
    return (cPtr == 0) ? null : new Customizer2(cPtr, false);
  }

  public static void setCurrent(Customizer2 customizer) {
    // A null customizer is passed as pointer 0.
    HACGCJModelJNI.HACGCCustomizer_setCurrent(Customizer2.getCPtr(customizer), customizer);
  }

  public static HACGCGuiData getCurrentGuiData() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getCurrentGuiData();
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public static void setCurrentGuiData(HACGCGuiData gd) {
    HACGCJModelJNI.HACGCCustomizer_setCurrentGuiData(HACGCGuiData.getCPtr(gd), gd);
  }

  @Override
  public boolean setContext(NativeHandleFive e) {
    return HACGCJModelJNI.HACGCCustomizer_setContext(swigCPtr, this, NativeHandleFive.getCPtr(e));
  }

  public void resetConfiguration() {
    HACGCJModelJNI.HACGCCustomizer_resetConfiguration(swigCPtr, this);
  }

  public NativeHandleL getInfluencingParameters(ParameterId paramId) {
    // Unlike the pointer getters, the result is wrapped with ownership, so the returned handle is
    // the caller's proxy to delete.
    return new NativeHandleL(HACGCJModelJNI.HACGCCustomizer_getInfluencingParameters(swigCPtr, this, ParameterId.getCPtr(paramId)), true);
  }

  public HACGCController getController() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getController(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCController(cPtr, false);
  }

  public CustomizerComponent getComponent() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getComponent(swigCPtr, this);
    return (cPtr == 0) ? null : new CustomizerComponent(cPtr, false);
  }

  public HACGCGuiData getGuiData() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getGuiData(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public void getAllParamErrorMessages(StringVector msgs) {
    HACGCJModelJNI.HACGCCustomizer_getAllParamErrorMessages(swigCPtr, this, StringVector.getCPtr(msgs), msgs);
  }

  public void getChangedUserParamList(PairVectorVector changedparams) {
    HACGCJModelJNI.HACGCCustomizer_getChangedUserParamList(swigCPtr, this, PairVectorVector.getCPtr(changedparams), changedparams);
  }

  public void getChangedPropagatedParamList(StringPairVector changedprops) {
    HACGCJModelJNI.HACGCCustomizer_getChangedPropagatedParamList(swigCPtr, this, StringPairVector.getCPtr(changedprops), changedprops);
  }

  /**
   * The customizer's parameter bundles, each a bundle name with its field/value pairs; the vector
   * stays with the customizer.
   */
  public StringPairEntryVector getBundles() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getBundles(swigCPtr, this);
    // Never returns null. A 0 pointer yields a fresh vector from the no-argument constructor, so
    // callers can iterate without a check. A non-zero pointer is wrapped without ownership.
    return (cPtr == 0) ? new StringPairEntryVector() : new StringPairEntryVector(cPtr, false);
  }

  public boolean isModified() {
    return HACGCJModelJNI.HACGCCustomizer_isModified(swigCPtr, this);
  }

  public String getParamValue(String paramName) {
    return HACGCJModelJNI.HACGCCustomizer_getParamValue(swigCPtr, this, paramName);
  }

  public boolean setParamValue(String paramName, String paramStrVal, boolean autoUpdateEnabled) {
    // Each setParamValue and setParamValues overload calls its own native entry, so the shorter
    // forms do not pass through the longer ones in Java.
    return HACGCJModelJNI.HACGCCustomizer_setParamValue__SWIG_0(swigCPtr, this, paramName, paramStrVal, autoUpdateEnabled);
  }

  public boolean setParamValue(String paramName, String paramStrVal) {
    return HACGCJModelJNI.HACGCCustomizer_setParamValue__SWIG_1(swigCPtr, this, paramName, paramStrVal);
  }

  public boolean setParamValues(StringPairVector changedParams, boolean autoUpdateEnabled) {
    return HACGCJModelJNI.HACGCCustomizer_setParamValues__SWIG_0(swigCPtr, this, StringPairVector.getCPtr(changedParams), changedParams, autoUpdateEnabled);
  }

  public boolean setParamValues(StringPairVector changedParams) {
    return HACGCJModelJNI.HACGCCustomizer_setParamValues__SWIG_1(swigCPtr, this, StringPairVector.getCPtr(changedParams), changedParams);
  }

  public String getModelParamValue(String paramName) {
    return HACGCJModelJNI.HACGCCustomizer_getModelParamValue(swigCPtr, this, paramName);
  }

  public String getMetaParamValue(String paramName, boolean respectModelValue) {
    return HACGCJModelJNI.HACGCCustomizer_getMetaParamValue(swigCPtr, this, paramName, respectModelValue);
  }

  public boolean setMetaParamValue(String paramName, String paramStrVal) {
    return HACGCJModelJNI.HACGCCustomizer_setMetaParamValue(swigCPtr, this, paramName, paramStrVal);
  }

  public void setParamEnabled(String paramName, boolean enable) {
    HACGCJModelJNI.HACGCCustomizer_setParamEnabled(swigCPtr, this, paramName, enable);
  }

  public String getIPComponentName() {
    return HACGCJModelJNI.HACGCCustomizer_getIPComponentName(swigCPtr, this);
  }

  public String getIPDisplayName() {
    return HACGCJModelJNI.HACGCCustomizer_getIPDisplayName(swigCPtr, this);
  }

  public void evalViewSwitchFunction() {
    HACGCJModelJNI.HACGCCustomizer_evalViewSwitchFunction(swigCPtr, this);
  }

  public String evalButtonWidgetTclProcedure(NativeHandleNine widget, NativeHandleW wtr, boolean doUpdate) {
    return HACGCJModelJNI.HACGCCustomizer_evalButtonWidgetTclProcedure(swigCPtr, this, NativeHandleNine.getCPtr(widget), NativeHandleW.getCPtr(wtr), doUpdate);
  }

  public String setAndValidateButtonWidgetParamValue(String serializedWidgetResult) {
    return HACGCJModelJNI.HACGCCustomizer_setAndValidateButtonWidgetParamValue(swigCPtr, this, serializedWidgetResult);
  }

  public void evalGTfunction(String procName) {
    HACGCJModelJNI.HACGCCustomizer_evalGTfunction(swigCPtr, this, procName);
  }

  public String evaluateTclProcedure(String serializedCmd) {
    return HACGCJModelJNI.HACGCCustomizer_evaluateTclProcedure(swigCPtr, this, serializedCmd);
  }

  public void evalGraphZoom(String src, String dest, String sx, String dx, String dy) {
    HACGCJModelJNI.HACGCCustomizer_evalGraphZoom(swigCPtr, this, src, dest, sx, dx, dy);
  }

  public void setChangedPropParam(UserParameter prop) {
    HACGCJModelJNI.HACGCCustomizer_setChangedPropParam(swigCPtr, this, UserParameter.getCPtr(prop), prop);
  }

  public boolean isIpSymbolNeedsUpdate() {
    return HACGCJModelJNI.HACGCCustomizer_ipSymbolNeedsUpdate(swigCPtr, this);
  }

  public void setIpSymbolUpdate(boolean flg) {
    HACGCJModelJNI.HACGCCustomizer_setipSymbolUpdate(swigCPtr, this, flg);
  }

  public PresetVector getPresets() {
    // Wrapped with ownership, so every call hands back a separate owning vector.
    return new PresetVector(HACGCJModelJNI.HACGCCustomizer_getPresets(swigCPtr, this), true);
  }

  /** Whether the customizer offers any preset. */
  public boolean hasPresets() {
    // Builds a whole PresetVector just to read its size. For example, zero presets gives 0 > 0,
    // which is false; one preset gives true.
    return getPresets().size() > 0;
  }

  public PresetVector getSubPresets() {
    // Owning like getPresets(), so each call returns a separate vector.
    return new PresetVector(HACGCJModelJNI.HACGCCustomizer_getSubPresets(swigCPtr, this), true);
  }

  public Preset getCurrentPreset() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getCurrentPreset(swigCPtr, this);
    return (cPtr == 0) ? null : new Preset(cPtr, false);
  }

  public String getCurrentPresetName() {
    return HACGCJModelJNI.HACGCCustomizer_getCurrentPresetName(swigCPtr, this);
  }

  public boolean isPresetModified() {
    return HACGCJModelJNI.HACGCCustomizer_isPresetModified(swigCPtr, this);
  }

  public String setCurrentPreset(String presetName) {
    return HACGCJModelJNI.HACGCCustomizer_setCurrentPreset(swigCPtr, this, presetName);
  }

  public String setSubPreset(String parentPresetName, String subPresetName) {
    return HACGCJModelJNI.HACGCCustomizer_setSubPreset(swigCPtr, this, parentPresetName, subPresetName);
  }

  public boolean saveUserPreset(String curPreset, String subName, String newPresetName, String desc) {
    return HACGCJModelJNI.HACGCCustomizer_saveUserPreset(swigCPtr, this, curPreset, subName, newPresetName, desc);
  }

  public boolean presetParamExists() {
    return HACGCJModelJNI.HACGCCustomizer_presetParamExists(swigCPtr, this);
  }

  public boolean isPresetAvailable(String preset) {
    return HACGCJModelJNI.HACGCCustomizer_isPresetAvailable(swigCPtr, this, preset);
  }

  public String validateUserPreset(String presetName) {
    return HACGCJModelJNI.HACGCCustomizer_validateUserPreset(swigCPtr, this, presetName);
  }

  public String applyUserPreset(String presetName) {
    return HACGCJModelJNI.HACGCCustomizer_applyUserPreset(swigCPtr, this, presetName);
  }

  public boolean shouldRunUpdateParams() {
    return HACGCJModelJNI.HACGCCustomizer_shouldRunUpdateParams(swigCPtr, this);
  }

  public void captureDynamicParamValues() {
    HACGCJModelJNI.HACGCCustomizer_captureDynamicParamValues(swigCPtr, this);
  }

  public void restoreDynamicParamValues() {
    HACGCJModelJNI.HACGCCustomizer_restoreDynamicParamValues(swigCPtr, this);
  }

  public boolean validateParam(UserParameter param, String message) {
    return HACGCJModelJNI.HACGCCustomizer_validateParam(swigCPtr, this, UserParameter.getCPtr(param), param, message);
  }

  /**
   * Checks the file named by fileName against the parameter's definition.
   */
  public boolean validateParameterFile(UserParameter param, String fileName) {
    return HACGCJModelJNI.HACGCCustomizer_validateParameterFile(swigCPtr, this, UserParameter.getCPtr(param), param, fileName);
  }

  /**
   * The project directory that relative file parameters are resolved against.
   */
  public String getProjectDirectory() {
    return HACGCJModelJNI.HACGCCustomizer_getProjectDirectory(swigCPtr, this);
  }

  /**
   * Applies the preset chosen for the preset parameter paramName.
   */
  public void applyPreset(String paramName, String presetName) {
    HACGCJModelJNI.HACGCCustomizer_applyPreset(swigCPtr, this, paramName, presetName);
  }

  /**
   * The preset names offered for the preset parameter paramName. The vector owns its native
   * storage.
   */
  public StringVector getPresetOptions(String paramName) {
    return new StringVector(HACGCJModelJNI.HACGCCustomizer_getPresetOptions(swigCPtr, this, paramName), true);
  }

  /**
   * Name of the parameter whose value names the IP symbol.
   */
  public String getSymbolParam() {
    return HACGCJModelJNI.HACGCCustomizer_getSymbolParam(swigCPtr, this);
  }

  public boolean isTitleLocked() {
    return HACGCJModelJNI.HACGCCustomizer_isTitleLocked(swigCPtr, this);
  }

  /**
   * The preset name that the preset file presetFile holds.
   */
  public String getPresetName(String presetFile) {
    return HACGCJModelJNI.HACGCCustomizer_getPresetName(swigCPtr, this, presetFile);
  }

  /**
   * Selects the transceiver named gtName in the customizer.
   */
  public void selectGT(String gtName) {
    HACGCJModelJNI.HACGCCustomizer_selectGT(swigCPtr, this, gtName);
  }

  /**
   * Ends a parameter update that a task ran.
   */
  public void finishUpdate() {
    HACGCJModelJNI.HACGCCustomizer_finishUpdate(swigCPtr, this);
  }

  /**
   * The value the controller stores under key (see HACGCController.containsKey).
   */
  public String getStoredValue(String key) {
    return HACGCJModelJNI.HACGCCustomizer_getStoredValue(swigCPtr, this, key);
  }

  public void updateProjectDepParams(StringVector propParams) {
    HACGCJModelJNI.HACGCCustomizer_updateProjectDepParams(swigCPtr, this, StringVector.getCPtr(propParams), propParams);
  }

  public void setCustomizerOptions(StringVector filesToDestroy) {
    HACGCJModelJNI.HACGCCustomizer_setCustomizerOptions(swigCPtr, this, StringVector.getCPtr(filesToDestroy), filesToDestroy);
  }

  public void informListeners() {
    HACGCJModelJNI.HACGCCustomizer_informListeners(swigCPtr, this);
  }

  public void postGUIUpdate() {
    HACGCJModelJNI.HACGCCustomizer_postGUIUpdate(swigCPtr, this);
  }

  public boolean removeListener(ActionListener2 l) {
    return HACGCJModelJNI.HACGCCustomizer_removeListener(swigCPtr, this, ActionListener2.getCPtr(l), l);
  }

  public void addListener(ActionListener2 l) {
    HACGCJModelJNI.HACGCCustomizer_addListener(swigCPtr, this, ActionListener2.getCPtr(l), l);
  }

  public boolean isGuiUpdateInProgress() {
    return HACGCJModelJNI.HACGCCustomizer_isguiUpdateinProgress(swigCPtr, this);
  }

  public void setGuiUpdateInProgress(boolean flag) {
    HACGCJModelJNI.HACGCCustomizer_setguiUpdateinProgress(swigCPtr, this, flag);
  }

  public void dump3(NativeHandleEight argv, boolean update_only) {
    // dump3, dump4 and dump each map to a distinct native overload entry, numbered 0, 1 and 2.
    HACGCJModelJNI.HACGCCustomizer_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(argv), update_only);
  }

  public void dump4(NativeHandleEight argv) {
    HACGCJModelJNI.HACGCCustomizer_dump__SWIG_1(swigCPtr, this, NativeHandleEight.getCPtr(argv));
  }

  public void dump() {
    HACGCJModelJNI.HACGCCustomizer_dump__SWIG_2(swigCPtr, this);
  }

  public HACGCGuiData getIpView() {
    long cPtr = HACGCJModelJNI.HACGCCustomizer_getIpView(swigCPtr, this);
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }

  public boolean initGui(StringVector argv) {
    return HACGCJModelJNI.HACGCCustomizer_initGui(swigCPtr, this, StringVector.getCPtr(argv), argv);
  }

  public int evalScratchDesignTclCommand(String optStr, NativeHandleNine resultObj, StringVector ssv) {
    return HACGCJModelJNI.HACGCCustomizer_evalScratchDesignTclCommand(swigCPtr, this, optStr, NativeHandleNine.getCPtr(resultObj), StringVector.getCPtr(ssv), ssv);
  }

  public int evalScratchDesignCmd(String cmdStr) {
    return HACGCJModelJNI.HACGCCustomizer_evalScratchDesignCmd(swigCPtr, this, cmdStr);
  }

  public int evalScratchDesignXIT(String categoryName) {
    return HACGCJModelJNI.HACGCCustomizer_evalScratchDesignXIT(swigCPtr, this, categoryName);
  }

  public void switchToScratchInterp() {
    HACGCJModelJNI.HACGCCustomizer_switchToScratchInterp(swigCPtr, this);
  }

  public void restoreGlobalInterp() {
    HACGCJModelJNI.HACGCCustomizer_restoreGlobalInterp(swigCPtr, this);
  }

  public static boolean isFileExtensionAllowed(String fileType) {
    // The static checks take no customizer pointer, so they need no Customizer2 instance.
    return HACGCJModelJNI.HACGCCustomizer_isFileExtensionAllowed__SWIG_0(fileType);
  }

  public static boolean isFileExtensionAllowed(NativeHandleSix allowedFileExtensions, String fileType) {
    return HACGCJModelJNI.HACGCCustomizer_isFileExtensionAllowed__SWIG_1(NativeHandleSix.getCPtr(allowedFileExtensions), fileType);
  }

  public static boolean isFileParamTypePresent(StringVector fileList, NativeHandleNine defn) {
    return HACGCJModelJNI.HACGCCustomizer_isFileParamTypePresent(StringVector.getCPtr(fileList), fileList, NativeHandleNine.getCPtr(defn));
  }

  public static boolean checkIfTheFileTypeAttributeSet(StringVector fileList, String value) {
    return HACGCJModelJNI.HACGCCustomizer_checkIfTheFileTypeAttributeSet(StringVector.getCPtr(fileList), fileList, value);
  }

  public static boolean checkIfTheValueIsAFilePath(String value) {
    return HACGCJModelJNI.HACGCCustomizer_checkIfTheValueIsAFilePath(value);
  }

  public boolean isIntegratorIP() {
    return HACGCJModelJNI.HACGCCustomizer_isIntegratorIP(swigCPtr, this);
  }

  public boolean isDependentConfigElement(ParameterId pid) {
    return HACGCJModelJNI.HACGCCustomizer_isDependentConfigElement(swigCPtr, this, ParameterId.getCPtr(pid));
  }

  public boolean extractPresetInfo(String item, StringVector tokens, NativeHandleNine altRef) {
    return HACGCJModelJNI.HACGCCustomizer_extractPresetInfo(swigCPtr, this, item, StringVector.getCPtr(tokens), tokens, NativeHandleNine.getCPtr(altRef));
  }

  @Override
  public Object clone() {
    // Returns whatever copy() returns, so the result may be null and does not own the native
    // clone. super.clone() is never called.
    return copy();
  }

  /**
   * Re-reads the parameter values into the GUI after an edit.
   */
  public void refresh() {
    HACGCJModelJNI.HACGCCustomizer_refresh(swigCPtr, this);
  }

  public void applyChanges() {
    HACGCJModelJNI.HACGCCustomizer_applyChanges(swigCPtr, this);
  }

  public void updateBoundary() {
    HACGCJModelJNI.HACGCCustomizer_updateBoundary(swigCPtr, this);
  }

  public void setFlagValue(String flagName, boolean value) {
    HACGCJModelJNI.HACGCCustomizer_setFlagValue(swigCPtr, this, flagName, value);
  }

  /**
   * The capture calls fill the vector passed in; they replace nothing else.
   */
  public void captureState(StringVector state) {
    HACGCJModelJNI.HACGCCustomizer_captureState(swigCPtr, this, StringVector.getCPtr(state), state);
  }

  public void capturePairs(StringPairVector state) {
    HACGCJModelJNI.HACGCCustomizer_capturePairs(swigCPtr, this, StringPairVector.getCPtr(state), state);
  }

  public void captureVectorState(PairVectorVector state) {
    HACGCJModelJNI.HACGCCustomizer_captureVectorState(swigCPtr, this, PairVectorVector.getCPtr(state), state);
  }

  /** Models stored per native customizer, keyed by the customizer's pointer (proxies are short-lived). */
  private static final java.util.Map<Long, HACGCJModel> storedModels = new java.util.HashMap<Long, HACGCJModel>();

  /** Keeps the model built over this customizer, so later callers find it through getModel(). */
  public void storeModel(HACGCJModel model) {
    // Replaces any model already stored for this address. The lock keeps this put consistent with
    // getModel() and delete() running on other proxies or threads.
    synchronized (storedModels) {
      storedModels.put(Long.valueOf(swigCPtr), model);
    }
  }

  /**
   * The model last stored for this customizer; when none was stored, one is built over this
   * customizer (no parent module) and stored.
   */
  public HACGCJModel getModel() {
    synchronized (storedModels) {
      // Lookup and insert happen under one lock, so two threads asking about the same address get
      // one model instead of each building its own.
      HACGCJModel model = storedModels.get(Long.valueOf(swigCPtr));
      if (model == null) {
        // Stored at once, so every later getModel() on any proxy with this address returns this
        // same instance.
        model = new HACGCJModel(swigCPtr, 0);
        storedModels.put(Long.valueOf(swigCPtr), model);
      }
      return model;
    }
  }

}
