/*
 * Wraps the native facet container, passing the upcast address to BusInterfaceFacetEnumContainer
 * and keeping its own.
 */
package ui.data.coregen;

public class BusInterfaceFacetContainer extends BusInterfaceFacetEnumContainer {
  private transient long swigCPtr;

  public BusInterfaceFacetContainer(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.BusInterfaceFacetContainer_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BusInterfaceFacetContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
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

  public BusInterfaceFacetContainer() {
    // Passes true, so the new wrapper counts as owning; calling delete() on it then throws instead
    // of freeing the native object.
    this(packagerEngine.new_BusInterfaceFacetContainer(), true);
  }

}
