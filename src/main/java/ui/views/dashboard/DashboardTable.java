/*
 * Table for the dashboard table gadget whose renderer depends only on the column: column 0 gets a
 * GeneratedIconRenderer, and every later column gets a PercentageCellRenderer, each built fresh
 * per call for the owning panel.
 */
package ui.views.dashboard;

import javax.swing.table.TableCellRenderer;

import ui.frmwork.resource.HResource;
import ui.utils.jide.table.ExtendedTable;

class DashboardTable extends ExtendedTable {
    final DashboardTablePanel owner;

    DashboardTable(DashboardTablePanel reportTablePanel, HResource resource) {
        super(resource);
        owner = reportTablePanel;
    }

    @Override
    public TableCellRenderer getCellRenderer(int row, int column) {
        if (column > 0)
            return new PercentageCellRenderer(owner);
        else
            return new GeneratedIconRenderer(owner);
    }
}
