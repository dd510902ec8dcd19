/*
 * Declares native calls for line/column and line/file objects, all passed by address. A caller
 * creates an object with its new_ call and passes that address to the matching manager getter,
 * which returns a success flag. It then reads the object through isValid and the other getters and
 * frees it with the matching delete_ call.
 */
package ui.data.linefile;

/**
 * Native entry points used by the ui.data.linefile package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class metadatai {

  public final static native boolean HDLFLineColumnMgr_getLineColumn(long jarg1, long jarg2, long jarg3);

  public final static native int HDLFLineColumn_getColumn(long jarg1);

  public final static native int HDLFLineColumn_getColumnRange(long jarg1);

  public final static native int HDLFLineColumn_getLineRange(long jarg1);

  public final static native boolean HDLFLineColumn_isValid(long jarg1);

  public final static native boolean HDLFLineFileMgr_getLineFile(long jarg1, long jarg2, String jarg3, long jarg4);

  public final static native String HDLFLineFile_getFile(long jarg1);

  public final static native int HDLFLineFile_getLine(long jarg1);

  public final static native boolean HDLFLineFile_isFileEncrypted(long jarg1);

  public final static native boolean HDLFLineFile_isValid(long jarg1);

  public final static native void delete_HDLFLineColumn(long jarg1);

  public final static native void delete_HDLFLineFile(long jarg1);

  public final static native long new_HDLFLineColumn();

  public final static native long new_HDLFLineFile();
}
