/*
 * Owns or borrows a native handle held in swigCPtr, and each operation passes that handle to
 * static cxlcmdi calls. Only a wrapper that owns its memory frees it, once, in delete, which
 * finalize also calls.
 */
package ui.frmwork;

/* Java wrapper around a native vector of string pairs. */

public class PairStrStrVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected PairStrStrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to handle 0.
   */
  protected static long getCPtr(PairStrStrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Clearing the ownership flag before the native delete and then zeroing the handle make any
   * later call do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        cxlcmdi.delete_VectorPairstrstr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public PairStrStrVector() {
    this(cxlcmdi.new_VectorPairstrstr(), true);
  }

  public void add(NativeResourceBase obj) {
    cxlcmdi.VectorPairstrstr_push_back(swigCPtr, NativeResourceBase.getCPtr(obj));
  }

  public int size() {
    return cxlcmdi.VectorPairstrstr_size(swigCPtr);
  }

  public void clear() {
    cxlcmdi.VectorPairstrstr_clear(swigCPtr);
  }

  /**
   * The returned wrapper is built as non-owning, so it never frees the iterator; a zero handle
   * gives null instead of a wrapper.
   */
  public NativeObjectBase createIterator() {
    long cPtr = cxlcmdi.VectorPairstrstr_createIter(swigCPtr);
    return (cPtr == 0) ? null : new NativeObjectBase(cPtr, false);
  }

}
