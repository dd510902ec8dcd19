/*
 * Binds static Java calls to native functions through JNI. The methods have no Java bodies, and
 * the virtual machine links each one by its package, class and method name, so renaming a method
 * or moving the class breaks the link with an UnsatisfiedLinkError at the first call. The native
 * library must be loaded before any call is made. Most calls take a native address first, and
 * every one returns void, so the Java side gets no result to check.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class loccmdi {

  public final static native void HTCLocPlaceHelper_addDciCascade(long jarg1, long jarg2);

  /**
   * Takes no address, only two flags, unlike autoPlacePorts, which also takes an address and a
   * third flag.
   */
  public final static native void HTCLocPlaceHelper_autoPlaceAllPorts(boolean jarg1, boolean jarg2);

  public final static native void HTCLocPlaceHelper_autoPlacePorts(long jarg1, boolean jarg2, boolean jarg3, boolean jarg4);

  public final static native void HTCLocPlaceHelper_clearBelOnlyForInstanceTypes(long jarg1);

  public final static native void HTCLocPlaceHelper_clearBelOnlyInstances(long jarg1);

  public final static native void HTCLocPlaceHelper_clearLocForInstanceTypes(long jarg1, boolean jarg2);

  public final static native void HTCLocPlaceHelper_clearLocInstances(long jarg1, boolean jarg2);

  /**
   * JNI checks only the types, so two swapped booleans still link; the order of the flags must
   * match the native side.
   */
  public final static native void HTCLocPlaceHelper_clearLocPblockInstances(long jarg1, long jarg2, boolean jarg3, boolean jarg4);

  public final static native void HTCLocPlaceHelper_deleteHDPPLocInstTerms(long jarg1);

  public final static native void HTCLocPlaceHelper_deleteHDPPLocTerminals(long jarg1);

  public final static native void HTCLocPlaceHelper_fixInstances(long jarg1, boolean jarg2);

  public final static native void HTCLocPlaceHelper_fixPblockInstances(long jarg1, boolean jarg2);

  public final static native void HTCLocPlaceHelper_fixPorts(long jarg1, boolean jarg2);

  public final static native void HTCLocPlaceHelper_placeHDPPLocInstTerms(long jarg1, long jarg2);

  public final static native void HTCLocPlaceHelper_placeHDPPLocTerminals(long jarg1, long jarg2);

  /**
   * Three addresses, then a string and a flag; a Java null string reaches native code as a null
   * jstring.
   */
  public final static native void HTCLocPlaceHelper_placeInstance(long jarg1, long jarg2, long jarg3, String jarg4, boolean jarg5);

  public final static native void HTCLocPlaceHelper_placePortsAtPlaceLocs(long jarg1, long jarg2);

  public final static native void HTCLocPlaceHelper_placePortsAtSites(long jarg1, long jarg2);

  public final static native void HTCLocPlaceHelper_removeDciCascade(long jarg1);

  public final static native void HTCLocPlaceHelper_swapInsts(long jarg1, long jarg2);

  public final static native void HTCLocPlaceHelper_swapPorts(long jarg1, long jarg2);

  public final static native void HTCLocPlaceHelper_swapSites(long jarg1, long jarg2);

  /**
   * The only call here that takes a string alone and no address.
   */
  public final static native void HTCLocPlaceHelper_unloadUcfFile(String jarg1);

  public final static native void HTCLocPlaceHelper_unplacePorts(long jarg1);
}
