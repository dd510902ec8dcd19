/*
 * Cell renderer for the I/O bank table view; it keeps a reference to that view and draws an icon
 * only in the first column.
 */
package ui.dlg.devicetables;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class IoBankCellRenderer extends IconCellRenderer {
    final IoBankTableView owner;

    IoBankCellRenderer(IoBankTableView view, AbstractSelectableTablePanel panel) {
        super(panel);
        owner = view;
    }

    /**
     * Column 0 is the only icon column, and every other index returns false.
     */
    protected boolean isIconColumn(int col) {
        return (col == 0) ? true : false;
    }
}
