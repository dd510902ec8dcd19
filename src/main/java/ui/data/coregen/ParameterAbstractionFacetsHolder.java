/*
 * Gives static access to named native facet objects for parameter abstractions: display name,
 * order, identifier, value dependency, bit-string length and validation pairs. Each getter asks
 * packagerEngine for the native pointer and wraps it in a new non-owning
 * ParameterAbstractionFacets, or returns null when the pointer is 0. The display-name facet can
 * also be replaced through its setter. Instances hold a pointer and owning flag of their own;
 * delete() throws for an owning holder and otherwise just clears the pointer.
 */
package ui.data.coregen;

public class ParameterAbstractionFacetsHolder
{
  private transient long swigCPtr;
  /**
   * Protected so subclasses can read or clear the owning flag that delete() checks.
   */
  protected transient boolean swigCMemOwn;

  public ParameterAbstractionFacetsHolder(
      long cPtr,
      boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(
      ParameterAbstractionFacetsHolder obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete()
  {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // The flag is cleared before throwing, so a second delete() on the same holder clears the
        // pointer without throwing.
        throw new UnsupportedOperationException(
            "C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  /**
   * Passes the facet's native pointer; a null facet is passed as 0.
   */
  public static void setDisplayNameFacet(
      ParameterAbstractionFacets value)
  {
    packagerEngine.
      set_ParameterAbstractionFacets_DISPLAY_NAME(
          ParameterAbstractionFacets.getCPtr(
              value));
  }

  public static ParameterAbstractionFacets getDisplayNameFacet()
  {
    long cPtr = packagerEngine.
        get_ParameterAbstractionFacets_DISPLAY_NAME();
    // Each call returns a new wrapper, so compare facets by their pointers via getCPtr, not with
    // ==; none of these wrappers frees the shared native facet.
    return (cPtr == 0) ? null
        : new ParameterAbstractionFacets(
            cPtr,
            false);
  }

  public static ParameterAbstractionFacets getOrderFacet()
  {
    long cPtr = packagerEngine.
        get_ParameterAbstractionFacets_ORDER();
    return (cPtr == 0) ? null
        : new ParameterAbstractionFacets(
            cPtr,
            false);
  }

  public static ParameterAbstractionFacets getIpxactIdFacet()
  {
    long cPtr = packagerEngine.
        get_ParameterAbstractionFacets_IPXACT_ID();
    return (cPtr == 0) ? null
        : new ParameterAbstractionFacets(
            cPtr,
            false);
  }

  public static ParameterAbstractionFacets getValueDependencyFacet()
  {
    long cPtr = packagerEngine.
        get_ParameterAbstractionFacets_VALUE_DEPENDENCY();
    return (cPtr == 0) ? null
        : new ParameterAbstractionFacets(
            cPtr,
            false);
  }

  public static ParameterAbstractionFacets getValueBitStringLengthFacet()
  {
    long cPtr = packagerEngine.
        get_ParameterAbstractionFacets_VALUE_BIT_STRING_LENGTH();
    return (cPtr == 0) ? null
        : new ParameterAbstractionFacets(
            cPtr,
            false);
  }

  public static ParameterAbstractionFacets getValueValidationPairsFacet()
  {
    long cPtr = packagerEngine.
        get_ParameterAbstractionFacets_VALUE_VALIDATION_PAIRS();
    return (cPtr == 0) ? null
        : new ParameterAbstractionFacets(
            cPtr,
            false);
  }

}
