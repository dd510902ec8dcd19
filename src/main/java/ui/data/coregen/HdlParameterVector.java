/*
 * Holds a native list of HDL parameters that Java code fills with add and walks with for-each;
 * iterator always goes through createIterator, and elements arrive as Object, to be cast to
 * HdlParameter.
 */
package ui.data.coregen;

import java.util.Iterator;

public class HdlParameterVector implements Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public HdlParameterVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr    = cPtr;
  }

  public static long getCPtr(HdlParameterVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Frees the native list only if this wrapper owns it, as vectors from the no-argument
        // constructor do.
        swigCMemOwn = false;
        packagerEngine.delete_HdlParameterVector(swigCPtr);
      }

      swigCPtr = 0;
    }
  }

  @Override
  public Iterator iterator() {
    return createIterator();
  }

  public HdlParameterVector() {
    this(packagerEngine.new_HdlParameterVector(), true);
  }

  public void add(HdlParameter nameValue) {
    packagerEngine.HdlParameterVector_push_back(swigCPtr, HdlParameter.getCPtr(nameValue));
  }

  public int size() {
    return packagerEngine.HdlParameterVector_size(swigCPtr);
  }

  public void clear() {
    packagerEngine.HdlParameterVector_clear(swigCPtr);
  }

  /**
   * Null if the native side gives no iterator; otherwise a borrowing iterator tied to this vector
   * through addReference.
   */
  public HdlParameterIter createIterator() {
    long cPtr = packagerEngine.HdlParameterVector_createIter(swigCPtr);
    HdlParameterIter wrapper = null;

    if (cPtr != 0) {
      wrapper = new HdlParameterIter(cPtr, false);
      wrapper.addReference(this);
    }

    return wrapper;
  }
}
