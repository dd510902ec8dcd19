/*
 * Declares native calls that create, configure, connect, mark, implement, report and remove debug
 * cores and ports. The create calls take two strings and return an int rather than an address,
 * while the configure, connect, disconnect and remove calls take long addresses. Nothing is kept
 * in Java; every call acts on native state.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class chipscopecmdi {

  public final static native void HTCChipscopeCommands_configDebugCore(long jarg1, long jarg2);

  public final static native void HTCChipscopeCommands_configDebugPort(long jarg1, long jarg2);

  /**
   * Takes an address, an int and two more addresses; disconnectDebugPort takes the same leading
   * address and int pair.
   */
  public final static native void HTCChipscopeCommands_connectDebugPort(long jarg1, int jarg2, long jarg3, long jarg4);

  public final static native int HTCChipscopeCommands_createDebugCore(String jarg1, String jarg2);

  public final static native int HTCChipscopeCommands_createDebugPort(String jarg1, String jarg2);

  public final static native void HTCChipscopeCommands_disconnectDebugPort(long jarg1, int jarg2);

  public final static native void HTCChipscopeCommands_enableTriggerCapture(String jarg1, boolean jarg2, boolean jarg3);

  /**
   * Returns the bitstream as a Java String built on the native side from the address and the flag.
   */
  public final static native String HTCChipscopeCommands_getBitstream(long jarg1, boolean jarg2);

  public final static native void HTCChipscopeCommands_implementDebugCore();

  public final static native void HTCChipscopeCommands_markDebugNets(long jarg1, boolean jarg2);

  public final static native void HTCChipscopeCommands_removeDebugCore(long jarg1);

  public final static native void HTCChipscopeCommands_removeDebugPort(long jarg1);

  public final static native void HTCChipscopeCommands_reportDebugCore(String jarg1);

  public final static native void HTCChipscopeCommands_setDebugPortWidth(long jarg1, int jarg2);
}
