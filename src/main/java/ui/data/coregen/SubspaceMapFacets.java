/*
 * Gives static access to the facet descriptors the engine keeps for subspace maps: a settable
 * class facet, and facets for the format, bit string length, resolve type and dependency of the
 * base address. Each getter wraps the engine's pointer in a non-owning SubspaceMapFacet, or
 * returns null for pointer 0, so releasing a wrapper never frees the shared object.
 */
package ui.data.coregen;

public class SubspaceMapFacets
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SubspaceMapFacets(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SubspaceMapFacets obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }

  /**
   * If the wrapper owns the pointer, delete clears ownership and then throws, leaving the pointer
   * set; otherwise it only zeroes it.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      this.swigCPtr = 0L;
    }
  }

  public static void setSubspaceMapFacetsClass(SubspaceMapFacet value)
  {
    // A null facet is handed to the engine as pointer 0.
    packagerEngine.set_SubspaceMapFacets_CLASS(SubspaceMapFacet.getCPtr(value));
  }

  /**
   * A new wrapper is made on every call, so results can't be compared by identity.
   */
  public static SubspaceMapFacet getSubspaceMapFacetsClass() { long cPtr = packagerEngine.get_SubspaceMapFacets_CLASS(); return cPtr == 0L ? null : new SubspaceMapFacet(cPtr, false); }

  public static SubspaceMapFacet getBaseAddressFormatFacet() {
    long cPtr = packagerEngine.get_SubspaceMapFacets_BASE_ADDRESS_FORMAT();
    return cPtr == 0L ? null : new SubspaceMapFacet(cPtr, false);
  }

  public static SubspaceMapFacet getBaseAddressBitStringLengthFacet() {
    long cPtr = packagerEngine.get_SubspaceMapFacets_BASE_ADDRESS_BIT_STRING_LENGTH();
    return cPtr == 0L ? null : new SubspaceMapFacet(cPtr, false);
  }

  public static SubspaceMapFacet getBaseAddressResolveTypeFacet() {
    long cPtr = packagerEngine.get_SubspaceMapFacets_BASE_ADDRESS_RESOLVE_TYPE();
    return cPtr == 0L ? null : new SubspaceMapFacet(cPtr, false);
  }

  public static SubspaceMapFacet getBaseAddressDependencyFacet() {
    long cPtr = packagerEngine.get_SubspaceMapFacets_BASE_ADDRESS_DEPENDENCY();
    return cPtr == 0L ? null : new SubspaceMapFacet(cPtr, false);
  }
}
