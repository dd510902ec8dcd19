/*
 * Combo cell editor for the configuration column. Each time the combo is set up, it is refilled
 * with the names of the project's partition configurations. When editing stops, the chosen name is
 * stored in the editing row's statusText.
 */
package ui.dlg.newruns;

import java.awt.Component;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.data.partition.PartitionConfigIter;
import ui.data.partition.PartitionConfigVector;
import ui.utils.jide.table.editors.ComboCellEditorRenderer;

/** special combo editor for ConfigManager config column */
class ConfigCellEditor extends ComboCellEditorRenderer
{
  final ConfigEditor owner;

  public ConfigCellEditor(ConfigEditor configEditor) {
    super(new ConfigCellRenderer(configEditor));
    owner = configEditor;
  }

  @Override
  public void configureTableCellEditorRendererComponent(final JTable table, final Component editor,
      final boolean isSelected, final Object value, final boolean hasFocus, final boolean isEditing, final int row,
      final int column) {
    JComboBox combo = (JComboBox) editor;
    DefaultComboBoxModel defaultModel = (DefaultComboBoxModel) combo.getModel();
    // Emptied and refilled on every call, so the list follows the partition manager's current
    // configurations.
    defaultModel.removeAllElements();
    PartitionConfigVector pcv = new PartitionConfigVector();
    owner.m_project.getPartitionMgr().getConfigurations(pcv);
    PartitionConfigIter iter = pcv.iterator();
    while (iter.hasNext()) {
      defaultModel.addElement(iter.next().getName());
    }
    // Preselects the value the table currently holds for this cell.
    defaultModel.setSelectedItem(owner.table.getValueAt(row, column));
    super.configureTableCellEditorRendererComponent(table, editor, isSelected, value, hasFocus, isEditing, row, column);
  }

  @Override
  public boolean stopCellEditing() {
    // The row comes from the table's editing row, so this must run while the table still reports
    // that row; the value is written before the base class ends editing.
    ConfigRow trow = owner.getRunAt(owner.table.getEditingRow());
    trow.statusText = (String) (this.getCellEditorValue());
    return super.stopCellEditing();
  }

}
