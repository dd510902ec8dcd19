/*
 * Steps through native message source handles via coregeni and wraps each as a
 * MessageSourceHandle. It does not implement java.util.Iterator, so callers loop on hasNext and
 * nextHandle themselves.
 */
package ui.data.coregen;

import ui.frmwork.debug.MessageSourceHandle;

public class MsgMgrHandlesIterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public MsgMgrHandlesIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(MsgMgrHandlesIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Garbage collection calls delete, which frees the native iterator only when this wrapper owns
   * it.
   */
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        coregeni.delete_CGMsgMgrHandlesIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public MessageSourceHandle nextHandle() {
    long cPtr = coregeni.CGMsgMgrHandlesIter_next(swigCPtr);
    return (cPtr == 0) ? null : new MessageSourceHandle(cPtr, false);
  }
  
  public boolean hasNext() {
    return coregeni.CGMsgMgrHandlesIter_hasNext(swigCPtr);
  }
  
}
