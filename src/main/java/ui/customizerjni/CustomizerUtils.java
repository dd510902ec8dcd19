/*
 * Static entry points that forward path, string, number-parsing, board, bus-interface, clock and
 * parameter requests to native functions in HACGCJModelJNI. Each Java wrapper argument is turned
 * into its native pointer with getCPtr, so a null wrapper reaches native code as 0. Where the
 * signature also takes the wrapper object itself, that object stays reachable for the length of
 * the native call. Returned native objects are wrapped in one of two ways. Vectors and sets are
 * wrapped as owners and released through their own delete. Board tab pages are wrapped as
 * non-owning views, and a native 0 result becomes null.
 */
package ui.customizerjni;

import ui.data.common.collections.StringVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.coregen.IPComponentInstance;
import ui.data.coregen.IpData;

public class CustomizerUtils {
  private transient long swigCPtr;
  /**
   * True when this wrapper is responsible for the native object; only delete consults it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * cMemoryOwn decides whether delete treats the native object as this wrapper's to destroy.
   */
  public CustomizerUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomizerUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * With an owned object, delete clears the flag and then throws, leaving swigCPtr set. A second
   * call finds no ownership and only zeroes the pointer. An unowned object is simply detached.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static String makeAbs(String baseDir, String path) {
    return HACGCJModelJNI.HACGCUtils_makeAbs(baseDir, path);
  }

  public static String getDirectorySeparator() {
    return HACGCJModelJNI.HACGCUtils_getDirectorySeperator();
  }

  /**
   * The handle goes over only as a pointer, so a null StringHandle reaches native code as 0; the
   * int result comes straight from native code.
   */
  public static int replaceStringContents(StringHandle data, String field, String newString) {
    return HACGCJModelJNI.HACGCUtils_replaceStringContents(StringHandle.getCPtr(data), field, newString);
  }

  public static String getOSFilePath(String inSrcPath) {
    return HACGCJModelJNI.HACGCUtils_getOSFilePath(inSrcPath);
  }

  public static String replaceUnderscoreWithSpace(String inputString) {
    return HACGCJModelJNI.HACGCUtils_replaceUnderScoreWithSpace(inputString);
  }

  public static String getNlvCookie(String directory) {
    return HACGCJModelJNI.HACGCUtils_getNlvCookie(directory);
  }

  /**
   * Only the handle's pointer is passed, not the handle object, so a null handle arrives as 0.
   */
  public static boolean validateAndConvertLong(String value, LongHandle defaultValue) {
    return HACGCJModelJNI.HACGCUtils_validateAndConvertLong(value, LongHandle.getCPtr(defaultValue));
  }

  public static long convertStringToLong(String str) {
    return HACGCJModelJNI.HACGCUtils_convertStringToLong(str);
  }

  public static double convertStringToDouble(String str) {
    return HACGCJModelJNI.HACGCUtils_convertStringToDouble(str);
  }

  public static boolean validateAndConvertDouble(String value, DoubleHandle defaultValue) {
    return HACGCJModelJNI.HACGCUtils_validateAndConvertDouble(value, DoubleHandle.getCPtr(defaultValue));
  }

  public static boolean validateNumericString(String str) {
    return HACGCJModelJNI.HACGCUtils_validateNumericString(str);
  }

  public static boolean validateFloatString(String str) {
    return HACGCJModelJNI.HACGCUtils_validateFloatString(str);
  }

  public static String getXGUIVersion(IPComponentDefinition compDef) {
    return HACGCJModelJNI.HACGCUtils_getXGUIVersion(IPComponentDefinition.getCPtr(compDef), compDef);
  }

  public static StringPairVector findDisplayNamesOfChoicesInIPDataComp(IPComponentDefinition compDef, String paramName, StringVector choices) {
    // The result is wrapped as owner, so its native memory is released through
    // StringPairVector.delete or finalization.
    return new StringPairVector(HACGCJModelJNI.HACGCUtils_findDisplayNamesOfChoicesInIPDataComp(IPComponentDefinition.getCPtr(compDef), compDef, paramName, StringVector.getCPtr(choices), choices), true);
  }

  public static HACGCGuiPage addBoardTab(BoardGuiData mbGUIData, HACGCController cont, BoardChoices choices, String paramName) {
    // The native page is wrapped without ownership, so deleting the wrapper never destroys the
    // page; a native 0 becomes null.
    long cPtr = HACGCJModelJNI.HACGCUtils_addBoardTab__SWIG_0(BoardGuiData.getCPtr(mbGUIData), HACGCController.getCPtr(cont), cont, BoardChoices.getCPtr(choices), paramName);
    return (cPtr == 0) ? null : new HACGCGuiPage(cPtr, false);
  }

  public static HACGCGuiPage addBoardTabWithData(BoardGuiData mbGUIData, IPComponentDefinition compDef, HACGCGuiData guiData, BoardChoices choices, String paramName) {
    // Wraps the result the same way as addBoardTab, but calls the other native overload, which
    // takes a component definition and GUI data instead of a controller.
    long cPtr = HACGCJModelJNI.HACGCUtils_addBoardTab__SWIG_1(BoardGuiData.getCPtr(mbGUIData), IPComponentDefinition.getCPtr(compDef), compDef, HACGCGuiData.getCPtr(guiData), guiData, BoardChoices.getCPtr(choices), paramName);
    return (cPtr == 0) ? null : new HACGCGuiPage(cPtr, false);
  }

  public static String getBoardParamRangeHelper(BoardGuiData mbGUIData, IPComponentDefinition compDef, String paramName, String value, boolean isGreaterChecking) {
    return HACGCJModelJNI.HACGCUtils_getBoardParamRangeHelper(BoardGuiData.getCPtr(mbGUIData), IPComponentDefinition.getCPtr(compDef), compDef, paramName, value, isGreaterChecking);
  }

  public static String getBoardParamRange(BoardGuiData mbGUIData, HACGCController cont, String paramName, String boardComp) {
    return HACGCJModelJNI.HACGCUtils_getBoardParamRange(BoardGuiData.getCPtr(mbGUIData), HACGCController.getCPtr(cont), cont, paramName, boardComp);
  }

  public static BusInterfaceSet getBoardCompatibleBusInterfaces(BoardGuiData mbGUIData, IPComponentDefinition compInst, String parameterName, BusInterfaceDataSet dataSet) {
    // Only the data set's pointer is passed; the returned set owns its native memory.
    return new BusInterfaceSet(HACGCJModelJNI.HACGCUtils_getBoardCompatibleBusInterfaces(BoardGuiData.getCPtr(mbGUIData), IPComponentDefinition.getCPtr(compInst), compInst, parameterName, BusInterfaceDataSet.getCPtr(dataSet)), true);
  }

  public static void clearBoardParameterValues(HACGCController cont) {
    HACGCJModelJNI.HACGCUtils_clearBoardParameterValues(HACGCController.getCPtr(cont), cont);
  }

  public static StringVector getCompatibleBusInterfaces(HACGCController cont, String boardIFName) {
    // The returned vector owns its native memory.
    return new StringVector(HACGCJModelJNI.HACGCUtils_getCompatibleBusInterfaces(HACGCController.getCPtr(cont), cont, boardIFName), true);
  }

  public static void addClockTab(HACGCController cont, String tabTitle, StringVector tabIds, boolean selectedClockFreqTab) {
    HACGCJModelJNI.HACGCUtils_addClockTab(HACGCController.getCPtr(cont), cont, tabTitle, StringVector.getCPtr(tabIds), tabIds, selectedClockFreqTab);
  }

  public static boolean isClockPortEnabled(HACGCController cont, String interfaceName) {
    return HACGCJModelJNI.HACGCUtils_isClockPortEnabled(HACGCController.getCPtr(cont), cont, interfaceName);
  }

  /**
   * Names of the parameters that carry the given suffix, without it. The returned vector owns
   * its native memory.
   */
  public static StringVector getParamNamesWithSuffix(HACGCController cont, String suffix) {
    return new StringVector(HACGCJModelJNI.HACGCUtils_getParamNamesWithSuffix(HACGCController.getCPtr(cont), cont, suffix), true);
  }

  public static boolean getIPModifiedConfiguration(IpConfigContext config, IPComponentInstance instance, IpData ipData, UserParamMap userParams) {
    // config and userParams go over as bare pointers, while instance and ipData also pass their
    // objects; the boolean result comes straight from native code.
    return HACGCJModelJNI.HACGCUtils_getIPModifiedConfiguration(IpConfigContext.getCPtr(config), IPComponentInstance.getCPtr(instance), instance, IpData.getCPtr(ipData), ipData, UserParamMap.getCPtr(userParams));
  }

}
