/*
 * Iterates a native list of target groups through Java's raw Iterator interface; next delegates to
 * nextGroup, which wraps each element as an owning GenerationTargetGroup.
 */
package ui.data.coregen;

import java.util.Iterator;

public class GenerationTargetGroupIter implements Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  /**
   * Holds the vector that made this iterator so it stays reachable, and its finalizer cannot free
   * the native list, while iteration is in progress.
   */
  private Object owner;

  public GenerationTargetGroupIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(GenerationTargetGroupIter obj) {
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
        coregenCommon.delete_GenerationTargetGroupIter(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference) {
    owner = reference;
  }

  @Override
  public void remove() {
    delete();
  }

  public GenerationTargetGroup nextGroup() {
    return new GenerationTargetGroup(coregenCommon.GenerationTargetGroupIter_next(swigCPtr), true);
  }

  @Override
  public boolean hasNext() {
    return coregenCommon.GenerationTargetGroupIter_hasNext(swigCPtr);
  }

  @Override
  public Object next() {
    return nextGroup();
  }
}
