/*
 * An icon cell renderer for the GT group table that treats only column 0 as its icon column.
 * Column 0 is the Name column of SioGtGroupTableModel.
 */
package ui.dlg.hardwaresio;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class SioGtGroupIconRenderer extends IconCellRenderer {

    final SioGtGroupTable t;

    SioGtGroupIconRenderer(SioGtGroupTable table, AbstractSelectableTablePanel panel) {
        super(panel);
        this.t = table;
    }

    @Override
    protected boolean isIconColumn(int column) {
        return column == 0;
    }
}
