/*
 * Holds a pair of doubles behind a long handle and reads or writes first and second through
 * HACGCJModelJNI calls; the no-argument constructor creates an owned pair, and delete() frees it
 * at most once.
 */
package ui.customizerjni;

public class DoublePair {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public DoublePair(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(DoublePair obj) {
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
        // Reached only when this wrapper owns the pair; the flag is cleared first, so later
        // delete() or finalize() calls skip the free.
        HACGCJModelJNI.delete_HACGCPairDoubleDouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(double value) {
    HACGCJModelJNI.set_HACGCPairDoubleDouble_first(swigCPtr, this, value);
  }

  public double getFirst() {
    return HACGCJModelJNI.get_HACGCPairDoubleDouble_first(swigCPtr, this);
  }

  public void setSecond(double value) {
    HACGCJModelJNI.set_HACGCPairDoubleDouble_second(swigCPtr, this, value);
  }

  public double getSecond() {
    return HACGCJModelJNI.get_HACGCPairDoubleDouble_second(swigCPtr, this);
  }

  public DoublePair() {
    this(HACGCJModelJNI.new_HACGCPairDoubleDouble(), true);
  }

}
