/*
 * Proxy over a native connection record holding a clock name, a destination and a boolean flag,
 * each with its own native getter and setter. The three-argument constructor creates the native
 * record and wraps it with ownership. The pointer-and-flag constructor wraps an existing record.
 */
package ui.customizerjni;

public class GTConnection {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GTConnection(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GTConnection obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void setClk(String value) {
    // Setters send the value straight to the native field and getters read it back on each call,
    // so no value is cached in Java.
    HACGCJModelJNI.set_HACGCGTConnection_clk(swigCPtr, this, value);
  }

  public String getClk() {
    return HACGCJModelJNI.get_HACGCGTConnection_clk(swigCPtr, this);
  }

  public void setDest(String value) {
    HACGCJModelJNI.set_HACGCGTConnection_dest(swigCPtr, this, value);
  }

  public String getDest() {
    return HACGCJModelJNI.get_HACGCGTConnection_dest(swigCPtr, this);
  }

  public void setUsequadpll(boolean value) {
    HACGCJModelJNI.set_HACGCGTConnection_usequadpll(swigCPtr, this, value);
  }

  public boolean isUsequadpll() {
    return HACGCJModelJNI.get_HACGCGTConnection_usequadpll(swigCPtr, this);
  }

  public GTConnection(String p_clk, String p_dest, boolean pquad) {
    // The native record is built from the three values first, and the resulting pointer then goes
    // to the wrapping constructor with ownership set.
    this(HACGCJModelJNI.new_HACGCGTConnection(p_clk, p_dest, pquad), true);
  }

}
