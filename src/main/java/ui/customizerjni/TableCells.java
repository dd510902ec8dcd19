/*
 * Exposes the fields of a native cell record: two row and two column numbers, a second set of new
 * row and column numbers, and an attached GuiElement. Each getter and setter reads or writes the
 * native field directly through the stored pointer. No value is cached on the Java side, so a
 * change is visible to native code at once.
 */
package ui.customizerjni;

public class TableCells {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  public TableCells(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TableCells obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * An owned record cannot be destroyed from Java: delete clears the flag and throws, leaving the
   * pointer set. A second call, or one on an unowned record, zeroes it.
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
    HACGCJModelJNI.set_Cells_in_Table__row1(swigCPtr, this, value);
  }

  public int getRow1() {
    return HACGCJModelJNI.get_Cells_in_Table__row1(swigCPtr, this);
  }

  public void setRow2(int value) {
    HACGCJModelJNI.set_Cells_in_Table__row2(swigCPtr, this, value);
  }

  public int getRow2() {
    return HACGCJModelJNI.get_Cells_in_Table__row2(swigCPtr, this);
  }

  public void setCol1(int value) {
    HACGCJModelJNI.set_Cells_in_Table__col1(swigCPtr, this, value);
  }

  public int getCol1() {
    return HACGCJModelJNI.get_Cells_in_Table__col1(swigCPtr, this);
  }

  public void setCol2(int value) {
    HACGCJModelJNI.set_Cells_in_Table__col2(swigCPtr, this, value);
  }

  public int getCol2() {
    return HACGCJModelJNI.get_Cells_in_Table__col2(swigCPtr, this);
  }

  public void setNewRow1(int value) {
    HACGCJModelJNI.set_Cells_in_Table__newrow1(swigCPtr, this, value);
  }

  public int getNewRow1() {
    return HACGCJModelJNI.get_Cells_in_Table__newrow1(swigCPtr, this);
  }

  public void setNewRow2(int value) {
    HACGCJModelJNI.set_Cells_in_Table__newrow2(swigCPtr, this, value);
  }

  public int getNewRow2() {
    return HACGCJModelJNI.get_Cells_in_Table__newrow2(swigCPtr, this);
  }

  public void setNewCol1(int value) {
    HACGCJModelJNI.set_Cells_in_Table__newcol1(swigCPtr, this, value);
  }

  public int getNewCol1() {
    return HACGCJModelJNI.get_Cells_in_Table__newcol1(swigCPtr, this);
  }

  public void setNewCol2(int value) {
    HACGCJModelJNI.set_Cells_in_Table__newcol2(swigCPtr, this, value);
  }

  public int getNewCol2() {
    return HACGCJModelJNI.get_Cells_in_Table__newcol2(swigCPtr, this);
  }

  public void setGuiObj(GuiElement value) {
    // A null GuiElement is stored as pointer 0.
    HACGCJModelJNI.set_Cells_in_Table__guiObj(swigCPtr, this, GuiElement.getCPtr(value), value);
  }

  public GuiElement getGuiObj() {
    long cPtr = HACGCJModelJNI.get_Cells_in_Table__guiObj(swigCPtr, this);
    // The element comes back as a non-owning view; a 0 field gives null.
    return (cPtr == 0) ? null : new GuiElement(cPtr, false);
  }

}
