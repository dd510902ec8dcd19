/*
 * Hosts a DatasheetBusTable and gives it a DatasheetBusTableModel for each BusTable it is handed,
 * or clears the table when none is given. setModel installs the model in a fixed order. It pushes
 * the significant digits first, lets the base class install the model, then passes the pad row
 * count to the table, and finally enables sorting. A right click records the model row under the
 * pointer as the context row before the base class shows the popup, so the menu items act on that
 * record. Most methods dereference model, so they need setTimingData to have run with a BusTable.
 */
package ui.views.datasheet;

import com.jidesoft.grid.RolloverTableUtils;
import com.jidesoft.grid.SortableTable;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.JPopupMenu;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.data.timing.BusTable;
import ui.data.timing.DataSheetResults;
import ui.dlg.common.SelectablePanel;
import ui.resource.ResourceStrings;
import ui.utils.jide.table.ColumnChooserCustomizer;
import ui.utils.jide.table.ExtendedTable;
import ui.views.ViewContext;
import ui.views.timing.TimingContextMenus;

public class DatasheetBusTablePanel extends SelectablePanel {

   /**
    * Null until setTimingData receives a BusTable, and null again after cleanup.
    */
   DatasheetBusTableModel model;

   public DatasheetBusTablePanel(ViewContext view) {
      super(view, true, ResourceStrings.DatasheetBusTablePanel_DATASHEET_BUS_TABLE);
      setVisible(true);
      setDragEnabled(true);
   }

   public void setTimingData(DataSheetResults timingData, BusTable busTable) {
      // A null bus table clears the table, and the previous model reference is kept.
      if (busTable == null) {
         clearTable();
      } else {
         setModel(new DatasheetBusTableModel(timingData, busTable, view));
         // Columns are sized after the model is installed so that the sizes reflect its columns
         // and data.
         sizeAllColumns();
      }

   }

   public ViewContext getTimingView() {
      return (ViewContext)view;
   }

   /**
    * @see ui.dlg.common.SelectablePanel#createTableView()
    */
   @Override
   protected ExtendedTable createTableView() {
      // The table keeps a reference back to this panel and reads panel.model while it renders.
      table = new DatasheetBusTable(this, getResource());
      RolloverTableUtils.install(table);
      return table;
   }

   /**
    * @see ui.dlg.common.SelectablePanel#createTableHeaderPopupMenuCustomizer()
    */
   @Override
   protected ColumnChooserCustomizer createTableHeaderPopupMenuCustomizer() {
      return new ColumnChooserCustomizer(this);
   }

   public void sortColumn(int columnIndex) {
      // The argument is a column type, which is converted to the current column position before
      // sorting.
      table.sortColumn(model.getColumnIndex(columnIndex));
   }

   /**
    * @see ui.dlg.common.SelectablePanel#initPopup(javax.swing.JPopupMenu)
    */
   @Override
   protected void initPopup(JPopupMenu popup) {
      TimingContextMenus.addCellMenuItems(popup, view, this, model.getContextMenuItems());
   }

   /**
    * @see ui.dlg.common.SelectablePanel#processRightMouseEvent(java.awt.event.MouseEvent)
    */
   @Override
   public void processRightMouseEvent(MouseEvent event) {
      int viewRow = table.rowAtPoint(event.getPoint());
      // The view row is converted to a row of the underlying model so that the context row is
      // still correct when the table is sorted.
      int row = TableModelWrapperUtils.getActualRowAt(table.getModel(), viewRow);
      model.setContextRow(row);
      super.processRightMouseEvent(event);
   }

   /**
    * @see ui.dlg.common.SelectablePanel#getDisplayName(ui.data.Selectable)
    */
   @Override
   protected String getDisplayName(Selectable sel) {
      return sel.getDescription2(true);
   }

   /**
    * @see ui.dlg.common.SelectablePanel#setModel(javax.swing.table.TableModel)
    */
   @Override
   protected void setModel(TableModel model) {
      // Only a DatasheetBusTableModel is accepted; any other model throws ClassCastException here.
      this.model = (DatasheetBusTableModel)model;

      // The significant digits are set before the base class installs the model.
      table.setNumOfSignificantDigits(this.model.getSignificantDigits());
      // The pad row count is passed on after the model is installed, through the table's
      // setPadRowCount.
      super.setModel(model);

      ((DatasheetBusTable)table).setPadRowCount(this.model.getPadRowCount());

      table.setSortable(true);
   }

   /**
    * @see ui.dlg.common.SelectablePanel#populate(java.util.Iterator)
    */
   @Override
   public void removeObjects(Iterator listIterator) {
   }

   /**
    * @see ui.dlg.common.SelectablePanel#getObject(int)
    */
   @Override
   public Selectable getObject(int row) {
      // Worst-case rows give null, as DatasheetBusTableModel.getSelectable does.
      return model.getSelectable(row);
   }

   /**
    * @see ui.dlg.common.SelectablePanel#clearTable()
    */
   @Override
   public void clearTable() {
      super.clearTable();
   }

   public int getModelRowCount() {
      // Returns zero before any model is set or after cleanup, so callers need no null check.
      return model == null ? 0 : model.getRowCount();
   }

   /**
    * @see ui.dlg.common.SelectablePanel#cleanup()
    */
   @Override
   public void cleanup() {
      // The data is cleared and the base class is cleaned up before the model reference is
      // dropped.
      clearAll();
      super.cleanup();
      model = null;

   }

   /**
    * @see ui.dlg.common.SelectablePanel#createTable()
    */
   @Override
   protected SortableTable createTable() {
      return createTableView();
   }

}
