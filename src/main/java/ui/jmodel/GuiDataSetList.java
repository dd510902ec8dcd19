/*
 * Wraps a native vector of GuiDataSet entries so Java code can add to it, count it, clear it and
 * iterate over it. Every call forwards the stored pointer through XPG_JModelJNI. delete, also run
 * by finalize, frees the vector only when owned, and clears the flag before the free so it happens
 * at most once.
 */
package ui.jmodel;

public class GuiDataSetList implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiDataSetList(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiDataSetList obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorXPG_GraphDataSet(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public java.util.Iterator iterator() {
    return createIterator();
  }
  public GuiDataSetList() {
    this(XPG_JModelJNI.new_HSTVectorXPG_GraphDataSet(), true);
  }

  public void add(GuiDataSet x) {
    // GuiDataSet.getCPtr turns a null x into pointer 0 before the native push.
    XPG_JModelJNI.HSTVectorXPG_GraphDataSet_push_back(swigCPtr, this, GuiDataSet.getCPtr(x), x);
  }

  public int size() {
    return XPG_JModelJNI.HSTVectorXPG_GraphDataSet_size(swigCPtr, this);
  }

  public void clear() {
    XPG_JModelJNI.HSTVectorXPG_GraphDataSet_clear(swigCPtr, this);
  }

  public GraphDataSetIterator createIterator() {
    long cPtr = XPG_JModelJNI.HSTVectorXPG_GraphDataSet_createIter(swigCPtr, this);
    GraphDataSetIterator iter = null;
    // A zero native iterator becomes null, and iterator() returns that null too.
    if (cPtr != 0) {
      iter = new GraphDataSetIterator(cPtr, false);
      // Keeps this list reachable from the iterator so finalize cannot free the vector mid-walk.
      iter.addReference(this);
    }
    return iter;
  }

}
