/*
 * Declares two static native calls and keeps no Java state. One takes a string and returns
 * nothing; the other takes a native address and returns a boolean.
 */
package ui.data;

/**
 * Native entry points of the memory-interface IP engine used by ui.data.coregen.migdrc. Every
 * long argument is a raw native address (0 for a null pointer).
 */
public class migengineiv70 {

  public final static native void HIPMigIPMgr_runMigDRCs(String jarg1);

  public final static native boolean HIPMigIPMgr_checkMigDRCs(long jarg1);
}
