/*
 * Wraps a native vector of CellsInTable entries so Java code can add to it, count it, clear it and
 * iterate over it. Every call forwards the stored native pointer through XPG_JModelJNI. delete,
 * also reached from finalize, frees the vector only when this wrapper owns it.
 */
package ui.jmodel;

public class CellElements implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CellElements(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CellElements obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      // The flag is cleared before the free, so a later delete or finalize never frees the same
      // vector twice.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorCellsinTable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public java.util.Iterator iterator() {
    return createIterator();
  }
  public CellElements() {
    this(XPG_JModelJNI.new_HSTVectorCellsinTable(), true);
  }

  public void add(CellsInTable x) {
    XPG_JModelJNI.HSTVectorCellsinTable_push_back(swigCPtr, this, CellsInTable.getCPtr(x), x);
  }

  public int size() {
    return XPG_JModelJNI.HSTVectorCellsinTable_size(swigCPtr, this);
  }

  public void clear() {
    XPG_JModelJNI.HSTVectorCellsinTable_clear(swigCPtr, this);
  }

  public CellsInTableIterator createIterator() {
    long cPtr = XPG_JModelJNI.HSTVectorCellsinTable_createIter(swigCPtr, this);
    CellsInTableIterator iter = null;
    // A zero native iterator yields null, which iterator() returns unchanged.
    if (cPtr != 0) {
      iter = new CellsInTableIterator(cPtr, false);
      // Keeps this container reachable, so its finalizer cannot free the vector while the iterator
      // is still in use.
      iter.addReference(this);
    }
    return iter;
  }

}
