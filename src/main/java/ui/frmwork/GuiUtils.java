/*
 * Static helpers that forward strings, numbers and native handles to xguifrmwrki functions and
 * return their results. The instance pointer and ownership flag play no part in these static
 * methods.
 */
package ui.frmwork;

public class GuiUtils {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiUtils(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getRawPtr(GuiUtils obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // After the throw the flag is false but the pointer is still set, so a second call just
        // zeroes it.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static int convertToParamType(NativeMarker nm) {
    return xguifrmwrki.HXGUIUtils_covertStringToParamType(NativeMarker.getCPtr(nm));
  }

  public static boolean convertStringToPairVector(String str, boolean sortByKeyword, StringPairVector result) {
    // The pairs are written into result through its native pointer; the boolean is the native
    // call's status.
    return xguifrmwrki.HXGUIUtils_convertStringToVectorOfPairs(str, sortByKeyword, StringPairVector.getCPtr(result));
  }

  public static String getFeatureName() {
    return xguifrmwrki.HXGUIUtils_getFeatureName();
  }

  public static boolean checkBasicPropertiesExist(NativeIterator nIt) {
    return xguifrmwrki.HXGUIUtils_checkIfBasicPropertiesExist(NativeIterator.getCPtr(nIt));
  }

  public static String replaceUnderscoreWithSpace(String str) {
    return xguifrmwrki.HXGUIUtils_replaceUnderScoreWithSpace(str);
  }

  /**
   * Returns the native check's boolean; nstream is passed by its pointer.
   */
  public static boolean validateAndConvertLong(String strValue, NativeStream nstream) {
    return xguifrmwrki.HXGUIUtils_validateAndConvertLong(strValue, NativeStream.getCPtr(nstream));
  }

  public static long convertStringToLong(String strValue) {
    // Returns the converted number with no status; the validateAndConvert methods report success
    // as a boolean instead.
    return xguifrmwrki.HXGUIUtils_convertStringToLong(strValue);
  }

  public static double convertStringToDouble(String strValue) {
    return xguifrmwrki.HXGUIUtils_convertStringToDouble(strValue);
  }

  public static boolean validateAndConvertDouble(String strValue, NativeSession nSession) {
    return xguifrmwrki.HXGUIUtils_validateAndConvertDouble(strValue, NativeSession.getCPtr(nSession));
  }

  public static boolean validateNumericString(String strValue) {
    // Both checks return a boolean from native code and produce no converted value.
    return xguifrmwrki.HXGUIUtils_validateNumericString(strValue);
  }

  public static boolean validateFloatString(String strValue) {
    return xguifrmwrki.HXGUIUtils_validateFloatString(strValue);
  }

  public static String doubleToStr(double da) {
    return xguifrmwrki.HXGUIUtils_doubleToStr(da);
  }

}
