/*
 * Holds a list of abstraction definition ports behind a handle, forwarding pushBack, size and
 * clear to packagerEngine and serving for-each loops through createIterator. The no-argument
 * constructor creates a new list and owns it. createIterator returns null for a zero handle and
 * otherwise links this list to the new iterator.
 */
package ui.data.coregen;

import java.util.Iterator;

public class AbstractionDefinitionPortVector implements Iterable{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public AbstractionDefinitionPortVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AbstractionDefinitionPortVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  /**
   * Ownership is cleared before the free and the handle is zeroed after it. A second call, such as
   * finalize after an explicit delete, then does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_AbstractionDefinitionPortsPortVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Iterator iterator() {
    return createIterator();
  }

  public AbstractionDefinitionPortVector() {
    this(packagerEngine.new_AbstractionDefinitionPortsPortVector(), true);
  }

  public void pushBack(AbstractionDefinitionPort value) {
    packagerEngine.AbstractionDefinitionPortsPortVector_push_back(swigCPtr, AbstractionDefinitionPort.getCPtr(value));
  }

  public int size() {
    return packagerEngine.AbstractionDefinitionPortsPortVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.AbstractionDefinitionPortsPortVector_clear(swigCPtr);
  }

  public AbstractionDefinitionPortIterator createIterator() {
    long cPtr = packagerEngine.AbstractionDefinitionPortsPortVector_createIter(swigCPtr);
    AbstractionDefinitionPortIterator tmp = null;
    if (cPtr != 0) {
      tmp = new AbstractionDefinitionPortIterator(cPtr, false);
      tmp.addReference(this);
    }
    return tmp;
  }

}
