/*
 * Declares JNI-bound static project calls that take strings, flags and addresses; only openProject
 * and archiveProject return a value.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class saltcmdsi {

  public final static native int SALTCmds_archiveProject(String jarg1, String jarg2, boolean jarg3, boolean jarg4);

  public final static native void SALTCmds_closeProject(boolean jarg1);

  public final static native void SALTCmds_createProject(String jarg1, String jarg2, long jarg3, long jarg4);

  /**
   * The result is an address, 0 for none, so it must be tested before it is passed on.
   */
  public final static native long SALTCmds_openProject(String jarg1, boolean jarg2, long jarg3);

  public final static native void SALTCmds_saveProjectAs(String jarg1, String jarg2, boolean jarg3);

  public final static native void SALTCmds_setCurrentProject(long jarg1, boolean jarg2);
}
