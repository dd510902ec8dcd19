/*
 * Holds an ExtendedTable, created by createTableView or createTableViewFor, and maps between
 * selectable objects and table rows for the generic panel operations. setModel must run after the
 * table exists: it turns on filtering, installs the model, then sets up the column chooser and
 * filter listening on the table's model. Row lookups scan the innermost model below the JIDE
 * wrappers and convert the index found back to a view index. Removal collects the objects to keep,
 * clears the table and passes them to the subclass through removeObjects, which is expected to
 * repopulate it.
 */
package ui.dlg.common.selectablepanel;

import com.google.common.primitives.Ints;
import com.jidesoft.grid.IFilterableTableModel;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.table.TableModel;

import ui.MainDockableBarHolder;
import ui.data.Selectable;
import ui.dlg.common.Filterable;
import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * Abstract Table-based selection panel.
 *
 * @see SelectableTreeTablePanel
 */

public abstract class SelectablePanel extends AbstractSelectableTablePanel {
  /**
   * Null until one of the create methods runs; most methods below use it without a null check.
   */
  public ExtendedTable table;

  //---------------------------------------------------
  public SelectablePanel(MainDockableBarHolder holder, HResource res) {
    super(holder, res);
  }

  /**
   * Receives the objects that survive a removal, not the removed ones.
   */
  protected abstract void removeObjects(Iterator it);

  @Override
  public void removeRows(int rows[]) {
    // Convert rows array to set, then use set for faster access.
    Set<Integer> rowSet = new HashSet(Ints.asList(rows));
    // Build remaining objects.
    List remain = new ArrayList(rowSet.size());
    // Now delete rows from model, not view!
    TableModel m = TableModelWrapperUtils.getActualTableModel(table.getModel());
    // With no underlying model no rows are kept, so the subclass receives an empty iterator.
    int nRows = (m != null) ? m.getRowCount() : 0;
    for (int row = 0; row < nRows; ++row) {
      // Indices are actual-model rows and duplicates collapse in the set; for five rows and rows
      // {1, 3, 3}, the objects at 0, 2 and 4 are kept.
      if (!rowSet.contains(row)) {
        remain.add(getObject(row));
      }
    }

    // The table is emptied first so that the subclass rebuilds it from the remaining objects
    // alone.
    clearTable();
    onRowsRemoved(remain.iterator());
  }

  @Override
  public void sizeAllColumns() {
    table.sizeAllColumns();
  }

  //---------------------------------------------------
  protected ExtendedTable createTableView() {
    table = new ExtendedTable(getResource());
    // Each table creation also installs a new transfer handler from the overridable factory.
    setTransferHandler(createTransferHandler());
    return table;
  }

  //---------------------------------------------------
  protected ExtendedTable createTableViewFor(HResource res) {
    table = new ExtendedTable(res);
    setTransferHandler(createTransferHandler());
    return table;
  }

  //---------------------------------------------------
  @Override
  public Filterable getFilterable() {
    return table;
  }

  //------------------------------------------------------------------
  @Override
  public IFilterableTableModel getFilterableTableModel() {
    return table.getFilterableTableModel();
  }

  //-----------------------------------------------------
  public ExtendedTable getTableView() {
    return table;
  }

  //------------------------------------------------------------------
  @Override
  protected void makeVisible(Selectable obj) {
  }

  public TableModel getActualTableModel() {
    TableModel model = table != null ? table.getModel() : null;
    // Returns the innermost model beneath any wrappers, or null when there is no table or no
    // model.
    return model != null ? TableModelWrapperUtils.getActualTableModel(model) : null;
  }

  //------------------------------------------------------------------
  @Override
  public Integer getRowIndex(Selectable obj) {
    int row = -1;
    TableModel model = table != null ? table.getModel() : null;
    if (model != null) {
      model = TableModelWrapperUtils.getActualTableModel(model);
    }
    if (model != null) {
      int n = model.getRowCount();
      for (int i = 0; i < n; ++i) {
        Selectable sobj = getObject(i);
        // Matches by equals, and a null argument matches a row whose object is null.
        if (obj != null ? obj.equals(sobj) : sobj == null) {
          row = i;
          // Model index.
          row = TableModelWrapperUtils.getRowAt(table.getModel(), row);
          // View index.
          row = table.convertRowIndexToView(row);
          return row;
        }
      }
    }
    // Null, rather than -1, means the object is absent or there is no model.
    return null;
  }

  //------------------------------------------------------------------
  protected void setModel(TableModel model) {
    // The chooser and filter listener read the model back from the table rather than using the
    // argument, so this order must hold.
    table.enableFiltering();
    table.setModel(model);
    initColumnChooser(table.getModel());
    listenToFilterableTableModel();
  }

  //------------------------------------------------------------------
  public void onRowsRemoved(Iterator remain) {
    removeObjects(remain);
    // Columns are resized after the subclass has repopulated the table.
    table.sizeAllColumns();
  }

  //------------------------------------------------------------------
  public int getNumItems() {
    // Counts rows as the table reports them, which can differ from the underlying model's count.
    return table.getRowCount();
  }

  //------------------------------------------------------------------
  @Override
  public boolean contains(Selectable obj) {
    Integer rowIndex = getRowIndex(obj);
    // A row that converts to -1 in the view also counts as not contained.
    return rowIndex != null && rowIndex >= 0;
  }

  //------------------------------------------------------------------
  protected String getDisplayName(Selectable sel) {
    return null;
  }

  //------------------------------------------------------------------
  @Override
  public ArrayList getSelectedModelObjects() {
    return getSelectedObjects();
  }

  //------------------------------------------------------------------
  @Override
  public ExtendedTable getTable() {
    return getTableView();
  }

  //------------------------------------------------------------------
  @Override
  protected SortableTable createTable() {
    return createTableView();
  }

}
