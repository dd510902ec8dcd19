/*
 * Edits a run's configuration cell with a combo box listing the owner's current configurations, so
 * renamed or added configurations appear each time the cell is edited or drawn.
 */
package ui.dlg.configruns;

import java.awt.Component;
import java.util.Iterator;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JTable;

import ui.utils.jide.table.editors.ComboCellEditorRenderer;

class ConfigurationCellEditor extends ComboCellEditorRenderer
{
  public ConfigurationCellEditor(ConfigRunsPanel panel)
  {
    super(new RunCellRenderer(panel));
    this.owner = panel;
  }

  public void configureTableCellEditorRendererComponent(JTable table, Component component, boolean isSelected, Object value, boolean hasFocus, boolean isEditable, int row, int column)
  {
    // The combo model is refilled on every call, and the cell's current value from the tree table
    // is selected before the base class finishes setup.
    DefaultComboBoxModel model = (DefaultComboBoxModel)((JComboBox)component).getModel();
    model.removeAllElements();
    Iterator iterator = this.owner.configModel.getConfigurations().iterator();
    while (iterator.hasNext())
    {
      Configuration configuration = (Configuration)iterator.next();
      model.addElement(configuration);
    }
    model.setSelectedItem(this.owner.m_treeTable.getValueAt(row, column));
    super.configureTableCellEditorRendererComponent(table, component, isSelected, value, hasFocus, isEditable, row, column);
  }

  final ConfigRunsPanel owner;
}
