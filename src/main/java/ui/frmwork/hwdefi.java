/*
 * Declares native entry points for reading a hardware design: create a definition, pass it a file
 * path, then read its part, board, versions and file paths. Its file list is walked with a vector
 * and an iterator. Every method is static and native and binds to a JNI symbol under
 * Java_ui_frmwork_hwdefi_.
 */
package ui.frmwork;

public class hwdefi {
	  /**
	   * Iterator addresses come only from HCPHwFileVector_createIter in this class. Each one is
	   * advanced with hasNext and next and released through delete_HCPHwFileIter.
	   */
	  public final static native long HCPHwFileIter_next(long jarg1);
	  public final static native boolean HCPHwFileIter_hasNext(long jarg1);
	  public final static native void delete_HCPHwFileIter(long jarg1);

	  public final static native long new_HCPHwFileVector();
	  public final static native void delete_HCPHwFileVector(long jarg1);
	  public final static native void HCPHwFileVector_push_back(long jarg1, long jarg2);
	  public final static native int HCPHwFileVector_size(long jarg1);
	  public final static native void HCPHwFileVector_clear(long jarg1);
	  public final static native long HCPHwFileVector_createIter(long jarg1);

	  public final static native String HCPHwFile_getBomFilePath(long jarg1);
	  public final static native String HCPHwFile_getFileType(long jarg1);
	  public final static native String HCPHwFile_getLabel(long jarg1);

	  public final static native long new_HCPHwDef();
	  public final static native void delete_HCPHwDef(long jarg1);
	  /**
	   * Returns a boolean result for the given path; the getters after it take the same definition
	   * address as their only argument.
	   */
	  public final static native boolean HCPHwDef_parseHwDesignFile(long jarg1, String jarg2);
	  public final static native long HCPHwDef_getFiles(long jarg1);
	  public final static native long HCPHwDef_getHwDesignFile(long jarg1);
	  public final static native long HCPHwDef_getPart(long jarg1);
	  public final static native long HCPHwDef_getBoardPart(long jarg1);
	  public final static native long HCPHwDef_getBoardRepo(long jarg1);
	  public final static native long HCPHwDef_getToolVersion(long jarg1);
	  public final static native long HCPHwDef_getMajorVersion(long jarg1);
	  public final static native long HCPHwDef_getMinorVersion(long jarg1);
	  public final static native String HCPHwDef_getBitFilePath(long jarg1);
	  public final static native String HCPHwDef_getLtxFilePath(long jarg1);

}
