/*
 * Gives static access to the facet descriptors the engine keeps for segments: a settable class
 * facet, and facets for the format, bit string length, resolve type and dependency of both the
 * address offset and the range. Each getter asks packagerEngine for a pointer and wraps it in a
 * non-owning SegmentFacet, or returns null when the pointer is zero. Because of that, releasing a
 * returned wrapper never frees the shared engine object. An instance of this class only holds a
 * handle and has no way to release it.
 */
package ui.data.coregen;

public class SegmentFacets
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SegmentFacets(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SegmentFacets obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }

  /**
   * With ownership set, delete clears the flag and throws instead of freeing, leaving the pointer
   * set; without ownership it only forgets the pointer.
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

  public static void setSegmentFacetsClass(SegmentFacet value)
  {
    // A null value is passed to the engine as pointer 0.
    packagerEngine.set_SegmentFacets_CLASS(SegmentFacet.getCPtr(value));
  }

  /**
   * Each call builds a fresh wrapper, so two calls return distinct Java objects around whatever
   * pointer the engine holds at that moment.
   */
  public static SegmentFacet getSegmentFacetsClass() { long cPtr = packagerEngine.get_SegmentFacets_CLASS(); return cPtr == 0L ? null : new SegmentFacet(cPtr, false); }

  public static SegmentFacet getAddressOffsetFormatFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_ADDRESS_OFFSET_FORMAT();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }

  public static SegmentFacet getAddressOffsetBitStringLengthFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_ADDRESS_OFFSET_BIT_STRING_LENGTH();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }

  public static SegmentFacet getAddressOffsetResolveTypeFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_ADDRESS_OFFSET_RESOLVE_TYPE();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }

  public static SegmentFacet getAddressOffsetDependencyFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_ADDRESS_OFFSET_DEPENDENCY();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }

  public static SegmentFacet getRangeFormatFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_RANGE_FORMAT();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }

  public static SegmentFacet getRangeBitStringLengthFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_RANGE_BIT_STRING_LENGTH();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }

  public static SegmentFacet getRangeResolveTypeFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_RANGE_RESOLVE_TYPE();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }

  public static SegmentFacet getRangeDependencyFacet() {
    long cPtr = packagerEngine.get_SegmentFacets_RANGE_DEPENDENCY();
    return cPtr == 0L ? null : new SegmentFacet(cPtr, false);
  }
}
