/*
 * Wraps the model's native range store, which XPG_Top_getRangeStore returns, and forwards saved
 * graph ranges to it as text. The address is fixed at construction. saveRange sends it with the
 * graph name and four bound strings, and getCPtr maps a null wrapper to 0.
 */
package ui.jmodel;

/**
 * Axis ranges the model keeps for its graphs, by graph name, so a graph view can be restored.
 * Opaque pointer holder; it never frees native memory and ignores the ownership flag.
 */
public class RangeStore {
  private transient long swigCPtr;

  public RangeStore(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(RangeStore obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** Stores the visible axis ranges of the named graph. */
  public void saveRange(String area, String xMin, String xMax, String yMin, String yMax) {
    XPG_JModelJNI.XPG_RangeStore_saveRange(swigCPtr, area, xMin, xMax, yMin, yMax);
  }
}
