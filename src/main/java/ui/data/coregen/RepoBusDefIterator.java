/*
 * Walks an engine-side list of bus definitions through Java's Iterator interface. hasNext and next
 * each ask the engine, and next wraps each handle as a non-owning RepoBusDef.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RepoBusDefIterator implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Holds the vector that created this iterator so that vector stays reachable while iterating.
   */
  private Object reference;

  public RepoBusDefIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoBusDefIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusDefIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference) {
    this.reference = reference;
  }

  /**
   * Releases this iterator through delete; no element is removed from the vector.
   */
  public void remove()
  {
    delete();
  }

  /**
   * A zero handle from the engine comes back as null.
   */
  public RepoBusDef nextBusDef() {
    long cPtr = packagerEngine.RepoBusDefIter_next(swigCPtr);
    return (cPtr == 0) ? null : new RepoBusDef(cPtr, false);
  }

  public boolean hasNext() {
    return packagerEngine.RepoBusDefIter_hasNext(swigCPtr);
  }

  public Object next()
  {
    return nextBusDef();
  }

}
