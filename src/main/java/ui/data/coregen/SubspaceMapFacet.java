/*
 * Wraps a subspace map facet handle that is never freed from Java: when owning, delete clears
 * ownership and throws UnsupportedOperationException before zeroing the pointer or calling
 * Facet.delete; otherwise it zeroes the pointer and defers to Facet.
 */
package ui.data.coregen;

public class SubspaceMapFacet extends Facet
{
  private transient long swigCPtr;

  public SubspaceMapFacet(long cPtr, boolean cMemoryOwn)
  {
    super(packagerEngine.SubspaceMapFacet_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SubspaceMapFacet obj)
  {
    return obj == null ? 0L : obj.swigCPtr;
  }

  @Override
  public synchronized void delete()
  {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      this.swigCPtr = 0L;
    }
    super.delete();
  }
}
