/*
 * Proxy over a native state record with two fields, user parameters and auto parameters, each read
 * and written through its own native getter and setter. CustomizerBase2.backup() and restore()
 * take it as their argument.
 */
package ui.customizerjni;

public class CustomizerBaseState {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public CustomizerBaseState(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(CustomizerBaseState obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    // Same delete() rule as CustomizerBase2: an owning proxy gets an exception on the first call
    // and has its pointer zeroed on the second.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }

  public void setUserParams(DataHandle value) {
    HACGCJModelJNI.set_HACGCCustomizerBaseState_m_userParams(swigCPtr, this, DataHandle.getCPtr(value));
  }

  public DataHandle getUserParams() {
    // Wrapped with ownership, unlike getAutoParams(), which returns a non-owning handle or null
    // for 0.
    return new DataHandle(HACGCJModelJNI.get_HACGCCustomizerBaseState_m_userParams(swigCPtr, this), true);
  }

  public void setAutoParams(NativeHandleN value) {
    HACGCJModelJNI.set_HACGCCustomizerBaseState_m_autoParams(swigCPtr, this, NativeHandleN.getCPtr(value));
  }

  public NativeHandleN getAutoParams() {
    long cPtr = HACGCJModelJNI.get_HACGCCustomizerBaseState_m_autoParams(swigCPtr, this);
    return (cPtr == 0) ? null : new NativeHandleN(cPtr, false);
  }

}
