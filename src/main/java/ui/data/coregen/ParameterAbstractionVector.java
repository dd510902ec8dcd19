/*
 * Holds a native vector of parameter abstractions and exposes it to Java for-each loops. add(),
 * size() and clear() forward swigCPtr to packagerEngine. createIterator() wraps the native
 * iterator without owning it and links it back to the vector, which keeps the vector from being
 * finalized, and its native storage freed, during iteration.
 */
package ui.data.coregen;

import java.util.Iterator;

public class ParameterAbstractionVector implements Iterable
{
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ParameterAbstractionVector(
      long cPtr,
      boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(
      ParameterAbstractionVector obj)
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
          delete_ParameterAbstractionVector(
              swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  public Iterator iterator() {
    // Can return null when the native side gives no iterator, so a for-each loop over this vector
    // would then fail.
    return createIterator();
  }

  public ParameterAbstractionVector() {
    this(packagerEngine.
        new_ParameterAbstractionVector(),
        true);
  }

  public void add(ParameterAbstraction parameterAbstraction) {
    // Passes the element's native pointer, or 0 for null.
    packagerEngine.
      ParameterAbstractionVector_push_back(
          swigCPtr,
          ParameterAbstraction.getCPtr(
              parameterAbstraction));
  }

  public int size() {
    return packagerEngine.
        ParameterAbstractionVector_size(
            swigCPtr);
  }

  public void clear() {
    packagerEngine.
      ParameterAbstractionVector_clear(
          swigCPtr);
  }

  public ParameterAbstractionIterator createIterator() {
    long cPtr = packagerEngine.
        ParameterAbstractionVector_createIter(
            swigCPtr);
    ParameterAbstractionIterator ret = null;
    // A zero pointer leaves ret null instead of wrapping an invalid address.
    if (cPtr != 0) {
      ret = new ParameterAbstractionIterator(cPtr, false);
      ret.addReference(this);
    }
    return ret;
  }

}
