/*
 * Declares native functions to build and walk a vector of PartPinNet addresses. The vector is made
 * with new_PartPinNetVector, filled with push_back, and walked by an iterator from createIter
 * through hasNext and next. Both the iterator and the vector are freed with their own delete_
 * calls.
 */
package ui.data.hd;

/**
 * Native entry points used by the ui.data.hd package. Every long argument or result is a raw
 * native address (0 for a null pointer) unless the caller treats it as a number.
 */
public class hdi {

  public final static native boolean PartPinNetIter_hasNext(long jarg1);

  public final static native long PartPinNetIter_next(long jarg1);

  public final static native long PartPinNetVector_createIter(long jarg1);

  public final static native void PartPinNetVector_push_back(long jarg1, long jarg2);

  public final static native int PartPinNetVector_size(long jarg1);

  public final static native void delete_PartPinNetIter(long jarg1);

  public final static native void delete_PartPinNetVector(long jarg1);

  public final static native long new_PartPinNetVector();
}
