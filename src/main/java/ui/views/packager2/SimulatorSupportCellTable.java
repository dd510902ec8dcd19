/*
 * Table subclass used by the simulator support panel; it keeps a reference to that panel and
 * returns the extended table base's renderer and editor for each request as they are.
 */
package ui.views.packager2;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class SimulatorSupportCellTable extends ExtendedTable {
    final SimulatorSupportPanel simulatorPanel;
    SimulatorSupportCellTable(SimulatorSupportPanel simulatorPanel, HResource resource) {
        // The resource is handed to the base table as is.
        super(resource);
        this.simulatorPanel = simulatorPanel;
    }

    @Override
    public TableCellRenderer createTableColumnCellRenderer(final int columnIndex) {
        TableCellRenderer td =  super.createTableColumnCellRenderer(columnIndex);
        return td;
    }

    @Override
    public TableCellEditor getCellEditor(int row, int column) {
        TableCellEditor cellEditor = super.getCellEditor(row, column);

        return cellEditor;
    }
}
