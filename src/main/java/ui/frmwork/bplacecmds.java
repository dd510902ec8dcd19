/*
 * Declares one native call that places pblocks from a native address, an int and a double; it
 * returns nothing, so its effect shows only on the native side.
 */
package ui.frmwork;

/**
 * Native entry points for block (pblock) placement commands. Every long argument or result is a
 * raw native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class bplacecmds {

  public final static native void HTCBPlaceCommands_placePblocks(long jarg1, int jarg2, double jarg3);
}
