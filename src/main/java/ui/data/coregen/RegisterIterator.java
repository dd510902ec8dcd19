/*
 * Walks a native collection of Register objects through the raw Java Iterator interface. hasNext
 * and next pass the stored address to packagerEngine, and each non-zero element address comes back
 * as a Register that does not own its memory. delete, reached from finalize, remove or a direct
 * call, frees an owned native iterator and sets the address to 0.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RegisterIterator implements Iterator {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  private Object reference;

  /**
   * The ownership flag decides whether delete frees the native iterator.
   */
  public RegisterIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RegisterIterator obj) {
    // A null wrapper yields 0, which native code receives as a null pointer.
    return obj == null ? 0L : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    // This may run late or never; a delete that already ran has zeroed the address, so calling it
    // again here does nothing.
    delete();
  }

  /**
   * Lacks a superclass call because this class extends no wrapper; the flag is cleared before the
   * native free so it runs at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RegisterIter(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  /**
   * Holding the owning vector keeps it reachable, so its finalizer cannot free the native storage
   * while this iterator is in use.
   */
  protected void addReference(Object obj) {
    reference = obj;
  }

  /**
   * remove releases the iterator itself rather than removing an element from the vector.
   */
  @Override
  public void remove() {
    delete();
  }

  public Register nextRegister() {
    long cPtr = packagerEngine.RegisterIter_next(swigCPtr);
    // Elements are wrapped without ownership, so they stay valid only while the vector holds them.
    return cPtr != 0L ? new Register(cPtr, false) : null;
  }

  @Override
  public boolean hasNext() {
    // Nothing is cached on the Java side, so every call asks the native iterator at its current
    // position.
    return packagerEngine.RegisterIter_hasNext(swigCPtr);
  }

  /**
   * Can return null when native code yields a 0 pointer, unlike the usual Iterator contract.
   */
  @Override
  public Object next() {
    return nextRegister();
  }
}
