/*
 * Holds a native list of memory maps and lets Java code walk it with for-each. add passes each
 * map's handle to the native push_back, where a null map becomes handle 0. iterator hands out a
 * MemoryMapIter tied to this vector, or null when the native side returns handle 0.
 */
package ui.data.coregen;

import java.util.Iterator;

public class MemoryMapVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public MemoryMapVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(MemoryMapVector obj) {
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
        packagerEngine.delete_MemoryMapVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MemoryMapVector() {
    // The no-argument constructor owns the new native vector, so delete or finalize frees it.
    this(packagerEngine.new_MemoryMapVector(), true);
  }

  public void add(MemoryMap pkg) {
    packagerEngine.MemoryMapVector_push_back(swigCPtr, MemoryMap.getCPtr(pkg));
  }

  public int size() {
    return packagerEngine.MemoryMapVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.MemoryMapVector_clear(swigCPtr);
  }

  public MemoryMapIter createIterator() {
    long cPtr = packagerEngine.MemoryMapVector_createIter(swigCPtr);
    MemoryMapIter pkgIter = null;
    if (cPtr != 0) {
      // The iterator does not own its handle; addReference pins this vector for as long as the
      // iterator is in use.
      pkgIter = new MemoryMapIter(cPtr, false);
      pkgIter.addReference(this);
    }
    return pkgIter;
  }

  // Implementation of Iterable interface
  @Override
  public Iterator iterator() {
    return createIterator();
  }
}
