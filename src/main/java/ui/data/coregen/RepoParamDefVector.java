/*
 * Wraps an engine-side vector of parameter definitions. pushBack, size and clear forward to the
 * engine, and createIterator ties each new iterator to this vector. An owned vector is freed once
 * by delete, called directly or from finalize.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RepoParamDefVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public RepoParamDefVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoParamDefVector obj) {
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
        packagerEngine.delete_RepoParamDefVector(swigCPtr);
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
  public RepoParamDefVector() {
    this(packagerEngine.new_RepoParamDefVector(), true);
  }

  /**
   * Sends the definition's handle; a null definition sends 0.
   */
  public void pushBack(RepoParamDef param_def) {
    packagerEngine.RepoParamDefVector_push_back(swigCPtr, RepoParamDef.getCPtr(param_def));
  }

  public int size() {
    return packagerEngine.RepoParamDefVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.RepoParamDefVector_clear(swigCPtr);
  }

  /**
   * Iterators are non-owning. A zero handle yields null, and iterator() returns that null as well.
   */
  public RepoParamDefIterator createIterator() {
    long cPtr = packagerEngine.RepoParamDefVector_createIter(swigCPtr);
    RepoParamDefIterator iter = null;
    if (cPtr != 0)
    {
      iter = new RepoParamDefIterator(cPtr, false);
      // keeps this vector reachable while the iterator is in use
      iter.addReference(this);
    }
    return iter;
  }

}
