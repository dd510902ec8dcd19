/*
 * Declares native calls for simulator library setup: the option getters return native addresses,
 * the path getter and execCompSimLib take strings, and the VectorPairstrstr calls create, fill,
 * size and free a native vector addressed by a long.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class cxlcmdi {

  public final static native boolean HTCXLHelpers_execCompSimLib(String jarg1);

  public final static native long HTCXLHelpers_getFamilyOptions();

  public final static native long HTCXLHelpers_getLanguageOptions();

  public final static native long HTCXLHelpers_getLibraryOptions();

  public final static native String HTCXLHelpers_getSimulatorExePath(String jarg1, String jarg2);

  public final static native long HTCXLHelpers_getSimulatorOptions();

  public final static native void VectorPairstrstr_clear(long jarg1);

  public final static native long VectorPairstrstr_createIter(long jarg1);

  public final static native void VectorPairstrstr_push_back(long jarg1, long jarg2);

  public final static native int VectorPairstrstr_size(long jarg1);

  public final static native void delete_VectorPairstrstr(long jarg1);

  /**
   * Returns a new vector's address; give each one to delete_VectorPairstrstr exactly once, since
   * the JVM never frees memory it holds only as a long.
   */
  public final static native long new_VectorPairstrstr();
}
