/*
 * Keeps a native layer handle as a long; a null LayerRef maps to pointer 0.
 */
package ui.jmodel;

public class LayerRef {
  private transient long swigCPtr;

  public LayerRef(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public LayerRef() {
    swigCPtr = 0;
  }

  public static long getCPtr(LayerRef obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
