/*
 * Wraps a native table element that places GUI elements in a grid of cells. Callers store elements
 * at row and column positions, modify cell values, hide rows or columns, and read back visible
 * indices, counts and cell contents, all through HACGCJModelJNI calls on the address in swigCPtr.
 * Public constructors own the native table, and delete frees it at most once. Returned objects
 * differ in ownership: the visible-row and visible-column vectors and both iterators are owning
 * wrappers, whereas getCellElements returns a non-owning view.
 */
package ui.customizerjni;

import ui.data.common.collections.IntVector;

public class HACGCGuiTable extends GuiElement {
  private transient long swigCPtr;

  /**
   * The superclass receives the upcast address; swigCPtr keeps the one used by the table calls
   * below.
   */
  public HACGCGuiTable(long cPtr, boolean cMemoryOwn) {
    super(HACGCJModelJNI.HACGCGuiTable_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  public static long getCPtr(HACGCGuiTable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  /**
   * The ownership flag is cleared before the native delete, and the address is zeroed, so repeated
   * calls free nothing twice.
   */
  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        HACGCJModelJNI.delete_HACGCGuiTable(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  /**
   * maxRowCount and maxColCount are passed only at construction, since this class has no setter
   * for them; getMaxRows and getMaxColumns read them back from the native table. The shorter
   * overloads drop the header flags and call their own native constructors.
   */
  public HACGCGuiTable(HACGCGuiData data, GuiElement parent, String id, int maxRowCount, int maxColCount, boolean hasRowHeader, boolean hasColHeader) {
    this(HACGCJModelJNI.new_HACGCGuiTable__SWIG_0(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, id, maxRowCount, maxColCount, hasRowHeader, hasColHeader), true);
  }

  public HACGCGuiTable(HACGCGuiData data, GuiElement parent, String id, int maxRowCount, int maxColCount, boolean hasRowHeader) {
    this(HACGCJModelJNI.new_HACGCGuiTable__SWIG_1(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, id, maxRowCount, maxColCount, hasRowHeader), true);
  }

  public HACGCGuiTable(HACGCGuiData data, GuiElement parent, String id, int maxRowCount, int maxColCount) {
    this(HACGCJModelJNI.new_HACGCGuiTable__SWIG_2(HACGCGuiData.getCPtr(data), data, GuiElement.getCPtr(parent), parent, id, maxRowCount, maxColCount), true);
  }

  @Override
  public GuiItemType getType() {
    return GuiItemType.swigToEnum(HACGCJModelJNI.HACGCGuiTable_getType(swigCPtr, this));
  }

  @Override
  public ElementType getElementType() {
    return ElementType.fromValue(HACGCJModelJNI.HACGCGuiTable_getElementType(swigCPtr, this));
  }

  public int getMaxRows() {
    return HACGCJModelJNI.HACGCGuiTable_getMaxRows(swigCPtr, this);
  }

  public int getMaxColumns() {
    return HACGCJModelJNI.HACGCGuiTable_getMaxColumns(swigCPtr, this);
  }

  /**
   * Each overload maps to a distinct native function. The three-argument form passes neither
   * header nor visibility, and the four-argument form omits only visibility.
   */
  public void modifyElement(int row, int column, int val, int header, int visibility) {
    HACGCJModelJNI.HACGCGuiTable_modifyElement__SWIG_0(swigCPtr, this, row, column, val, header, visibility);
  }

  public void modifyElement(int row, int column, int val, int header) {
    HACGCJModelJNI.HACGCGuiTable_modifyElement__SWIG_1(swigCPtr, this, row, column, val, header);
  }

  public void modifyElement(int row, int column, int val) {
    HACGCJModelJNI.HACGCGuiTable_modifyElement__SWIG_2(swigCPtr, this, row, column, val);
  }

  /**
   * Returns the native call's result for placing guiElem at the given cell. rowPosition and
   * columnPosition are passed only by the longer overloads.
   */
  public boolean storeElement(GuiElement guiElem, int row, int column, int rowPosition, int columnPosition) {
    return HACGCJModelJNI.HACGCGuiTable_storeElement__SWIG_0(swigCPtr, this, GuiElement.getCPtr(guiElem), guiElem, row, column, rowPosition, columnPosition);
  }

  public boolean storeElement(GuiElement guiElem, int row, int column, int rowPosition) {
    return HACGCJModelJNI.HACGCGuiTable_storeElement__SWIG_1(swigCPtr, this, GuiElement.getCPtr(guiElem), guiElem, row, column, rowPosition);
  }

  public boolean storeElement(GuiElement guiElem, int row, int column) {
    return HACGCJModelJNI.HACGCGuiTable_storeElement__SWIG_2(swigCPtr, this, GuiElement.getCPtr(guiElem), guiElem, row, column);
  }

  public boolean isGridDisplayed() {
    return HACGCJModelJNI.HACGCGuiTable_isGridDisplayed(swigCPtr, this);
  }

  public void setGridDisplay(boolean displayGrid) {
    HACGCJModelJNI.HACGCGuiTable_setGridDisplay(swigCPtr, this, displayGrid);
  }

  public int getMaxCellElements() {
    return HACGCJModelJNI.HACGCGuiTable_getMaxCellElements(swigCPtr, this);
  }

  public void computeCellLocations() {
    HACGCJModelJNI.HACGCGuiTable_computeCellLocations(swigCPtr, this);
  }

  /**
   * oldX and oldY go by value, while newX and newY go as native addresses of IntPointer objects.
   * The method itself returns nothing, so any result has to come through those two objects.
   */
  public void getNewCoordinates(int oldX, int oldY, IntPointer newX, IntPointer newY) {
    HACGCJModelJNI.HACGCGuiTable_getNewCoordinates(swigCPtr, this, oldX, oldY, IntPointer.getCPtr(newX), IntPointer.getCPtr(newY));
  }

  /**
   * Each call builds a new owning iterator wrapper, so the start and end iterators are deleted
   * independently.
   */
  public CellElementIterator getCellElemStartIter() {
    return new CellElementIterator(HACGCJModelJNI.HACGCGuiTable_getCellElemStartIter(swigCPtr, this), true);
  }

  public CellElementIterator getCellElemEndIter() {
    return new CellElementIterator(HACGCJModelJNI.HACGCGuiTable_getCellElemEndIter(swigCPtr, this), true);
  }

  /**
   * Passes both the vector's native address and its Java object; the boolean returned is the
   * native call's result.
   */
  public boolean setRowsHide(IntVector rowsVector) {
    return HACGCJModelJNI.HACGCGuiTable_setRowsHide(swigCPtr, this, IntVector.getCPtr(rowsVector), rowsVector);
  }

  public boolean isRowVisible(int row) {
    return HACGCJModelJNI.HACGCGuiTable_isRowVisible(swigCPtr, this, row);
  }

  public boolean isColumnVisible(int col) {
    return HACGCJModelJNI.HACGCGuiTable_isColumnVisible(swigCPtr, this, col);
  }

  /**
   * Each call makes a new owning IntVector, so repeated calls give separate wrappers, each freeing
   * its own native vector.
   */
  public IntVector getVisibleRows() {
    return new IntVector(HACGCJModelJNI.HACGCGuiTable_getVisibleRows(swigCPtr, this), true);
  }

  public boolean setColumnsHide(IntVector columnVector) {
    return HACGCJModelJNI.HACGCGuiTable_setColumnsHide(swigCPtr, this, IntVector.getCPtr(columnVector), columnVector);
  }

  public IntVector getVisibleColumns() {
    return new IntVector(HACGCJModelJNI.HACGCGuiTable_getVisibleColumns(swigCPtr, this), true);
  }

  public int getRowsVisibleCount() {
    return HACGCJModelJNI.HACGCGuiTable_getRowsVisibleCount(swigCPtr, this);
  }

  public int getColumnsVisibleCount() {
    return HACGCJModelJNI.HACGCGuiTable_getColumnsVisibleCount(swigCPtr, this);
  }

  /**
   * Unlike getVisibleRows, this wrapper is created with ownership false, so deleting it does not
   * free the table's cell list.
   */
  public CellsInTableVector getCellElements() {
    return new CellsInTableVector(HACGCJModelJNI.HACGCGuiTable_getCellElements(swigCPtr, this), false);
  }

  public boolean isTableModified() {
    return HACGCJModelJNI.HACGCGuiTable_isTableModified(swigCPtr, this);
  }

  /**
   * meta is passed only as its native address. The no-argument dump below calls a different native
   * overload.
   */
  @Override
  public void dump2(NativeHandleEight meta) {
    HACGCJModelJNI.HACGCGuiTable_dump__SWIG_0(swigCPtr, this, NativeHandleEight.getCPtr(meta));
  }

  @Override
  public void dump() {
    HACGCJModelJNI.HACGCGuiTable_dump__SWIG_1(swigCPtr, this);
  }

  /**
   * The header flag set here is read back by hasTableHeader from the native table.
   */
  public void setTableHeader(boolean isHeader) {
    HACGCJModelJNI.HACGCGuiTable_setTableHeader(swigCPtr, this, isHeader);
  }

  public boolean hasTableHeader() {
    return HACGCJModelJNI.HACGCGuiTable_hasTableHeader(swigCPtr, this);
  }

}
