/*
 * Edits a table cell as plain text in one FormattedField that is reused for every edit, and Enter
 * ends the edit through EnterKeyListener. Each time editing starts, the field takes the cell's
 * String value. When the panel is a DebugProbeTablePanel, that row's ProbeItem is also kept in
 * selectedRecord.
 */
package ui.views.ila.probes;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

import ui.data.chipscope.ProbeItem;
import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.FormattedField;

public class TextCellEditor extends AbstractCellEditor implements TableCellEditor {

  public TextCellEditor(
    final DebugProbeTablePanel owner,
    final AbstractSelectableTablePanel panel) {
    super();
    this.owner = owner;
    this.panel = panel;
    this.textField = new FormattedField((HResource) null);
    installListeners();
  }

  private void installListeners() {
    this.textField.addKeyListener(new EnterKeyListener(this));
  }

  @Override
  public Object getCellEditorValue() {
    // The value handed back when editing stops is the field's raw text, with no parsing.
    return this.textField.getText();
  }

  @Override
  public Component getTableCellEditorComponent(
      final JTable table,
      final Object value,
      final boolean isSel,
      final int rowIndex,
      final int vColIndex) {

    if ((this.panel != null) &&
       (this.panel instanceof DebugProbeTablePanel)) {
      DebugProbeTablePanel debugProbeTablePanel = (DebugProbeTablePanel)this.panel;
      this.selectedRecord = debugProbeTablePanel.model.entries.get(rowIndex);
    }

    // A value that is not a String leaves the field's previous text in place.
    if (value instanceof String) {
      this.textField.setText((String)value);
    }

    return this.textField;
  }

  protected FormattedField textField;
  protected AbstractSelectableTablePanel panel;

  ProbeItem selectedRecord;

  final DebugProbeTablePanel owner;
}
