/*
 * Steps through a native CellsInTable vector for CellElements, which creates it without ownership
 * and passes itself to addReference. hasNext and next each query the native iterator directly.
 * remove and delete only drop the pointer unless the wrapper was built owning it.
 */
package ui.jmodel;

public class CellsInTableIterator implements java.util.Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object owner;

  public CellsInTableIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CellsInTableIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorCellsinTableItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference) {
    owner = reference;
  }
  public void remove() {
    delete();
  }
  /**
   * Returned cells do not own their native memory; delete or finalize does not free it.
   */
  public CellsInTable nextCell() {
    // Unlike the other iterators here, a zero native result is still wrapped rather than turned
    // into null.
    return new CellsInTable(XPG_JModelJNI.HSTVectorCellsinTableItr_next(swigCPtr, this), false);
  }

  public boolean hasNext() {
    return XPG_JModelJNI.HSTVectorCellsinTableItr_hasNext(swigCPtr, this);
  }

  public Object next() {
      return nextCell();
    }

}
