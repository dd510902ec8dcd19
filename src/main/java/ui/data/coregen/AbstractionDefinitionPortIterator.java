/*
 * Steps through abstraction definition ports using a handle passed to packagerEngine calls.
 * hasNext asks whether another port remains, and nextPort wraps that port; next returns the same
 * result as a plain Object. delete frees the handle only when this iterator owns it.
 */
package ui.data.coregen;

import java.util.Iterator;

public class AbstractionDefinitionPortIterator implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Holds the object given to addReference, so that object stays reachable, and is not finalized,
   * for as long as this iterator is.
   */
  private Object owner;

  public AbstractionDefinitionPortIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AbstractionDefinitionPortIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_AbstractionDefinitionPortsPortIter(swigCPtr);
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

  public AbstractionDefinitionPort nextPort() {
    long cPtr = packagerEngine.AbstractionDefinitionPortsPortIter_next(swigCPtr);
    // A zero handle from packagerEngine gives null. A nonzero one is wrapped without ownership, so
    // deleting the returned port frees nothing.
    return (cPtr == 0) ? null : new AbstractionDefinitionPort(cPtr, false);
  }

  public boolean hasNext() {
    return packagerEngine.AbstractionDefinitionPortsPortIter_hasNext(swigCPtr);
  }

  public Object next() {
    return nextPort();
  }

}
