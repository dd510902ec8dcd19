/*
 * Walks the native GuiElement pointer vector of an ElementContainer, which creates the iterator
 * unowned and registers itself through addReference so the container stays reachable.
 * nextGuiCommonPtr returns null for a zero native result and otherwise a GuiElement that does not
 * own its memory. next simply returns that value.
 */
package ui.jmodel;

public class ElementIterator implements java.util.Iterator {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  private Object owner;

  public ElementIterator(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ElementIterator obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_HSTVectorXPG_GuiCommonPtrItr(swigCPtr);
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
  public GuiElement nextGuiCommonPtr() {
    long cPtr = XPG_JModelJNI.HSTVectorXPG_GuiCommonPtrItr_next(swigCPtr, this);
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  public boolean hasNext() {
    return XPG_JModelJNI.HSTVectorXPG_GuiCommonPtrItr_hasNext(swigCPtr, this);
  }

  public Object next() {
      return nextGuiCommonPtr();
    }

}
