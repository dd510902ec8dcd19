/*
 * Walks the native data-set vector of a GuiDataSetList, which creates the iterator unowned and
 * registers itself as owner so the list cannot be finalized mid-walk. nextGraphDataSet turns a
 * zero native result into null. It wraps any other result as a GuiDataSet that does not own its
 * memory.
 */
package ui.jmodel;

public class GraphDataSetIterator implements java.util.Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object owner;

  public GraphDataSetIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GraphDataSetIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorXPG_GraphDataSetItr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void addReference(Object reference) {
    owner = reference;
  }
  public void remove() {
    delete();
  }
  public GuiDataSet nextGraphDataSet() {
    long cPtr = XPG_JModelJNI.HSTVectorXPG_GraphDataSetItr_next(swigCPtr, this);
    return (cPtr == 0) ? null : new GuiDataSet(cPtr, false);
  }

  public boolean hasNext() {
    return XPG_JModelJNI.HSTVectorXPG_GraphDataSetItr_hasNext(swigCPtr, this);
  }

  public Object next() {
      return nextGraphDataSet();
    }

}
