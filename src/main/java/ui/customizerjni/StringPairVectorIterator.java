/*
 * Steps through a native StringPair vector. hasNext reports whether items remain, and next wraps
 * each entry as an owning StringPair, freed by that object's own delete or finalization.
 */
package ui.customizerjni;

public class StringPairVectorIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public StringPairVectorIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(StringPairVectorIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Only an owned iterator is freed. Ones from StringPairVector.iterator are not owned, so this
   * just zeroes the pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCVectorPairStrStrItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public StringPair next() {
    return new StringPair(HACGCJModelJNI.HACGCVectorPairStrStrItr_next(swigCPtr, this), true);
  }

  public boolean hasNext() {
    return HACGCJModelJNI.HACGCVectorPairStrStrItr_hasNext(swigCPtr, this);
  }

}
