/*
 * Cell renderer for the pip junction table; it keeps a reference to its view and draws an icon
 * only in the first column.
 */
package ui.dlg.devicetables;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class PipJunctionCellRenderer extends IconCellRenderer {
    final PipJunctionTableView owner;

    PipJunctionCellRenderer(PipJunctionTableView view, AbstractSelectableTablePanel panel) {
        super(panel);
        owner = view;
    }

    protected boolean isIconColumn(int col) {
        // Only column 0 counts as an icon column.
        return (col == 0) ? true : false;
    }
}
