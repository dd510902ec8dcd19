/*
 * Renders port table cells and treats only view column 0 as the icon column; it keeps the
 * PortTable it serves.
 */
package ui.dlg.netview;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class PortIconRenderer extends IconCellRenderer
{
    final PortTable table;

    PortIconRenderer(PortTable table, AbstractSelectableTablePanel owner)
    {
        super(owner);
        this.table = table;
    }

    @Override
    protected boolean isIconColumn(int column) { return column == 0; }
}
