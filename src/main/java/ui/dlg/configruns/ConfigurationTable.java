/*
 * A table that hands out per-column renderers and editors. Column 0 is the configuration name, and
 * every other column is a partition column drawing on the panel's module groups.
 */
package ui.dlg.configruns;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class ConfigurationTable extends ExtendedTable
{
    final ConfigurationsPanel panel;

    ConfigurationTable(ConfigurationsPanel panel,
                       TableModel dm, HResource resource)
    {
        super(dm, resource);

        this.panel = panel;
    }

    public String getTableColumnPreferenceKey()
    {
        // Key under which this table's column settings are stored.
        return "PR CONFIGURATIONS";
    }

    public TableCellRenderer createTableColumnCellRenderer(int column)
    {
        TableCellRenderer renderer = null;

        // Any index other than 0 counts as a partition column, so column 0 must stay the name
        // column.
        if (column == 0) {
            renderer = new ConfigurationNameRenderer(this);
        } else {
            // The same PartitionCellRenderer class also serves as the editor below, and both are
            // built from the module groups and the first partition column index.
            renderer =
                    new PartitionCellRenderer(
                            true,
                            panel.configModel.getModuleGroups(),
                            panel.partitionStartColumn);
        }

        return renderer;
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int column)
    {
        TableCellEditor editor = null;

        if (column == 0) {
            editor = new ConfigurationNameEditor(this);
        } else {
            // A new instance is created for each call, so the editor does not share state with the
            // renderer.
            editor =
                    new PartitionCellRenderer(
                            true,
                            panel.configModel.getModuleGroups(),
                            panel.partitionStartColumn);
        }

        return editor;
    }
}
