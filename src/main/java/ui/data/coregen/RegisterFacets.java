/*
 * Turns each native register facet global into a Java RegisterFacet on demand. The getters share
 * no state, take no arguments and can run in any order. Every nonzero read builds a new wrapper,
 * so two calls for one facet give distinct Java objects, and == between them is false.
 */
package ui.data.coregen;

/**
 * Static access to the shared native register facet constants; each getter returns a non-owning
 * wrapper, or null when the native value is 0.
 */
public class RegisterFacets {

  /**
   * Each call is one native read; a caller that needs a facet repeatedly can keep the returned
   * wrapper, which frees nothing when dropped.
   */
  public static RegisterFacet getNameFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_NAME();
    // A 0 global yields null, never a RegisterFacet over address 0.
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getAddressFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_ADDRESS();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  /**
   * Size and width are separate globals; neither getter derives one from the other.
   */
  public static RegisterFacet getSizeFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_SIZE();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getAccessFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_ACCESS();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  /**
   * Reset and reset value are also separate globals, each checked against 0 on its own.
   */
  public static RegisterFacet getResetFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_RESET();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getVolatileFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_VOLATILE();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getResetValueFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_RESET_VALUE();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getFieldsFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_FIELDS();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  /**
   * Write and read each fetch only their own global.
   */
  public static RegisterFacet getWriteFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_WRITE();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getReadFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_READ();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getAliasFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_ALIAS();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getDisplayNameFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_DISPLAY_NAME();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  /**
   * Presence and enable are distinct facets with distinct globals.
   */
  public static RegisterFacet getPresenceFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_PRESENCE();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getEnableFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_ENABLE();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getDescriptionFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_DESCRIPTION();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getWidthFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_WIDTH();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  /**
   * Offset is its own global, separate from the address facet above.
   */
  public static RegisterFacet getOffsetFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_OFFSET();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getIndexFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_INDEX();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getTypeFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_TYPE();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  /**
   * Port, length and sign follow the same read-and-wrap pattern, with no setters in this class.
   */
  public static RegisterFacet getPortFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_PORT();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getLengthFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_LENGTH();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  public static RegisterFacet getSignFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_SIGN();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }

  /**
   * The last getter; like every one here, it returns RegisterFacet, not RegisterFacet2.
   */
  public static RegisterFacet getLockFacet() {
    long cPtr = packagerEngine.get_RegisterFacets_LOCK();
    return (cPtr == 0) ? null : new RegisterFacet(cPtr, false);
  }
}
