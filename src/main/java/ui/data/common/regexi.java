/*
 * Declares native calls to create a Regex from a pattern String and a flag, test a String against
 * it by address, and delete it.
 */
package ui.data.common;

/**
 * Native entry points used by the ui.data.common package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class regexi {

  public final static native boolean Regex_matchRegExp(long jarg1, String jarg2);

  public final static native void delete_Regex(long jarg1);

  public final static native long new_Regex(String jarg1, boolean jarg2);
}
