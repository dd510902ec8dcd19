/*
 * Wraps a native vector of StringPair entries. The no-argument constructor allocates and owns it.
 * delete or finalization frees it once and zeroes the pointer, so later calls do nothing. Wrappers
 * built with cMemoryOwn false only detach.
 */
package ui.customizerjni;

public class StringPairVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringPairVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringPairVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCVectorPairStrStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringPairVector() {
    this(HACGCJModelJNI.new_HACGCVectorPairStrStr(), true);
  }

  public void add(StringPair pair) {
    HACGCJModelJNI.HACGCVectorPairStrStr_push_back(swigCPtr, this, StringPair.getCPtr(pair), pair);
  }

  public int size() {
    return HACGCJModelJNI.HACGCVectorPairStrStr_size(swigCPtr, this);
  }

  public void clear() {
    HACGCJModelJNI.HACGCVectorPairStrStr_clear(swigCPtr, this);
  }

  /**
   * The iterator wrapper does not own its native iterator; a native 0 gives null.
   */
  public StringPairVectorIterator iterator() {
    long cPtr = HACGCJModelJNI.HACGCVectorPairStrStr_createIter(swigCPtr, this);
    return (cPtr == 0) ? null : new StringPairVectorIterator(cPtr, false);
  }

}
