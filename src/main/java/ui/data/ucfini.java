/*
 * Declares one static native call that takes a string, three native addresses and a flag, and
 * returns nothing.
 */
package ui.data;

/**
 * Native entry points used by the ui.data package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class ucfini {

  public final static native void HUIUtil_readUCF(String jarg1, long jarg2, long jarg3, long jarg4, boolean jarg5);
}
