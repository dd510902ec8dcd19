/*
 * Steps through a native vector of graph data sets. hasNext and next call the native iterator, and
 * next wraps each element as a GraphDataSet. delete, remove or finalize free the native iterator
 * only when this wrapper owns it. The owner field can pin the source vector for as long as the
 * iterator lives.
 */
package ui.customizerjni;

public class GraphDataSetIterator implements java.util.Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object owner;
  
  public GraphDataSetIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GraphDataSetIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized, with the address zeroed on first use, so a later finalize or repeat call frees
   * nothing again.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCGraphDataSetItr(swigCPtr);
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
   * Address 0 from the native side yields null; otherwise a non-owning GraphDataSet wraps the
   * element.
   */
  public GraphDataSet nextGraphDataSet() {
    long cPtr = HACGCJModelJNI.HSTVectorHACGCGraphDataSetItr_next(swigCPtr, this);
    return (cPtr == 0) ? null : new GraphDataSet(cPtr, false);
  }
  
  public boolean hasNext() {
    return HACGCJModelJNI.HSTVectorHACGCGraphDataSetItr_hasNext(swigCPtr, this);
  }
  
  public Object next() {
    return nextGraphDataSet();
  }
  
}
