/*
 * Wraps a native vector of GuiElement pointers. The no-argument constructor allocates one this
 * wrapper owns. add, size and clear call straight into it. Iteration uses createIterator, whose
 * iterator holds this vector. delete or finalize frees the native vector only when owned.
 */
package ui.customizerjni;

public class GuiCommonPtrVector implements java.lang.Iterable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public GuiCommonPtrVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(GuiCommonPtrVector obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected void finalize() {
    delete();
  }
  
  public synchronized void delete() {
    if(swigCPtr != 0) {
      if(swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HSTVectorHACGCGuiCommonPtr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public java.util.Iterator iterator() {
    return createIterator();
  }
  
  public GuiCommonPtrVector() {
    this(HACGCJModelJNI.new_HSTVectorHACGCGuiCommonPtr(), true);
  }
  
  /**
   * Sends the element's address with its wrapper; a null element goes through as address 0.
   */
  public void add(GuiElement t) {
    HACGCJModelJNI.HSTVectorHACGCGuiCommonPtr_push_back(swigCPtr, this, GuiElement.getCPtr(t), t);
  }
  
  public int size() {
    return HACGCJModelJNI.HSTVectorHACGCGuiCommonPtr_size(swigCPtr, this);
  }
  
  public void clear() {
    HACGCJModelJNI.HSTVectorHACGCGuiCommonPtr_clear(swigCPtr, this);
  }
  
  /**
   * Returns null when the native side yields 0, and iterator() returns that null as is, so callers
   * must check it.
   */
  public GuiCommonPtrIterator createIterator() {
    long cPtr = HACGCJModelJNI.HSTVectorHACGCGuiCommonPtr_createIter(swigCPtr, this);
    GuiCommonPtrIterator iterator = null;
    if (cPtr != 0) {
      // Non-owning, so its delete never frees the native iterator.
      iterator = new GuiCommonPtrIterator(cPtr, false);
      // keep this vector reachable while the iterator is in use
      iterator.addReference(this);
    }
    return iterator;
  }
  
}
