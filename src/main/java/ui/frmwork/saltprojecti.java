/*
 * Declares three JNI-bound static calls on a native address: two return further addresses, 0 for
 * none, and one returns a boolean test.
 */
package ui.frmwork;

/**
 * Native entry points used by the ui.frmwork package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class saltprojecti {

  public final static native long SALTProject_getDefaultSrcSet(long jarg1);

  public final static native long SALTProject_getFileMgr(long jarg1);

  public final static native boolean SWIGIsSALTProject(long jarg1);
}
