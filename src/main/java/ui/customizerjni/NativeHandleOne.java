/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleOne {
  private transient long swigCPtr;
  
  public NativeHandleOne(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleOne() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleOne obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
