/*
 * Exposes a fixed set of named bus-definition facet slots held by the native engine, each reached
 * through static calls on packagerEngine. Every getter fetches a native address and wraps it in a
 * BusDefinitionFacet that does not own it, returning null when the address is zero. Setters exist
 * only for library, name, VLNV, description, display name and class. They pass the facet's raw
 * address back, so a null argument is sent as 0. The instance fields only track a handle and its
 * ownership flag, and no static method reads them.
 */
package ui.data.coregen;

public class BusDefinitionFacetsAccessor {
  /**
   * Raw address of the native object; 0 means there is no object or it has already been detached.
   */
  private transient long swigCPtr;
  /**
   * Whether this wrapper counts as owning the native object; delete() consults and clears it.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address as given; cMemoryOwn decides how delete() later treats it.
   */
  public BusDefinitionFacetsAccessor(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Static so that a null wrapper yields 0 instead of a NullPointerException.
   */
  public static long getCPtr(BusDefinitionFacetsAccessor obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * For an owning wrapper, the flag is cleared and an UnsupportedOperationException is thrown
   * before the address is zeroed. A second call then finds the wrapper non-owning and just zeroes
   * the address. A non-owning wrapper is simply detached.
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

  static public void setLibrary(BusDefinitionFacet new_library) {
    // Sends only the address across; the Java wrapper passed in keeps its own ownership state.
    packagerEngine.set_BusDefinitionFacets_LIBRARY(BusDefinitionFacet.getCPtr(new_library));
  }

  static public BusDefinitionFacet getLibrary() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_LIBRARY();
    // The returned wrapper is non-owning, so deleting or dropping it leaves the native facet in
    // place; every getter below follows the same pattern.
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public void setName(BusDefinitionFacet new_name) {
    packagerEngine.set_BusDefinitionFacets_NAME(BusDefinitionFacet.getCPtr(new_name));
  }

  static public BusDefinitionFacet getName() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_NAME();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public void setVlnv(BusDefinitionFacet new_vlnv) {
    packagerEngine.set_BusDefinitionFacets_VLNV(BusDefinitionFacet.getCPtr(new_vlnv));
  }

  static public BusDefinitionFacet getVlnv() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_VLNV();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public void setDescription(BusDefinitionFacet new_description) {
    packagerEngine.set_BusDefinitionFacets_DESCRIPTION(BusDefinitionFacet.getCPtr(new_description));
  }

  static public BusDefinitionFacet getDescription() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_DESCRIPTION();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public void setDisplayName(BusDefinitionFacet new_display_name) {
    packagerEngine.set_BusDefinitionFacets_DISPLAY_NAME(BusDefinitionFacet.getCPtr(new_display_name));
  }

  static public BusDefinitionFacet getDisplayName() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_DISPLAY_NAME();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public void setClassName(BusDefinitionFacet new_class) {
    packagerEngine.set_BusDefinitionFacets_CLASS(BusDefinitionFacet.getCPtr(new_class));
  }

  static public BusDefinitionFacet getClassName() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_CLASS();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  /**
   * Vendor, version, the extends facets and the remaining facets below are read-only here, because
   * no setter exists for them.
   */
  static public BusDefinitionFacet getVendor() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_VENDOR();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getVersion() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_VERSION();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getExtendsVendor() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_EXTENDS_VENDOR();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getExtendsLibrary() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_EXTENDS_LIBRARY();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getExtendsName() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_EXTENDS_NAME();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getExtendsVersion() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_EXTENDS_VERSION();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getExtendsVlnv() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_EXTENDS_VLNV();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getMaxMasters() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_MAX_MASTERS();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getMaxSlaves() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_MAX_SLAVES();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getDirectConnection() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_DIRECT_CONNECTION();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getIsAddressable() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_IS_ADDRESSABLE();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getSystemGroupNames() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_SYSTEM_GROUP_NAMES();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

  static public BusDefinitionFacet getXmlFileName() {
    long cPtr = packagerEngine.get_BusDefinitionFacets_XML_FILE_NAME();
    return (cPtr == 0) ? null : new BusDefinitionFacet(cPtr, false);
  }

}
