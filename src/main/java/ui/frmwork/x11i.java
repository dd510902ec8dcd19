/*
 * Declares one static native boolean probe; calling it before its native library is linked throws
 * UnsatisfiedLinkError.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class x11i {

  public final static native boolean testDisplay();
}
