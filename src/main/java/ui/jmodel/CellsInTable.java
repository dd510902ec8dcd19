/*
 * Wraps a native record of two row and two column indices, their four "new" counterparts and a GUI
 * element. Each field is read and written through a JNI call that receives both the stored native
 * pointer and this object. An instance is built from a raw pointer and an ownership flag. Once
 * delete zeroes the pointer, the accessors would hand pointer 0 to native code.
 */
package ui.jmodel;

public class CellsInTable {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  public CellsInTable(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public static long getCPtr(CellsInTable obj) {
    // A null wrapper maps to pointer 0, so native calls receive a null pointer for it.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * For an owning wrapper, ownership is cleared and UnsupportedOperationException is thrown before
   * the pointer is zeroed, so the pointer stays set. A non-owning wrapper just forgets its
   * pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        throw new UnsupportedOperationException("C++ destructor does not have public access");
      }
      swigCPtr = 0;
    }
  }
  
  public void setRow1(int value) {
    XPG_JModelJNI.set_CellsinTable__row1(swigCPtr, this, value);
  }
  
  public int getRow1() {
    return XPG_JModelJNI.get_CellsinTable__row1(swigCPtr, this);
  }
  
  public void setRow2(int value) {
    XPG_JModelJNI.set_CellsinTable__row2(swigCPtr, this, value);
  }
  
  public int getRow2() {
    return XPG_JModelJNI.get_CellsinTable__row2(swigCPtr, this);
  }
  
  public void setCol1(int value) {
    XPG_JModelJNI.set_CellsinTable__col1(swigCPtr, this, value);
  }
  
  public int getCol1() {
    return XPG_JModelJNI.get_CellsinTable__col1(swigCPtr, this);
  }
  
  public void setCol2(int value) {
    XPG_JModelJNI.set_CellsinTable__col2(swigCPtr, this, value);
  }
  
  public int getCol2() {
    return XPG_JModelJNI.get_CellsinTable__col2(swigCPtr, this);
  }
  
  public void setNewRow1(int value) {
    XPG_JModelJNI.set_CellsinTable__newrow1(swigCPtr, this, value);
  }
  
  public int getNewRow1() {
    return XPG_JModelJNI.get_CellsinTable__newrow1(swigCPtr, this);
  }
  
  public void setNewRow2(int value) {
    XPG_JModelJNI.set_CellsinTable__newrow2(swigCPtr, this, value);
  }
  
  public int getNewRow2() {
    return XPG_JModelJNI.get_CellsinTable__newrow2(swigCPtr, this);
  }
  
  public void setNewCol1(int value) {
    XPG_JModelJNI.set_CellsinTable__newcol1(swigCPtr, this, value);
  }
  
  public int getNewCol1() {
    return XPG_JModelJNI.get_CellsinTable__newcol1(swigCPtr, this);
  }
  
  public void setNewCol2(int value) {
    XPG_JModelJNI.set_CellsinTable__newcol2(swigCPtr, this, value);
  }
  
  public int getNewCol2() {
    return XPG_JModelJNI.get_CellsinTable__newcol2(swigCPtr, this);
  }
  
  public void setGuiObj(GuiElement value) {
    // Passes both the element's pointer (0 for null) and the element itself.
    XPG_JModelJNI.set_CellsinTable__guiObj(swigCPtr, this, GuiElement.getCPtr(value), value);
  }
  
  public GuiElement getGuiObj() {
    long cPtr = XPG_JModelJNI.get_CellsinTable__guiObj(swigCPtr, this);
    // The returned wrapper does not own the element, so deleting it leaves the native object in
    // place.
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }
}
