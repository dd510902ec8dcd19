/*
 * Renders the name column, showing the name stored in the model for each row that has a
 * configuration.
 */
package ui.dlg.configruns;

import java.awt.Component;

import javax.swing.JTable;

import ui.views.propertyeditor.NameCellRenderer;

class ConfigurationNameRenderer extends NameCellRenderer
{
    final ConfigurationTable table;

    ConfigurationNameRenderer(ConfigurationTable table)
    {
        this.table = table;
    }

    @Override
    public Component getTableCellRendererComponent(
            JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column)
    {
        // The super call sets up colours and focus first, and setValue afterwards replaces only
        // the displayed text.
        Component comp =
                super.getTableCellRendererComponent(table, value, isSelected,
                                                    hasFocus, row, column);

        // Rows without a matching configuration keep the text the super call set from the cell
        // value.
        if (row < this.table.panel.configModel.getConfigurations().size())
            setValue(this.table.panel.getConfigurationNameAt(row));

        return comp;
    }
}
