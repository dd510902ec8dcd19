/*
 * Declares static native calls for utilization results: a results manager, result vectors,
 * results, sections, records and row data, each reached by its address. Access follows one
 * pattern. A create call returns the address of an iterator over the object passed in, the
 * iterator's hasNext and next entry points walk it, and a delete_ entry point releases it. Row
 * data can be walked three ways, as strings, instances or nets, and each way has its own iterator.
 */
package ui.data.reports;

/**
 * Native entry points used by the ui.data.reports package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class utilresultsi {

  public final static native boolean InstSectionIter_hasNext(long jarg1);

  public final static native long InstSectionIter_next(long jarg1);

  public final static native boolean RecordIter_hasNext(long jarg1);

  public final static native long RecordIter_next(long jarg1);

  public final static native boolean RowDataIter_hasNext(long jarg1);

  /**
   * This is the only next call that yields a String; every other next call yields a native
   * address.
   */
  public final static native String RowDataIter_next(long jarg1);

  public final static native boolean RowInstIter_hasNext(long jarg1);

  public final static native long RowInstIter_next(long jarg1);

  public final static native boolean RowNetIter_hasNext(long jarg1);

  public final static native long RowNetIter_next(long jarg1);

  public final static native boolean SectionIter_hasNext(long jarg1);

  public final static native long SectionIter_next(long jarg1);

  public final static native boolean SubRecordIter_hasNext(long jarg1);

  public final static native long SubRecordIter_next(long jarg1);

  public final static native long UtilRecordRowData_createRowDataIter(long jarg1);

  public final static native long UtilRecordRowData_createRowInstIter(long jarg1);

  public final static native long UtilRecordRowData_createRowNetIter(long jarg1);

  /**
   * Counts come back as int here and from UtilResultVec_size, unlike the long sizes in the other
   * native interfaces of this package.
   */
  public final static native int UtilRecordRowData_getNumElems(long jarg1);

  public final static native boolean UtilResultIter_hasNext(long jarg1);

  public final static native long UtilResultIter_next(long jarg1);

  public final static native long UtilResultSection_createInstSectionIter(long jarg1);

  public final static native long UtilResultSection_createRecordIter(long jarg1);

  /**
   * The header, footer and reference instance come back as addresses, while the section name comes
   * back as a String.
   */
  public final static native long UtilResultSection_getFooter(long jarg1);

  public final static native long UtilResultSection_getHeader(long jarg1);

  public final static native long UtilResultSection_getRefInstance(long jarg1);

  public final static native String UtilResultSection_getSectionName(long jarg1);

  public final static native boolean UtilResultSection_isSecHoldsNetObj(long jarg1);

  public final static native boolean UtilResultVecIter_hasNext(long jarg1);

  public final static native long UtilResultVecIter_next(long jarg1);

  public final static native void UtilResultVec_clear(long jarg1);

  public final static native long UtilResultVec_createIter(long jarg1);

  public final static native void UtilResultVec_push_back(long jarg1, long jarg2);

  public final static native int UtilResultVec_size(long jarg1);

  public final static native long UtilResult_createSectionIter(long jarg1);

  public final static native String UtilResult_getName(long jarg1);

  /**
   * The manager hands out an iterator over its result vectors, and UtilResultVec_createIter gives
   * one over a single vector's results.
   */
  public final static native long UtilResultsMgr_createUtilResultVecIter(long jarg1);

  /**
   * This call takes no address, unlike getGlobal, so it acts on state held entirely on the native
   * side.
   */
  public final static native void UtilResultsMgr_deleteGlobal();

  /**
   * Deletes results by name and returns a boolean outcome.
   */
  public final static native boolean UtilResultsMgr_deleteUtilResults(long jarg1, String jarg2);

  public final static native long UtilResultsMgr_getGlobal(long jarg1);

  public final static native String UtilResultsMgr_getResult(long jarg1);

  public final static native long UtilResultsMgr_getUtilResults(long jarg1);

  /**
   * Needs no manager address: it takes two strings and returns its result as a String.
   */
  public final static native String UtilResultsMgr_getUtilizationProtobuf(String jarg1, String jarg2);

  /**
   * setResult and getResult pass a String to and from the manager at the given address.
   */
  public final static native void UtilResultsMgr_setResult(long jarg1, String jarg2);

  public final static native void UtilResultsMgr_testPopulate(long jarg1, String jarg2);

  public final static native void UtilResultsMgr_testPrint(long jarg1);

  public final static native long UtilSectionRecord_createSubRecordIter(long jarg1);

  public final static native long UtilSectionRecord_getRowData(long jarg1);

  /**
   * There is one delete_ entry point for each iterator and object type, and each takes only that
   * object's address.
   */
  public final static native void delete_InstSectionIter(long jarg1);

  public final static native void delete_RecordIter(long jarg1);

  public final static native void delete_RowDataIter(long jarg1);

  public final static native void delete_RowInstIter(long jarg1);

  public final static native void delete_RowNetIter(long jarg1);

  public final static native void delete_SectionIter(long jarg1);

  public final static native void delete_SubRecordIter(long jarg1);

  public final static native void delete_UtilResult(long jarg1);

  public final static native void delete_UtilResultIter(long jarg1);

  public final static native void delete_UtilResultSection(long jarg1);

  public final static native void delete_UtilResultVec(long jarg1);

  public final static native void delete_UtilResultVecIter(long jarg1);

  public final static native void delete_UtilSectionRecord(long jarg1);

  /**
   * These read the two members of a UtilInstSection pair, each as a native address.
   */
  public final static native long get_UtilInstSection_first(long jarg1);

  public final static native long get_UtilInstSection_second(long jarg1);

  /**
   * This is the only constructor here; all other objects are reached from the manager or through
   * iterators.
   */
  public final static native long new_UtilResultVec();
  public final static native void UtilResult_setPercentage(long jarg1, boolean jarg2);
  /**
   * Each of these three returns a String constant from the native side and takes no address.
   */
  public final static native String get_UtilResult_DEDICATED_REPORT();
  public final static native String get_UtilResult_FIRST_OTHER_REPORT();
  public final static native String get_UtilResult_SECOND_OTHER_REPORT();
}
