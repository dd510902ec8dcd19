/*
 * Lists the static native functions behind the peripheral generator's Java handles. Each function
 * is named after its native class and method. Peripheral and PeripheralInterfaces pass their
 * stored addresses into these functions and wrap any returned address in a new handle. Most
 * functions take the address of a peripheral or interface, together with plain strings or counts.
 */
package ui.ptgen;

/**
 * Native entry points of the peripheral generator. Every long argument or result is a raw native
 * address, 0 for a null pointer.
 */
public class ptgeniJNI {

  /**
   * Takes five strings plus one address and returns an address, 0 meaning none.
   */
  public final static native long Peripheral_createAxiPeripheral(String jarg1, String jarg2, String jarg3, String jarg4, String jarg5, long jarg6);

  public final static native boolean Peripheral_setPeripheralCompatiblity(long jarg1, String jarg2, String jarg3);

  public final static native long Peripheral_addPeripheralInterface(long jarg1, String jarg2, String jarg3, String jarg4);

  public final static native boolean Peripheral_removePeripheralInterface(long jarg1, long jarg2);

  /**
   * This function and the next take no address, so they can be called before any peripheral
   * exists.
   */
  public final static native long Peripheral_getAllInterfaceTypes();

  public final static native long Peripheral_getAllInterfaceModes();

  public final static native boolean Peripheral_validateFacet(long jarg1, String jarg2, long jarg3);

  public final static native boolean Peripheral_isPeriIPExistsOnDisk(long jarg1);

  public final static native String Peripheral_getSimExampleDesignFile(long jarg1);

  public final static native String Peripheral_getDebugHwExampleDesignFile(long jarg1);

  public final static native boolean Peripheral_enableInterrupt(long jarg1);

  public final static native boolean Peripheral_disableInterrupt(long jarg1);

  /**
   * Returns an int count rather than an address.
   */
  public final static native int Peripheral_getAllAxiInterfaceCount(long jarg1);

  public final static native long Peripheral_getAllAxiPeripheralInterfaces(long jarg1);

  public final static native int Peripheral_getInterfaceMode(long jarg1);

  public final static native long Peripheral_getPeripheral(long jarg1);

  /**
   * Peripheral.getInterfaces wraps this result without checking for zero.
   */
  public final static native long Peripheral_getInterfaces(long jarg1);

  /**
   * PeripheralInterfaces.getPrimary turns a zero result into null.
   */
  public final static native long PeripheralInterfaces_getPrimary(long jarg1);
}
