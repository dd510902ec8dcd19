/*
 * Wraps a raw native pointer that Java never frees; getCPtr yields 0 for null.
 */
package ui.customizerjni;

public class ValueHandle {
  private transient long swigCPtr;

  public ValueHandle(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public ValueHandle() {
    swigCPtr = 0;
  }

  public static long getCPtr(ValueHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
