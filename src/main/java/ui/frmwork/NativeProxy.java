/*
 * Wraps a native object address in a Java proxy and offers static helpers that forward to cxlcmdi
 * calls: runCompSimLib, and lookups of simulator, language, library and family option lists and of
 * a simulator executable path. The address and an ownership flag are set once by the constructor,
 * and delete clears the address.
 */
package ui.frmwork;

import ui.data.common.collections.StringVector;
import ui.jmodel.ConfigList;

public class NativeProxy {
    private transient long swigCPtr;
    
    protected transient boolean swigCMemOwn;

    protected NativeProxy(long cPtr, boolean cMemoryOwn) {
        swigCMemOwn = cMemoryOwn;
        swigCPtr = cPtr;
    }

    /**
     * A null proxy maps to 0, so it can be passed wherever a native call expects an address.
     */
    protected static long getPointer(NativeProxy obj) {
        return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * When the proxy owns its object, the flag is cleared before the exception, so the address
     * stays set; a second call then finds it unowned and zeroes it, and later calls do nothing.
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

  public static boolean runCompSimLib(String args) {
    return cxlcmdi.HTCXLHelpers_execCompSimLib(args);
  }

  public static StringVector getSimulatorOptions() {
    return new StringVector(cxlcmdi.HTCXLHelpers_getSimulatorOptions(), true);
  }

  public static StringVector getLanguageOptions() {
    return new StringVector(cxlcmdi.HTCXLHelpers_getLanguageOptions(), true);
  }

  public static StringVector getLibraryOptions() {
    return new StringVector(cxlcmdi.HTCXLHelpers_getLibraryOptions(), true);
  }

  public static ConfigList getFamilyOptions() {
    return new ConfigList(cxlcmdi.HTCXLHelpers_getFamilyOptions(), true);
  }

  public static String getSimulatorExePath(String simulatorVlnvKey, String simNamesString) {
    return cxlcmdi.HTCXLHelpers_getSimulatorExePath(simulatorVlnvKey, simNamesString);
  }

}
