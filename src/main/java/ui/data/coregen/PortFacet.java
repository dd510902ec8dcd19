/*
 * Wraps a port facet handle on top of Facet; delete cannot free an owned facet, so it clears
 * ownership and throws, and only an unowned handle is zeroed before Facet.delete runs.
 */
package ui.data.coregen;

public class PortFacet extends Facet {
  private transient long swigCPtr;

  public PortFacet(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.PortFacet_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(PortFacet obj) {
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
}
