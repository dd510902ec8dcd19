/*
 * Wraps a segment facet handle but never frees the engine object: when it owns the pointer, delete
 * clears ownership and throws UnsupportedOperationException before zeroing or reaching
 * Facet.delete; otherwise it zeroes the pointer and defers to Facet.
 */
package ui.data.coregen;

public class SegmentFacet extends Facet
{
  private transient long swigCPtr;

  public SegmentFacet(long cPtr, boolean cMemoryOwn)
  {
    super(packagerEngine.SegmentFacet_SWIGUpcast(cPtr), cMemoryOwn);
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SegmentFacet obj)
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
