/*
 * Wraps a native bus-interface facet, handing the upcast address to Facet and keeping the
 * original.
 */
package ui.data.coregen;

public class BusInterfaceFacet extends Facet {
  private transient long swigCPtr;

  public BusInterfaceFacet(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.BusInterfaceFacet_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(BusInterfaceFacet obj) {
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
