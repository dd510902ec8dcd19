/*
 * Wraps a native component definition facet as a Facet, keeping the derived pointer here and
 * passing the upcast pointer to the Facet constructor.
 */
package ui.data.coregen;

public class ComponentDefinitionFacet extends Facet {
  private transient long swigCPtr;
  
  public ComponentDefinitionFacet(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.ComponentDefinitionFacet_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ComponentDefinitionFacet obj) {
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
    // Reached only when no exception was thrown above.
    super.delete();
  }
  
}
