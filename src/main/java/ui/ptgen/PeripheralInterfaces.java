/*
 * Wraps a raw native address. getPrimary asks the native layer for the primary bus interface and
 * wraps it in a new BusInterface on each call, or returns null for a zero address.
 */
package ui.ptgen;

import ui.data.coregen.BusInterface;

/**
 * Java handle for the native set of bus interfaces of a generated peripheral. The handle does not
 * own its native object.
 */
public class PeripheralInterfaces {
  private transient long swigCPtr;

  public PeripheralInterfaces(long cPtr) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(PeripheralInterfaces obj) {
    // Returns 0 for a null handle, which is the same value the native layer uses for a null
    // pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The peripheral's primary interface; null when the native call yields zero. The returned
   * interface is non-owning.
   */
  public BusInterface getPrimary() {
    long cPtr = ptgeniJNI.PeripheralInterfaces_getPrimary(swigCPtr);
    // The false flag keeps the native interface with its set, not with the new Java object.
    return (cPtr == 0) ? null : new BusInterface(cPtr, false);
  }
}
