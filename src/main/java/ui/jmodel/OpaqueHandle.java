package ui.jmodel;

/**
 * Keeps a native pointer without ownership or cleanup; the boolean argument is unused.
 */
public class OpaqueHandle {
  private transient long swigCPtr;

  public OpaqueHandle(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public OpaqueHandle() {
    this(0, false);
  }

  public static long getCPtr(OpaqueHandle obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
