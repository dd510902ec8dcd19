/*
 * Wraps a native pair of a string and a StringPairVector. first and second are read and written
 * through the JNI layer on every call, with nothing cached in Java. The no-argument constructor
 * allocates an owned pair that delete or finalize releases.
 */
package ui.customizerjni;

public class StringPairEntry {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public StringPairEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(StringPairEntry obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_PairStringAndVectorPairStrStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public void setFirst(String value) {
    HACGCJModelJNI.set_PairStringAndVectorPairStrStr_first(swigCPtr, this, value);
  }
  
  public String getFirst() {
    return HACGCJModelJNI.get_PairStringAndVectorPairStrStr_first(swigCPtr, this);
  }
  
  /**
   * Sends the vector's native address alongside its wrapper; a null value goes through as address
   * 0.
   */
  public void setSecond(StringPairVector value) {
    HACGCJModelJNI.set_PairStringAndVectorPairStrStr_second(swigCPtr, this, StringPairVector.getCPtr(value), value);
  }
  
  /**
   * Each call builds a new non-owning wrapper around the pair's second member, or returns null for
   * address 0. Deleting that wrapper leaves the pair's data in place.
   */
  public StringPairVector getSecond() {
    long cPtr = HACGCJModelJNI.get_PairStringAndVectorPairStrStr_second(swigCPtr, this);
    return (cPtr == 0) ? null : new StringPairVector(cPtr, false);
  }
  
  public StringPairEntry() {
    this(HACGCJModelJNI.new_PairStringAndVectorPairStrStr(), true);
  }
  
}
