/*
 * Wraps a native catalog object through packagerEngine calls. The wrapper keeps its own native
 * pointer and passes the upcast pointer to IpxCatalogInterface. It frees the native catalog on
 * delete or finalization, but only when it owns that catalog, and it hands out data iterators that
 * do not own their native object.
 */
package ui.data.coregen;

public class IPCatalog extends IpxCatalogInterface {
  private transient long swigCPtr;

  public IPCatalog(long cPtr, boolean cMemoryOwn) {
    super(packagerEngine.IPCatalogInterface_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(IPCatalog obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_IPCatalogInterface(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public IPCatalog() {
    this(packagerEngine.new_IPCatalogInterface(), true);
  }

  public IpDataIterator createDataIterator() {
    long cPtr = packagerEngine.IPCatalogInterface_createIPDataIterator(swigCPtr);
    return (cPtr == 0) ? null : new IpDataIterator(cPtr, false);
  }

  public boolean hasAllBusDef(RepoBusDefVector r) {
    // The vector goes to the engine by its native pointer, so a null vector arrives as 0.
    return packagerEngine.IPCatalogInterface_getAllBusDef(swigCPtr, RepoBusDefVector.getCPtr(r));
  }

}
