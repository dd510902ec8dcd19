/*
 * Walks a segment collection on the engine side as a java.util.Iterator. hasNext and next each
 * pass the handle to packagerEngine, and next wraps the returned pointer in a non-owning Segment2,
 * or gives null for pointer 0. The iterator frees its own engine object on delete or finalization
 * only when it owns it.
 */
package ui.data.coregen;

import java.util.Iterator;

public class SegmentIter implements Iterator
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Holds the object given to addReference, such as the vector that made this iterator, so that
   * object stays reachable, and unfinalized, while the iterator is in use.
   */
  private Object reference;

  public SegmentIter(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SegmentIter obj) {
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
        packagerEngine.delete_SegmentIter(this.swigCPtr);
      }
      this.swigCPtr = 0L;
    }
  }

  protected void addReference(Object reference)
  {
    this.reference = reference;
  }

  @Override
  public void remove()
  {
    delete();
  }

  public Segment2 nextSegment() {
    long cPtr = packagerEngine.SegmentIter_next(this.swigCPtr);
    return cPtr == 0L ? null : new Segment2(cPtr, false);
  }

  @Override
  public boolean hasNext() {
    return packagerEngine.SegmentIter_hasNext(this.swigCPtr);
  }

  @Override
  public Object next() {
    return nextSegment();
  }
}
