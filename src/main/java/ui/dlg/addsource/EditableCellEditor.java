/*
 * Text editor for the name column. getTextAt reads the name from the source table and applyText
 * writes it back with setNameAt. The key listener ends editing on Enter, Escape or Tab. One text
 * field acts as both the editor and the renderer, so each call sets its editable state for the
 * role it is playing.
 */
package ui.dlg.addsource;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.JTextField;

import ui.utils.swing.celleditor.TextCellEditor;

// Cell Editor
class EditableCellEditor extends TextCellEditor {

  final SourceChooserPanel dialog;

  EditableCellEditor(SourceChooserPanel dialog) {
    this.dialog = dialog;
    // Names are left-aligned in both editing and rendered cells.
    textField.setHorizontalAlignment(JTextField.LEFT);
    textField.addKeyListener(new CellEditorKeyAdapter(this, dialog));
  }

  @Override
  protected String getTextAt(int row, int column) {
    return dialog.sourceTable.getName(row);
  }

  @Override
  protected void applyText(String text, int row, int column) {
    dialog.sourceTable.setNameAt(row, text);
  }

  @Override
  public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
    // The renderer path turns editing off on this shared field, so it must be turned back on
    // before each edit.
    textField.setEditable(true);
    return super.getTableCellEditorComponent(table, value, isSelected, row, column);
  }

  @Override
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
    // Rendered cells are read-only and cannot take focus, so a painted cell never accepts input.
    textField.setEditable(false);
    textField.setFocusable(false);
    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
  }
}
