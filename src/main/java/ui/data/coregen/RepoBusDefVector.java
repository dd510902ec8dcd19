/*
 * Wraps an engine-side vector of bus definitions. pushBack, size and clear forward to the engine,
 * and createIterator ties each new iterator to this vector. An owned vector is freed by delete,
 * called directly or from finalize.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RepoBusDefVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RepoBusDefVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoBusDefVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the vector only when owned. Clearing the flag and zeroing the handle first makes a
   * second call, including the one from finalize, do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        packagerEngine.delete_RepoBusDefVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public Iterator iterator()
  {
    return createIterator();
  }

  /**
   * Creates a new engine vector that this wrapper owns.
   */
  public RepoBusDefVector() {
    this(packagerEngine.new_RepoBusDefVector(), true);
  }

  public void pushBack(RepoBusDef bus_def) {
    packagerEngine.RepoBusDefVector_push_back(swigCPtr, RepoBusDef.getCPtr(bus_def));
  }

  public int size() {
    return packagerEngine.RepoBusDefVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.RepoBusDefVector_clear(swigCPtr);
  }

  public RepoBusDefIterator createIterator() {
    long cPtr = packagerEngine.RepoBusDefVector_createIter(swigCPtr);
    RepoBusDefIterator iter = null;
    // Iterators are non-owning. A zero handle leaves iter null, and iterator() returns that null
    // as is.
    if (cPtr != 0)
    {
      iter = new RepoBusDefIterator(cPtr, false);

      // keeps this vector reachable while the iterator is in use
      iter.addReference(this);
    }
    return iter;
  }

}
