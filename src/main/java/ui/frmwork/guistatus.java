/*
 * Declares one JNI-bound static call with no arguments; its result is a native address, so a
 * caller must test it against 0 before using it.
 */
package ui.frmwork;

/**
 * Native entry point for the GUI status object the task status wraps. Every long argument or
 * result is a raw native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class guistatus {

  public final static native long getGuiStatus();
}
