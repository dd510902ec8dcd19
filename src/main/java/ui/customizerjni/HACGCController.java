/*
 * Wraps a native controller object behind a Java handle. Each instance keeps the native address in
 * swigCPtr, and each instance method forwards to a static native entry in HACGCJModelJNI, passing
 * that address, the proxy itself and the native addresses of wrapped arguments taken through their
 * getCPtr helpers. Returned native objects come back in new proxies, either borrowed (ownership
 * false, never freed from Java) or owned (true, freed when that proxy is deleted). A zero address
 * from most getters becomes null. After delete the stored address is zero, and later calls pass
 * that zero to native code.
 */
package ui.customizerjni;

import ui.data.common.collections.StringVector;
import ui.data.coregen.GeneratedFile;

public class HACGCController {
  /**
   * Native address of the controller. Zero means there is no object, either because the proxy was
   * built with zero or because delete has run. The field is transient, so Java serialization never
   * writes the address out.
   */
  private transient long swigCPtr;
  /**
   * True when this proxy must free the native controller. delete clears it before the native free,
   * so ownership is released once.
   */
  protected transient boolean swigCMemOwn;
  
  /**
   * Adopts an existing native address without checking it, and cMemoryOwn decides whether delete
   * will free it. Every factory and getter in this class that builds a controller or element proxy
   * passes false, so those proxies only borrow their objects.
   */
  public HACGCController(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Unwraps a proxy to its native address for native calls. A null proxy maps to 0, so a null
   * controller argument in this class reaches native code as a zero address.
   */
  public static long getCPtr(HACGCController obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Runs delete when the garbage collector finalizes the proxy, so an owned native controller is
   * released even if delete was never called. On a borrowed or already deleted proxy this makes no
   * native call.
   */
  @Override
  protected void finalize() {
    delete();
  }
  
  // Frees the native controller only if this proxy owns it.
  public synchronized void delete() {
    // A zero address means the proxy is already deleted or was never attached, so repeated delete
    // calls stop here.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is cleared before the native free. Together with synchronized, this means
        // repeated or concurrent delete calls free the object at most once.
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCController(swigCPtr);
      }
      // The address is reset for borrowed proxies too, so the proxy detaches from an object it
      // does not own without freeing it.
      swigCPtr = 0;
    }
  }
  
  public CustomizerBase getBaseObject(ParameterId id) {
    // The id is unwrapped with ParameterId.getCPtr, so a null id is passed as zero.
    long cPtr = HACGCJModelJNI.HACGCController_getBaseObject(swigCPtr, this, ParameterId.getCPtr(id));
    // A zero result becomes null. Any other result is a borrowed CustomizerBase, so deleting it
    // never frees the native object.
    return (cPtr == 0) ? null : new CustomizerBase(cPtr, false);
  }
  
  /**
   * Static factory that passes both arguments as native address plus Java proxy. The result is
   * created with ownership false, so its delete and finalize only detach and never free the native
   * controller.
   */
  public static HACGCController createController(CustomizerComponent component, Customizer2 customizer) {
    long cPtr = HACGCJModelJNI.HACGCController_createController(CustomizerComponent.getCPtr(component), component, Customizer2.getCPtr(customizer), customizer);
    return (cPtr == 0) ? null : new HACGCController(cPtr, false);
  }
  
  public int evalProcAndArgs(String name, StringVector sv, StringHandle result) {
    // The argument vector and the result handle go by native address, so native code works on the
    // caller's objects and not on Java copies. The int returned is exactly what the native call
    // reports.
    return HACGCJModelJNI.HACGCController_evalProcAndArgs(swigCPtr, this, name, StringVector.getCPtr(sv), sv, StringHandle.getCPtr(result));
  }
  
  /**
   * Same call shape as evalProcAndArgs, without an argument vector.
   */
  public int evalProc(String name, StringHandle result) {
    return HACGCJModelJNI.HACGCController_evalProc(swigCPtr, this, name, StringHandle.getCPtr(result));
  }
  
  public int findProcArgs(String name, StringVector argList) {
    // argList is passed by address together with its proxy, so native code sees the caller's
    // StringVector object itself.
    return HACGCJModelJNI.HACGCController_findProcArgs(swigCPtr, this, name, StringVector.getCPtr(argList), argList);
  }
  
  public StringVector getProcNames() {
    // Unlike most getters here, this wraps the returned vector with ownership true, so deleting or
    // finalizing it frees that native vector. The address is wrapped without a zero check.
    return new StringVector(HACGCJModelJNI.HACGCController_getProcNames(swigCPtr, this), true);
  }
  
  public int evalProcInfoCommand(ProcInfoHandle pi, StringHandle result) {
    return HACGCJModelJNI.HACGCController_evalProcInfoCommand(swigCPtr, this, ProcInfoHandle.getCPtr(pi), StringHandle.getCPtr(result));
  }
  
  public boolean procExists(String name) {
    return HACGCJModelJNI.HACGCController_procExists(swigCPtr, this, name);
  }
  
  /**
   * Whether the controller holds a stored value under key.
   */
  public boolean containsKey(String key) {
    return HACGCJModelJNI.HACGCController_containsKey(swigCPtr, this, key);
  }
  
  /**
   * Whether the bus interface the parameters belong to is locked, which freezes its bus
   * parameters.
   */
  public boolean isBusLocked() {
    return HACGCJModelJNI.HACGCController_isBusLocked(swigCPtr, this);
  }

  public void setModified(boolean modified) {
    HACGCJModelJNI.HACGCController_setModified(swigCPtr, this, modified);
  }

  /**
   * Marks the controller as updating while a widget rebuilds its panels from the model.
   */
  public void setUpdating(boolean updating) {
    HACGCJModelJNI.HACGCController_setUpdating(swigCPtr, this, updating);
  }
  
  public void setValueNoRipple(String name, String value, boolean flag) {
    // Three-argument form of the native setValueNoRipple entry; flag is forwarded unchanged.
    HACGCJModelJNI.HACGCController_setValueNoRipple__SWIG_0(swigCPtr, this, name, value, flag);
  }
  
  public void setValue(String name, String value) {
    // Calls the two-argument overload of the same native setValueNoRipple entry that
    // setValueNoRipple uses, passing no flag. It is not a separate native set-value call.
    HACGCJModelJNI.HACGCController_setValueNoRipple__SWIG_1(swigCPtr, this, name, value);
  }
  
  public boolean hasCachedValues() {
    return HACGCJModelJNI.HACGCController_hasCachedValues(swigCPtr, this);
  }
  
  public CachedValuesHandle getCachedValues() {
    // The handle is borrowed and is wrapped even when the address is zero, unlike null-checked
    // getters such as getCurrentPreset. Callers cannot tell "no cached values" from this result
    // alone; hasCachedValues answers that.
    return new CachedValuesHandle(HACGCJModelJNI.HACGCController_getCachedValues(swigCPtr, this), false);
  }
  
  public void clearCachedValues() {
    HACGCJModelJNI.HACGCController_clearCachedValues(swigCPtr, this);
  }
  
  public void setCustomizerOptions(StringVector sv) {
    HACGCJModelJNI.HACGCController_setCustomizerOptions(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public boolean getDisplayNameForPresetOption(String name, StringHandle result) {
    // The Java name differs from the native entry it calls (getDisplayNameForAPresetOption). The
    // display name is written into result's native object, and the boolean is returned as native
    // code gives it.
    return HACGCJModelJNI.HACGCController_getDisplayNameForAPresetOption(swigCPtr, this, name, StringHandle.getCPtr(result));
  }
  
  public void getVectorOfPresets(StringPairVector nvpv) {
    // nvpv is passed by address, so presets land in the caller's StringPairVector.
    HACGCJModelJNI.HACGCController_getVectorOfPresets(swigCPtr, this, StringPairVector.getCPtr(nvpv), nvpv);
  }
  
  public Preset getCurrentPreset() {
    long cPtr = HACGCJModelJNI.HACGCController_getCurrentPreset(swigCPtr, this);
    // A zero address becomes null. A found preset is a borrowed proxy.
    return (cPtr == 0) ? null : new Preset(cPtr, false);
  }
  
  public Preset getCurrentSubPreset() {
    long cPtr = HACGCJModelJNI.HACGCController_getCurrentSubPreset(swigCPtr, this);
    // Same null and ownership rules as getCurrentPreset.
    return (cPtr == 0) ? null : new Preset(cPtr, false);
  }
  
  public String setCurrentPreset(String name, ContextHandle context) {
    // context goes by address only, with no Java proxy alongside it, and a null context arrives as
    // zero. The String result comes straight from native code.
    return HACGCJModelJNI.HACGCController_setCurrentPreset(swigCPtr, this, name, ContextHandle.getCPtr(context));
  }
  
  public String setSubpreset(String name, String subpreset, ContextHandle context) {
    // Same context handling as setCurrentPreset, with the subpreset name passed as well.
    return HACGCJModelJNI.HACGCController_setSubpreset(swigCPtr, this, name, subpreset, ContextHandle.getCPtr(context));
  }
  
  public boolean findInCachedValuesAndApplyPreset() {
    return HACGCJModelJNI.HACGCController_findInCachedValuesAndApplyPreset(swigCPtr, this);
  }
  
  public boolean checkIfPresetNodeHasAnyEdges(StringVector sv) {
    return HACGCJModelJNI.HACGCController_checkIfPresetNodeHasAnyEdges(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public boolean checkIfSubpresetNodeHasAnyEdge(StringVector sv) {
    return HACGCJModelJNI.HACGCController_checkIfSubpresetNodeHasAnyEdge(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public boolean isDependentConfigId(ParameterId spid) {
    return HACGCJModelJNI.HACGCController_isDependentConfigId(swigCPtr, this, ParameterId.getCPtr(spid));
  }
  
  public void clearPresets() {
    HACGCJModelJNI.HACGCController_clearPresets(swigCPtr, this);
  }
  
  public void getPresets(PresetVector pv) {
    // pv is filled through its address, so results land in the caller's PresetVector.
    HACGCJModelJNI.HACGCController_getPresets(swigCPtr, this, PresetVector.getCPtr(pv), pv);
  }
  
  public void getSubPresets(PresetVector pv) {
    HACGCJModelJNI.HACGCController_getSubPresets(swigCPtr, this, PresetVector.getCPtr(pv), pv);
  }
  
  public Preset findPreset(String name) {
    long cPtr = HACGCJModelJNI.HACGCController_findPreset(swigCPtr, this, name);
    // A zero address becomes null, so null means no preset under that name reached Java.
    return (cPtr == 0) ? null : new Preset(cPtr, false);
  }
  
  public Preset findSubPreset(String name) {
    long cPtr = HACGCJModelJNI.HACGCController_findSubPreset(swigCPtr, this, name);
    // Subpreset lookup with the same null and borrowed-ownership rules as findPreset.
    return (cPtr == 0) ? null : new Preset(cPtr, false);
  }
  
  public boolean hasPreset(String name) {
    return HACGCJModelJNI.HACGCController_hasPreset(swigCPtr, this, name);
  }
  
  public boolean isPresetBeingApplied() {
    return HACGCJModelJNI.HACGCController_isPresetBeingApplied(swigCPtr, this);
  }
  
  public boolean isPresetModified() {
    return HACGCJModelJNI.HACGCController_isPresetModified(swigCPtr, this);
  }
  
  public boolean validatePreset(GeneratedFile gf) {
    return HACGCJModelJNI.HACGCController_validatePreset(swigCPtr, this, GeneratedFile.getCPtr(gf), gf);
  }
  
  public boolean applyPresetWithFlag(GeneratedFile gf, StringHandle result, boolean flag) {
    // Three-argument overload of the native applyPreset entry; flag is forwarded as given.
    return HACGCJModelJNI.HACGCController_applyPreset__SWIG_0(swigCPtr, this, GeneratedFile.getCPtr(gf), gf, StringHandle.getCPtr(result), flag);
  }
  
  public boolean applyPreset(GeneratedFile gf, StringHandle result) {
    // Two-argument overload of the same native applyPreset entry, with no flag passed.
    return HACGCJModelJNI.HACGCController_applyPreset__SWIG_1(swigCPtr, this, GeneratedFile.getCPtr(gf), gf, StringHandle.getCPtr(result));
  }
  
  public boolean applySubPreset(GeneratedFile gf, StringHandle result, String preset, String subpreset) {
    return HACGCJModelJNI.HACGCController_applySubPreset(swigCPtr, this, GeneratedFile.getCPtr(gf), gf, StringHandle.getCPtr(result), preset, subpreset);
  }
  
  public boolean getPresetConfigurationWithSubpreset(String preset, StringVector configs, StringVector subconfigs, StringHandle subproc) {
    // First overload of the native getPresetConfiguration entry, taking two vectors and the
    // subproc handle by address.
    return HACGCJModelJNI.HACGCController_getPresetConfiguration__SWIG_0(swigCPtr, this, preset, StringVector.getCPtr(configs), configs, StringVector.getCPtr(subconfigs), subconfigs, StringHandle.getCPtr(subproc));
  }
  
  public boolean getPresetConfiguration(String preset, StringVector config, StringHandle subproc) {
    // Second overload of getPresetConfiguration, with a single config vector.
    return HACGCJModelJNI.HACGCController_getPresetConfiguration__SWIG_1(swigCPtr, this, preset, StringVector.getCPtr(config), config, StringHandle.getCPtr(subproc));
  }
  
  public boolean getPresetInfo(GeneratedFile gf, StringHandle out1, StringHandle out2, StringHandle out3, StringHandle out4, StringHandle out5, StringHandle out6) {
    // Six output handles are passed by address in order out1 to out6. A null handle among them
    // arrives as zero while the others are still passed.
    return HACGCJModelJNI.HACGCController_getPresetInfo(swigCPtr, this, GeneratedFile.getCPtr(gf), gf, StringHandle.getCPtr(out1), StringHandle.getCPtr(out2), StringHandle.getCPtr(out3), StringHandle.getCPtr(out4), StringHandle.getCPtr(out5), StringHandle.getCPtr(out6));
  }
  
  public boolean initPresets(StringVector sv) {
    return HACGCJModelJNI.HACGCController_initPresets(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public boolean validateLogoFile(StringVector sv) {
    return HACGCJModelJNI.HACGCController_validateLogoFile(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public void updatePresetParamRangeValueWithFlag(StringVector sv, String name, boolean flag) {
    // First of three overloads of the native updatePresetParamRangeValue entry; this one carries
    // both name and flag.
    HACGCJModelJNI.HACGCController_updatePresetParamRangeValue__SWIG_0(swigCPtr, this, StringVector.getCPtr(sv), sv, name, flag);
  }
  
  public void updatePresetParamRangeValue(StringVector sv, String name) {
    // Second overload, with name but no flag.
    HACGCJModelJNI.HACGCController_updatePresetParamRangeValue__SWIG_1(swigCPtr, this, StringVector.getCPtr(sv), sv, name);
  }
  
  public void updatePresetParamRangeValueOnly(StringVector sv) {
    // Third overload, with only the vector.
    HACGCJModelJNI.HACGCController_updatePresetParamRangeValue__SWIG_2(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public void updatePresetParamValue(String name) {
    HACGCJModelJNI.HACGCController_updatePresetParamValue(swigCPtr, this, name);
  }
  
  public void updateSubPresetParamValue(UserParameter param, String value) {
    // param goes as address plus proxy, and value as a plain String.
    HACGCJModelJNI.HACGCController_updateSubPresetParamValue(swigCPtr, this, UserParameter.getCPtr(param), param, value);
  }
  
  public void getModifiedParametersForPreset(StringVector sv) {
    // The modified parameter names are written into the caller's vector through its address.
    HACGCJModelJNI.HACGCController_getModifiedParametersForPreset(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public boolean saveUserPresetWithOutput(String name, String output, String owner, String preset, StringVector sv) {
    // First overload of the native saveUserPreset entry, with an extra string vector.
    return HACGCJModelJNI.HACGCController_saveUserPreset__SWIG_0(swigCPtr, this, name, output, owner, preset, StringVector.getCPtr(sv), sv);
  }
  
  public boolean saveUserPreset(String name, String output, String owner, String preset) {
    // Second overload, without the vector.
    return HACGCJModelJNI.HACGCController_saveUserPreset__SWIG_1(swigCPtr, this, name, output, owner, preset);
  }
  
  public void presetWriter(StreamHandle stream, String owner, String version, String report, StringVector sv) {
    // The stream handle goes by address only; the owner, version and report strings and the vector
    // are forwarded as given.
    HACGCJModelJNI.HACGCController_presetWriter(swigCPtr, this, StreamHandle.getCPtr(stream), owner, version, report, StringVector.getCPtr(sv), sv);
  }
  
  public String validateUserPreset(GeneratedFile gf) {
    return HACGCJModelJNI.HACGCController_validateUserPreset(swigCPtr, this, GeneratedFile.getCPtr(gf), gf);
  }
  
  public String applyUserPreset(GeneratedFile gf) {
    return HACGCJModelJNI.HACGCController_applyUserPreset(swigCPtr, this, GeneratedFile.getCPtr(gf), gf);
  }
  
  public void captureUserPresetConfiguration(StringHandle out1, StringHandle out2) {
    HACGCJModelJNI.HACGCController_captureUserPresetConfiguration(swigCPtr, this, StringHandle.getCPtr(out1), StringHandle.getCPtr(out2));
  }
  
  public void resetSubPresetParam(Parameter param) {
    HACGCJModelJNI.HACGCController_resetSubPresetParam(swigCPtr, this, Parameter.getCPtr(param), param);
  }
  
  public boolean isBDPropagateOnlyParam(String name) {
    return HACGCJModelJNI.HACGCController_isBDPropagateOnlyParam(swigCPtr, this, name);
  }
  
  public void copyState(HACGCController other) {
    // other is unwrapped with this class's getCPtr, so a null or deleted other is passed as a zero
    // address.
    HACGCJModelJNI.HACGCController_copyState(swigCPtr, this, getCPtr(other), other);
  }
  
  public boolean hasGraphInputs(ParameterId spid_in) {
    return HACGCJModelJNI.HACGCController_hasGraphInputs(swigCPtr, this, ParameterId.getCPtr(spid_in));
  }
  
  public boolean getGraphInputs(ParameterId spid_in, ValueHandle outputs) {
    // outputs is a caller-supplied handle filled through its address. The boolean is the native
    // result.
    return HACGCJModelJNI.HACGCController_getGraphInputs(swigCPtr, this, ParameterId.getCPtr(spid_in), ValueHandle.getCPtr(outputs));
  }
  
  public boolean hasGraphOutputs(ParameterId spid_in) {
    return HACGCJModelJNI.HACGCController_hasGraphOutputs(swigCPtr, this, ParameterId.getCPtr(spid_in));
  }
  
  public boolean getGraphOutputs(ParameterId spid_in, ValueHandle outputs) {
    return HACGCJModelJNI.HACGCController_getGraphOutputs(swigCPtr, this, ParameterId.getCPtr(spid_in), ValueHandle.getCPtr(outputs));
  }
  
  public ValueHandle getGraphOrderedIds() {
    // The ordered id list is borrowed (ownership false), while sortGraphIds and getDfvNodes return
    // owned handles.
    return new ValueHandle(HACGCJModelJNI.HACGCController_getGraphOrderedIds(swigCPtr, this), false);
  }
  
  public boolean isGraphCyclic(StringHandle cyclic) {
    // The cyclic handle is written through its address alongside the boolean result.
    return HACGCJModelJNI.HACGCController_isGraphCyclic(swigCPtr, this, StringHandle.getCPtr(cyclic));
  }
  
  public void dumpGraph(StreamHandle stream) {
    HACGCJModelJNI.HACGCController_dumpGraph(swigCPtr, this, StreamHandle.getCPtr(stream));
  }
  
  public ValueHandle sortGraphIds(ValueHandle ids) {
    // The result is owned (true), so the returned ValueHandle frees its native value when deleted,
    // separately from the ids argument.
    return new ValueHandle(HACGCJModelJNI.HACGCController_sortGraphIds(swigCPtr, this, ValueHandle.getCPtr(ids)), true);
  }
  
  public ValueHandle getDfvNodes(ParameterId spid) {
    // The result is an owned handle, wrapped without a zero check.
    return new ValueHandle(HACGCJModelJNI.HACGCController_getDfvNodes(swigCPtr, this, ParameterId.getCPtr(spid)), true);
  }
  
  public boolean addConfigElement(ParameterId spid, CustomizerBase base) {
    // First overload of the native addConfigElement entry, taking an id and a CustomizerBase
    // passed with its proxy.
    return HACGCJModelJNI.HACGCController_addConfigElement__SWIG_0(swigCPtr, this, ParameterId.getCPtr(spid), CustomizerBase.getCPtr(base), base);
  }
  
  public boolean addConfigElementById(ParameterId spid) {
    // Second overload of addConfigElement, with only the id.
    return HACGCJModelJNI.HACGCController_addConfigElement__SWIG_1(swigCPtr, this, ParameterId.getCPtr(spid));
  }
  
  public ConfigElementHandle getConfigElement(ParameterId spid) {
    long cPtr = HACGCJModelJNI.HACGCController_getConfigElement__SWIG_0(swigCPtr, this, ParameterId.getCPtr(spid));
    // A zero address becomes null. A found element is borrowed.
    return (cPtr == 0) ? null : new ConfigElementHandle(cPtr, false);
  }
  
  public ConfigElementHandle getConfigElementByName(String name) {
    // Name-keyed overload of the same native getConfigElement entry, with the same null and
    // ownership rules.
    long cPtr = HACGCJModelJNI.HACGCController_getConfigElement__SWIG_1(swigCPtr, this, name);
    return (cPtr == 0) ? null : new ConfigElementHandle(cPtr, false);
  }
  
  public ConfigElementListHandle getOrderedConfigElements() {
    // The list handle is borrowed and is wrapped without a zero check.
    return new ConfigElementListHandle(HACGCJModelJNI.HACGCController_getOrderedConfigElements(swigCPtr, this), false);
  }
  
  public void clearConfigElements() {
    HACGCJModelJNI.HACGCController_clearConfigElements(swigCPtr, this);
  }
  
  public String evalWithResult(String command, EvalResultHandle result, StringHandle errCode) {
    // Three-argument overload of the native eval entry. result and errCode are written through
    // their addresses, and the String is returned from native code.
    return HACGCJModelJNI.HACGCController_eval__SWIG_0(swigCPtr, this, command, EvalResultHandle.getCPtr(result), StringHandle.getCPtr(errCode));
  }
  
  public String evalToString(String command, EvalResultHandle result) {
    // Two-argument overload of eval, with no error-code handle.
    return HACGCJModelJNI.HACGCController_eval__SWIG_1(swigCPtr, this, command, EvalResultHandle.getCPtr(result));
  }
  
  public String eval(String command) {
    // One-argument overload of eval, taking only the command.
    return HACGCJModelJNI.HACGCController_eval__SWIG_2(swigCPtr, this, command);
  }
  
  public boolean init(StringVector ips, ContextHandle context) {
    // ips goes as address plus proxy, and context as a bare address.
    return HACGCJModelJNI.HACGCController_init(swigCPtr, this, StringVector.getCPtr(ips), ips, ContextHandle.getCPtr(context));
  }
  
  public boolean updateParametersForPackager() {
    return HACGCJModelJNI.HACGCController_updateParametersForPackager(swigCPtr, this);
  }
  
  public boolean initProjectSpecificData(StringVector ipNames, boolean initializePresets) {
    // First overload of initProjectSpecificData; initializePresets is forwarded as given.
    return HACGCJModelJNI.HACGCController_initProjectSpecificData__SWIG_0(swigCPtr, this, StringVector.getCPtr(ipNames), ipNames, initializePresets);
  }
  
  public boolean initProjectSpecificDataOnly(StringVector ipNames) {
    // Second overload, passing only the name vector.
    return HACGCJModelJNI.HACGCController_initProjectSpecificData__SWIG_1(swigCPtr, this, StringVector.getCPtr(ipNames), ipNames);
  }
  
  public boolean fillGuiData(HACGCGuiData data, StringVector ips) {
    // data and ips each go as address plus proxy, so native code works on the caller's
    // HACGCGuiData.
    return HACGCJModelJNI.HACGCController_fillGuiData(swigCPtr, this, HACGCGuiData.getCPtr(data), data, StringVector.getCPtr(ips), ips);
  }
  
  public void updateProjectDepParams(StringVector ips) {
    HACGCJModelJNI.HACGCController_updateProjectDepParams(swigCPtr, this, StringVector.getCPtr(ips), ips);
  }
  
  public boolean applySetPropertyCommandsWithArg(PropertyCommandsHandle commands) {
    // First overload of applySetPropertyCommands, with the commands handle passed by address.
    return HACGCJModelJNI.HACGCController_applySetPropertyCommands__SWIG_0(swigCPtr, this, PropertyCommandsHandle.getCPtr(commands));
  }
  
  public boolean applySetPropertyCommands() {
    // Second overload of applySetPropertyCommands, with no commands handle.
    return HACGCJModelJNI.HACGCController_applySetPropertyCommands__SWIG_1(swigCPtr, this);
  }
  
  public boolean applySetPropertyCommandsForUpgradeWithArg(PropertyCommandsHandle commands) {
    // First overload of the upgrade variant, with a commands handle.
    return HACGCJModelJNI.HACGCController_applySetPropertyCommandsForUpgrade__SWIG_0(swigCPtr, this, PropertyCommandsHandle.getCPtr(commands));
  }
  
  public boolean applySetPropertyCommandsForUpgrade() {
    // Second overload of the upgrade variant, with no commands handle.
    return HACGCJModelJNI.HACGCController_applySetPropertyCommandsForUpgrade__SWIG_1(swigCPtr, this);
  }
  
  public boolean validateParamConfigValue(Parameter param, String value) {
    return HACGCJModelJNI.HACGCController_validateParamConfigValue(swigCPtr, this, Parameter.getCPtr(param), param, value);
  }
  
  public void initialiseWithXCI(DataHandle data) {
    HACGCJModelJNI.HACGCController_initialiseWithXCI(swigCPtr, this, DataHandle.getCPtr(data));
  }
  
  public void setIPComponentName(String ipName) {
    HACGCJModelJNI.HACGCController_setIPComponentName(swigCPtr, this, ipName);
  }
  
  public boolean setConfigValueWithFlag(String configId, String value, boolean propagate) {
    // First overload of the native setConfigValue entry; propagate is forwarded as given.
    return HACGCJModelJNI.HACGCController_setConfigValue__SWIG_0(swigCPtr, this, configId, value, propagate);
  }
  
  public boolean setConfigValue(String configId, String value) {
    // Second overload of setConfigValue, with no propagate flag.
    return HACGCJModelJNI.HACGCController_setConfigValue__SWIG_1(swigCPtr, this, configId, value);
  }
  
  public boolean getMetaParamValue(String configId, StringHandle value) {
    // The value is written into the caller's handle through its address.
    return HACGCJModelJNI.HACGCController_getMetaParamValue(swigCPtr, this, configId, StringHandle.getCPtr(value));
  }
  
  public boolean setMetaParamValue(String configId, String value) {
    return HACGCJModelJNI.HACGCController_setMetaParamValue(swigCPtr, this, configId, value);
  }
  
  public int evalScratchDesignTclCommand(String interp, StringHandle result, StringVector sv) {
    // result and sv go by address, and interp is passed as a plain String. The int is the native
    // status.
    return HACGCJModelJNI.HACGCController_evalScratchDesignTclCommand(swigCPtr, this, interp, StringHandle.getCPtr(result), StringVector.getCPtr(sv), sv);
  }
  
  public int evalScratchDesignCmd(String command) {
    return HACGCJModelJNI.HACGCController_evalScratchDesignCmd(swigCPtr, this, command);
  }
  
  public int evalScratchDesignXIT(String command) {
    return HACGCJModelJNI.HACGCController_evalScratchDesignXIT(swigCPtr, this, command);
  }
  
  public void switchToScratchInterp() {
    // The Java side keeps no record of which interpreter is active, so pairing this with
    // restoreGlobalInterp is up to callers.
    HACGCJModelJNI.HACGCController_switchToScratchInterp(swigCPtr, this);
  }
  
  public void restoreGlobalInterp() {
    // Counterpart of switchToScratchInterp; it forwards with no arguments.
    HACGCJModelJNI.HACGCController_restoreGlobalInterp(swigCPtr, this);
  }
  
  public void dumpGuiStates(int page) {
    HACGCJModelJNI.HACGCController_dumpGuiStates(swigCPtr, this, page);
  }
  
  public String getCurrParamNameNValue() {
    return HACGCJModelJNI.HACGCController_getCurrParamNameNValue(swigCPtr, this);
  }
  
  public void recreateBoundary() {
    HACGCJModelJNI.HACGCController_recreateBoundary(swigCPtr, this);
  }
  
  public HACGCGuiData getGuiData() {
    long cPtr = HACGCJModelJNI.HACGCController_getGuiData(swigCPtr, this);
    // A zero address becomes null. Otherwise the gui data is borrowed, so the caller cannot free
    // it through this proxy.
    return (cPtr == 0) ? null : new HACGCGuiData(cPtr, false);
  }
  
  public boolean validateErrMsgProperty(Parameter param, StringHandle result) {
    // Each validate method here passes param as address plus proxy and writes text into result
    // through its address.
    return HACGCJModelJNI.HACGCController_validateErrMsgProperty(swigCPtr, this, Parameter.getCPtr(param), param, StringHandle.getCPtr(result));
  }
  
  public boolean validateParamValueProperty(Parameter param, StringHandle result) {
    return HACGCJModelJNI.HACGCController_validateParamValueProperty(swigCPtr, this, Parameter.getCPtr(param), param, StringHandle.getCPtr(result));
  }
  
  public boolean validateEnabledProperty(Parameter param, StringHandle result) {
    return HACGCJModelJNI.HACGCController_validateEnabledProperty(swigCPtr, this, Parameter.getCPtr(param), param, StringHandle.getCPtr(result));
  }
  
  public boolean validatePresetProcProperty(Parameter param, StringHandle result) {
    return HACGCJModelJNI.HACGCController_validatePresetProcProperty(swigCPtr, this, Parameter.getCPtr(param), param, StringHandle.getCPtr(result));
  }
  
  public boolean validateBaseProperty(ConfigElementHandle pce, StringHandle configId, ConfigElementHandle cce, StringHandle result, boolean autoApply, StringHandle actualCmd) {
    // Both config elements and the three string handles go by bare address, so any null among them
    // arrives as zero. autoApply is forwarded unchanged.
    return HACGCJModelJNI.HACGCController_validateBaseProperty(swigCPtr, this, ConfigElementHandle.getCPtr(pce), StringHandle.getCPtr(configId), ConfigElementHandle.getCPtr(cce), StringHandle.getCPtr(result), autoApply, StringHandle.getCPtr(actualCmd));
  }
  
  public String getCurrentEvaluatedConfigIdProc() {
    // The current evaluated proc name lives in native state; this proxy keeps no copy.
    return HACGCJModelJNI.HACGCController_getCurrentEvaluatedConfigIdProc(swigCPtr, this);
  }
  
  public void setCurrentEvaluatedConfigIdProc(String configIdProc) {
    HACGCJModelJNI.HACGCController_setCurrentEvaluatedConfigIdProc(swigCPtr, this, configIdProc);
  }
  
  public ConfigElementHandle getCurrentEvaluatedConfigElement() {
    // A zero address becomes null; an element that is set comes back borrowed.
    long cPtr = HACGCJModelJNI.HACGCController_getCurrentEvaluatedConfigElement(swigCPtr, this);
    return (cPtr == 0) ? null : new ConfigElementHandle(cPtr, false);
  }
  
  public void setCurrentEvaluatedConfigElement(ConfigElementHandle configElement) {
    // The element is passed by address only, so a null element arrives as zero.
    HACGCJModelJNI.HACGCController_setCurrentEvaluatedConfigElement(swigCPtr, this, ConfigElementHandle.getCPtr(configElement));
  }
  
  public void clearCurrentEvaluatedConfigIdErrMsg() {
    HACGCJModelJNI.HACGCController_clearCurrentEvaluatedConfigIdErrMsg(swigCPtr, this);
  }
  
  public void getCurrentEvaluatedConfigIdErrMsg(StringHandle errorMsg) {
    // The message is written into the caller's handle through its address.
    HACGCJModelJNI.HACGCController_getCurrentEvaluatedConfigIdErrMsg(swigCPtr, this, StringHandle.getCPtr(errorMsg));
  }
  
  public void setCurrentEvaluatedConfigIdErrMsg(String errorMsg) {
    HACGCJModelJNI.HACGCController_setCurrentEvaluatedConfigIdErrMsg(swigCPtr, this, errorMsg);
  }
  
  public void resetCustomizationData() {
    HACGCJModelJNI.HACGCController_resetCustomizationData(swigCPtr, this);
  }
  
  public void addClockParamsToGui() {
    HACGCJModelJNI.HACGCController_addClockParamsToGui(swigCPtr, this);
  }
  
  public void createClocksPanel() {
    HACGCJModelJNI.HACGCController_createClocksPanel(swigCPtr, this);
  }
  
  public void removeClockPanelParams() {
    HACGCJModelJNI.HACGCController_removeClockPanelParams(swigCPtr, this);
  }
  
  public boolean releaseTclEvalScope(StringVector sv) {
    // sv goes as address plus proxy, and the boolean is the native result.
    return HACGCJModelJNI.HACGCController_releaseTclEvalScope(swigCPtr, this, StringVector.getCPtr(sv), sv);
  }
  
  public void setUseValuesFromDict(boolean flag) {
    // Setter and getter for one native flag. The proxy stores nothing, so useValuesFromDict always
    // reads from native code.
    HACGCJModelJNI.HACGCController_setUseValuesFromDict(swigCPtr, this, flag);
  }
  
  public boolean useValuesFromDict() {
    return HACGCJModelJNI.HACGCController_useValuesFromDict(swigCPtr, this);
  }
  
}
