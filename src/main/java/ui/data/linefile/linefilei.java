/*
 * Declares two native calls: one returns a file-line manager for a given address, and one queries
 * such a manager for elements and reports success.
 */
package ui.data.linefile;

/**
 * Native entry points used by the ui.data.linefile package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class linefilei {

  public final static native boolean HLFFileLineMgr_getElements(long jarg1, String jarg2, int jarg3, int jarg4, int jarg5, int jarg6, long jarg7);

  public final static native long HLFMgr_getOrCreateFileLineMgr(long jarg1);
}
