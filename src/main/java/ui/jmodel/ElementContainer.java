/*
 * Wraps a native vector of GuiElement pointers so Java code can add to it, count it, clear it and
 * iterate over it. Calls forward the stored pointer through XPG_JModelJNI. delete, also run by
 * finalize, frees the vector only when this wrapper owns it, and clears the flag first so nothing
 * is freed twice.
 */
package ui.jmodel;

public class ElementContainer implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public ElementContainer(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ElementContainer obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorXPG_GuiCommonPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public java.util.Iterator iterator() {
    return createIterator();
  }
  public ElementContainer() {
    this(XPG_JModelJNI.new_HSTVectorXPG_GuiCommonPtr(), true);
  }

  public void add(GuiElement x) {
    // GuiElement.getCPtr gives 0 for a null element, and that 0 is what reaches the native push.
    XPG_JModelJNI.HSTVectorXPG_GuiCommonPtr_push_back(swigCPtr, this, GuiElement.getCPtr(x), x);
  }

  public int size() {
    return XPG_JModelJNI.HSTVectorXPG_GuiCommonPtr_size(swigCPtr, this);
  }

  public void clear() {
    XPG_JModelJNI.HSTVectorXPG_GuiCommonPtr_clear(swigCPtr, this);
  }

  public ElementIterator createIterator() {
    long cPtr = XPG_JModelJNI.HSTVectorXPG_GuiCommonPtr_createIter(swigCPtr, this);
    ElementIterator iter = null;
    // A zero native iterator yields null, which iterator() passes on unchanged.
    if (cPtr != 0) {
      iter = new ElementIterator(cPtr, false);
      // Holding this container keeps it from being finalized, and its vector freed, while the
      // iterator lives.
      iter.addReference(this);
    }
    return iter;
  }

}
