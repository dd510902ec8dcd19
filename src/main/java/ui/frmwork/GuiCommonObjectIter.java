/*
 * Walks a native sequence through a native iterator address. Call hasNext before each next; next
 * returns null when the native side yields address 0.
 */
package ui.frmwork;

public class GuiCommonObjectIter {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiCommonObjectIter(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiCommonObjectIter obj) {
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
        cedcmdi.delete_GuiCommonObjectIter(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuiElement next() {
    long cPtr = cedcmdi.GuiCommonObjectIter_next(swigCPtr);
    // Elements are wrapped without ownership, so deleting or finalizing them never frees the
    // native element.
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

  public boolean hasNext() {
    return cedcmdi.GuiCommonObjectIter_hasNext(swigCPtr);
  }

}
