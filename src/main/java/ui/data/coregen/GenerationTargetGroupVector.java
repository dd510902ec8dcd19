/*
 * Owns or borrows a native list of target groups; add pushes a group's pointer, and iteration goes
 * through createIterator, so for-each loops over this raw Iterable yield Object values to cast to
 * GenerationTargetGroup.
 */
package ui.data.coregen;

import java.util.Iterator;

public class GenerationTargetGroupVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GenerationTargetGroupVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(GenerationTargetGroupVector obj) {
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
        coregenCommon.delete_GenerationTargetGroupVector(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  @Override
  public Iterator iterator() {
    return createIterator();
  }

  public GenerationTargetGroupVector() {
    this(coregenCommon.new_GenerationTargetGroupVector(), true);
  }

  public void add(GenerationTargetGroup nameValue) {
    // A null group is passed to the native side as a zero pointer.
    coregenCommon.GenerationTargetGroupVector_push_back(swigCPtr, GenerationTargetGroup.getCPtr(nameValue));
  }

  public int size() {
    return coregenCommon.GenerationTargetGroupVector_size(swigCPtr);
  }

  public void clear() {
    coregenCommon.GenerationTargetGroupVector_clear(swigCPtr);
  }

  /**
   * Returns null when the native side gives no iterator; otherwise the iterator is non-owning and
   * keeps this vector referenced so the list outlives it.
   */
  public GenerationTargetGroupIter createIterator() {
    long cPtr = coregenCommon.GenerationTargetGroupVector_createIter(swigCPtr);
    GenerationTargetGroupIter wrapper = null;

    if (cPtr != 0) {
      wrapper = new GenerationTargetGroupIter(cPtr, false);
      wrapper.addReference(this);
    }

    return wrapper;
  }
}
