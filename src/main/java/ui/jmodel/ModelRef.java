/*
 * Stores a native model pointer; getCPtr turns null into 0 for passing to native calls.
 */
package ui.jmodel;

public class ModelRef {
  private transient long swigCPtr;

  public ModelRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public ModelRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(ModelRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
