/*
 * Stores a raw native pointer with no ownership or release; getCPtr returns 0 for a null wrapper.
 */
package ui.customizerjni;

public class NameHandle {
  private transient long swigCPtr;

  public NameHandle(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public NameHandle() {
    swigCPtr = 0;
  }

  public static long getCPtr(NameHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
