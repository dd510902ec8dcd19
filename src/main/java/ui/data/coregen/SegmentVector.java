/*
 * Holds a list of segments on the engine side. add pushes a segment's pointer, while size and
 * clear are answered by the engine. Iteration goes through createIterator, which wraps the
 * engine's iterator pointer in a non-owning SegmentIter. The no-argument constructor has the
 * engine create a vector that this wrapper owns and frees on delete or finalization.
 */
package ui.data.coregen;

import java.util.Iterator;

public class SegmentVector
  implements Iterable
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public SegmentVector(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SegmentVector obj) {
    return obj == null ? 0L : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        packagerEngine.delete_SegmentVector(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  @Override
  public Iterator iterator()
  {
    return createIterator();
  }

  public SegmentVector()
  {
    this(packagerEngine.new_SegmentVector(), true);
  }

  public void add(Segment2 object)
  {
    // A null segment is pushed as pointer 0.
    packagerEngine.SegmentVector_push_back(this.swigCPtr, Segment2.getCPtr(object));
  }

  public int size() {
    return packagerEngine.SegmentVector_size(this.swigCPtr);
  }

  public void clear() {
    packagerEngine.SegmentVector_clear(this.swigCPtr);
  }

  public SegmentIter createIterator() {
    long cPtr = packagerEngine.SegmentVector_createIter(this.swigCPtr);
    SegmentIter result = null;
    if (cPtr != 0L) {
      result = new SegmentIter(cPtr, false);
      // Linking the iterator back to this vector keeps the vector, and so the engine vector its
      // finalizer would delete, alive while the iterator is still referenced.
      result.addReference(this);
    }
    return result;
  }
}
