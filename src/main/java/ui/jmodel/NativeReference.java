package ui.jmodel;

/**
 * Stores a native pointer it never frees; the boolean argument is ignored, and the default holds
 * 0.
 */
public class NativeReference {
  private transient long swigCPtr;

  public NativeReference(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public NativeReference() {
    this(0, false);
  }

  public static long getCPtr(NativeReference obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
