/*
 * Wraps a native vector of StringPairEntry values. It offers add, size and clear but is not
 * Iterable; callers walk it through createIterator. The no-argument constructor allocates an owned
 * vector that delete or finalize frees. copyTo uses a fresh iterator to append each entry to
 * another vector.
 */
package ui.customizerjni;

public class StringPairEntryVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public StringPairEntryVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringPairEntryVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_VectorPairStringAndVectorPairStrStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public StringPairEntryVector() {
    this(HACGCJModelJNI.new_VectorPairStringAndVectorPairStrStr(), true);
  }
  
  /**
   * Sends the entry's address with its wrapper; a null entry goes through as address 0.
   */
  public void add(StringPairEntry t) {
    HACGCJModelJNI.VectorPairStringAndVectorPairStrStr_push_back(swigCPtr, this, StringPairEntry.getCPtr(t), t);
  }
  
  public int size() {
    return HACGCJModelJNI.VectorPairStringAndVectorPairStrStr_size(swigCPtr, this);
  }
  
  public void clear() {
    HACGCJModelJNI.VectorPairStringAndVectorPairStrStr_clear(swigCPtr, this);
  }
  
  /**
   * Appends every entry of this vector to dest, in order.
   */
  public synchronized void copyTo(StringPairEntryVector dest) {
    // A null iterator or an empty vector ends the loop at once and leaves dest untouched. A null
    // dest throws NullPointerException, but only once there is an entry to add.
    StringPairEntryIterator it = createIterator();
    while (it != null && it.hasNext()) {
      dest.add(it.nextPair());
    }
  }

  /**
   * The iterator does not own its native object, keeps no reference to this vector, and is null
   * when the native address is 0.
   */
  public StringPairEntryIterator createIterator() {
    long cPtr = HACGCJModelJNI.VectorPairStringAndVectorPairStrStr_createIter(swigCPtr, this);
    return (cPtr == 0) ? null : new StringPairEntryIterator(cPtr, false);
  }
  
}
