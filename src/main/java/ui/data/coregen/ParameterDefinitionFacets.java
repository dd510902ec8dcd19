/*
 * Exposes shared ParameterDefinitionFacet values held by packagerEngine through static accessors,
 * together with a handle wrapper whose delete can only release an unowned handle. Each getter
 * wraps the returned handle in a new ParameterDefinitionFacet created with ownership false, or
 * returns null when the handle is 0, so callers never take over the facet's storage.
 */
package ui.data.coregen;

public class ParameterDefinitionFacets {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ParameterDefinitionFacets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ParameterDefinitionFacets obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owning instance cannot be released: the first call clears swigCMemOwn and throws with
   * swigCPtr still set, and a second call then only zeroes the handle.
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

  public static void setDescription(ParameterDefinitionFacet f) {
    packagerEngine.set_ParameterDefinitionFacets_DESCRIPTION(ParameterDefinitionFacet.getCPtr(f));
  }

  public static ParameterDefinitionFacet getDescription() {
    long cPtr = packagerEngine.get_ParameterDefinitionFacets_DESCRIPTION();
    return (cPtr == 0) ? null : new ParameterDefinitionFacet(cPtr, false);
  }

  public static ParameterDefinitionFacet getScopeBusTypeVlnv() {
    long cPtr = packagerEngine.get_ParameterDefinitionFacets_SCOPE_BUS_TYPE_VLNV();
    return (cPtr == 0) ? null : new ParameterDefinitionFacet(cPtr, false);
  }

  public static ParameterDefinitionFacet getScopeBusTypeMode() {
    long cPtr = packagerEngine.get_ParameterDefinitionFacets_SCOPE_BUS_TYPE_MODE();
    return (cPtr == 0) ? null : new ParameterDefinitionFacet(cPtr, false);
  }
}
