/*
 * Two native calls: one gets the global bitstream utility object for an address, and the other
 * returns a category string for a String key on that object.
 */
package ui.data.device;

/**
 * Native entry points for the bitstream option utilities. Every long argument or result is the
 * address of a native object, not a Java value.
 */
public class bsoptions {
  public final static native long HABSInUtil_getGlobal(long jarg1);
  public final static native String HABSInUtil_getCategory(long jarg1, String jarg2);
}
