/*
 * Reads one packagerEngine global per column of the address block table. The getters share no
 * state and can be called in any order. Each nonzero read builds a new Facet, so two calls for the
 * same column give distinct Java objects over one native address, and == between them is false.
 */
package ui.data.coregen;

/**
 * Static access to the shared native address block facet constants, one per column of the address
 * block table; each getter returns a non-owning wrapper, or null when the native value is 0.
 */
public class FacetColumnSource {

  public static Facet getName() {
    long cPtr = packagerEngine.get_AddressBlockFacets_NAME();
    // Callers must check for null before using the column's facet.
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getDisplayName() {
    long cPtr = packagerEngine.get_AddressBlockFacets_DISPLAY_NAME();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getDescription() {
    long cPtr = packagerEngine.get_AddressBlockFacets_DESCRIPTION();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  /**
   * Base address, range and width each have format, resolve and dependency facets further down,
   * and those are read the same way.
   */
  public static Facet getBaseAddress() {
    long cPtr = packagerEngine.get_AddressBlockFacets_BASE_ADDRESS();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getRange() {
    long cPtr = packagerEngine.get_AddressBlockFacets_RANGE();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getWidth() {
    long cPtr = packagerEngine.get_AddressBlockFacets_WIDTH();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  /**
   * Usage, access and volatile are plain value facets with no companion facets here.
   */
  public static Facet getUsage() {
    long cPtr = packagerEngine.get_AddressBlockFacets_USAGE();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getAccess() {
    long cPtr = packagerEngine.get_AddressBlockFacets_ACCESS();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getVolatile() {
    long cPtr = packagerEngine.get_AddressBlockFacets_VOLATILE();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getPresence() {
    long cPtr = packagerEngine.get_AddressBlockFacets_PRESENCE();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  /**
   * Type identifier has no format, resolve or dependency variant in this class.
   */
  public static Facet getTypeIdentifier() {
    long cPtr = packagerEngine.get_AddressBlockFacets_TYPE_IDENTIFIER();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  /**
   * Each format facet is its own global, so it can be null while its base facet is not; the 0
   * check applies to each getter on its own.
   */
  public static Facet getBaseAddressFormat() {
    long cPtr = packagerEngine.get_AddressBlockFacets_BASE_ADDRESS_FORMAT();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getRangeFormat() {
    long cPtr = packagerEngine.get_AddressBlockFacets_RANGE_FORMAT();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getWidthFormat() {
    long cPtr = packagerEngine.get_AddressBlockFacets_WIDTH_FORMAT();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  /**
   * Resolve facets, again one per numeric column: base address, range and width.
   */
  public static Facet getBaseAddressResolve() {
    long cPtr = packagerEngine.get_AddressBlockFacets_BASE_ADDRESS_RESOLVE();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getRangeResolve() {
    long cPtr = packagerEngine.get_AddressBlockFacets_RANGE_RESOLVE();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getWidthResolve() {
    long cPtr = packagerEngine.get_AddressBlockFacets_WIDTH_RESOLVE();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  /**
   * Dependency facets for the same three columns.
   */
  public static Facet getBaseAddressDependency() {
    long cPtr = packagerEngine.get_AddressBlockFacets_BASE_ADDRESS_DEPENDENCY();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getRangeDependency() {
    long cPtr = packagerEngine.get_AddressBlockFacets_RANGE_DEPENDENCY();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  public static Facet getWidthDependency() {
    long cPtr = packagerEngine.get_AddressBlockFacets_WIDTH_DEPENDENCY();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }

  /**
   * Presence has only this dependency facet; there is no format or resolve variant for it here.
   */
  public static Facet getIsPresentDependency() {
    long cPtr = packagerEngine.get_AddressBlockFacets_IS_PRESENT_DEPENDENCY();
    return (cPtr == 0) ? null : new Facet(cPtr, false);
  }
}
