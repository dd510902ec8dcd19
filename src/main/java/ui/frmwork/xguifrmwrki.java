/*
 * Declares the JNI entry points that Java proxies use to drive a native model of GUI objects,
 * views, pages, groups, parameters, components, controllers, and element and string-pair vectors.
 * Every native object crosses the boundary as a long handle. In the class-prefixed calls the first
 * long usually names the object acted on, new_ calls return a handle, and delete_ calls take one.
 * Widget, range, parameter and element type constants are read through getter calls, upcast and
 * downcast calls move handles between class views, and no state is kept on the Java side.
 */
package ui.frmwork;

/**
 * Every member is static and native, so calling any of them before the library that defines them
 * is loaded raises UnsatisfiedLinkError.
 */
public class xguifrmwrki {

//// XGUIObjectIter ///////////////////////////////////////////////////////////////////////////////////////////
  public final static native long XGUIObjectIter_next(long jarg1);
  /**
   * An iterator handle comes from XGUIObjectVector_createIter; call hasNext before each next, and
   * release the iterator through its own delete call, separate from the vector.
   */
  public final static native boolean XGUIObjectIter_hasNext(long jarg1);
  public final static native void delete_XGUIObjectIter(long jarg1);

//// XGUIObjectVector /////////////////////////////////////////////////////////////////////////////////////////
  public final static native long new_XGUIObjectVector();
  public final static native void delete_XGUIObjectVector(long jarg1);
  /**
   * The second long is the handle of the element being appended, not a value.
   */
  public final static native void XGUIObjectVector_push_back(long jarg1, long jarg2);
  /**
   * This size comes back as an int, while the HXVector families below report size and capacity as
   * long.
   */
  public final static native int XGUIObjectVector_size(long jarg1);
  public final static native void XGUIObjectVector_clear(long jarg1);
  public final static native long XGUIObjectVector_createIter(long jarg1);

//// XGuiCommonObjectIter ////////////////////////////////////////////////////////////////////////////////////
  public final static native long XGuiCommonObjectIter_next(long jarg1);
  public final static native boolean XGuiCommonObjectIter_hasNext(long jarg1);
  public final static native void delete_XGuiCommonObjectIter(long jarg1);

//// XGuiCommonObjectVector ///////////////////////////////////////////////////////////////////////////////////
  public final static native long new_XGuiCommonObjectVector();
  public final static native void delete_XGuiCommonObjectVector(long jarg1);
  public final static native void XGuiCommonObjectVector_push_back(long jarg1, long jarg2);
  public final static native int XGuiCommonObjectVector_size(long jarg1);
  public final static native void XGuiCommonObjectVector_clear(long jarg1);
  /**
   * Same shape as the XGUIObjectVector group above, with its own iterator type and delete call.
   */
  public final static native long XGuiCommonObjectVector_createIter(long jarg1);

//// HXGUIObject ///////////////////////////////////////////////////////////////////////////////////////
  public final static native long HXGUIObject_getVLNV(long jarg1);
  public final static native boolean HXGUIObject_canApplyComponent(long jarg1, String jarg2);
  public final static native long HXGUIObject_getGuiData(long jarg1);
  public final static native long HXGUIObject_getController(long jarg1);
  public final static native void HXGUIObject_setValue(long jarg1, String jarg2, String jarg3);
  public final static native String HXGUIObject_getName(long jarg1);
  public final static native long HXGUIObject_getComponent(long jarg1);
  public final static native void HXGUIObject_initConfiguration(long jarg1, String jarg2, String jarg3);
  public final static native void HXGUIObject_resetConfiguration(long jarg1);
  /**
   * Takes the same handle, handle and string arguments as HXController_applyRuleConfiguration
   * further down, and also returns a handle.
   */
  public final static native long HXGUIObject_applyRuleConfiguration(long jarg1, long jarg2, String jarg3);

  public final static native void delete_HXGuiCommon(long jarg1);
  public final static native String HXGuiCommon_getName(long jarg1);
  public final static native String HXGuiCommon_getDisplayName(long jarg1);
  public final static native String HXGuiCommon_getTooltip(long jarg1);
  public final static native long HXGuiCommon_getParent(long jarg1);
  public final static native boolean HXGuiCommon_isVisible(long jarg1);
  public final static native boolean HXGuiCommon_getLayout(long jarg1);
  public final static native void HXGuiCommon_setConfigValue(long jarg1, String jarg2, String jarg3);
  /**
   * Config values are stored and looked up by string key through this setter and getter pair, and
   * both key and value cross as Java strings.
   */
  public final static native String HXGuiCommon_getConfigValue(long jarg1, String jarg2);
  public final static native int HXGuiCommon_getElementType(long jarg1);
  public final static native long HXGuiCommon_getTopMostComponent(long jarg1);

  // HXGuiParam widget type values
  public final static native int get_HXGuiParam_HX_GUI_COMBO_BOX();
  public final static native int get_HXGuiParam_HX_GUI_CHECK_BOX();
  public final static native int get_HXGuiParam_HX_GUI_RADIO_GROUP();
  public final static native int get_HXGuiParam_HX_GUI_TEXT_EDIT();
  public final static native int get_HXGuiParam_HX_GUI_HEX_EDIT();
  public final static native int get_HXGuiParam_HX_GUI_FILE_BROWSER();
  public final static native int get_HXGuiParam_HX_GUI_INVALID();

  public final static native int HXGuiParam_getWidget(long jarg1);
  public final static native int HXGuiParam_getElementType(long jarg1);
  public final static native long HXGuiParam_getParameter(long jarg1);
  /**
   * These two calls convert between the int widget type and its string form in opposite
   * directions; the int side uses the values from the getters above.
   */
  public final static native int HXGuiParam_getWidgetTypeFromString(String jarg1);
  public final static native String HXGuiParam_getStringForWidgetType(int jarg1);
  public final static native boolean HXGuiParam_getEnabled(long jarg1);
  public final static native boolean HXGuiParam_isLabelDisplayed(long jarg1);

  // HXGUIParameter range type values
  public final static native int get_HXGUIParameter_CONTINUOUS();
  public final static native int get_HXGUIParameter_DISCRETE();
  public final static native int get_HXGUIParameter_NONE();
  // HXGUIParameter param type values
  public final static native int get_HXGUIParameter_BOOL();
  public final static native int get_HXGUIParameter_LONG();
  public final static native int get_HXGUIParameter_DOUBLE();
  public final static native int get_HXGUIParameter_BITSTRING();
  public final static native int get_HXGUIParameter_STRING();

  /**
   * Takes two strings and two ints and returns a handle that delete_HXGUIParameter accepts.
   */
  public final static native long new_HXGUIParameter(String jarg1, String jarg2, int jarg3, int jarg4);
  public final static native void delete_HXGUIParameter(long jarg1);
  public final static native String HXGUIParameter_getName(long jarg1);
  public final static native int HXGUIParameter_getParamType(long jarg1);
  public final static native String HXGUIParameter_getValue(long jarg1);
  public final static native String HXGUIParameter_getMinValue(long jarg1);
  public final static native String HXGUIParameter_getMaxValue(long jarg1);
  /**
   * Both getStringRange variants take only a handle and return a String, so without their numeric
   * suffixes the two Java declarations would collide.
   */
  public final static native String HXGUIParameter_getStringRange__SWIG_0(long jarg1);
  public final static native String HXGUIParameter_getValueConfigId(long jarg1);
  public final static native String HXGUIParameter_getErrorMessageConfigId(long jarg1);
  public final static native String HXGUIParameter_getStringRange__SWIG_1(long jarg1);
  public final static native int HXGUIParameter_getRangeType(long jarg1);        
  public final static native boolean HXGUIParameter_getEnabled(long jarg1);
  public final static native String HXGUIParameter_getErrorMessage(long jarg1);
  /**
   * The error text is read, cleared and checked through three separate calls, so a stale message
   * remains until clearErrorMessage runs.
   */
  public final static native void HXGUIParameter_clearErrorMessage(long jarg1);
  public final static native boolean HXGUIParameter_isValid(long jarg1);
  public final static native void HXGUIParameter_setValue(long jarg1, String jarg2);
  public final static native void HXGUIParameter_setEnabled(long jarg1, boolean jarg2);
  public final static native long HXGUIParameter_getRange(long jarg1);
  /**
   * Unlike setValue, this call takes the candidate string plus a boolean and returns a boolean
   * result.
   */
  public final static native boolean HXGUIParameter_basicValidation(long jarg1, String jarg2, boolean jarg3);

  /**
   * No new_ or delete_ call for HXVlnv is declared in this class; the handles taken here are the
   * kind returned by the getVLNV calls.
   */
  public final static native String HXVlnv_getKey(long jarg1);
  public final static native void HXVlnv_assign(long jarg1, long jarg2);
  /**
   * Each of the four fields has its own set_ and get_ pair taking the object's handle first.
   */
  public final static native void set_HXVlnv_vendor(long jarg1, String jarg2);
  public final static native String get_HXVlnv_vendor(long jarg1);
  public final static native void set_HXVlnv_library(long jarg1, String jarg2);
  public final static native String get_HXVlnv_library(long jarg1);
  public final static native void set_HXVlnv_name(long jarg1, String jarg2);
  public final static native String get_HXVlnv_name(long jarg1);
  public final static native void set_HXVlnv_version(long jarg1, String jarg2);
  public final static native String get_HXVlnv_version(long jarg1);

  /**
   * The two constructors differ only by argument type, one taking a string and the other a handle,
   * so the suffix tells them apart.
   */
  public final static native long new_HXComponent__SWIG_0(String jarg1);
  public final static native long new_HXComponent__SWIG_1(long jarg1);
  public final static native void delete_HXComponent(long jarg1);
  public final static native long HXComponent_getVLNV(long jarg1);
  public final static native String HXComponent_getDisplayName(long jarg1);
  public final static native String HXComponent_getDescription(long jarg1);
  public final static native String HXComponent_getImageFile(long jarg1);
  public final static native String HXComponent_getRootDir(long jarg1);
  public final static native String HXComponent_getTclFile(long jarg1);
  public final static native void HXComponent_dump(long jarg1, long jarg2);
  /**
   * Both arguments are handles: the component first, then the parameter added to it.
   */
  public final static native void HXComponent_addParameter(long jarg1, long jarg2);
  public final static native long HXComponent_getParametersMap(long jarg1);
  public final static native void HXComponent_deleteConfiguration(long jarg1);
  public final static native void HXComponent_getParamValuesInString(long jarg1, long jarg2);

  /**
   * Built from a handle, and HXComponentInst_copyFrom takes a second handle as its source.
   */
  public final static native long new_HXComponentInst(long jarg1);
  public final static native void delete_HXComponentInst(long jarg1);
  public final static native void HXComponentInst_copyFrom(long jarg1, long jarg2);
  public final static native void HXComponentInst_dump(long jarg1, long jarg2);

  // HXGuiCommonBase element type values
  public final static native int get_HXGuiCommonBase_HXGUIVIEW();
  public final static native int get_HXGuiCommonBase_HXGUIPAGE();
  public final static native int get_HXGuiCommonBase_HXGUIGROUP();
  public final static native int get_HXGuiCommonBase_HXGUIPARAM();
  public final static native int get_HXGuiCommonBase_HXGUIROW();
  public final static native int get_HXGuiCommonBase_HXGUIINDENT();
  public final static native int get_HXGuiCommonBase_HXGUITEXT();
  public final static native int get_HXGuiCommonBase_HXGUITABLE();
  public final static native int get_HXGuiCommonBase_HXGUICONTROLLEDPANE();
  public final static native int get_HXGuiCommonBase_HXGUIPANEL();
  public final static native int get_HXGuiCommonBase_HXGUIUNKNOWNTYPE();

  public final static native void delete_HXGuiCommonBase(long jarg1);
  public final static native String HXGuiCommonBase_getName(long jarg1);
  /**
   * Returns a handle to a collection of child elements rather than a Java list.
   */
  public final static native long HXGuiCommonParent_getGuiElements(long jarg1);

  /**
   * Built from a handle and a boolean; the later setters change default-UI and wizard mode on the
   * same object.
   */
  public final static native long new_HXGuiData(long jarg1, boolean jarg2);
  public final static native void delete_HXGuiData(long jarg1);
  public final static native int HXGuiData_getElementType(long jarg1);
  public final static native boolean HXGuiData_getDefaultUI(long jarg1);
  public final static native void HXGuiData_setDefaultUI(long jarg1, boolean jarg2);
  public final static native long HXGuiData_getTemplate(long jarg1);
  public final static native void HXGuiData_createDefaultView(long jarg1, long jarg2);
  public final static native boolean HXGuiData_isParamAdded(long jarg1, long jarg2);
  public final static native void HXGuiData_addParamToGUI(long jarg1, long jarg2);
  /**
   * Looks up a GUI parameter by string name and returns its handle.
   */
  public final static native long HXGuiData_getGuiParam(long jarg1, String jarg2);
  public final static native boolean HXGuiData_isWizardMode(long jarg1);
  public final static native void HXGuiData_setWizardMode(long jarg1, boolean jarg2);
  public final static native long HXGuiData_getInvalidPageAndErrorMessage(long jarg1);

  /**
   * Group, page and panel constructors share the handle, string and boolean shape, text adds a
   * second string, and indent and row take only a handle.
   */
  public final static native long new_HXGuiGroup(long jarg1, String jarg2, boolean jarg3);
  public final static native void delete_HXGuiGroup(long jarg1);
  public final static native int HXGuiGroup_getElementType(long jarg1);
  public final static native boolean HXGuiGroup_isCollapsible(long jarg1);
  public final static native boolean HXGuiGroup_startCollapsed(long jarg1);
  public final static native long HXGuiGroup_getParamHeader(long jarg1);
  /**
   * Each dump call takes the object's handle and a second handle.
   */
  public final static native void HXGuiGroup_dump(long jarg1, long jarg2);

  public final static native long new_HXGuiPage(long jarg1, String jarg2, boolean jarg3);
  public final static native void delete_HXGuiPage(long jarg1);
  public final static native int HXGuiPage_getElementType(long jarg1);
  public final static native void HXGuiPage_dump(long jarg1, long jarg2);

  public final static native long new_HXGuiText(long jarg1, String jarg2, String jarg3, boolean jarg4);
  public final static native void delete_HXGuiText(long jarg1);
  public final static native int HXGuiText_getElementType(long jarg1);
  public final static native String HXGuiText_getText(long jarg1);
  public final static native boolean HXGuiText_isHyperText(long jarg1);
  public final static native void HXGuiText_dump(long jarg1, long jarg2);

  public final static native long new_HXGuiIndent(long jarg1);
  public final static native void delete_HXGuiIndent(long jarg1);
  public final static native int HXGuiIndent_getElementType(long jarg1);
  public final static native void HXGuiIndent_dump(long jarg1, long jarg2);

  public final static native long new_HXGuiRow(long jarg1);
  public final static native void delete_HXGuiRow(long jarg1);
  public final static native int HXGuiRow_getElementType(long jarg1);
  public final static native void HXGuiRow_dump(long jarg1, long jarg2);

  public final static native long new_HXGuiPanel(long jarg1, String jarg2, boolean jarg3);
  public final static native void delete_HXGuiPanel(long jarg1);
  public final static native int HXGuiPanel_getElementType(long jarg1);
  public final static native void HXGuiPanel_dump(long jarg1, long jarg2);

  /**
   * The HXGUIUtils calls are free-standing: none is tied to one object, and several take only
   * strings or numbers.
   */
  public final static native int HXGUIUtils_covertStringToParamType(long jarg1);
  public final static native boolean HXGUIUtils_convertStringToVectorOfPairs(String jarg1, boolean jarg2, long jarg3);
  public final static native String HXGUIUtils_getFeatureName();
  public final static native boolean HXGUIUtils_checkIfBasicPropertiesExist(long jarg1);
  public final static native String HXGUIUtils_replaceUnderScoreWithSpace(String jarg1);
  public final static native boolean HXGUIUtils_validateAndConvertLong(String jarg1, long jarg2);
  public final static native long HXGUIUtils_convertStringToLong(String jarg1);
  /**
   * convertStringToDouble returns the number directly, while validateAndConvertDouble returns a
   * boolean and takes a long as its second argument.
   */
  public final static native double HXGUIUtils_convertStringToDouble(String jarg1);
  public final static native boolean HXGUIUtils_validateAndConvertDouble(String jarg1, long jarg2);
  public final static native boolean HXGUIUtils_validateNumericString(String jarg1);
  public final static native boolean HXGUIUtils_validateFloatString(String jarg1);
  public final static native String HXGUIUtils_doubleToStr(double jarg1);

  /**
   * Creates a controller from a handle; the result is released with delete_HXController.
   */
  public final static native long HXController_createController(long jarg1);
  public final static native long HXController_getGuiData(long jarg1);
  public final static native long HXController_getComponent(long jarg1);
  public final static native void delete_HXController(long jarg1);
  public final static native void HXController_deleteConfiguration(long jarg1);
  public final static native int HXController_findSupportedComponents(long jarg1);
  public final static native boolean HXController_canApplyComponent(long jarg1);
  public final static native boolean HXController_fillUserParameters(long jarg1);
  public final static native void HXController_storeGuiLayoutInformation(long jarg1);
  public final static native boolean HXController_init(long jarg1);
  public final static native void HXController_initDependencyInformation(long jarg1);
  public final static native void HXController_initialiseDependencyInformation(long jarg1);
  public final static native void HXController_dump(long jarg1, long jarg2);
  public final static native long HXController_applyRuleConfiguration(long jarg1, long jarg2, String jarg3);
  /**
   * Takes two strings and two more handles besides the controller, and returns a boolean.
   */
  public final static native boolean HXController_addGroupProcInfo(long jarg1, String jarg2, String jarg3, long jarg4, long jarg5);
  public final static native void HXController_getChangedUserParamList(long jarg1, long jarg2);
  public final static native void HXController_addGUIUserAction(long jarg1, String jarg2, String jarg3);
  public final static native void HXController_setValue(long jarg1, String jarg2, String jarg3);
  /**
   * The two setValueList variants both take two handles, so only the suffix distinguishes them.
   */
  public final static native void HXController_setValueList__SWIG_0(long jarg1, long jarg2);
  public final static native void HXController_setValueList__SWIG_1(long jarg1, long jarg2);
  public final static native void HXController_applyValues(long jarg1, long jarg2, long jarg3);
  /**
   * The m_groupProcInfos field is exposed as a raw set_ and get_ pair on handles, separate from
   * addGroupProcInfo and clearGroupProcInfo.
   */
  public final static native void set_HXController_m_groupProcInfos(long jarg1, long jarg2);
  public final static native long get_HXController_m_groupProcInfos(long jarg1);
  public final static native void HXController_clearGroupProcInfo(long jarg1);
  public final static native void HXController_resetConfiguration(long jarg1);
  public final static native void HXController_getAllParamErrorMessages(long jarg1, long jarg2);

  /**
   * Needs no handle, so code can begin here without already holding a native object.
   */
  public final static native long HXGUIInstMgr_getXGUIMgr();
  public final static native long HXGUIInstMgr_getDesignObject(long jarg1, String jarg2);
  public final static native long HXGUIInstMgr_getRulesForVLNV(long jarg1, String jarg2);
  public final static native void HXGUIInstMgr_deleteGUIRuleObjs(long jarg1);

  /**
   * These return a Java Object rather than a long, so the native side picks the concrete proxy
   * class and callers must cast the result.
   */
  public final static native Object HXGuiCommon_downcast(long jarg1);           
  public final static native Object HXGuiCommonParent_downcast(long jarg1);
  /**
   * Each half of the string pair has its own setter and getter on the pair's handle.
   */
  public final static native void set_HXPairStrStr_first(long jarg1, String jarg2);
  public final static native String get_HXPairStrStr_first(long jarg1);
  public final static native void set_HXPairStrStr_second(long jarg1, String jarg2);
  public final static native String get_HXPairStrStr_second(long jarg1);
  public final static native long new_HXPairStrStr();
  public final static native void delete_HXPairStrStr(long jarg1);

  /**
   * Size and capacity are long but get and set take an int index, so a loop over size needs a
   * cast; for a size of 3 the loop visits indexes 0, 1 and 2 as ints.
   */
  public final static native long new_HXVectorPairStrStr__SWIG_0();
  public final static native long new_HXVectorPairStrStr__SWIG_1(long jarg1);
  public final static native long HXVectorPairStrStr_size(long jarg1);
  public final static native long HXVectorPairStrStr_capacity(long jarg1);
  public final static native void HXVectorPairStrStr_reserve(long jarg1, long jarg2);
  public final static native boolean HXVectorPairStrStr_isEmpty(long jarg1);
  public final static native void HXVectorPairStrStr_clear(long jarg1);
  public final static native void HXVectorPairStrStr_add(long jarg1, long jarg2);
  public final static native long HXVectorPairStrStr_get(long jarg1, int jarg2);
  public final static native void HXVectorPairStrStr_set(long jarg1, int jarg2, long jarg3);
  /**
   * Walk with hasNext before each next; each next returns an element handle, and the iterator is
   * released through delete_HXVectorPairStrStrItr.
   */
  public final static native long HXVectorPairStrStrItr_next(long jarg1);
  public final static native boolean HXVectorPairStrStrItr_hasNext(long jarg1);
  public final static native void delete_HXVectorPairStrStrItr(long jarg1);

  public final static native long new_HXVectorGuiCommon__SWIG_0();
  public final static native long new_HXVectorGuiCommon__SWIG_1(long jarg1);
  public final static native long HXVectorGuiCommon_size(long jarg1);
  public final static native long HXVectorGuiCommon_capacity(long jarg1);
  public final static native void HXVectorGuiCommon_reserve(long jarg1, long jarg2);
  public final static native boolean HXVectorGuiCommon_isEmpty(long jarg1);
  public final static native void HXVectorGuiCommon_clear(long jarg1);
  public final static native void HXVectorGuiCommon_add(long jarg1, long jarg2);
  public final static native long HXVectorGuiCommon_get(long jarg1, int jarg2);
  public final static native void HXVectorGuiCommon_set(long jarg1, int jarg2, long jarg3);
  public final static native long HXVectorGuiCommonItr_next(long jarg1);
  public final static native boolean HXVectorGuiCommonItr_hasNext(long jarg1);
  public final static native void delete_HXVectorGuiCommonItr(long jarg1);

  /**
   * Same layout as the two vector families above, holding handles of another element class.
   */
  public final static native long new_HXVectorXGUIObject__SWIG_0();
  public final static native long new_HXVectorXGUIObject__SWIG_1(long jarg1);
  public final static native long HXVectorXGUIObject_size(long jarg1);
  public final static native long HXVectorXGUIObject_capacity(long jarg1);
  public final static native void HXVectorXGUIObject_reserve(long jarg1, long jarg2);
  public final static native boolean HXVectorXGUIObject_isEmpty(long jarg1);
  public final static native void HXVectorXGUIObject_clear(long jarg1);
  public final static native void HXVectorXGUIObject_add(long jarg1, long jarg2);
  public final static native long HXVectorXGUIObject_get(long jarg1, int jarg2);
  public final static native void HXVectorXGUIObject_set(long jarg1, int jarg2, long jarg3);
  public final static native long HXVectorXGUIObjectItr_next(long jarg1);
  public final static native boolean HXVectorXGUIObjectItr_hasNext(long jarg1);
  public final static native void delete_HXVectorXGUIObjectItr(long jarg1);

  /**
   * Each upcast maps a handle to the handle for its base class view. Pass the returned value, not
   * the input, where the base type is expected, because in C++ the two addresses need not match.
   */
  public final static native long HXGUIRule_SWIGUpcast(long jarg1);

  public final static native long HXGuiCommon_SWIGUpcast(long jarg1);
  public final static native long HXGuiParam_SWIGUpcast(long jarg1);
  public final static native long HXComponentInst_SWIGUpcast(long jarg1);

  public final static native long HXGuiCommonParent_SWIGUpcast(long jarg1);
  public final static native long HXGuiData_SWIGUpcast(long jarg1);
  public final static native long HXGuiGroup_SWIGUpcast(long jarg1);
  public final static native long HXGuiPage_SWIGUpcast(long jarg1);
  public final static native long HXGuiText_SWIGUpcast(long jarg1);
  public final static native long HXGuiIndent_SWIGUpcast(long jarg1);
  public final static native long HXGuiRow_SWIGUpcast(long jarg1);
  public final static native long HXGuiPanel_SWIGUpcast(long jarg1);
}
