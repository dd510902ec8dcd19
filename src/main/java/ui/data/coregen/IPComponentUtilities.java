/*
 * Groups static helpers that forward to packagerEngine. They cover port enablement updates for an
 * instance, license and logo queries on a definition, name and version validation, and conversions
 * between tag and property names. The instance fields only serve the wrapper pattern and none of
 * the static methods reads them. The class has no finalizer, so delete runs only when called
 * explicitly.
 */
package ui.data.coregen;

public class IPComponentUtilities {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public IPComponentUtilities(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPComponentUtilities obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning wrapper cannot be freed: the first delete clears the flag and throws, leaving
        // the pointer set, and a second call skips the throw and only zeroes the pointer.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static boolean updatePortEnablement(IPComponentInstance instance) {
    // Both overloads pass the instance by pointer, so null becomes 0; the second also forwards a
    // bus interface name.
    return packagerEngine.IPComponentUtilities_updatePortEnablement__SWIG_0(IPComponentInstance.getCPtr(instance));
  }

  public static boolean updatePortEnablement(IPComponentInstance instance, String busIntfName) {
    return packagerEngine.IPComponentUtilities_updatePortEnablement__SWIG_1(IPComponentInstance.getCPtr(instance), busIntfName);
  }

  public static boolean requiresLicense(IPComponentDefinition instance) {
    return packagerEngine.IPComponentUtilities_requiresLicense(IPComponentDefinition.getCPtr(instance));
  }

  public static String getIPLogo(IPComponentDefinition instance) {
    return packagerEngine.IPComponentUtilities_getIPLogo(IPComponentDefinition.getCPtr(instance));
  }

  public static boolean isCoreGenReservedParamName(String paramName) {
    // The name and type checks return the engine's verdict directly, with no validation in Java.
    return packagerEngine.IPComponentUtilities_isCoreGenReservedParamName(paramName);
  }

  public static boolean isCoreGenSupportedHdlType(String paramType) {
    return packagerEngine.IPComponentUtilities_isCoreGenSupportedHdlType(paramType);
  }

  public static String getCoreGenComponentNameParam() {
    return packagerEngine.IPComponentUtilities_getCoreGenComponentNameParam();
  }

  public static boolean isValidVendorName(String name) {
    return packagerEngine.IPComponentUtilities_isValidVendorName(name);
  }

  public static boolean isValidLibraryName(String name) {
    return packagerEngine.IPComponentUtilities_isValidLibraryName(name);
  }

  public static boolean isValidName(String name) {
    return packagerEngine.IPComponentUtilities_isValidName(name);
  }

  public static boolean isValidVersion(String version) {
    return packagerEngine.IPComponentUtilities_isValidVersion(version);
  }

  public static String getVendorFromDomain() {
    return packagerEngine.IPComponentUtilities_getVendorFromDomain();
  }

  public static String getPropertyNameFromTagName(String name) {
    return packagerEngine.IPComponentUtilities_getPropertyNameFromTagName(name);
  }

  public static String getTagNameFromPropertyName(String name) {
    return packagerEngine.IPComponentUtilities_getTagNameFromPropertyName(name);
  }

  public static String getRelBoardFilePath() {
    return packagerEngine.IPComponentUtilities_getRelBoardFilePath();
  }
}
