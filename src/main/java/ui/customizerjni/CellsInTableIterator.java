/*
 * Walks a native cell vector through the JNI layer. hasNext and next query the native iterator,
 * and next hands each cell back as a TableCells. delete, remove and finalization release the
 * native iterator only when this wrapper owns it.
 */
package ui.customizerjni;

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
  
  /**
   * Synchronized, and the address is zeroed after the first call, so finalize after an explicit
   * delete frees nothing a second time.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCCellsinTableItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Keeps one strong reference in owner; a later call replaces the earlier one.
   */
  protected void addReference(Object reference) {
    owner = reference;
  }
  
  /**
   * Ends iteration by releasing the native iterator as delete does; later calls then pass address
   * 0.
   */
  public void remove() {
    delete();
  }
  
  /**
   * Each element comes back as a new wrapper that does not own its native object; deleting it
   * frees nothing.
   */
  public TableCells nextCell() {
    return new TableCells(HACGCJModelJNI.HSTVectorHACGCCellsinTableItr_next(swigCPtr, this), false);
  }
  
  public boolean hasNext() {
    return HACGCJModelJNI.HSTVectorHACGCCellsinTableItr_hasNext(swigCPtr, this);
  }
  
  public Object next() {
    return nextCell();
  }
  
}
