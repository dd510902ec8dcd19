/*
 * Sortable table for PathTablePanel that picks each column's cell renderer from the panel's column
 * types and names. Column zero shows the row object's icon, slack columns show negative values in
 * red, and other non-string columns get a numeric renderer. Every renderer then uses the elide
 * style the user chose.
 */
package ui.views.designanalysis;

import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.Preferences;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.jide.table.ExtendedTable;

class PathTable extends ExtendedTable {
    final PathTablePanel panel;

    PathTable(PathTablePanel panel, TableModel tableModel, HResource resource) {
        super(tableModel, resource);
        this.panel = panel;
    }

    public TableCellRenderer createTableColumnCellRenderer(final int column) {
        ui.dlg.common.selectablepanel.IconCellRenderer renderer =
            new ui.dlg.common.selectablepanel.IconCellRenderer(panel);
        // Column zero is checked before the type array, so it gets the icon renderer even when the
        // panel's columnTypes is null or too short.
        if (column == 0)
            renderer = new PathIconCellRenderer(panel, panel);
        else if (panel.columnTypes == null || panel.columnTypes.length <= column) {
            // no column type known, keep the default renderer
        } else {
            String name = panel.tableModel.getColumnName(column);
            // The slack test comes before the type test, so a numeric slack column keeps the plain
            // renderer and only gains the red-negative flag.
            if (name.contains(AbstractRowModel.slackColumn))
                renderer.setShowNegativeValuesInRed(true);
            else if (panel.columnTypes[column] != String.class)
                renderer = new NumericCellRenderer(panel, panel);
        }
        // elide according to the user preference, in the middle by default
        renderer.setElideStyle(Strings.getElideStyle(Preferences.getInstance().getPreference(
            "RDA_PATH_TABLE_ELIDE_SETTING", "Middle")));

        return renderer;
    }
}
