/*
 * Walks a native list of HDL parameters through Java's raw Iterator interface; next forwards to
 * nextParam, which borrows each element and yields null when the native side gives a zero pointer.
 */
package ui.data.coregen;

import java.util.Iterator;

public class HdlParameterIter implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Keeps the creating vector reachable so its finalizer does not free the native list while this
   * iterator is still in use.
   */
  private Object owner;

  public HdlParameterIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(HdlParameterIter obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_HdlParameterIter(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference) {
    owner = reference;
  }

  @Override
  public void remove() {
    delete();
  }

  public HdlParameter nextParam() {
    long cPtr = packagerEngine.HdlParameterIter_next(swigCPtr);
    return (cPtr == 0) ? null : new HdlParameter(cPtr, false);
  }

  @Override
  public boolean hasNext() {
    return packagerEngine.HdlParameterIter_hasNext(swigCPtr);
  }

  @Override
  public Object next() {
    return nextParam();
  }
}
