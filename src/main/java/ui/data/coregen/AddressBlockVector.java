/*
 * Uses the same handle-wrapping scheme as the parameter vector, for address blocks. Calls forward
 * to packagerEngine with the stored handle. The no-argument constructor creates and owns native
 * storage, and delete, which the finalizer also runs, frees it at most once by zeroing the handle.
 */
package ui.data.coregen;

import java.util.Iterator;

public class AddressBlockVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AddressBlockVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AddressBlockVector obj) {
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
        packagerEngine.delete_AddressBlockVector(swigCPtr);
      }
      // The handle is zeroed for owning and non-owning objects alike, so later add, size, clear
      // and createIterator calls pass handle 0 to native code.
      swigCPtr = 0;
    }
  }

  @Override
  public Iterator iterator() {
    return createIterator();
  }

  public AddressBlockVector() {
    this(packagerEngine.new_AddressBlockVector(), true);
  }

  public void add(AddressBlock param) {
    packagerEngine.AddressBlockVector_push_back(swigCPtr, AddressBlock.getCPtr(param));
  }

  public int size() {
    return packagerEngine.AddressBlockVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.AddressBlockVector_clear(swigCPtr);
  }

  public AddressBlockIterator createIterator() {
    long cPtr = packagerEngine.AddressBlockVector_createIter(swigCPtr);
    AddressBlockIterator result = null;
    // Iterators are created non-owning and linked back to this vector; a zero native handle gives
    // null rather than an iterator.
    if (cPtr != 0) {
      result = new AddressBlockIterator(cPtr, false);
      result.addReference(this);
    }
    return result;
  }

}
