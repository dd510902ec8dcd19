/*
 * Java handle on a native list of BusParameter objects. The add, size and clear methods forward to
 * packagerEngine, and iteration goes through createIterator, which ties each new iterator to this
 * vector.
 */
package ui.data.coregen;

import java.util.Iterator;

public class BusParameterVector implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public BusParameterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(BusParameterVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_BusParameterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public Iterator iterator() {
    return createIterator();
  }
  
  /**
   * Creates a new native vector and marks it as owned, so delete or finalization frees it with
   * delete_BusParameterVector; the pointer constructor given false leaves that memory alone.
   */
  public BusParameterVector() {
    this(packagerEngine.new_BusParameterVector(), true);
  }
  
  public void add(BusParameter data) {
    packagerEngine.BusParameterVector_push_back(swigCPtr, BusParameter.getCPtr(data));
  }
  
  public int size() {
    return packagerEngine.BusParameterVector_size(swigCPtr);
  }
  
  public void clear() {
    packagerEngine.BusParameterVector_clear(swigCPtr);
  }
  
  public BusParameterIterator createIterator() {
    long cPtr = packagerEngine.BusParameterVector_createIter(swigCPtr);
    BusParameterIterator returnObj = null;
    // A native 0 skips wrapping, so both createIterator and iterator() can return null.
    if (cPtr != 0) {
      returnObj = new BusParameterIterator(cPtr, false);
      returnObj.addReference(this);
    }
    return returnObj;
  }
  
}
