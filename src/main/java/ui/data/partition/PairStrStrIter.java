/*
 * Wraps a native iterator over a vector of string pairs, keeping its address and whether this
 * object owns it. hasNext and next forward to native calls, and delete, also run by finalize,
 * frees an owned iterator once and then zeroes the address.
 */
package ui.data.partition;

public class PairStrStrIter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PairStrStrIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairStrStrIter obj) {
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
        partitioni.delete_VectorPairStrStrItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PairStrStr next() {
    // Each call wraps the returned pair with true as its ownership flag.
    return new PairStrStr(partitioni.VectorPairStrStrItr_next(swigCPtr), true);
  }

  public boolean hasNext() {
    return partitioni.VectorPairStrStrItr_hasNext(swigCPtr);
  }

}
