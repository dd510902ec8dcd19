/*
 * Walks an engine-side list of parameter definitions through Java's Iterator interface. hasNext
 * and next each ask the engine, and next wraps each handle as a non-owning RepoParamDef.
 */
package ui.data.coregen;

import java.util.Iterator;

public class RepoParamDefIterator implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Holds the vector that created this iterator so that vector stays reachable while iterating.
   */
  private Object reference;

  public RepoParamDefIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RepoParamDefIterator obj) {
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
        packagerEngine.delete_RepoParamDefIter(swigCPtr);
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
   * A zero handle from the engine becomes null.
   */
  public RepoParamDef nextParamDef() {
    long cPtr = packagerEngine.RepoParamDefIter_next(swigCPtr);
    return (cPtr == 0) ? null : new RepoParamDef(cPtr, false);
  }

  public boolean hasNext() {
    return packagerEngine.RepoParamDefIter_hasNext(swigCPtr);
  }

  public Object next()
  {
    return nextParamDef();
  }

}
