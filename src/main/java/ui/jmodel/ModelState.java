/*
 * Gives Java a handle-based view of a native model object. Apart from delete, each instance method
 * passes the stored handle and the wrapper itself to a matching XPG_JModelJNI function, and either
 * returns the result directly or wraps a returned handle in a Java object. List results come back
 * in one of two ways: the native side fills a vector the caller passes in, or the method returns a
 * new vector that the wrapper owns. One current model is kept on the native side; setCurrent
 * writes it and getCurrent reads it. The base class Component2 receives the handle converted by
 * the upcast function, while this class keeps the unconverted handle for its own calls.
 */
package ui.jmodel;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentInstance;

public class ModelState extends Component2 {
  /**
   * Handle used for this class's own native calls; it is zero once delete has run.
   */
  private transient long swigCPtr;
  
  /**
   * The base constructor receives the upcast form of cPtr together with the ownership flag, and
   * the raw cPtr is kept here; both must come from the same object.
   */
  public ModelState(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_Top_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  /**
   * Lets callers hand a possibly null wrapper to a native call: null maps to handle 0.
   */
  public static long getCPtr(ModelState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * For an owning wrapper, the first call clears the ownership flag and throws, so the handle
   * stays set and super.delete is not reached. A later call, or any call on a non-owning wrapper,
   * zeroes the handle and then runs the base class delete. Example: delete() on an owned wrapper
   * throws; calling delete() again sets swigCPtr to 0 and runs super.delete().
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
    super.delete();
  }
  
  /**
   * The severity crosses as its integer value from swigValue().
   */
  public void printJavaErrors(CustomWidgetClassStatus severity, String sErrorMsg) {
    XPG_JModelJNI.XPG_Top_printJavaErrors(swigCPtr, this, severity.swigValue(), sErrorMsg);
  }
  
  public String getIPInstPath() {
    return XPG_JModelJNI.XPG_Top_getIPInstPath(swigCPtr, this);
  }
  
  /**
   * Out-parameter: the messages are written into the vector passed in, and a null vector is sent
   * as handle 0.
   */
  public void getAllParamErrorMessages(StringVector paramErrorMsg) {
    XPG_JModelJNI.XPG_Top_getAllParamErrorMessages(swigCPtr, this,
                                                   StringVector.getCPtr(paramErrorMsg),
                                                   paramErrorMsg);
  }
  
  public boolean isModified() {
    return XPG_JModelJNI.XPG_Top_isModified(swigCPtr, this);
  }
  
  /**
   * Returns null when the native side gives handle 0; otherwise it returns a new wrapper created
   * without ownership.
   */
  public XPG_IpView getIpView() {
    long cPtr = XPG_JModelJNI.XPG_Top_getIpView(swigCPtr, this);
    return (cPtr == 0) ? null : new XPG_IpView(cPtr, false);
  }
  
  public String getIPComponentName() {
    return XPG_JModelJNI.XPG_Top_getIPComponentName(swigCPtr, this);
  }

  public void setFlagValue(String flagName, boolean value) {
    XPG_JModelJNI.XPG_Top_setFlagValue(swigCPtr, this, flagName, value);
  }
  
  /**
   * The three value setters reach three different native entry points. This one sends both flags,
   * setValueFlagged sends only updateProps, and setValue sends neither, leaving the omitted flags
   * to the native side.
   */
  @Override
  public void setValue4(String uri, String value, boolean updateProps, boolean propagateTovhdl) {
    XPG_JModelJNI.XPG_Top_setValue__SWIG_0(swigCPtr, this, uri, value, updateProps,
                                           propagateTovhdl);
  }
  
  @Override
  public void setValueFlagged(String uri, String value, boolean updateProps) {
    XPG_JModelJNI.XPG_Top_setValue__SWIG_1(swigCPtr, this, uri, value, updateProps);
  }
  
  @Override
  public void setValue(String uri, String value) {
    XPG_JModelJNI.XPG_Top_setValue__SWIG_2(swigCPtr, this, uri, value);
  }
  
  @Override
  public int checkAndEvalTclProcAndPassIPView(String cmd, String callback) {
    // The integer status from the native evaluation is returned as it is.
    return XPG_JModelJNI.XPG_Top_checkAndEvalTclProcAndPassIPView(swigCPtr, this, cmd, callback);
  }
  
  public String getIPDisplayName() {
    return XPG_JModelJNI.XPG_Top_getIPDisplayName(swigCPtr, this);
  }
  
  public void updatePortIndicesAndEnablement() {
    XPG_JModelJNI.XPG_Top_updatePortIndicesAndEnablement(swigCPtr, this);
  }
  
  @Override
  public String getParamValue(String uri) {
    return XPG_JModelJNI.XPG_Top_getParamValue(swigCPtr, this, uri);
  }
  
  public String getIPLogo() {
    return XPG_JModelJNI.XPG_Top_getIPLogo(swigCPtr, this);
  }
  
  public boolean validateParam(ParamDef param, String sValue) {
    return XPG_JModelJNI.XPG_Top_validateParam(swigCPtr, this, ParamDef.getCPtr(param), param,
                                               sValue);
  }
  
  public static void setCurrent(ModelState m) {
    // A null model is sent as handle 0.
    XPG_JModelJNI.XPG_Top_setCurrent(ModelState.getCPtr(m), m);
  }
  
  /**
   * Each call builds a new non-owning wrapper, so two results for the same model are never == to
   * each other; compare their getCPtr values instead. Returns null for handle 0.
   */
  public static ModelState getCurrent() {
    long cPtr = XPG_JModelJNI.XPG_Top_getCurrent();
    return (cPtr == 0) ? null : new ModelState(cPtr, false);
  }
  
  @Override
  public boolean postProcessComponent(StringVector errMsg) {
    // Messages go into errMsg, and the boolean comes straight back from the native call.
    return XPG_JModelJNI.XPG_Top_postProcessComponent(swigCPtr, this,
                                                      StringVector.getCPtr(errMsg), errMsg);
  }
  
  public void getChangedUserParamList(PairStrStrVector changedPropagatedUserConfigItemPairList) {
    // The changed parameters are written as string pairs into the vector passed in; nothing is
    // returned.
    XPG_JModelJNI.XPG_Top_getChangedUserParamList(swigCPtr, this,
                                                  PairStrStrVector.getCPtr(changedPropagatedUserConfigItemPairList),
                                                  changedPropagatedUserConfigItemPairList);
  }
  
  public void getChangedPropagatedParamList(ConfigList changedPropagatedConfigItemPairList) {
    XPG_JModelJNI.XPG_Top_getChangedPropagatedParamList(swigCPtr, this,
                                                        ConfigList.getCPtr(changedPropagatedConfigItemPairList),
                                                        changedPropagatedConfigItemPairList);
  }
  
  public void evalViewSwitchFunction() {
    XPG_JModelJNI.XPG_Top_evalViewSwitchFunction(swigCPtr, this);
  }
  
  public void evalGTfunction(String card) {
    XPG_JModelJNI.XPG_Top_evalGTfunction(swigCPtr, this, card);
  }
  
  public void evalGraphZoom(String bool, String cursor_x, String cursor_y, String newscr_x,
                            String newscr_y) {
    XPG_JModelJNI.XPG_Top_evalGraphZoom(swigCPtr, this, bool, cursor_x, cursor_y, newscr_x,
                                        newscr_y);
  }
  
  /**
   * procName and args are passed to the native side, output strings are written into results, and
   * the integer status is returned.
   */
  public int evalAndPassArgs(String procName, String args, StringVector results) {
    return XPG_JModelJNI.XPG_Top_evalAndPassArgs(swigCPtr, this, procName, args,
                                                 StringVector.getCPtr(results), results);
  }
  
  public int evalScratchDesignTclCommand(String procName, String args, StringVector results) {
    return XPG_JModelJNI.XPG_Top_evalScratchDesignTclCommand(swigCPtr, this, procName, args,
                                                             StringVector.getCPtr(results), results);
  }
  
  public int evalScratchDesignXIT(String cmdinput) {
    return XPG_JModelJNI.XPG_Top_evalScratchDesignXIT(swigCPtr, this, cmdinput);
  }
  
  public int evalScratchDesignCmd(String cmdinput) {
    return XPG_JModelJNI.XPG_Top_evalScratchDesignCmd(swigCPtr, this, cmdinput);
  }
  
  /**
   * Nothing on the Java side pairs this call with restoreGlobalInterp, so the caller is
   * responsible for switching back.
   */
  public void switchToScratchInterp() {
    XPG_JModelJNI.XPG_Top_switchToScratchInterp(swigCPtr, this);
  }
  
  public void restoreGlobalInterp() {
    XPG_JModelJNI.XPG_Top_restoreGlobalInterp(swigCPtr, this);
  }
  
  public StringVector getInvalidPageAndErrorMsg() {
    // Unlike the out-parameter getters, this returns a new vector created with ownership true, so
    // its wrapper is responsible for the native vector.
    return new StringVector(XPG_JModelJNI.XPG_Top_getInvalidPageAndErrorMsg(swigCPtr, this), true);
  }
  
  public String getXMLFile() {
    return XPG_JModelJNI.XPG_Top_getXMLFile(swigCPtr, this);
  }
  
  public void setChangedPropParam(ParamDef param) {
    XPG_JModelJNI.XPG_Top_setChangedPropParam(swigCPtr, this, ParamDef.getCPtr(param), param);
  }
  
  public IPComponentInstance getXciBom() {
    // Returns a non-owning IPComponentInstance, or null for handle 0.
    long cPtr = XPG_JModelJNI.XPG_Top_getXciBom(swigCPtr, this);
    return (cPtr == 0) ? null : new IPComponentInstance(cPtr, false);
  }
  
  public boolean isIntegratorIP() {
    return XPG_JModelJNI.XPG_Top_isIntegratorIP(swigCPtr, this);
  }

  /**
   * The entries come back through the vectors passed in, since these methods return nothing.
   */
  public void getBaseInfo(StringVector baseInfo) {
    XPG_JModelJNI.XPG_Top_getBaseInfo(swigCPtr, this, StringVector.getCPtr(baseInfo), baseInfo);
  }
  
  public void getInfo(PairStrStrVector info) {
    XPG_JModelJNI.XPG_Top_getInfo(swigCPtr, this, PairStrStrVector.getCPtr(info), info);
  }
  
  /**
   * Settings are written into the ConfigList passed in; a null list is sent as handle 0.
   */
  public void getSettings(ConfigList settings) {
    XPG_JModelJNI.XPG_Top_getSettings(swigCPtr, this, ConfigList.getCPtr(settings), settings);
  }
  
  public void refreshView() {
    XPG_JModelJNI.XPG_Top_refreshView(swigCPtr, this);
  }
  
  public boolean isLoading() {
    return XPG_JModelJNI.XPG_Top_isLoading(swigCPtr, this);
  }
  
  public boolean isBusy() {
    return XPG_JModelJNI.XPG_Top_isBusy(swigCPtr, this);
  }
  
  public boolean isReadOnly() {
    return XPG_JModelJNI.XPG_Top_isReadOnly(swigCPtr, this);
  }
  
  /**
   * Dirty means the view must be reloaded; callers clear it after the reload.
   */
  public boolean isDirty() {
    return XPG_JModelJNI.XPG_Top_isDirty(swigCPtr, this);
  }
  
  public void setDirty(boolean dirty) {
    XPG_JModelJNI.XPG_Top_setDirty(swigCPtr, this, dirty);
  }
  
  public void recompute() {
    XPG_JModelJNI.XPG_Top_recompute(swigCPtr, this);
  }

  /**
   * The top group of the model's GUI tree, which holds every page, tab and parameter element.
   */
  public XPG_GuiGroup getRootGroup() {
    // Each call wraps the group anew without taking ownership, so dropping the wrapper leaves the
    // tree intact.
    long cPtr = XPG_JModelJNI.XPG_Top_getRootGroup(swigCPtr, this);
    return (cPtr == 0) ? null : new XPG_GuiGroup(cPtr, false);
  }
  
  public String queryParamValue(String uri, boolean recurse) {
    return XPG_JModelJNI.XPG_Top_queryParamValue(swigCPtr, this, uri, recurse);
  }
  
  public String getViewParam() {
    return XPG_JModelJNI.XPG_Top_getViewParam(swigCPtr, this);
  }
  
  public StringVector getTabNames() {
    // Returns a new owned vector, in the same way as getInvalidPageAndErrorMsg.
    return new StringVector(XPG_JModelJNI.XPG_Top_getTabNames(swigCPtr, this), true);
  }

  /**
   * The project directory that relative file parameters are resolved against.
   */
  public String getProjectDir() {
    return XPG_JModelJNI.XPG_Top_getProjectDir(swigCPtr, this);
  }
  
  /**
   * Records a value for the parameter that is not yet committed with setValue.
   */
  public void setPendingValue(String uri, String value) {
    XPG_JModelJNI.XPG_Top_setPendingValue(swigCPtr, this, uri, value);
  }
}
