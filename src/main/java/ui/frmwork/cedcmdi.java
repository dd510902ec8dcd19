/*
 * Declares the native calls behind the template, parameter and GUI-description objects; almost all
 * take the object's native address as their first argument. HCEDMgr_getCEDMgr takes no argument
 * and returns an address that the other HCEDMgr calls take. The GUI description is a tree of
 * pages, panels, groups, rows, indents, texts and params, whose kinds are told apart by comparing
 * an element type int with the get_HCEDGuiBase_ constants. Vectors and iterators carry collections
 * across the boundary, and new_ and delete_ calls create and release native objects. The class
 * keeps no Java state, and its methods link only after the native library holding them is loaded;
 * calling one earlier throws UnsatisfiedLinkError.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class cedcmdi {

  /**
   * Walks a collection through an iterator address from GuiCommonObjectVector_createIter: call
   * hasNext before each next, and give the iterator to delete_GuiCommonObjectIter when done.
   */
  public final static native boolean GuiCommonObjectIter_hasNext(long jarg1);

  /**
   * Returns the next element as a native address for the caller to wrap or pass on.
   */
  public final static native long GuiCommonObjectIter_next(long jarg1);

  public final static native void GuiCommonObjectVector_clear(long jarg1);

  public final static native long GuiCommonObjectVector_createIter(long jarg1);

  /**
   * The second argument is the address of the element to append; the vector's own address comes
   * first, as in every instance call here.
   */
  public final static native void GuiCommonObjectVector_push_back(long jarg1, long jarg2);

  public final static native int GuiCommonObjectVector_size(long jarg1);

  /**
   * Takes an object address, two strings and a trailing address and returns nothing, so its
   * outcome shows only in native state.
   */
  public final static native void HCEDCommands_instantiateProject(long jarg1, String jarg2, String jarg3, long jarg4);

  public final static native void HCEDCommands_instantiateTemplateExampleDesign(long jarg1, String jarg2, long jarg3);

  public final static native String HCEDGuiBase_getName(long jarg1);

  /**
   * Upcast calls turn a derived object's address into its base-class address; the two numbers may
   * differ, so base calls such as HCEDGuiCommon_getName must receive the upcast value, not the
   * original.
   */
  public final static native long HCEDGuiCommonParent_SWIGUpcast(long jarg1);

  /**
   * Each add call that returns a long gives the new child's native address for the caller to keep;
   * addRow and addIndent return nothing, so their elements are reached only through the parent.
   */
  public final static native long HCEDGuiCommonParent_addGroup(long jarg1, String jarg2, boolean jarg3);

  public final static native void HCEDGuiCommonParent_addGuiElement(long jarg1, long jarg2);

  public final static native void HCEDGuiCommonParent_addIndent(long jarg1);

  public final static native long HCEDGuiCommonParent_addPage(long jarg1, String jarg2, boolean jarg3);

  public final static native long HCEDGuiCommonParent_addPanel(long jarg1, String jarg2, boolean jarg3);

  public final static native long HCEDGuiCommonParent_addParam(long jarg1, long jarg2, String jarg3, boolean jarg4);

  public final static native void HCEDGuiCommonParent_addRow(long jarg1);

  public final static native long HCEDGuiCommonParent_addText(long jarg1, String jarg2, String jarg3, boolean jarg4);

  /**
   * Returns a Java object rather than an address, so the caller must test its class with
   * instanceof before casting.
   */
  public final static native Object HCEDGuiCommonParent_downcast(long jarg1);

  /**
   * The second argument is the address of the target the dump is written to; every dump call in
   * this class has this shape.
   */
  public final static native void HCEDGuiCommonParent_dump(long jarg1, long jarg2);

  /**
   * The search takes a name, an int and two flags, all positional; the result is an address, with
   * 0 for a null pointer as for every long result here.
   */
  public final static native long HCEDGuiCommonParent_findElement(long jarg1, String jarg2, int jarg3, boolean jarg4, boolean jarg5);

  /**
   * Returns the address of a native collection of the parent's children, which is read through the
   * iterator calls rather than copied into Java.
   */
  public final static native long HCEDGuiCommonParent_getGuiElements(long jarg1);

  public final static native boolean HCEDGuiCommonParent_paramControlledPaneExists(long jarg1);

  public final static native void HCEDGuiCommonParent_removeAllGuiElements(long jarg1);

  public final static native void HCEDGuiCommonParent_setParamControlledPane(long jarg1, boolean jarg2);

  public final static native long HCEDGuiCommon_SWIGUpcast(long jarg1);

  public final static native Object HCEDGuiCommon_downcast(long jarg1);

  public final static native String HCEDGuiCommon_getConfigValue(long jarg1, String jarg2);

  public final static native String HCEDGuiCommon_getDisplayName(long jarg1);

  /**
   * The int is compared against the get_HCEDGuiBase_ constants; they come from native code, so
   * their values are known only at runtime and must not be written as literals.
   */
  public final static native int HCEDGuiCommon_getElementType(long jarg1);

  /**
   * getLayout returns a boolean while setLayout takes a long address, so a value read here cannot
   * be passed straight back.
   */
  public final static native boolean HCEDGuiCommon_getLayout(long jarg1);

  public final static native String HCEDGuiCommon_getName(long jarg1);

  public final static native long HCEDGuiCommon_getParent(long jarg1);

  public final static native String HCEDGuiCommon_getTooltip(long jarg1);

  public final static native long HCEDGuiCommon_getTopMostComponent(long jarg1);

  public final static native long HCEDGuiCommon_getLeftCanvas(long jarg1);

  public final static native boolean HCEDGuiCommon_isBiAxisExpanding(long jarg1);

  public final static native boolean HCEDGuiCommon_isWrap(long jarg1);

  /**
   * Likewise isVisible returns a boolean while setVisible takes a long.
   */
  public final static native boolean HCEDGuiCommon_isVisible(long jarg1);

  public final static native void HCEDGuiCommon_setConfigValue(long jarg1, String jarg2, String jarg3);

  public final static native void HCEDGuiCommon_setDisplayName(long jarg1, String jarg2);

  public final static native void HCEDGuiCommon_setLayout(long jarg1, long jarg2);

  public final static native void HCEDGuiCommon_setTooltip(long jarg1, String jarg2);

  public final static native void HCEDGuiCommon_setVisible(long jarg1, long jarg2);

  public final static native long HCEDGuiData_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiData_addParamToGUI(long jarg1, long jarg2);

  public final static native boolean HCEDGuiData_getDefaultUI(long jarg1);

  public final static native int HCEDGuiData_getElementType(long jarg1);

  public final static native long HCEDGuiData_getGuiParam(long jarg1, String jarg2);

  public final static native long HCEDGuiData_getGuiParameters(long jarg1);

  /**
   * Returns an address rather than a String, so the page and its message come back inside one
   * native object.
   */
  public final static native long HCEDGuiData_getInvalidPageAndErrorMessage(long jarg1);

  public final static native long HCEDGuiData_getPageNames(long jarg1);

  public final static native long HCEDGuiData_getTemplate(long jarg1);

  public final static native boolean HCEDGuiData_isParamAdded(long jarg1, String jarg2);

  public final static native boolean HCEDGuiData_isWizardMode(long jarg1);

  public final static native void HCEDGuiData_setDefaultUI(long jarg1, boolean jarg2);

  public final static native void HCEDGuiData_setWizardMode(long jarg1, boolean jarg2);

  public final static native long HCEDGuiGroup_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiGroup_dump(long jarg1, long jarg2);

  public final static native int HCEDGuiGroup_getElementType(long jarg1);

  public final static native long HCEDGuiGroup_getParamHeader(long jarg1);

  public final static native boolean HCEDGuiGroup_isCollapsible(long jarg1);

  /**
   * Sets two flags in one call; isCollapsible and startCollapsed read them back separately.
   */
  public final static native void HCEDGuiGroup_setCollapsible(long jarg1, boolean jarg2, boolean jarg3);

  public final static native void HCEDGuiGroup_setParamHeader(long jarg1, long jarg2);

  public final static native boolean HCEDGuiGroup_startCollapsed(long jarg1);

  public final static native long HCEDGuiIndent_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiIndent_dump(long jarg1, long jarg2);

  public final static native int HCEDGuiIndent_getElementType(long jarg1);

  public final static native long HCEDGuiPage_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiPage_dump(long jarg1, long jarg2);

  public final static native int HCEDGuiPage_getElementType(long jarg1);

  public final static native long HCEDGuiPanel_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiPanel_dump(long jarg1, long jarg2);

  public final static native int HCEDGuiPanel_getElementType(long jarg1);

  public final static native long HCEDGuiParam_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiParam_dump(long jarg1, long jarg2);

  public final static native int HCEDGuiParam_getElementType(long jarg1);

  public final static native boolean HCEDGuiParam_getEnabled(long jarg1);

  public final static native long HCEDGuiParam_getParameter(long jarg1);

  /**
   * Static converters that take no object address: getStringForWidgetType maps a widget int to its
   * String and getWidgetTypeFromString maps back, linking the two setWidget overloads.
   */
  public final static native String HCEDGuiParam_getStringForWidgetType(int jarg1);

  public final static native int HCEDGuiParam_getWidget(long jarg1);

  public final static native int HCEDGuiParam_getWidgetTypeFromString(String jarg1);

  public final static native boolean HCEDGuiParam_isLabelDisplayed(long jarg1);

  public final static native void HCEDGuiParam_setShowLabel(long jarg1, boolean jarg2);

  /**
   * The two setWidget overloads are told apart only by suffix: _0 takes the widget int, _1 its
   * String form.
   */
  public final static native void HCEDGuiParam_setWidget__SWIG_0(long jarg1, int jarg2);

  public final static native void HCEDGuiParam_setWidget__SWIG_1(long jarg1, String jarg2);

  public final static native long HCEDGuiRow_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiRow_dump(long jarg1, long jarg2);

  public final static native int HCEDGuiRow_getElementType(long jarg1);

  public final static native long HCEDGuiText_SWIGUpcast(long jarg1);

  public final static native void HCEDGuiText_dump(long jarg1, long jarg2);

  public final static native int HCEDGuiText_getElementType(long jarg1);

  public final static native String HCEDGuiText_getText(long jarg1);

  public final static native boolean HCEDGuiText_isHyperText(long jarg1);

  /**
   * getPreviousRepoPath and setPreviousRepoPath take no manager address, so they work without a
   * prior getCEDMgr call.
   */
  public final static native long HCEDMgr_getCEDMgr();

  public final static native long HCEDMgr_getDesignObjects(long jarg1);

  public final static native String HCEDMgr_getPreviousRepoPath();

  public final static native void HCEDMgr_setPreviousRepoPath(String jarg1);

  public final static native boolean HCEDParameter_basicValidation(long jarg1, String jarg2, boolean jarg3);

  public final static native void HCEDParameter_clearErrorMessage(long jarg1);

  public final static native boolean HCEDParameter_getEnabled(long jarg1);

  public final static native String HCEDParameter_getErrorMessage(long jarg1);

  public final static native String HCEDParameter_getErrorMessageConfigId(long jarg1);

  /**
   * Min, max and value all cross as Strings; the HCEDUtils converters below turn such strings into
   * numbers.
   */
  public final static native String HCEDParameter_getMaxValue(long jarg1);

  public final static native String HCEDParameter_getMinValue(long jarg1);

  public final static native String HCEDParameter_getName(long jarg1);

  public final static native int HCEDParameter_getParamType(long jarg1);

  public final static native long HCEDParameter_getRange(long jarg1);

  public final static native int HCEDParameter_getRangeType(long jarg1);

  /**
   * Both suffixes have the same Java signature, one address in and a String out, so only the name
   * picks which native variant runs.
   */
  public final static native String HCEDParameter_getStringRange__SWIG_0(long jarg1);

  public final static native String HCEDParameter_getStringRange__SWIG_1(long jarg1);

  public final static native String HCEDParameter_getValue(long jarg1);

  public final static native String HCEDParameter_getValueConfigId(long jarg1);

  public final static native boolean HCEDParameter_isValid(long jarg1);

  public final static native void HCEDParameter_setEnabled(long jarg1, boolean jarg2);

  public final static native void HCEDParameter_setValue(long jarg1, String jarg2);

  public final static native void HCEDTemplate_checkForCompleteInitialization(long jarg1, String jarg2, String jarg3);

  /**
   * Returns nothing: whatever it collects goes through the second address, which the caller must
   * create beforehand.
   */
  public final static native void HCEDTemplate_getAllParamErrorMessages(long jarg1, long jarg2);

  public final static native long HCEDTemplate_getCategories(long jarg1);

  public final static native void HCEDTemplate_getChangedUserParamList(long jarg1, long jarg2);

  public final static native String HCEDTemplate_getDescription(long jarg1);

  public final static native String HCEDTemplate_getDirectory(long jarg1);

  public final static native String HCEDTemplate_getDisplayName(long jarg1);

  public final static native long HCEDTemplate_getGuiData(long jarg1);

  public final static native String HCEDTemplate_getImageFile(long jarg1);

  public final static native String HCEDTemplate_getName(long jarg1);

  public final static native long HCEDTemplate_getParameter(long jarg1, String jarg2);

  public final static native long HCEDTemplate_getParameterNames(long jarg1);

  public final static native long HCEDTemplate_getSupportedBoards(long jarg1);

  public final static native long HCEDTemplate_getSupportedParts(long jarg1);
  public final static native long HCEDTemplate_getDesigns(long jarg1);

  public final static native long HCEDTemplate_getVLNV(long jarg1);

  /**
   * Six positional arguments, the template address, three strings, an address and a string; the
   * result is an address.
   */
  public final static native long HCEDTemplate_instantiateIPIDesign(long jarg1, String jarg2, String jarg3, String jarg4, long jarg5, String jarg6);

  public final static native long HCEDTemplate_instantiateProject(long jarg1, String jarg2, long jarg3, String jarg4);

  public final static native long HCEDTemplate_instantiateRTLDesign(long jarg1, String jarg2, long jarg3);

  public final static native boolean HCEDTemplate_isGUIUpdateInProgress(long jarg1);

  public final static native boolean HCEDTemplate_isGeneratedFromWPT(long jarg1);
  public final static native boolean HCEDTemplate_isProjectTemplate(long jarg1);

  public final static native void HCEDTemplate_setPartInfo(long jarg1, String jarg2, String jarg3);

  public final static native void HCEDTemplate_setProjectPart(long jarg1, String jarg2, String jarg3);

  public final static native void HCEDTemplate_setValue(long jarg1, String jarg2, String jarg3);

  public final static native String HCEDTemplate_toString(long jarg1);

  public final static native boolean HCEDTemplate_validateParam(long jarg1, long jarg2, String jarg3);

  public final static native boolean HCEDUtils_checkIfBasicPropertiesExist(long jarg1);

  /**
   * The plain converters return the number directly with no success flag; the validateAndConvert
   * calls instead return a boolean and write the value through their address argument.
   */
  public final static native double HCEDUtils_convertStringToDouble(String jarg1);

  public final static native long HCEDUtils_convertStringToLong(String jarg1);

  public final static native boolean HCEDUtils_convertStringToVectorOfPairs(String jarg1, boolean jarg2, long jarg3);

  /**
   * Takes a long address, not a String, and returns a parameter type int to compare with the
   * get_HCEDParameter_ constants.
   */
  public final static native int HCEDUtils_covertStringToParamType(long jarg1);

  public final static native String HCEDUtils_doubleToStr(double jarg1);

  public final static native String HCEDUtils_getFeatureName();

  public final static native String HCEDUtils_replaceUnderScoreWithSpace(String jarg1);

  public final static native boolean HCEDUtils_validateAndConvertDouble(String jarg1, long jarg2);

  public final static native boolean HCEDUtils_validateAndConvertLong(String jarg1, long jarg2);

  /**
   * Returns only whether the string passes; nothing is converted.
   */
  public final static native boolean HCEDUtils_validateFloatString(String jarg1);

  public final static native boolean HCEDUtils_validateNumericString(String jarg1);

  /**
   * Pairs are walked the same way as GuiCommonObjectIter: createIter, hasNext before each next,
   * then delete_HCEDVectorPairStrStrItr.
   */
  public final static native boolean HCEDVectorPairStrStrItr_hasNext(long jarg1);

  public final static native long HCEDVectorPairStrStrItr_next(long jarg1);

  public final static native void HCEDVectorPairStrStr_clear(long jarg1);

  public final static native long HCEDVectorPairStrStr_createIter(long jarg1);

  public final static native void HCEDVectorPairStrStr_push_back(long jarg1, long jarg2);

  public final static native int HCEDVectorPairStrStr_size(long jarg1);

  public final static native String HCEDVlnv_getKey(long jarg1);

  public final static native boolean TemplateObjectIter_hasNext(long jarg1);

  public final static native long TemplateObjectIter_next(long jarg1);

  public final static native void TemplateObjectVector_clear(long jarg1);

  public final static native long TemplateObjectVector_createIter(long jarg1);

  public final static native void TemplateObjectVector_push_back(long jarg1, long jarg2);

  public final static native int TemplateObjectVector_size(long jarg1);

  /**
   * Each delete_ call is given an address once; the long keeps its value afterwards, so the caller
   * must not pass it to any call again.
   */
  public final static native void delete_GuiCommonObjectIter(long jarg1);

  public final static native void delete_GuiCommonObjectVector(long jarg1);

  public final static native void delete_HCEDGuiBase(long jarg1);

  public final static native void delete_HCEDGuiCommon(long jarg1);

  public final static native void delete_HCEDGuiCommonParent(long jarg1);

  public final static native void delete_HCEDGuiData(long jarg1);

  public final static native void delete_HCEDGuiGroup(long jarg1);

  public final static native void delete_HCEDGuiIndent(long jarg1);

  public final static native void delete_HCEDGuiPage(long jarg1);

  public final static native void delete_HCEDGuiPanel(long jarg1);

  public final static native void delete_HCEDGuiParam(long jarg1);

  public final static native void delete_HCEDGuiRow(long jarg1);

  public final static native void delete_HCEDGuiText(long jarg1);

  public final static native void delete_HCEDMgr(long jarg1);

  public final static native void delete_HCEDParameter(long jarg1);

  public final static native void delete_HCEDVectorPairStrStr(long jarg1);

  public final static native void delete_HCEDVectorPairStrStrItr(long jarg1);

  public final static native void delete_TemplateObjectIter(long jarg1);

  public final static native void delete_TemplateObjectVector(long jarg1);

  /**
   * Element kind constants, read from native code on each call and matched against getElementType
   * results.
   */
  public final static native int get_HCEDGuiBase_HCEDGUICONTROLLEDPANE();

  public final static native int get_HCEDGuiBase_HCEDGUIGROUP();

  public final static native int get_HCEDGuiBase_HCEDGUIINDENT();

  public final static native int get_HCEDGuiBase_HCEDGUIPAGE();

  public final static native int get_HCEDGuiBase_HCEDGUIPANEL();

  public final static native int get_HCEDGuiBase_HCEDGUIPARAM();

  public final static native int get_HCEDGuiBase_HCEDGUIROW();

  public final static native int get_HCEDGuiBase_HCEDGUITABLE();

  public final static native int get_HCEDGuiBase_HCEDGUITEXT();

  public final static native int get_HCEDGuiBase_HCEDGUIUNKNOWNTYPE();

  public final static native int get_HCEDGuiBase_HCEDGUIVIEW();

  /**
   * Widget kinds, matched against getWidget results and passed to setWidget__SWIG_0.
   */
  public final static native int get_HCEDGuiParam_HCED_GUI_CHECK_BOX();

  public final static native int get_HCEDGuiParam_HCED_GUI_COMBO_BOX();

  public final static native int get_HCEDGuiParam_HCED_GUI_HEX_EDIT();

  public final static native int get_HCEDGuiParam_HCED_GUI_INVALID();

  public final static native int get_HCEDGuiParam_HCED_GUI_RADIO_GROUP();

  public final static native int get_HCEDGuiParam_HCED_GUI_TEXT_EDIT();

  /**
   * Parameter type and range type values, read at runtime, against which getParamType and
   * getRangeType results are compared.
   */
  public final static native int get_HCEDParameter_BITSTRING();

  public final static native int get_HCEDParameter_BOOL();

  public final static native int get_HCEDParameter_CONTINUOUS();

  public final static native int get_HCEDParameter_DISCRETE();

  public final static native int get_HCEDParameter_DOUBLE();

  public final static native int get_HCEDParameter_LONG();

  public final static native int get_HCEDParameter_NONE();

  public final static native int get_HCEDParameter_STRING();

  /**
   * Each get_HCEDVlnv_ call takes an object address and returns one string field; the
   * set_HCEDVlnv_ calls below write those fields one at a time.
   */
  public final static native String get_HCEDVlnv_library(long jarg1);

  public final static native String get_HCEDVlnv_name(long jarg1);

  public final static native String get_HCEDVlnv_vendor(long jarg1);

  public final static native String get_HCEDVlnv_version(long jarg1);

  /**
   * Each new_ call returns a fresh native address that stays with the caller until it is passed to
   * the matching delete_ call.
   */
  public final static native long new_GuiCommonObjectVector();

  public final static native long new_HCEDGuiData(long jarg1, boolean jarg2);

  public final static native long new_HCEDGuiGroup(long jarg1, String jarg2, boolean jarg3);

  public final static native long new_HCEDGuiIndent(long jarg1);

  public final static native long new_HCEDGuiPage(long jarg1, String jarg2, boolean jarg3);

  public final static native long new_HCEDGuiPanel(long jarg1, String jarg2, boolean jarg3);

  /**
   * Takes two addresses, two strings, a flag and a string, all positional, so two swapped String
   * arguments still compile.
   */
  public final static native long new_HCEDGuiParam(long jarg1, long jarg2, String jarg3, String jarg4, boolean jarg5, String jarg6);

  public final static native long new_HCEDGuiRow(long jarg1);

  public final static native long new_HCEDGuiText(long jarg1, String jarg2, String jarg3, boolean jarg4);

  public final static native long new_HCEDParameter(String jarg1, String jarg2, int jarg3, int jarg4);

  public final static native long new_HCEDVectorPairStrStr();

  public final static native long new_TemplateObjectVector();

  public final static native void set_HCEDVlnv_library(long jarg1, String jarg2);

  public final static native void set_HCEDVlnv_name(long jarg1, String jarg2);

  public final static native void set_HCEDVlnv_vendor(long jarg1, String jarg2);

  public final static native void set_HCEDVlnv_version(long jarg1, String jarg2);
}
