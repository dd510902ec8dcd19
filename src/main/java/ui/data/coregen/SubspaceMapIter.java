/*
 * Walks a subspace map collection on the engine side as a java.util.Iterator. hasNext and next
 * each pass the handle to packagerEngine, and next wraps the returned pointer in a non-owning
 * SubspaceMap, or gives null for pointer 0. The iterator frees its own engine object on delete or
 * finalization only when it owns it.
 */
package ui.data.coregen;

import java.util.Iterator;

public class SubspaceMapIter
  implements Iterator
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Keeps the object given to addReference, normally the creating vector, reachable for as long as
   * this iterator is, so that vector's finalizer does not run early.
   */
  private Object reference;

  public SubspaceMapIter(long cPtr, boolean cMemoryOwn)
  {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SubspaceMapIter obj) {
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
        packagerEngine.delete_SubspaceMapIter(this.swigCPtr);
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

  public SubspaceMap nextSubspaceMap() {
    long cPtr = packagerEngine.SubspaceMapIter_next(this.swigCPtr);
    return cPtr == 0L ? null : new SubspaceMap(cPtr, false);
  }

  @Override
  public boolean hasNext() {
    return packagerEngine.SubspaceMapIter_hasNext(this.swigCPtr);
  }

  @Override
  public Object next() {
    return nextSubspaceMap();
  }
}
