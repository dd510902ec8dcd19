/*
 * Walks native memory maps one at a time through packagerEngine and wraps each as a non-owning
 * MemoryMap. hasNext and next both forward to the native iterator, and next yields null when the
 * native side returns handle 0.
 */
package ui.data.coregen;

import java.util.Iterator;

public class MemoryMapIter implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Keeps the creating vector reachable while this iterator lives, so the vector's finalizer
   * cannot run during an active iteration.
   */
  private Object owner;

  public MemoryMapIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MemoryMapIter obj) {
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
        packagerEngine.delete_MemoryMapIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void addReference(Object ref) {
    owner = ref;
  }

  @Override
  public void remove() {
    delete();
  }

  public MemoryMap nextMap() {
    long cPtr = packagerEngine.MemoryMapIter_next(swigCPtr);
    return cPtr == 0 ? null : new MemoryMap(cPtr, false);
  }

  @Override
  public boolean hasNext() {
    return packagerEngine.MemoryMapIter_hasNext(swigCPtr);
  }

  // Implementation of the Iterator interface method
  @Override
  public Object next() {
    return nextMap();
  }
}
