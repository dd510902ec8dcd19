package ui.dlg.options;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

/**
 * An extended table class for the tool options Hosts tab table.
 *
 */
class HostTable extends ExtendedTable {

    final RemoteHostsPage page;

    /**
     * Creates a new HostTable
     *
     * @param model TableModel for the JTable
     * @param resourceKey HResource key for the table
     */
    HostTable(RemoteHostsPage page, TableModel model, HResource resourceKey) {
        super(model, resourceKey);
        this.page = page;
    }

    @Override
    public String getTableColumnPreferenceKey() {
        // Key under which this table's column settings are kept.
        return "RemoteHostsOptions_COLUMNS";
    }

    /**
     * Creates column cell renderers
     *
     * @param column The column to create a cell renderer for
     * @return the TableCellRenderer
     */
    @Override
    public TableCellRenderer createTableColumnCellRenderer(int column) {
        // A new renderer instance is created per call. Column 0 gets a renderer but no editor, so
        // host names cannot be edited in place.
        switch (column) {
            case 0:
                return new HostIconRenderer(page);
            case 1:
                return new SpinnerColumnEditor(page);
            case 2:
                return new SelectionCheckColumn(page);
            default:
                return null;
        }
    }

    /**
     * Creates column cell editors
     *
     * @param column The column to create a cell editor for
     * @return the TableCellEditor
     */
    @Override
    public TableCellEditor createTableColumnCellEditor(int column) {
        // Columns 1 and 2 use the same classes for editing as for rendering.
        switch (column) {
            case 1:
                return new SpinnerColumnEditor(page);
            case 2:
                return new SelectionCheckColumn(page);
            default:
                return null;
        }
    }
}
