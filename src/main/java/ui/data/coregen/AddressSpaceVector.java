/*
 * Wraps a native AddressSpace vector behind a long handle and forwards each operation to
 * packagerEngine. Iterators it hands out do not own their native object. delete frees the vector
 * only when this wrapper owns it.
 */
package ui.data.coregen;

import java.util.Iterator;

/**
 * Java handle around a native vector of AddressSpace. swigCMemOwn decides whether this handle
 * frees the native vector.
 */
public class AddressSpaceVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public AddressSpaceVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(AddressSpaceVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  /**
   * Synchronized and idempotent: the pointer is zeroed on the first call, so a finalize that runs
   * after an explicit delete does nothing.
   */
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_AddressSpaceVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Returns null when the native side yields no iterator, and a for-each loop over this vector
   * then throws NullPointerException.
   */
  public Iterator iterator() {
    return createIterator();
  }
  
  public AddressSpaceVector() {
    this(packagerEngine.new_AddressSpaceVector(), true);
  }
  
  public void add(AddressSpace item) {
    packagerEngine.AddressSpaceVector_push_back(swigCPtr, AddressSpace.getCPtr(item));
  }
  
  public int size() {
    return packagerEngine.AddressSpaceVector_size(swigCPtr);
  }
  
  public void clear() {
    packagerEngine.AddressSpaceVector_clear(swigCPtr);
  }
  
  public AddressSpaceIterator createIterator() {
    long cPeer = packagerEngine.AddressSpaceVector_createIter(swigCPtr);
    AddressSpaceIterator peer = null;
    if(cPeer != 0) {
      peer = new AddressSpaceIterator(cPeer, false);
      peer.addReference(this);
    }
    return peer;
  }

}
