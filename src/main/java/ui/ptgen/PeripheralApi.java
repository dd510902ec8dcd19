/*
 * Static wrappers hand a peripheral definition's native handle, taken from getCPtr, together with
 * plain strings to native calls in ptgeniJNI, and wrap any handle that comes back in a Java proxy.
 * A definition made by createAxiPeripheral is the input that the other calls take. When a native
 * call returns zero for a single object, the wrapper returns null. Returned definitions and bus
 * interfaces are wrapped without ownership, while returned vectors are wrapped with ownership.
 */
package ui.ptgen;

import ui.data.coregen.BusInterface;
import ui.data.coregen.BusInterfaceVector;
import ui.data.coregen.IPComponentDefinition;
import ui.data.common.collections.StringVector;

public class PeripheralApi {
  /**
   * Address of the native object; zero means this proxy refers to nothing.
   */
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public PeripheralApi(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Lets a proxy be passed to a native call, with a null proxy sent as address 0.
   */
  public static long getCPtr(PeripheralApi obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * If this proxy owns its native memory, ownership is cleared before the exception is thrown, so
   * a second call skips that branch and zeroes the address. A proxy that does not own its memory
   * only has its address zeroed, and the native object is left alone.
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
  
  public static IPComponentDefinition createAxiPeripheral(String vlnv, String ipName, String displayName, String version, String outDir, StringVector busNames) {
    // The bus name list goes across by its native handle, so busNames must be a live vector or
    // null, which sends 0.
    long cPtr = ptgeniJNI.Peripheral_createAxiPeripheral(vlnv, ipName, displayName, version, outDir, StringVector.getCPtr(busNames));
    // The false flag means this proxy does not own the native definition it wraps.
    return (cPtr == 0) ? null : new IPComponentDefinition(cPtr, false);
  }
  
  public static boolean setPeripheralCompatibility(IPComponentDefinition pcd, String intfName, String compatibility) {
    return ptgeniJNI.Peripheral_setPeripheralCompatiblity(IPComponentDefinition.getCPtr(pcd), intfName, compatibility);
  }
  
  public static BusInterface addPeripheralInterface(IPComponentDefinition pcd, String intfName, String abstractType, String mode) {
    long cPtr = ptgeniJNI.Peripheral_addPeripheralInterface(IPComponentDefinition.getCPtr(pcd), intfName, abstractType, mode);
    // A zero handle from the native side gives null rather than a proxy around address 0.
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }
  
  public static boolean removePeripheralInterface(IPComponentDefinition pcd, BusInterface bi) {
    return ptgeniJNI.Peripheral_removePeripheralInterface(IPComponentDefinition.getCPtr(pcd), BusInterface.getCPtr(bi));
  }
  
  public static StringVector getAllInterfaceTypes() {
    // The true flag gives the new vector proxy ownership of the native vector the call returns.
    return new StringVector(ptgeniJNI.Peripheral_getAllInterfaceTypes(), true);
  }
  
  public static StringVector getAllInterfaceModes() {
    return new StringVector(ptgeniJNI.Peripheral_getAllInterfaceModes(), true);
  }
  
  public static boolean validateFacet(IPComponentDefinition pcd, String filePath, StringVector errorMsgs) {
    // errorMsgs is handed over by its native handle rather than copied into a new list.
    return ptgeniJNI.Peripheral_validateFacet(IPComponentDefinition.getCPtr(pcd), filePath, StringVector.getCPtr(errorMsgs));
  }
  
  public static boolean isIpExistsOnDisk(IPComponentDefinition pcd) {
    return ptgeniJNI.Peripheral_isPeriIPExistsOnDisk(IPComponentDefinition.getCPtr(pcd));
  }
  
  public static String getSimExampleDesignFile(IPComponentDefinition pcd) {
    return ptgeniJNI.Peripheral_getSimExampleDesignFile(IPComponentDefinition.getCPtr(pcd));
  }
  
  public static String getDebugHwExampleDesignFile(IPComponentDefinition pcd) {
    return ptgeniJNI.Peripheral_getDebugHwExampleDesignFile(IPComponentDefinition.getCPtr(pcd));
  }
  
  public static boolean enableInterrupt(IPComponentDefinition pcd) {
    return ptgeniJNI.Peripheral_enableInterrupt(IPComponentDefinition.getCPtr(pcd));
  }
  
  public static boolean disableInterrupt(IPComponentDefinition pcd) {
    return ptgeniJNI.Peripheral_disableInterrupt(IPComponentDefinition.getCPtr(pcd));
  }
  
  public static int getAllAxiInterfaceCount(IPComponentDefinition pcd) {
    return ptgeniJNI.Peripheral_getAllAxiInterfaceCount(IPComponentDefinition.getCPtr(pcd));
  }
  
  public static BusInterfaceVector getAllAxiPeripheralInterfaces(IPComponentDefinition pcd) {
    // The returned vector proxy owns its native vector, like the ones from getAllInterfaceTypes
    // and getAllInterfaceModes.
    return new BusInterfaceVector(ptgeniJNI.Peripheral_getAllAxiPeripheralInterfaces(IPComponentDefinition.getCPtr(pcd)), true);
  }

  /**
   * The interface mode the generator keeps for the peripheral of this definition.
   */
  public static int getInterfaceMode(IPComponentDefinition pcd) {
    return ptgeniJNI.Peripheral_getInterfaceMode(IPComponentDefinition.getCPtr(pcd));
  }

  /**
   * The peripheral the generator keeps for this definition; null when the native call yields zero.
   */
  public static Peripheral getPeripheral(IPComponentDefinition pcd) {
    long cPtr = ptgeniJNI.Peripheral_getPeripheral(IPComponentDefinition.getCPtr(pcd));
    return (cPtr == 0) ? null : new Peripheral(cPtr);
  }
}
