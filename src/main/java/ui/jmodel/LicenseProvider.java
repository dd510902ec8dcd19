/*
 * Static entry points into a native utility layer. They cover string validation and conversion,
 * precision helpers, path handling, debug-level control, license lookups and queries against a
 * ModelState. Each static method is a direct XPG_JModelJNI call, so results and failures come from
 * the native side, and none of them keeps Java state. Instances only carry a pointer and have no
 * finalize.
 */
package ui.jmodel;

import ui.data.common.collections.StringVector;

public class LicenseProvider {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public LicenseProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LicenseProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // An owning instance cannot be freed from Java. The flag is cleared and the exception thrown
      // before the pointer is zeroed, so a second call just zeroes it.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static boolean validateAndConvertLong(String str, TextRef value) {
    // Only the native pointer of value is passed, and it is 0 when value is null.
    return XPG_JModelJNI.XPG_Utils_validateAndConvertLong(str, TextRef.getCPtr(value));
  }

  public static boolean validateBitString(String str) {
    return XPG_JModelJNI.XPG_Utils_validateBitString(str);
  }

  public static boolean validateNumericString(String str) {
    return XPG_JModelJNI.XPG_Utils_validateNumericString(str);
  }

  public static boolean validateFloatString(String str) {
    return XPG_JModelJNI.XPG_Utils_validateFloatString(str);
  }

  public static boolean validateAndConvertDouble(String str, ShapeRef value) {
    return XPG_JModelJNI.XPG_Utils_validateAndConvertDouble(str, ShapeRef.getCPtr(value));
  }

  public static int getPrecisionLength(String str) {
    return XPG_JModelJNI.XPG_Utils_getPrecisionLength(str);
  }

  public static double getPrecisionStep(String str) {
    return XPG_JModelJNI.XPG_Utils_getPrecisionStep(str);
  }

  /**
   * The engine holds the key; this wrapper only reads it.
   */
  public static String getLicenseKey(String name) {
    return XPG_JModelJNI.XPG_Utils_getLicenseKey(name);
  }

  public static DebugLevel getDebugLevel() {
    // Native codes outside 0 to 3 make fromSwigValue throw IllegalArgumentException.
    return DebugLevel.fromSwigValue(XPG_JModelJNI.XPG_Utils_getDebugLevel());
  }

  public static void setDebugLevel(DebugLevel level) {
    // A null level throws NullPointerException here, before any native call.
    XPG_JModelJNI.XPG_Utils_setDebugLevel(level.swigValue());
  }

  public static String getDirectorySeparator() {
    // Calls a native function, while getGlobalDirectorySeparator below reads through a different
    // accessor.
    return XPG_JModelJNI.XPG_Utils_getDirectorySeperator();
  }

  public static int replaceStringContents(String str, String srch, String repl) {
    // Java strings are immutable, so the caller's str cannot change; only the int result comes
    // back.
    return XPG_JModelJNI.XPG_Utils_replaceStringContents(str, srch, repl);
  }

  public static String getOSFilePath(String file) {
    return XPG_JModelJNI.XPG_Utils_getOSFilePath(file);
  }

  public static String makeAbsolutePath(String input, String refDir) {
    return XPG_JModelJNI.XPG_Utils_makeAbs(input, refDir);
  }

  public static String getNlvCookie(String mcid) {
    return XPG_JModelJNI.XPG_Utils_getNlvCookie(mcid);
  }

  public static boolean isDebugFlagSet() {
    return XPG_JModelJNI.XPG_Utils_isDebugFlagSet();
  }

  public static void setGlobalDebugLevel(DebugLevel value) {
    // Goes through a separate native accessor from setDebugLevel; a null value likewise throws
    // before the call.
    XPG_JModelJNI.set_XPG_Utils__debuglevel(value.swigValue());
  }

  public static DebugLevel getGlobalDebugLevel() {
    return DebugLevel.fromSwigValue(XPG_JModelJNI.get_XPG_Utils__debuglevel());
  }

  public static String getGlobalDirectorySeparator() {
    return XPG_JModelJNI.get_XPG_Utils__dirSep();
  }

  public static void clearBoardParameterValues(ModelState state) {
    // Each ModelState method passes both the native pointer and the Java object.
    XPG_JModelJNI.XPG_Utils_clearBoardParameterValues(ModelState.getCPtr(state), state);
  }

  public static StringVector getCompatibleBusInterfaces(ModelState state, String ifname) {
    // The native result is wrapped with its ownership flag set to true.
    return new StringVector(XPG_JModelJNI.XPG_Utils_getCompatibleBusInterfaces(ModelState.getCPtr(state), state, ifname), true);
  }

  public static boolean isClockPortEnabled(ModelState librec, String portName) {
    return XPG_JModelJNI.XPG_Utils_isClockPortEnabled(ModelState.getCPtr(librec), librec, portName);
  }

  /**
   * The engine tells whether the IP named by ipdName is licensed for this model.
   */
  public static boolean isLicensed(ModelState librec, String ipdName) {
    return XPG_JModelJNI.XPG_Utils_isLicensed(ModelState.getCPtr(librec), librec, ipdName);
  }

  /**
   * Names of the parameters that carry the given suffix, without it. The returned vector owns
   * its native memory.
   */
  public static StringVector getParamNamesWithSuffix(ModelState state, String suffix) {
    return new StringVector(XPG_JModelJNI.XPG_Utils_getParamNamesWithSuffix(ModelState.getCPtr(state), state, suffix), true);
  }

  public static boolean isSourceParamEnabled(ModelState state, String sourceParamName) {
    return XPG_JModelJNI.XPG_Utils_isSourceParamEnabled(ModelState.getCPtr(state), state, sourceParamName);
  }

  public static String normalizePath(String path) {
    return XPG_JModelJNI.XPG_Utils_normalizePath(path);
  }

}
