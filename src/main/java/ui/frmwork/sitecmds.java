/*
 * Declares static native calls that set the prohibit flag of a site or a bel, and a user column
 * value. Each long is passed to native code unchanged.
 */
package ui.frmwork;

/**
 * Native entry points for site, bel and package pin commands. Every long argument or result is a
 * raw native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class sitecmds {

  public final static native void HTCSiteCommands_setBelProhibit(long jarg1, boolean jarg2);

  public final static native void HTCSiteCommands_setProhibit(long jarg1, boolean jarg2);

  public final static native void HTCSiteCommands_setUserColumn(long jarg1, String jarg2, String jarg3);
}
