package ui.dlg.hardwaresio;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

/**
 * Cell renderer of the GT table; the first column shows icons.
 */
class HardwareSioGtIconRenderer extends IconCellRenderer {


    final HardwareSioGtTable table;

    HardwareSioGtIconRenderer(HardwareSioGtTable table, AbstractSelectableTablePanel panel) {
        super(panel);
        this.table = table;
    }


    /**
     * Specifies whether the given table colum should display icons.
     *
     * @param col column index
     */
    protected boolean isIconColumn(int col) {
        // Only the first column shows an icon, and it is the model's only column.
        return (col == 0);
    }
}
