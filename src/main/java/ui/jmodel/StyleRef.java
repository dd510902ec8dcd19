/*
 * Holds a native style pointer; a null StyleRef is passed to native code as 0.
 */
package ui.jmodel;

public class StyleRef {
  private transient long swigCPtr;

  public StyleRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public StyleRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(StyleRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
