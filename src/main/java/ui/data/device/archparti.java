/*
 * Native calls for walking the part manager's architectures and finding parts by name. The manager
 * address comes from HARPartMgr_getGlobal and is passed as jarg1 to the other HARPartMgr_ calls.
 */
package ui.data.device;

/**
 * Native entry points used by the ui.data.device package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class archparti {

  /**
   * The iterator comes from HARPartMgr_createArchIter. Call hasNext before each next, then release
   * the iterator with delete_ArchIter.
   */
  public final static native boolean ArchIter_hasNext(long jarg1);

  public final static native long ArchIter_next(long jarg1);

  public final static native long HARPartMgr_createArchIter(long jarg1);

  public final static native long HARPartMgr_getDefaultArch(long jarg1);

  public final static native long HARPartMgr_getGlobal();

  public final static native long HARPartMgr_getPart(long jarg1, String jarg2);

  public final static native long HARPartMgr_findArchForPart(long jarg1, String jarg2);

  public final static native void delete_ArchIter(long jarg1);
}
