/*
 * Holds a native vector of element addresses, takes elements by their address and hands out
 * iterators over them. A vector built with the no-argument constructor owns its native storage and
 * frees it on delete or finalization.
 */
package ui.frmwork;

public class GuiCommonObjectVector {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public GuiCommonObjectVector(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(GuiCommonObjectVector obj) {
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
        cedcmdi.delete_GuiCommonObjectVector(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public GuiCommonObjectVector() {
    this(cedcmdi.new_GuiCommonObjectVector(), true);
  }

  public void add(GuiElement x) {
    cedcmdi.GuiCommonObjectVector_push_back(swigCPtr, GuiElement.getCPtr(x));
  }

  public int size() {
    return cedcmdi.GuiCommonObjectVector_size(swigCPtr);
  }

  public void clear() {
    cedcmdi.GuiCommonObjectVector_clear(swigCPtr);
  }

  public GuiCommonObjectIter createIter() {
    long cPtr = cedcmdi.GuiCommonObjectVector_createIter(swigCPtr);
    // The iterator is wrapped without ownership, so its delete only zeroes its address. A native
    // address of 0 becomes null.
    return (cPtr == 0) ? null : new GuiCommonObjectIter(cPtr, false);
  }

}
