/*
 * Holds an engine-side list of RepoBusAbs entries for Java iteration. Add, size and clear forward
 * this list's handle to the engine. iterator() returns createIterator(), which wraps the engine's
 * iterator without ownership and links it back to this list. Release follows the usual once-only
 * delete() rule, which finalize() also triggers.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RepoBusAbsVector implements Iterable {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public RepoBusAbsVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getPtr(RepoBusAbsVector repobusabsvector) {
    return repobusabsvector == null ? 0L : repobusabsvector.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusAbsVector(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  @Override
  public Iterator iterator() {
    return createIterator();
  }

  public RepoBusAbsVector() {
    this(packagerEngine.new_RepoBusAbsVector(), true);
  }

  public void addRepoBusAbs(RepoBusAbs repobusabs) {
    // Passes the entry's own level handle, which is 0 for a null entry.
    packagerEngine.RepoBusAbsVector_push_back(swigCPtr, RepoBusAbs.getPtr(repobusabs));
  }

  public int size() {
    return packagerEngine.RepoBusAbsVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.RepoBusAbsVector_clear(swigCPtr);
  }

  public RepoBusAbsIterator createIterator() {
    long cPtr = packagerEngine.RepoBusAbsVector_createIter(swigCPtr);
    RepoBusAbsIterator repobusabsiterator = null;
    if (cPtr != 0L) {
      // The iterator borrows its handle, so the engine iterator is not freed by the Java side.
      repobusabsiterator = new RepoBusAbsIterator(cPtr, false);
      // Keeps this list alive through the iterator, so finalize() cannot release it during
      // iteration.
      repobusabsiterator.addReference(this);
    }
    return repobusabsiterator;
  }
}
