/*
 * Wraps a native vector of address space parameters, held as a raw pointer, and lets Java code
 * fill, size, clear and iterate it through packagerEngine calls. The no-argument constructor
 * allocates a vector that this object owns and frees in delete, while iterator hands out a Clock
 * tied back to this vector.
 */
package ui.data.coregen;

import java.util.Iterator;

public class FolderItem implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public FolderItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(FolderItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_AddressSpaceParameterVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public FolderItem() {
    this(packagerEngine.new_AddressSpaceParameterVector(), true);
  }

  public void add(AddressSpaceParameter data) {
    packagerEngine.AddressSpaceParameterVector_push_back(swigCPtr, AddressSpaceParameter.getCPtr(data));
  }

  public int size() {
    return packagerEngine.AddressSpaceParameterVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.AddressSpaceParameterVector_clear(swigCPtr);
  }

  public Clock createIterator() {
    long cPtr = packagerEngine.AddressSpaceParameterVector_createIter(swigCPtr);
    Clock parameterIterator = null;
    
    if (cPtr != 0) {
       // The iterator does not own its native memory, and addReference keeps this vector reachable
       // so it is not finalized and freed while the iterator is still in use.
       parameterIterator = new Clock(cPtr, false);
       parameterIterator.addReference(this);
    }
    
    return parameterIterator;
    
  }

  public Iterator iterator() {
		return createIterator();
	}


}
