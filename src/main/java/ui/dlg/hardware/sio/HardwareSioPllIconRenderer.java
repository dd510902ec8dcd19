/*
 * Cell renderer for the PLL table that treats only column 0 as the icon column and keeps a
 * reference to the table it renders for.
 */
package ui.dlg.hardware.sio;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class HardwareSioPllIconRenderer extends IconCellRenderer
{
    final HardwareSioPllTable table;


    HardwareSioPllIconRenderer(HardwareSioPllTable table, AbstractSelectableTablePanel abstractSelectableTablePanel)
    {
        super(abstractSelectableTablePanel);
        this.table = table;
    }

    @Override
    protected boolean isIconColumn(int col)
    {
        return col == 0;
    }
}
