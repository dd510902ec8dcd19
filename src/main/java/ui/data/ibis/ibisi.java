/*
 * Declares one native check, on an IBISWriter address, that returns a boolean for supportsArch.
 */
package ui.data.ibis;

/**
 * Native entry points used by the ui.data.ibis package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ibisi {

  public final static native boolean IBISWriter_supportsArch(long jarg1);
}
