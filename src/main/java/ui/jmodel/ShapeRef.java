/*
 * Keeps a native shape pointer as a long; getCPtr maps null to 0.
 */
package ui.jmodel;

public class ShapeRef {
  private transient long swigCPtr;

  public ShapeRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public ShapeRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(ShapeRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
