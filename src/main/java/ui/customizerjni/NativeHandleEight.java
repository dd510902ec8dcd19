/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleEight {
  private transient long swigCPtr;
  
  public NativeHandleEight(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleEight() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleEight obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
