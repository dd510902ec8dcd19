/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleTwo {
  private transient long swigCPtr;
  
  public NativeHandleTwo(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleTwo() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleTwo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
