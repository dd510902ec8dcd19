/*
 * Editor and renderer for the type column's combo box. Each time a cell is configured, the choices
 * are reloaded from the source table for that row, so different rows can offer different types.
 * When editing stops, the chosen value is written back with setSourceType before the base class
 * ends the edit.
 */
package ui.dlg.addsource;

import com.jidesoft.grid.StyledTableCellRenderer;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.utils.jide.table.editors.ComboCellEditorRenderer;

class ComboCellEditor extends ComboCellEditorRenderer {

  final SourceChooserPanel dialog;

  public ComboCellEditor(SourceChooserPanel dialog) {
    super(new StyledTableCellRenderer());
    this.dialog = dialog;
  }

  @Override
  public void configureTableCellEditorRendererComponent(JTable table, Component cellRendererComponent, boolean isSelected, Object value, boolean hasFocus, boolean isEditing, int row, int column) {
    // Per-row choices: row 0 and row 3 may each get a different list of type strings.
    String[] entries = (String[])dialog.sourceTable.getTypeChoices(row).toArray(new String[0]);

    DefaultComboBoxModel model = (DefaultComboBoxModel)((JComboBox)cellRendererComponent).getModel();
    // The same combo component serves every row, so it is emptied first; otherwise the previous
    // row's entries would remain.
    model.removeAllElements();
    for (String entry : entries) {
      model.addElement(entry);
    }
    // Called after the model is filled, so the base class can match the cell's value against the
    // new entries.
    super.configureTableCellEditorRendererComponent(table, cellRendererComponent, isSelected, value, hasFocus, isEditing, row, column);
  }

  @Override
  public boolean stopCellEditing() {
    // The row is read before super.stopCellEditing ends the edit, because JTable reports an
    // editing row of -1 once editing stops.
    int row = dialog.sourceTable.getEditingRow();
    Object value = getCellEditorValue();
    // A null editor value is passed on as a null type.
    String type = (value != null ? value.toString() : null);
    dialog.sourceTable.setSourceType(row, type);
    return super.stopCellEditing();
  }
}
