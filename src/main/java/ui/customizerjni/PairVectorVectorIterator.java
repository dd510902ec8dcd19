/*
 * Walks a native vector of tables. hasNext asks the native iterator whether items remain. next
 * wraps each table as an owning StringPairVector, freed through its own delete or finalization.
 */
package ui.customizerjni;

public class PairVectorVectorIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PairVectorVectorIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairVectorVectorIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Frees only when owned; iterators from PairVectorVector.iterator are not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCVectorOfVectorPairStrStrItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringPairVector next() {
    return new StringPairVector(HACGCJModelJNI.HACGCVectorOfVectorPairStrStrItr_next(swigCPtr, this), true);
  }

  public boolean hasNext() {
    return HACGCJModelJNI.HACGCVectorOfVectorPairStrStrItr_hasNext(swigCPtr, this);
  }

}
