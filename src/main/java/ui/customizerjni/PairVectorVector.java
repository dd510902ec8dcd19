/*
 * Wraps a native vector of StringPairVector tables. The no-argument constructor allocates one and
 * owns it, so delete or finalization destroys it. A wrapper built with cMemoryOwn false only
 * detaches.
 */
package ui.customizerjni;

public class PairVectorVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PairVectorVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairVectorVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is dropped before the native free, and the zeroed
   * pointer makes later calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCVectorOfVectorPairStrStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PairVectorVector() {
    this(HACGCJModelJNI.new_HACGCVectorOfVectorPairStrStr(), true);
  }

  public void add(StringPairVector table) {
    HACGCJModelJNI.HACGCVectorOfVectorPairStrStr_push_back(swigCPtr, this, StringPairVector.getCPtr(table), table);
  }

  public int size() {
    return HACGCJModelJNI.HACGCVectorOfVectorPairStrStr_size(swigCPtr, this);
  }

  public void clear() {
    HACGCJModelJNI.HACGCVectorOfVectorPairStrStr_clear(swigCPtr, this);
  }

  public PairVectorVectorIterator iterator() {
    long cPtr = HACGCJModelJNI.HACGCVectorOfVectorPairStrStr_createIter(swigCPtr, this);
    return (cPtr == 0) ? null : new PairVectorVectorIterator(cPtr, false);
  }

}
