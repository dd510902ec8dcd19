/*
 * Wraps a native vector of GTConnection elements. The no-argument constructor allocates one this
 * wrapper owns. add, size and clear forward to it. Iteration goes through createIterator, whose
 * iterator holds this vector. delete or finalize frees the native vector only when owned.
 */
package ui.customizerjni;

public class GTConnectionVector implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GTConnectionVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GTConnectionVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCGTConnection(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public java.util.Iterator iterator() {
    return createIterator();
  }
  
  public GTConnectionVector() {
    this(HACGCJModelJNI.new_HSTVectorHACGCGTConnection(), true);
  }
  
  /**
   * Passes the connection's address together with its wrapper; a null connection is sent as
   * address 0.
   */
  public void add(GTConnection t) {
    HACGCJModelJNI.HSTVectorHACGCGTConnection_push_back(swigCPtr, this, GTConnection.getCPtr(t), t);
  }
  
  public int size() {
    return HACGCJModelJNI.HSTVectorHACGCGTConnection_size(swigCPtr, this);
  }
  
  public void clear() {
    HACGCJModelJNI.HSTVectorHACGCGTConnection_clear(swigCPtr, this);
  }
  
  /**
   * Yields null when the native side returns address 0, which iterator() passes on unchanged, so
   * callers must check for null.
   */
  public GTConnectionIterator createIterator() {
    long cPtr = HACGCJModelJNI.HSTVectorHACGCGTConnection_createIter(swigCPtr, this);
    GTConnectionIterator iterator = null;
    if (cPtr != 0) {
      // The iterator is non-owning, so its delete never frees the native iterator.
      iterator = new GTConnectionIterator(cPtr, false);
      // keep this vector reachable while the iterator is in use
      iterator.addReference(this);
    }
    return iterator;
  }
  
}
