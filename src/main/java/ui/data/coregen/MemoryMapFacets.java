/*
 * Static accessors for five shared native MemoryMapFacet slots: enablement dependency, presence,
 * resolve type, value and class, exchanged with packagerEngine as raw handles. Setters pass the
 * facet's handle, so a null facet stores 0. Getters return null for handle 0 and otherwise a new
 * non-owning MemoryMapFacet on each call, so two reads give distinct Java objects over one native
 * facet. The instance side only holds a handle and an ownership flag.
 */
package ui.data.coregen;

public class MemoryMapFacets {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MemoryMapFacets(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MemoryMapFacets obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        // An owning instance cannot be destroyed from Java: ownership is dropped and the call
        // throws before the handle is cleared.
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public static void setEnablementDependency(MemoryMapFacet val) {
    packagerEngine.set_MemoryMapFacets_ENABLEMENT_DEPENDENCY(MemoryMapFacet.getCPtr(val));
  }

  public static MemoryMapFacet getEnablementDependency() {
    long cPtr = packagerEngine.get_MemoryMapFacets_ENABLEMENT_DEPENDENCY();
    // Non-owning, so calling delete on the returned facet skips its throwing branch.
    return (cPtr == 0) ? null : new MemoryMapFacet(cPtr, false);
  }

  public static void setEnablementPresence(MemoryMapFacet val) {
    packagerEngine.set_MemoryMapFacets_ENABLEMENT_PRESENCE(MemoryMapFacet.getCPtr(val));
  }

  public static MemoryMapFacet getEnablementPresence() {
    long cPtr = packagerEngine.get_MemoryMapFacets_ENABLEMENT_PRESENCE();
    return (cPtr == 0) ? null : new MemoryMapFacet(cPtr, false);
  }

  public static void setEnablementResolveType(MemoryMapFacet val) {
    packagerEngine.set_MemoryMapFacets_ENABLEMENT_RESOLVE_TYPE(MemoryMapFacet.getCPtr(val));
  }

  public static MemoryMapFacet getEnablementResolveType() {
    long cPtr = packagerEngine.get_MemoryMapFacets_ENABLEMENT_RESOLVE_TYPE();
    return (cPtr == 0) ? null : new MemoryMapFacet(cPtr, false);
  }

  public static void setEnablementValue(MemoryMapFacet val) {
    packagerEngine.set_MemoryMapFacets_ENABLEMENT_VALUE(MemoryMapFacet.getCPtr(val));
  }

  public static MemoryMapFacet getEnablementValue() {
    long cPtr = packagerEngine.get_MemoryMapFacets_ENABLEMENT_VALUE();
    return (cPtr == 0) ? null : new MemoryMapFacet(cPtr, false);
  }

  public static void setFacetClass(MemoryMapFacet val) {
    packagerEngine.set_MemoryMapFacets_CLASS(MemoryMapFacet.getCPtr(val));
  }

  public static MemoryMapFacet getFacetClass() {
    long cPtr = packagerEngine.get_MemoryMapFacets_CLASS();
    return (cPtr == 0) ? null : new MemoryMapFacet(cPtr, false);
  }
}
