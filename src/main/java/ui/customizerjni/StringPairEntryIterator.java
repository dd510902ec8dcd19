/*
 * Steps through a native vector of StringPairEntry values with hasNext and nextPair. It does not
 * implement java.util.Iterator and keeps no reference to the vector it came from. delete or
 * finalize free the native iterator only when owned.
 */
package ui.customizerjni;

public class StringPairEntryIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public StringPairEntryIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringPairEntryIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_VectorPairStringAndVectorPairStrStrItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Each returned entry is created as owning its native object, so its own delete or finalize
   * frees that object.
   */
  public StringPairEntry nextPair() {
    return new StringPairEntry(HACGCJModelJNI.VectorPairStringAndVectorPairStrStrItr_next(swigCPtr, this), true);
  }
  
  public boolean hasNext() {
    return HACGCJModelJNI.VectorPairStringAndVectorPairStrStrItr_hasNext(swigCPtr, this);
  }
  
}
