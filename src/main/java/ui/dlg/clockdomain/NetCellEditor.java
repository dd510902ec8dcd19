/*
 * Supplies the probe type editor for the net tree table. Each edit converts the view row to a
 * sorted model row, then through the table's model wrappers to the row in the panel's tree model.
 * It selects that row's current probe type in the row's own model and installs that model, so each
 * row edits with its own choices.
 */
package ui.dlg.clockdomain;

import com.jidesoft.grid.TableModelWrapperUtils;

import java.awt.Component;

import javax.swing.JTable;

import ui.views.propertyeditor.TableCellEditorBase;

class NetCellEditor extends TableCellEditorBase {
  final NetsTreePanel owner;
  NetCellEditor(NetsTreePanel owner_) {
    owner = owner_;
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value1, boolean isSelected, int row, int column) {
    Component comp = super.getTableCellEditorComponent(table, value1, isSelected, row, column);
    int rowFromTable = table.convertRowIndexToModel(row);
    int realRow = TableModelWrapperUtils.getActualRowAt(table.getModel(),  rowFromTable);
    DebugNetTreeRow r = (DebugNetTreeRow) owner.m_treeTableModel.getRowAt(realRow);
    r.probeTypeModel.setSelectedItem(r.getProbeType());
    setModel(r.probeTypeModel);
    return comp;
  }
}
