/*
 * Stores a native window pointer as a long; both the no-arg constructor and getCPtr(null) yield 0.
 */
package ui.jmodel;

public class WindowRef {
  private transient long swigCPtr;

  public WindowRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public WindowRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(WindowRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
