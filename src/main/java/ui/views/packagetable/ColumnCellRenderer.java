/*
 * Renders package table cells through the shared icon renderer, keeping the table and column each
 * instance was built for.
 */
package ui.views.packagetable;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class ColumnCellRenderer extends IconCellRenderer {
    final PackageFlatTable flatTable;
    final PackageColumn column;
    
    ColumnCellRenderer(final PackageFlatTable table, final AbstractSelectableTablePanel panel, final PackageColumn col) {
        super(panel);
        flatTable = table;
        column = col;
    }

    @Override
    protected boolean isIconColumn(final int columnIndex) {
        // Tests the stored column rather than columnIndex, so an instance built for NAME_COL
        // reports any index as an icon column.
        return (column == PackageColumn.NAME_COL);
    }
}
