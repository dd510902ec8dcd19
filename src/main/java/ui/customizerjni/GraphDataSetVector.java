/*
 * Wraps a native vector of GraphDataSet elements. The no-argument constructor allocates one this
 * wrapper owns. add, size and clear forward to it. Iteration uses createIterator, whose iterator
 * references this vector. delete or finalize frees the native vector only when owned.
 */
package ui.customizerjni;

public class GraphDataSetVector implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GraphDataSetVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GraphDataSetVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCGraphDataSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public java.util.Iterator iterator() {
    return createIterator();
  }
  
  public GraphDataSetVector() {
    this(HACGCJModelJNI.new_HSTVectorHACGCGraphDataSet(), true);
  }
  
  /**
   * Forwards the data set's address along with its wrapper; null is sent as address 0.
   */
  public void add(GraphDataSet t) {
    HACGCJModelJNI.HSTVectorHACGCGraphDataSet_push_back(swigCPtr, this, GraphDataSet.getCPtr(t), t);
  }
  
  public int size() {
    return HACGCJModelJNI.HSTVectorHACGCGraphDataSet_size(swigCPtr, this);
  }
  
  public void clear() {
    HACGCJModelJNI.HSTVectorHACGCGraphDataSet_clear(swigCPtr, this);
  }
  
  /**
   * Returns null for a native address of 0, and iterator() passes that null on, so callers must
   * test it before looping.
   */
  public GraphDataSetIterator createIterator() {
    long cPtr = HACGCJModelJNI.HSTVectorHACGCGraphDataSet_createIter(swigCPtr, this);
    GraphDataSetIterator iterator = null;
    if (cPtr != 0) {
      // Non-owning, so deleting the iterator leaves the native iterator in place.
      iterator = new GraphDataSetIterator(cPtr, false);
      // keep this vector reachable while the iterator is in use
      iterator.addReference(this);
    }
    return iterator;
  }
  
}
