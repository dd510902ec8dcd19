/*
 * Table for one BdSourcePanel that turns each view column into a BdSourceTableModel column. Only
 * the Active column is editable, with a radio-button renderer and editor; every other column is
 * read-only and uses the inherited renderer and editor.
 */
package ui.data.coregen.bdsources;

import com.jidesoft.grid.TableModelWrapperUtils;

import javax.swing.JCheckBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.utils.swing.celleditor.RadioButtonCellEditor;
import ui.utils.swing.renderer.RadioButtonCellRenderer;

class BdSourceTable extends ExtendedTable {

  final BdSourcePanel panel;

  BdSourceTable(BdSourcePanel panel, TableModel model, HResource resource) {
    super(model, resource);
    this.panel = panel;
  }

  @Override
  public TableCellRenderer getCellRenderer(int row, int column) {
    int ocol = convertColumnIndexToModel(column);
    // convertColumnIndexToModel undoes column reordering, and getActualColumnAt then resolves the
    // column through any JIDE wrappers around panel.tableModel, so the switch compares real model
    // column constants.
    int modelColumn = TableModelWrapperUtils.getActualColumnAt(panel.tableModel, ocol);
    // The table's enabled state is copied from the panel each time a cell is rendered, so a
    // disabled simulation panel also greys out its rows.
    if (panel.enableToggle)
      this.setEnabled(panel.enabled);
    switch (modelColumn) {
      case BdSourceTableModel.COLUMN_ACTIVE:
        return new RadioButtonCellRenderer((HResource) null);
      default:
        return super.getCellRenderer(row, column);
    }
  }

  @Override
  public TableCellEditor getCellEditor(int row, int column) {
    int ocol = convertColumnIndexToModel(column);
    int modelColumn = TableModelWrapperUtils.getActualColumnAt(panel.tableModel, ocol);
    switch (modelColumn) {
      case BdSourceTableModel.COLUMN_ACTIVE:
        // A new editor is made on each request, wrapping a fresh JCheckBox.
        return new RadioButtonCellEditor(new JCheckBox());
      default:
        return super.getCellEditor(row, column);
    }
  }

  @Override
  public boolean isCellEditable(int row, int column) {
    int ocol = convertColumnIndexToModel(column);
    int modelColumn = TableModelWrapperUtils.getActualColumnAt(panel.tableModel, ocol);
    switch (modelColumn) {
      // Only the Active column is editable, so setValueAt in the model is reached only for
      // COLUMN_ACTIVE.
      case BdSourceTableModel.COLUMN_ACTIVE:
        return true;
      default:
        return false;
    }
  }

}
