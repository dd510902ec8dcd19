/*
 * Wraps a native grid that places child GUI elements in rows and columns with spans. Children are
 * added with storeElement or repositioned with modifyElement, and computeCellLocations works out
 * their cells natively. Hidden rows and columns are set from integer vectors and read back as
 * visible lists and counts. The table's state lives on the native side: this object only holds the
 * native address, passes it with itself to each JNI call, and frees the native table once on
 * delete when it owns it.
 */
package ui.jmodel;

public class XPG_GuiTable extends GuiElement {
  private transient long swigCPtr;

  public XPG_GuiTable(long cPtr, boolean cMemoryOwn) {
    super(XPG_JModelJNI.XPG_GuiTable_SWIGUpcast(cPtr), cMemoryOwn);
    // This class keeps the original address for its table calls, while the base class gets the
    // address from the upcast.
    swigCPtr = cPtr;
  }

  public static long getCPtr(XPG_GuiTable obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  protected void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      // Clearing ownership first means that finalize after an explicit delete does not free the
      // table again.
      if (swigCMemOwn) {
        swigCMemOwn = false;
        XPG_JModelJNI.delete_XPG_GuiTable(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public XPG_GuiTable(GuiElement parent, String name, int rows, int columns, String label, boolean showGrid) {
    // The new native table is wrapped with ownership true, so delete or finalize frees it.
    this(XPG_JModelJNI.new_XPG_GuiTable__SWIG_0(GuiElement.getCPtr(parent), parent, name, rows, columns, label, showGrid), true);
  }

  public XPG_GuiTable(GuiElement parent, String name, int rows, int columns, String label) {
    // Leaving out showGrid, or both label and showGrid, selects a different native overload, which
    // fills those values in.
    this(XPG_JModelJNI.new_XPG_GuiTable__SWIG_1(GuiElement.getCPtr(parent), parent, name, rows, columns, label), true);
  }

  public XPG_GuiTable(GuiElement parent, String name, int rows, int columns) {
    this(XPG_JModelJNI.new_XPG_GuiTable__SWIG_2(GuiElement.getCPtr(parent), parent, name, rows, columns), true);
  }

  @Override
  public GuiType getType() {
    return GuiType.fromValue(XPG_JModelJNI.XPG_GuiTable_getType(swigCPtr, this));
  }

  public ElementType getElementType() {
    return new ElementType(XPG_JModelJNI.XPG_GuiTable_getElementType(swigCPtr, this), true);
  }

  public int getMaxRows() {
    return XPG_JModelJNI.XPG_GuiTable_getMaxRows(swigCPtr, this);
  }

  public int getMaxColumns() {
    return XPG_JModelJNI.XPG_GuiTable_getMaxColumns(swigCPtr, this);
  }

  public void modifyElement(int newElements, int row, int column, int row_span, int column_span) {
    // newElements, row and column are always passed. The shorter overloads drop column_span and
    // then row_span, each through its own native entry point.
    XPG_JModelJNI.XPG_GuiTable_modifyElement__SWIG_0(swigCPtr, this, newElements, row, column, row_span, column_span);
  }

  public void modifyElement(int newElements, int row, int column, int row_span) {
    XPG_JModelJNI.XPG_GuiTable_modifyElement__SWIG_1(swigCPtr, this, newElements, row, column, row_span);
  }

  public void modifyElement(int newElements, int row, int column) {
    XPG_JModelJNI.XPG_GuiTable_modifyElement__SWIG_2(swigCPtr, this, newElements, row, column);
  }

  public boolean storeElement(GuiElement element, int row, int column, int row_span, int column_span) {
    // The element is passed both by base address and as an object, and the latter keeps its
    // wrapper reachable during the call. The boolean result comes straight from native code.
    return XPG_JModelJNI.XPG_GuiTable_storeElement__SWIG_0(swigCPtr, this, GuiElement.getCPtr(element), element, row, column, row_span, column_span);
  }

  public boolean storeElement(GuiElement element, int row, int column, int row_span) {
    return XPG_JModelJNI.XPG_GuiTable_storeElement__SWIG_1(swigCPtr, this, GuiElement.getCPtr(element), element, row, column, row_span);
  }

  public boolean storeElement(GuiElement element, int row, int column) {
    return XPG_JModelJNI.XPG_GuiTable_storeElement__SWIG_2(swigCPtr, this, GuiElement.getCPtr(element), element, row, column);
  }

  public boolean isGridDisplayed() {
    return XPG_JModelJNI.XPG_GuiTable_isGridDisplayed(swigCPtr, this);
  }

  public void setGridDisplay(boolean show) {
    XPG_JModelJNI.XPG_GuiTable_setGridDisplay(swigCPtr, this, show);
  }

  public int getMaxCellElements() {
    return XPG_JModelJNI.XPG_GuiTable_getMaxCellElements(swigCPtr, this);
  }

  public void computeCellLocations() {
    XPG_JModelJNI.XPG_GuiTable_computeCellLocations(swigCPtr, this);
  }

  public void getNewCoordinates(int row, int column, StyleRef styleInfo, StyleRef dimensions) {
    // Returns nothing; both StyleRef arguments are passed only as native addresses, without their
    // wrappers.
    XPG_JModelJNI.XPG_GuiTable_getNewCoordinates(swigCPtr, this, row, column, StyleRef.getCPtr(styleInfo), StyleRef.getCPtr(dimensions));
  }

  public boolean setRowsHide(ui.data.common.collections.IntVector hideRowValues) {
    // The vector is passed by native address together with its wrapper, and the boolean result is
    // returned unchanged.
    return XPG_JModelJNI.XPG_GuiTable_setRowsHide(swigCPtr, this, ui.data.common.collections.IntVector.getCPtr(hideRowValues), hideRowValues);
  }

  public boolean isRowVisible(int rowNo) {
    return XPG_JModelJNI.XPG_GuiTable_isRowVisible(swigCPtr, this, rowNo);
  }

  public boolean isColumnVisible(int colNo) {
    return XPG_JModelJNI.XPG_GuiTable_isColumnVisible(swigCPtr, this, colNo);
  }

  public ui.data.common.collections.IntVector getVisibleRows() {
    // Each call builds a new IntVector wrapper that is marked as owner of the native list
    // returned.
    return new ui.data.common.collections.IntVector(XPG_JModelJNI.XPG_GuiTable_getVisibleRows(swigCPtr, this), true);
  }

  public boolean setColumnsHide(ui.data.common.collections.IntVector hideColumnValues) {
    return XPG_JModelJNI.XPG_GuiTable_setColumnsHide(swigCPtr, this, ui.data.common.collections.IntVector.getCPtr(hideColumnValues), hideColumnValues);
  }

  public ui.data.common.collections.IntVector getVisibleColumns() {
    return new ui.data.common.collections.IntVector(XPG_JModelJNI.XPG_GuiTable_getVisibleColumns(swigCPtr, this), true);
  }

  public int getRowsVisibleCount() {
    return XPG_JModelJNI.XPG_GuiTable_getRowsVisibleCount(swigCPtr, this);
  }

  public int getColumnsVisibleCount() {
    return XPG_JModelJNI.XPG_GuiTable_getColumnsVisibleCount(swigCPtr, this);
  }

  public CellElements getCellElements() {
    // CellElements is likewise wrapped as owner of what the native call returns.
    return new CellElements(XPG_JModelJNI.XPG_GuiTable_getCellElements(swigCPtr, this), true);
  }

  public void copy(GuiElement elementtoCopy) {
    // Accepts any GuiElement and passes its base address from GuiElement.getCPtr.
    XPG_JModelJNI.XPG_GuiTable_copy(swigCPtr, this, GuiElement.getCPtr(elementtoCopy), elementtoCopy);
  }

  public boolean isTableModified() {
    return XPG_JModelJNI.XPG_GuiTable_isTableModified(swigCPtr, this);
  }

  public void setTableHeader(boolean newTableHeader) {
    XPG_JModelJNI.XPG_GuiTable_setTableHeader(swigCPtr, this, newTableHeader);
  }

  public boolean hasTableHeader() {
    return XPG_JModelJNI.XPG_GuiTable_hasTableHeader(swigCPtr, this);
  }

  public void dumpTo(WindowRef win) {
    XPG_JModelJNI.XPG_GuiTable_dump__SWIG_0(swigCPtr, this, WindowRef.getCPtr(win));
  }

  public void dump() {
    XPG_JModelJNI.XPG_GuiTable_dump__SWIG_1(swigCPtr, this);
  }

  @Override
  public void setVisible(boolean val) {
    XPG_JModelJNI.XPG_GuiTable_setVisible(swigCPtr, this, val);
  }

}
