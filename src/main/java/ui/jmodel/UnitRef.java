/*
 * Holds a native unit pointer; getCPtr gives 0 when the reference is null.
 */
package ui.jmodel;

public class UnitRef {
  private transient long swigCPtr;

  public UnitRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public UnitRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(UnitRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
