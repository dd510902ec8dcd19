/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleFour {
  private transient long swigCPtr;
  
  public NativeHandleFour(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleFour() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleFour obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
