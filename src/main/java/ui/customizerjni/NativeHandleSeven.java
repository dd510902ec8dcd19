/*
 * Holds a native address without ownership: cMemoryOwn is ignored, the no-argument constructor
 * stores 0, and getCPtr maps null to 0.
 */
package ui.customizerjni;

public class NativeHandleSeven {
  private transient long swigCPtr;
  
  public NativeHandleSeven(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }
  
  public NativeHandleSeven() {
    this(0, false);
  }
  
  public static long getCPtr(NativeHandleSeven obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
}
