/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleFive {
  private transient long swigCPtr;
  
  public NativeHandleFive(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleFive() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleFive obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
