/*
 * Carries a raw native pointer with no ownership flag, delete or finalize; getCPtr turns null into
 * 0.
 */
package ui.customizerjni;

public class DataHandle {
  private transient long swigCPtr;

  public DataHandle(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public DataHandle() {
    swigCPtr = 0;
  }

  public static long getCPtr(DataHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
