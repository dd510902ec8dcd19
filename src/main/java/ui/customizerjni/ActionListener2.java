/*
 * Wraps a native listener by its address; update and getName forward that address and this wrapper
 * to the JNI layer, and getCPtr maps a null wrapper to 0.
 */
package ui.customizerjni;

public class ActionListener2 {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public ActionListener2(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(ActionListener2 obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * An owning wrapper gets its ownership flag cleared and an exception thrown, with nothing freed;
   * a non-owning one, or a second call, just zeroes the address.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public void update() {
    HACGCJModelJNI.HACGCActionListener_update(swigCPtr, this);
  }
  
  public String getName() {
    return HACGCJModelJNI.HACGCActionListener_getName(swigCPtr, this);
  }
  
}
