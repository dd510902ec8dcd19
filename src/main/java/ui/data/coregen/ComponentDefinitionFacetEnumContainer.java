/*
 * Looks up component definition facets by index or by name through static native calls; instances
 * only carry a pointer and follow the same release rules as the other wrappers here.
 */
package ui.data.coregen;

public class ComponentDefinitionFacetEnumContainer {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ComponentDefinitionFacetEnumContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ComponentDefinitionFacetEnumContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public ComponentDefinitionFacetEnumContainer() {
    this(packagerEngine.new_ComponentDefinitionFacetEnumContainer(), true);
  }
  
  /**
   * The index goes straight to packagerEngine with no bound check in Java. Pointer 0 gives null,
   * and any other value gives a fresh non-owning wrapper.
   */
  public static ComponentDefinitionFacet get(long index) {
    long cPtr = packagerEngine.ComponentDefinitionFacetEnumContainer_get(index);
    return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
  }
  
  /**
   * Name matching, including how ignoreCase is applied, happens in packagerEngine; a miss yields
   * null.
   */
  public static ComponentDefinitionFacet find(java.lang.String name, boolean ignoreCase) {
    long cPtr = packagerEngine.ComponentDefinitionFacetEnumContainer_find(name, ignoreCase);
    return (cPtr == 0) ? null : new ComponentDefinitionFacet(cPtr, false);
  }
  
  /**
   * Static, so the count does not depend on any instance.
   */
  public static long size() {
    return packagerEngine.ComponentDefinitionFacetEnumContainer_size();
  }
  
}
