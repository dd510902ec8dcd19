/*
 * Keeps a native view pointer as a long; null references become pointer 0.
 */
package ui.jmodel;

public class ViewRef {
  private transient long swigCPtr;

  public ViewRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public ViewRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(ViewRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
