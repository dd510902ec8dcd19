/*
 * Wraps a native vector of ConfigList elements: the no-arg constructor allocates one and marks it
 * owned, so delete or the finalizer frees it once, while add, size and clear forward to JNI with
 * the stored pointer.
 */
package ui.jmodel;

public class PairStrStrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public PairStrStrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(PairStrStrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @Override
  protected void finalize() {
    this.delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_VectorOfVectorPairStrStr(swigCPtr);
      }
      
      swigCPtr = 0;
    }
  }

  public PairStrStrVector() {
    this(XPG_JModelJNI.new_VectorOfVectorPairStrStr(), true);
  }
  
  public void add(ConfigList x) {
    // Both the element's raw pointer and the ConfigList object itself are passed to the native
    // push_back.
    XPG_JModelJNI.VectorOfVectorPairStrStr_push_back(swigCPtr, this, ConfigList.getCPtr(x), x);
  }
  
  public int size() {
    return XPG_JModelJNI.VectorOfVectorPairStrStr_size(swigCPtr, this);
  }
  
  public void clear() {
    XPG_JModelJNI.VectorOfVectorPairStrStr_clear(swigCPtr, this);
  }
  
  // The returned iterator does not own its native pointer.
  public PairStrStrIterator iterator() {
    long iPtr = XPG_JModelJNI.VectorOfVectorPairStrStr_createIter(swigCPtr, this);
    // A zero native iterator pointer yields null rather than a wrapper, so callers must check
    // before calling hasNext.
    return iPtr == 0 ? null : new PairStrStrIterator(iPtr, false);
  }
}
