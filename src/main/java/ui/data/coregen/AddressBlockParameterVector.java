/*
 * Wraps a native vector of address block parameters. add, size and clear forward to packagerEngine
 * with the stored handle, and iterator() hands out a native iterator tied back to this vector. A
 * vector made with the no-argument constructor owns its native storage, which delete or the
 * finalizer frees once.
 */
package ui.data.coregen;

import java.util.Iterator;

public class AddressBlockParameterVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AddressBlockParameterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AddressBlockParameterVector obj) {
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
        packagerEngine.delete_AddressBlockParameterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public Iterator iterator() {
    return createIterator();
  }

  public AddressBlockParameterVector() {
    this(packagerEngine.new_AddressBlockParameterVector(), true);
  }

  /**
   * Only the handle of param is passed; this vector keeps no Java reference to param.
   */
  public void add(AddressBlockParameter param) {
    packagerEngine.AddressBlockParameterVector_push_back(swigCPtr, AddressBlockParameter.getCPtr(param));
  }

  public int size() {
    return packagerEngine.AddressBlockParameterVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.AddressBlockParameterVector_clear(swigCPtr);
  }

  public AddressBlockParameterIterator createIterator() {
    long cPtr = packagerEngine.AddressBlockParameterVector_createIter(swigCPtr);
    AddressBlockParameterIterator result = null;
    // A zero handle from native code gives null, so iterator() can return null too. The
    // addReference call keeps this vector reachable for as long as the iterator is.
    if (cPtr != 0) {
      result = new AddressBlockParameterIterator(cPtr, false);
      result.addReference(this);
    }
    return result;
  }

}
