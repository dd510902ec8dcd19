/*
 * Holds an engine-side list of registers for Java for-each loops. Push, size and clear calls go
 * straight to the engine with this list's handle. iterator() delegates to createIterator(), which
 * wraps the engine's iterator handle without ownership and links it back to this list. Only a list
 * built with the no-argument constructor owns its engine object.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RegisterVector implements Iterable {
  private transient long swigCPtr;

  protected transient boolean swigCMemOwn;

  public RegisterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getPtr(RegisterVector registervector) {
    return registervector == null ? 0L : registervector.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0L) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RegisterVector(swigCPtr);
      }
      swigCPtr = 0L;
    }
  }

  @Override
  public Iterator iterator() {
    return createIterator();
  }

  public RegisterVector() {
    this(packagerEngine.new_RegisterVector(), true);
  }

  public void addRegister(Register register) {
    // Passes only the register's handle; the Java wrapper is not retained.
    packagerEngine.RegisterVector_push_back(swigCPtr, Register.getCPtr(register));
  }

  public int size() {
    return packagerEngine.RegisterVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.RegisterVector_clear(swigCPtr);
  }

  public RegisterIterator createIterator() {
    long cPtr = packagerEngine.RegisterVector_createIter(swigCPtr);
    RegisterIterator registeriterator = null;
    if (cPtr != 0L) {
      // The iterator borrows its handle, so deleting the iterator leaves the engine iterator
      // allocated.
      registeriterator = new RegisterIterator(cPtr, false);
      // Keeps this list reachable through the iterator, so finalize() cannot release the list
      // while the iteration is still running.
      registeriterator.addReference(this);
    }
    return registeriterator;
  }
}
