/*
 * Walks a native bus parameter iterator one BusParameter at a time and adapts it to the raw
 * java.util.Iterator, so a BusParameterVector can be used in for-each loops.
 */
package ui.data.coregen;

import java.util.Iterator;

public class BusParameterIterator implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Holds the vector that created this iterator, which keeps that vector reachable and its
   * finalizer from freeing the native vector while iteration is still possible.
   */
  private Object owner;
  
  public BusParameterIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(BusParameterIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_BusParameterIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  protected void addReference(Object reference) {
    owner = reference;
  }
  
  public void remove() {
    delete();
  }
  
  public BusParameter nextParameter() {
    long cPtr = packagerEngine.BusParameterIter_next(swigCPtr);
    return (cPtr == 0) ? null : new BusParameter(cPtr, false);
  }
  
  public boolean hasNext() {
    return packagerEngine.BusParameterIter_hasNext(swigCPtr);
  }
  
  public java.lang.Object next() {
    return nextParameter();
  }
  
}
