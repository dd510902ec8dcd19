/*
 * Wraps an engine-side port facet handle as a Facet. The constructor gives the base class an
 * upcast handle and keeps the original for itself. delete drops that handle before the base
 * class's delete runs.
 */
package ui.data.coregen;

/**
 * Facet of an abstraction definition port.
 */
public class AbstractionPortFacet extends Facet {
  private transient long swigCPtr;

  public AbstractionPortFacet(long principalCPtr, boolean principalCMemOwn) {
    super(packagerEngine.AbstractionDefinitionPortsPortFacet_SWIGUpcast(principalCPtr), principalCMemOwn);
    swigCPtr = principalCPtr;
  }

  public static long getCPtr(AbstractionPortFacet obj) {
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

}
