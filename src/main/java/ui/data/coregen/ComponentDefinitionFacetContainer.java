/*
 * Puts a native component definition facet container behind the enum container API, holding its
 * own pointer while the superclass holds the upcast one.
 */
package ui.data.coregen;

public class ComponentDefinitionFacetContainer extends ComponentDefinitionFacetEnumContainer {
  private transient long swigCPtr;
  
  public ComponentDefinitionFacetContainer(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.ComponentDefinitionFacetContainer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ComponentDefinitionFacetContainer obj) {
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
    super.delete();
  }
  
  /**
   * Marks the new native object as owned, so the first delete throws; a second call finds the
   * shared flag false and resets both pointers to 0.
   */
  public ComponentDefinitionFacetContainer() {
    this(packagerEngine.new_ComponentDefinitionFacetContainer(), true);
  }
  
}
