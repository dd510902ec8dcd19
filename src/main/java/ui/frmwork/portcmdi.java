/*
 * Declares JNI-bound static calls that take native addresses together with strings, flags and int
 * pairs. Each call links by class and method name, so none may be renamed without its native
 * counterpart. Only CanEditBusRange, PortSetProperty and ShouldMakeDiffPair return a value; the
 * rest return void.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class portcmdi {

  /**
   * Takes exactly the argument types of EditBusRange, so the same five values can be passed to
   * both.
   */
  public final static native String CanEditBusRange(long jarg1, long jarg2, int jarg3, int jarg4, boolean jarg5);

  public final static native void CreatePort(long jarg1, String jarg2, long jarg3, boolean jarg4, String jarg5);

  public final static native void CreatePortBus(long jarg1, String jarg2, long jarg3, boolean jarg4, int jarg5, int jarg6, String jarg7);

  public final static native void CreatePortInterface(long jarg1, String jarg2, long jarg3);

  public final static native void DeleteBusPort(long jarg1, long jarg2);

  public final static native void EditBusRange(long jarg1, long jarg2, int jarg3, int jarg4, boolean jarg5);

  public final static native void MakeDiffPair(long jarg1, long jarg2, long jarg3);

  public final static native void PortDelete(long jarg1, long jarg2);

  public final static native void PortInterfaceDelete(long jarg1, boolean jarg2, long jarg3);

  /**
   * Unlike the other calls, it takes two strings before the address, and it returns an int where
   * the others return void or a boolean.
   */
  public final static native int PortSetProperty(String jarg1, String jarg2, long jarg3);

  public final static native void RenameInterface(long jarg1, String jarg2);

  public final static native void RenamePort(long jarg1, String jarg2);

  public final static native void SetParentForInterfaces(long jarg1, long jarg2);

  public final static native void SetParentForPorts(long jarg1, long jarg2);

  public final static native void SetPortDirection(long jarg1, long jarg2);

  public final static native boolean ShouldMakeDiffPair(long jarg1, long jarg2, long jarg3, long jarg4);

  public final static native void SplitDiffPair(long jarg1, long jarg2, long jarg3);
}
