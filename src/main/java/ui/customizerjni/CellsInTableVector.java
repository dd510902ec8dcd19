/*
 * Wraps a native vector of table cells. The no-argument constructor allocates one that this
 * wrapper owns. add, size and clear forward straight to it. Iteration goes through createIterator,
 * and its iterator holds this vector. Native memory is freed by delete or finalize only when
 * owned.
 */
package ui.customizerjni;

public class CellsInTableVector implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CellsInTableVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CellsInTableVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCCellsinTable(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public java.util.Iterator iterator() {
    return createIterator();
  }
  
  public CellsInTableVector() {
    this(HACGCJModelJNI.new_HSTVectorHACGCCellsinTable(), true);
  }
  
  /**
   * Sends both the cell's native address and its wrapper; a null cell goes through as address 0.
   */
  public void add(TableCells t) {
    HACGCJModelJNI.HSTVectorHACGCCellsinTable_push_back(swigCPtr, this, TableCells.getCPtr(t), t);
  }
  
  public int size() {
    return HACGCJModelJNI.HSTVectorHACGCCellsinTable_size(swigCPtr, this);
  }
  
  public void clear() {
    HACGCJModelJNI.HSTVectorHACGCCellsinTable_clear(swigCPtr, this);
  }
  
  /**
   * Returns null when the native side yields address 0, so iterator() can also return null and
   * callers must check before looping.
   */
  public CellsInTableIterator createIterator() {
    long cPtr = HACGCJModelJNI.HSTVectorHACGCCellsinTable_createIter(swigCPtr, this);
    CellsInTableIterator iterator = null;
    if (cPtr != 0) {
      // Created non-owning, so deleting the iterator never frees the native iterator.
      iterator = new CellsInTableIterator(cPtr, false);
      // keep this vector reachable while the iterator is in use
      iterator.addReference(this);
    }
    return iterator;
  }
  
}
