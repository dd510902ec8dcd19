/*
 * Wraps a native pair of doubles whose two fields are read and written through XPG_JModelJNI on
 * every call, with nothing cached in Java. The no-argument constructor allocates and owns the
 * pair, so delete or finalize frees it once. Wrappers made with cMemoryOwn false never free it.
 */
package ui.jmodel;

public class PairDoubleDouble {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public PairDoubleDouble(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairDoubleDouble obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_pairdoubledouble(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setFirst(double value) {
    XPG_JModelJNI.set_pairdoubledouble_first(swigCPtr, this, value);
  }

  public double getFirst() {
    return XPG_JModelJNI.get_pairdoubledouble_first(swigCPtr, this);
  }

  public void setSecond(double value) {
    XPG_JModelJNI.set_pairdoubledouble_second(swigCPtr, this, value);
  }

  public double getSecond() {
    return XPG_JModelJNI.get_pairdoubledouble_second(swigCPtr, this);
  }

  public PairDoubleDouble() {
    this(XPG_JModelJNI.new_pairdoubledouble(), true);
  }

}
