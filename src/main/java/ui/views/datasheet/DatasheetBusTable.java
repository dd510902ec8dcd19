/*
 * Displays the rows of a bus timing table and marks its trailing worst-case rows as a distinct
 * block. The table wraps its model in a RangedSortableTableModel so that setPadRowCount can tell
 * that wrapper how many trailing rows there are. On every paint, prepareRenderer shades those
 * trailing rows gray and styles their source cell. Other rows get a per-object icon from the
 * owning panel. Renderers and editors are chosen by the column type that the panel's model
 * reports, so panel.model must be set before the table renders or builds columns.
 */
package ui.views.datasheet;

import com.jidesoft.grid.ISortableTableModel;
import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.data.Selectable;
import ui.frmwork.resource.HResource;
import ui.utils.ElideStyle;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.jide.table.RangedSortableTableModel;
import ui.utils.jide.table.editors.FormattedCellRenderer;

class DatasheetBusTable extends ExtendedTable {

   /**
    * Owning panel, read on every render and column build for its model, its row-to-object lookup
    * and its view's icons.
    */
   final DatasheetBusTablePanel panel;

   DatasheetBusTable(DatasheetBusTablePanel panel, HResource resource) {
      super(resource);
      this.panel = panel;
   }

   /**
    * Takes effect only when the sortable model is the RangedSortableTableModel that
    * createSortableTableModel returns; any other model ignores the call.
    */
   public void setPadRowCount(int n) {
      ISortableTableModel model = getSortableTableModel();
      if (model instanceof RangedSortableTableModel) {
         ((RangedSortableTableModel)model).setTrailingRows(n);
      }
   }

   /**
    * @see javax.swing.JTable#prepareRenderer(javax.swing.table.TableCellRenderer, int, int)
    */
   @Override
   public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
      // The superclass has already applied the normal colours, font and value, so the code below
      // only overrides them.
      Component comp = super.prepareRenderer(renderer, row, column);

      // Converts the view column to a model column, then unwraps any model wrappers. Source is
      // always the first column that buildColumns adds, so its index matches COLUMN_SOURCE however
      // the columns are reordered.
      int modelColumn = TableModelWrapperUtils.getActualColumnAt(getModel(), this.convertColumnIndexToModel(column));

      // The last getPadRowCount rows are the worst-case rows. For example, with 10 rows and 2 pad
      // rows, rows 8 and 9 are shaded.
      if (row >= getModel().getRowCount() - panel.model.getPadRowCount()) {
         comp.setBackground(Color.LIGHT_GRAY);
         if (comp instanceof JLabel && modelColumn == DatasheetBusTableModel.COLUMN_SOURCE) {
            // BOLD plus ITALIC gives the combined style. The icon is cleared because the renderer
            // component is reused from cell to cell, so an icon set for an earlier row would
            // otherwise stay.
            comp.setFont(comp.getFont().deriveFont(Font.BOLD + Font.ITALIC));
            ((JLabel)comp).setIcon(null);
         }
      } else {
         if (modelColumn == DatasheetBusTableModel.COLUMN_SOURCE && comp instanceof JLabel) {
            // Each ordinary row looks up its selectable object through the panel so that the icon
            // matches that row's object.
            Selectable obj = panel.getSelectableAt(row);
            ((JLabel)comp).setIcon(panel.view.getIconForObject(obj, true));
         }
      }
      return comp;
   }

   @Override
   public TableCellRenderer createTableColumnCellRenderer(int column) {
      // Middle eliding keeps both ends of long source names visible. Setup and hold cells render
      // through the same PathLinkCellEditor class that edits them, and slack columns pass true as
      // the first renderer flag. Unknown types fall through to the plain renderer below.
      switch (panel.model.getColumnType(column)) {
      case DatasheetBusTableModel.COLUMN_SOURCE:
         FormattedCellRenderer fcr0;
         fcr0 = new FormattedCellRenderer(false, getSignificantDigits());
         fcr0.setElideStyle(ElideStyle.MIDDLE);
         return fcr0;
      case DatasheetBusTableModel.COLUMN_SETUP:
      case DatasheetBusTableModel.COLUMN_HOLD:
         return new PathLinkCellEditor(panel, panel.model, getSignificantDigits());
      case DatasheetBusTableModel.COLUMN_SETUP_EDGE:
      case DatasheetBusTableModel.COLUMN_SETUP_CORNER:
      case DatasheetBusTableModel.COLUMN_HOLD_EDGE:
      case DatasheetBusTableModel.COLUMN_HOLD_CORNER:
      case DatasheetBusTableModel.COLUMN_SOURCE_OFFSET:
         return new FormattedCellRenderer(false, getSignificantDigits());
      case DatasheetBusTableModel.COLUMN_SETUP_SLACK:
      case DatasheetBusTableModel.COLUMN_HOLD_SLACK:
         return new FormattedCellRenderer(true, getSignificantDigits());
      }
      return new FormattedCellRenderer(false, getSignificantDigits());
   }

   @Override
   public TableCellEditor createTableColumnCellEditor(int column) {
      // Only the setup and hold columns get a custom editor; every other column keeps the
      // superclass editor.
      switch (panel.model.getColumnType(column)) {
      case DatasheetBusTableModel.COLUMN_SETUP:
      case DatasheetBusTableModel.COLUMN_HOLD:
         return new PathLinkCellEditor(panel, panel.model, getSignificantDigits());
      }
      return super.createTableColumnCellEditor(column);
   }

   /**
    * @see com.jidesoft.grid.SortableTable#createSortableTableModel(javax.swing.table.TableModel)
    */
   @Override
   protected ISortableTableModel createSortableTableModel(TableModel model) {
      // This wrapper is what makes setPadRowCount take effect.
      return new RangedSortableTableModel(model);
   }

}
