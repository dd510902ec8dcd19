/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleNine {
  private transient long swigCPtr;
  
  public NativeHandleNine(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleNine() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleNine obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
