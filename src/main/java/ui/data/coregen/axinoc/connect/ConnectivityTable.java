/*
 * An extended table for the connectivity grid. Column 0 uses the inherited renderer and has no
 * editor. Every other column renders and edits a checkbox. The default hidden columns come from
 * the owning panel's model.
 */
package ui.data.coregen.axinoc.connect;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;
import ui.views.propertyeditor.CheckBoxEditor;
import ui.views.propertyeditor.CheckBoxRenderer;

class ConnectivityTable extends ExtendedTable {
    final ConnectivityTablePanel owner;

    ConnectivityTable( ConnectivityTablePanel owner, HResource resource ) {
        super(resource);

        this.owner = owner;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        // Column preferences for this table are looked up under this fixed key.
        return "BUS_PATH_TABLE_COLUMNS";
    }

    @Override
    public int[] getDefaultHiddenColumns() {
        // The result is null while the owner or its model is not yet set. This happens if the base
        // constructor calls this method before owner is assigned below.
        int[] colsToHide = null;

        if (owner != null && owner.tableModel != null) {
            colsToHide = owner.tableModel.getDefaultHiddenColumns();
        }

        return colsToHide;
    }


    @Override
    public TableCellRenderer createTableColumnCellRenderer(int i) {
        if (i == 0)
            return super.createTableColumnCellRenderer(i);

        // Every column after the first holds a Boolean connection flag, shown as a checkbox.
        return new CheckBoxRenderer();
    }

    @Override
    public TableCellEditor createTableColumnCellEditor(int i) {
        if (i == 0)
            return null;

        return new CheckBoxEditor();
    }
}
