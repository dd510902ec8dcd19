/*
 * Static JNI bindings for source scanning and editor assistance: declaration and reference
 * lookups, fold and parse info iteration, and temporary file handling. Each binds to the loaded
 * native library at its first call, and throws UnsatisfiedLinkError if no library provides it. All
 * are final and static, so the class is used without instances. Positions come in two widths:
 * declaration and reference lines and columns are long, while fold and parse offsets are int.
 */
package ui.data.srcscan;

/**
 * Native entry points used by the ui.data.srcscan package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class srcscani {

  /**
   * The second argument is a long, the same type as the result of
   * Cache_Declaration_referenceCount, so a loop from 0 up to that count needs a long counter.
   */
  public final static native long Cache_Declaration_referenceAt(long jarg1, long jarg2);

  public final static native long Cache_Declaration_referenceCount(long jarg1);

  public final static native boolean EditorAssist_addFilesFrom(long jarg1, long jarg2);

  public final static native boolean EditorAssist_clearTempFile(long jarg1, String jarg2);

  public final static native long EditorAssist_createFoldInfoIter(long jarg1, String jarg2);

  public final static native long EditorAssist_createParseInfoIter(long jarg1, String jarg2);

  /**
   * getErrorType, getInfoType, getNoInfoType and getWarningType return ints of the same type as
   * get_EditorAssist_ParseInfo_type. A parse entry's kind is found by comparing it with these
   * run-time results, which cannot serve as switch labels.
   */
  public final static native int EditorAssist_getErrorType(long jarg1);

  public final static native int EditorAssist_getInfoType(long jarg1);

  public final static native int EditorAssist_getNoInfoType(long jarg1);

  public final static native String EditorAssist_getOriginalFilename(long jarg1, String jarg2);

  public final static native String EditorAssist_getOriginalFilenameFromFileId(long jarg1, long jarg2);

  public final static native int EditorAssist_getWarningType(long jarg1);

  public final static native long EditorAssist_lookup(long jarg1, String jarg2, long jarg3, long jarg4, boolean jarg5);

  /**
   * Takes a Java char, which holds one UTF-16 code unit, so a character outside the Basic
   * Multilingual Plane reaches native code as two separate calls.
   */
  public final static native long EditorAssist_pushCharacter(long jarg1, char jarg2);

  public final static native void EditorAssist_refresh(long jarg1);

  /**
   * Returns void, so unlike setTempFile and clearTempFile it reports no success flag.
   */
  public final static native void EditorAssist_setInsertPoint(long jarg1, String jarg2, long jarg3, long jarg4, int jarg5);

  public final static native boolean EditorAssist_setTempFile(long jarg1, String jarg2, String jarg3);

  public final static native boolean FoldInfoIter_hasNext(long jarg1);

  public final static native long FoldInfoIter_next(long jarg1);

  public final static native boolean ParseInfoIter_hasNext(long jarg1);

  public final static native long ParseInfoIter_next(long jarg1);

  public final static native void delete_EditorAssist(long jarg1);

  /**
   * Declaration line and column come back as long, while the fold and parse offsets below are int,
   * so positions from the two groups must be widened or narrowed with a check before they are
   * mixed.
   */
  public final static native long get_Cache_Declaration_m_column(long jarg1);

  public final static native String get_Cache_Declaration_m_declFilename(long jarg1);

  public final static native long get_Cache_Declaration_m_line(long jarg1);

  public final static native String get_Cache_Declaration_m_name(long jarg1);

  public final static native String get_Cache_Declaration_m_typeStr(long jarg1);

  public final static native long get_Cache_Match_m_declaration(long jarg1);

  public final static native int get_Cache_Match_m_matchType(long jarg1);

  public final static native long get_Cache_Match_m_reference(long jarg1);

  public final static native long get_Cache_Reference_m_column(long jarg1);

  public final static native long get_Cache_Reference_m_fileId(long jarg1);

  public final static native long get_Cache_Reference_m_line(long jarg1);

  /**
   * Like the other argument-free get_ methods, these are known only at run time, so code branching
   * on get_Cache_Match_m_matchType must compare with == rather than use switch labels.
   */
  public final static native int get_Cache_XR_DECLARATION();

  public final static native int get_Cache_XR_NOTHING();

  public final static native int get_Cache_XR_PENDING();

  public final static native int get_Cache_XR_REFERENCE();

  /**
   * The start and end offsets of one entry come from two separate native calls on the same
   * address.
   */
  public final static native int get_EditorAssist_FoldInfo_endOffset(long jarg1);

  public final static native int get_EditorAssist_FoldInfo_startOffset(long jarg1);

  public final static native int get_EditorAssist_ParseInfo_endOffset(long jarg1);

  public final static native String get_EditorAssist_ParseInfo_message(long jarg1);

  public final static native int get_EditorAssist_ParseInfo_startOffset(long jarg1);

  public final static native int get_EditorAssist_ParseInfo_type(long jarg1);

  public final static native long new_EditorAssist(long jarg1);
}
