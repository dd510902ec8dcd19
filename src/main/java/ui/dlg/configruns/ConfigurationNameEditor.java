/*
 * Edits the name column, starting each edit from the configuration's current name in the model
 * rather than from the value the table passes in.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.views.propertyeditor.TextButtonCellEditor;

class ConfigurationNameEditor extends TextButtonCellEditor
{
    final ConfigurationTable table;

    ConfigurationNameEditor(ConfigurationTable table)
    {
        this.table = table;
    }

    @Override
    public Component getTableCellEditorComponent(
            JTable table, Object value, boolean isSelected, int row, int col)
    {
        // Rows past the end of the model's configuration list keep the value supplied by the
        // table.
        if (row < this.table.panel.configModel.getConfigurations().size())
            value =
                this.table.panel.getConfigurationNameAt(row);

        return super.getTableCellEditorComponent(table, value, isSelected, row, col);
    }
}
