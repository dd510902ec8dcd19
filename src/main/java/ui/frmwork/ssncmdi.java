/*
 * Declares static native calls that run an SSN command, with or without echo, and clear one
 * without echo. Their arguments are passed to native code unchanged.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ssncmdi {

  public final static native void HTCSSNCommands_clearSSNWithoutEcho(long jarg1);

  public final static native void HTCSSNCommands_runSSN(String jarg1, String jarg2, boolean jarg3, String jarg4, boolean jarg5);

  public final static native void HTCSSNCommands_runSSNWithoutEcho(String jarg1, String jarg2, String jarg3, boolean jarg4);
}
