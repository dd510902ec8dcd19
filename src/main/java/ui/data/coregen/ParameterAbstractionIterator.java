/*
 * Walks a native sequence of parameter abstractions through Java's Iterator interface. hasNext()
 * and next() each call packagerEngine with swigCPtr, and next() wraps each native element in a
 * non-owning ParameterAbstraction, or returns null for a zero pointer. A
 * ParameterAbstractionVector creates it and registers itself as reference, so the vector stays
 * reachable for as long as the iterator is.
 */
package ui.data.coregen;

import java.util.Iterator;

public class ParameterAbstractionIterator implements Iterator
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Only written, never read; holding it is what keeps the referenced object alive.
   */
  private Object reference;

  public ParameterAbstractionIterator(
      long cPtr,
      boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(
      ParameterAbstractionIterator obj)
  {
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
        packagerEngine.
          delete_ParameterAbstractionIter(
              swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  // Keeps the owning container reachable while this iterator is in use.
  protected void addReference(Object obj) {
    reference = obj;
  }

  @Override
  public void remove() {
    // Releases this iterator's native object; it does not remove an element from the underlying
    // vector.
    delete();
  }

  public ParameterAbstraction nextParameterAbstraction() {
    long cPtr = packagerEngine.
        ParameterAbstractionIter_next(
            swigCPtr);
    // Elements are not owned, so deleting one of these wrappers leaves the element in the vector.
    return (cPtr == 0) ? null : new ParameterAbstraction(cPtr, false);
  }

  @Override
  public boolean hasNext() {
    return packagerEngine.
        ParameterAbstractionIter_hasNext(
            swigCPtr);
  }

  @Override
  public Object next() {
    return nextParameterAbstraction();
  }

}
