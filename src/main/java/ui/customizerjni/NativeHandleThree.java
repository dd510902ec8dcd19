/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleThree {
  private transient long swigCPtr;
  
  public NativeHandleThree(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleThree() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleThree obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
