/*
 * Steps through a native sequence, returning each element as a new ConfigList; hasNext and next
 * pass the stored pointer to JNI, and delete frees the native iterator only when this wrapper owns
 * it.
 */
package ui.jmodel;

public class PairStrStrIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public PairStrStrIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PairStrStrIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    this.delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the free and the pointer is zeroed after, so repeated delete
        // or finalize calls do nothing.
        swigCMemOwn = false;
        XPG_JModelJNI.delete_VectorOfVectorPairStrStrItr(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }

  public ConfigList next() {
    return new ConfigList(XPG_JModelJNI.VectorOfVectorPairStrStrItr_next(swigCPtr, this), true);
  }
  
  public boolean hasNext() {
    return XPG_JModelJNI.VectorOfVectorPairStrStrItr_hasNext(swigCPtr, this);
  }
}
