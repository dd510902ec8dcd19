/*
 * Wraps a native iterator over address space parameters, held as a raw pointer, and exposes it as
 * a java.util.Iterator. hasNext and next call into packagerEngine, and delete frees the native
 * iterator only when this object owns it.
 */
package ui.data.coregen;

import java.util.Iterator;

public class Clock implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object  owner;

  public Clock(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Clock clock) {
    return (clock == null) ? 0 : clock.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer after the first call makes repeated delete calls, including the one from
    // finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_AddressSpaceParameterIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // Keeps the owning collection reachable while this iterator is in use.
  protected void addReference(Object reference) {
    owner = reference;
  }

  public void remove(){
      delete();
  }
  
  public AddressSpaceParameter nextParameter() {
    long cPtr = packagerEngine.AddressSpaceParameterIter_next(swigCPtr);
    // A zero pointer becomes null, and the wrapper does not own the element's memory.
    return (cPtr == 0) ? null : new AddressSpaceParameter(cPtr, false);
  }

  public boolean hasNext() {
    return packagerEngine.AddressSpaceParameterIter_hasNext(swigCPtr);
  }

  public Object next() {
   return nextParameter();
    
  }

}
