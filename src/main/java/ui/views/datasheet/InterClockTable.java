/*
 * Swing panel that shows the inter-clock datasheet table built from DataSheetResults.
 * setTimingData either clears the table or installs a fresh InterClockTableModel. setModel caches
 * that model in interClockModel, which the custom renderer table, sorting, the popup menu and
 * right-click handling all read. A right click first records the clicked row, translated from the
 * view's sorted order to the model's order, and then lets the superclass open the popup.
 */
package ui.views.datasheet;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.SortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.DataSheetResults;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.TimingContextMenus;
import ui.views.timing.TimingResultsView;

public class InterClockTable extends SelectablePanel {

  /**
   * Null until setModel runs, and reset to null by cleanup; getRowCount guards for that.
   */
  InterClockTableModel interClockModel;

  public InterClockTable(ViewContext parent) {
    super(parent, true, ResourceStrings.DatasheetInterClockTablePanel_DATASHEET_INTER_CLOCK_TABLE);
    String tableName = "Datasheet Inter Clock Table";
    setVisible(true);
    setDragEnabled(true);
  }

  public void setTimingData(DataSheetResults timing) {
    // A null result clears the table instead of building a model, so callers may pass null to
    // empty the view.
    if (timing == null) {
      clearTable();
    } else {
      setModel(new InterClockTableModel(timing, getView()));
      sizeAllColumns();
    }
  }

  public ViewContext getParentTab() {
    return (ViewContext) view;
  }

  /**
   * Creates the table with custom renderers
   */
  @Override
  protected ExtendedTable createTableView() {
    // The renderer table holds this panel and reads interClockModel to choose a renderer and
    // editor for each column.
    table = new InterClockTableColumnRenderers(this, this.getResource());
    RolloverTableUtils.install(table);
    return (table);
  }

  @Override
  protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
    return new ColumnChooserCustomizer(this);
  }

  @Override
  public void removeObjects(Iterator objIter) {
  }

  public void sortColumn(int column) {
    // The column is translated through the model's getColumnIndex before the table sorts on it.
    table.sortColumn(interClockModel.getColumnIndex(column));
  }

  @Override
  protected void initPopup(JPopupMenu popupMenu) {
    TimingContextMenus.addListMenuItems(popupMenu, view, this, interClockModel.getContextMenuItems());
  }

  @Override
  public void processRightMouseEvent(MouseEvent e) {
    int selectedRow = table.rowAtPoint(e.getPoint());
    // When the table is sorted the clicked view row differs from the data row, so it is unwrapped
    // to the underlying model row. It is stored before the superclass call so the popup's menu
    // items act on that row.
    int actualRow = TableModelWrapperUtils.getActualRowAt(table.getModel(), selectedRow);
    interClockModel.setContextRow(actualRow);
    super.processRightMouseEvent(e);
  }

  @Override
  public Selectable getObject(int x) {
    return null;
  }

  @Override
  protected String getDisplayName(Selectable selItem) {
    return selItem.getDescription2(true);
  }

  @Override
  public void clearTable() {
    super.clearTable();
  }

  private int sortedColumn = -1;

  @Override
  protected void setModel(TableModel dataModel) {
    // The cast accepts only InterClockTableModel; any other TableModel throws ClassCastException.
    // The precision comes from the new model's timing data.
    interClockModel = (InterClockTableModel) dataModel;
    table.setNumOfSignificantDigits(interClockModel.getNumOfSignificantDigits());

    super.setModel(dataModel);

    // The installed model may be wrapped, so the wrapper chain is searched for the
    // SortableTableModel. When none is found, no comparator provider is installed.
    TableModel tm = TableModelWrapperUtils.getActualTableModel(table.getModel(), SortableTableModel.class);
    if (tm != null)
      ((SortableTableModel) tm).setColumnComparatorContextProvider(TimingResultsView.columnComparatorProvider);
  }

  @Override
  protected SortableTable createTable() {
    return createTableView();
  }

  public int getRowCount() {
    // Reports 0 before any model is set and after cleanup.
    return interClockModel == null ? 0 : interClockModel.getRowCount();
  }

  @Override
  public void cleanup() {
    // Rows are cleared and the superclass is cleaned up before the model reference is dropped.
    clearAll();
    super.cleanup();
    interClockModel = null;
  }
}
