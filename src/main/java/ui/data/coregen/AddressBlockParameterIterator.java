/*
 * Adapts a native iterator handle to the raw java.util.Iterator interface. hasNext and next both
 * forward to packagerEngine with the stored handle, and next wraps each result as a non-owning
 * AddressBlockParameter, or returns null for handle 0.
 */
package ui.data.coregen;

import java.util.Iterator;

public class AddressBlockParameterIterator implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Strong reference to the vector that created this iterator; it keeps that vector, and with it
   * the native storage its finalizer would free, reachable while iteration is under way.
   */
  private Object owner;

  public AddressBlockParameterIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AddressBlockParameterIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_AddressBlockParameterIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference) {
    owner = reference;
  }

  @Override
  public void remove() {
    // Removes no element: it releases this iterator and zeroes its handle, after which hasNext and
    // next pass handle 0 to native code.
    delete();
  }

  public AddressBlockParameter nextParameter() {
    long cPtr = packagerEngine.AddressBlockParameterIter_next(swigCPtr);
    return (cPtr == 0) ? null : new AddressBlockParameter(cPtr, false);
  }

  @Override
  public boolean hasNext() {
    return packagerEngine.AddressBlockParameterIter_hasNext(swigCPtr);
  }

  @Override
  public Object next() {
    return nextParameter();
  }

}
