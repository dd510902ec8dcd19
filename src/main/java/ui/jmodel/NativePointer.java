package ui.jmodel;

/**
 * Holds a native pointer without owning or freeing it; the boolean argument has no effect.
 */
public class NativePointer {
  private transient long swigCPtr;

  public NativePointer(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public NativePointer() {
    this(0, false);
  }

  public static long getCPtr(NativePointer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
