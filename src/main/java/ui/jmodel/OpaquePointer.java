package ui.jmodel;

/**
 * Carries a native pointer only, never freed here; the boolean argument is ignored.
 */
public class OpaquePointer {
  private transient long swigCPtr;

  public OpaquePointer(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public OpaquePointer() {
    this(0, false);
  }

  public static long getCPtr(OpaquePointer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
