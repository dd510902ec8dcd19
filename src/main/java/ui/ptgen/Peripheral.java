/*
 * Wraps a raw native address. getInterfaces passes that address to the native layer and wraps each
 * result in a new non-owning PeripheralInterfaces handle.
 */
package ui.ptgen;

/**
 * Java handle for a native peripheral of the peripheral generator. The handle does not own its
 * native object.
 */
public class Peripheral {
  private transient long swigCPtr;

  public Peripheral(long cPtr) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(Peripheral obj) {
    // Maps a null handle to 0, so callers can pass a handle that may be absent as a native
    // address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * The bus interfaces of this peripheral.
   */
  public PeripheralInterfaces getInterfaces() {
    return new PeripheralInterfaces(ptgeniJNI.Peripheral_getInterfaces(swigCPtr));
  }
}
