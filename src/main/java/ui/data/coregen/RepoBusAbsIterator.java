/*
 * Steps through an engine-side sequence of abstraction entries as a java.util.Iterator. hasNext()
 * and next() ask the engine with this iterator's handle, and each element comes back as a
 * RepoBusAbs that does not own its handle. RepoBusAbsVector.createIterator() sets the
 * back-reference that keeps its vector alive during the walk.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RepoBusAbsIterator implements Iterator {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  /**
   * Holds the source vector so it stays reachable, and unfinalized, for as long as this iterator
   * is reachable.
   */
  private Object reference;

  public RepoBusAbsIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getPtr(RepoBusAbsIterator repobusabsiterator) {
    return repobusabsiterator == null ? 0L : repobusabsiterator.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusAbsIter(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  protected void addReference(Object obj) {
    reference = obj;
  }

  @Override
  public void remove() {
    // Releases this iterator's handle; the underlying sequence keeps all of its elements.
    delete();
  }

  public RepoBusAbs nextRepoBusAbs() {
    long cPtr = packagerEngine.RepoBusAbsIter_next(swigCPtr);
    // A 0 handle from the engine becomes null; otherwise the entry is wrapped without ownership.
    return cPtr != 0L ? new RepoBusAbs(cPtr, false) : null;
  }

  @Override
  public boolean hasNext() {
    return packagerEngine.RepoBusAbsIter_hasNext(swigCPtr);
  }

  @Override
  public Object next() {
    return nextRepoBusAbs();
  }
}
