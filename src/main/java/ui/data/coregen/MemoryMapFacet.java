/*
 * Wraps a native memory-map facet handle on top of Facet. Only a non-owning wrapper can be
 * released, because delete drops ownership and throws when it finds an owned object.
 */
package ui.data.coregen;

public class MemoryMapFacet extends Facet {
  private transient long swigCPtr;

  public MemoryMapFacet(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.MemoryMapFacet_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(MemoryMapFacet obj) {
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
