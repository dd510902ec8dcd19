/*
 * Wraps a native zoom settings address. saveZoomRange hands the graph id and the four axis bounds
 * straight to native code as strings, with no parsing or range check on the Java side, so their
 * format is whatever native code accepts.
 */
package ui.customizerjni;

/**
 * Zoom ranges the customizer keeps for its graphs, by graph id. Opaque pointer holder; it never frees native memory and ignores the ownership flag.
 */
public class ZoomSettings {
  private transient long swigCPtr;

  public ZoomSettings(long cPtr, boolean cMemoryOwn) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(ZoomSettings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /** Stores the axis ranges of the graph with that id. */
  public void saveZoomRange(String uid, String xMin, String xMax, String yMin, String yMax) {
    HACGCJModelJNI.HACGCZoomSettings_saveZoomRange(swigCPtr, uid, xMin, xMax, yMin, yMax);
  }
}
