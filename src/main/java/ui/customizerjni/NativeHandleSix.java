/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleSix {
  private transient long swigCPtr;
  
  public NativeHandleSix(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleSix() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleSix obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
