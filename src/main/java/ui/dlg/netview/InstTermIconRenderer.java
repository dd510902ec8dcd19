/*
 * Renders cells of the instance-terminal pin table and draws an icon only in view column 0; it
 * keeps the table it was made for.
 */
package ui.dlg.netview;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class InstTermIconRenderer extends IconCellRenderer
{
    final InstTermTable table;
  
    InstTermIconRenderer(InstTermTable table, AbstractSelectableTablePanel owner)
    {
        super(owner);
        this.table = table;
    }
  
    @Override
    protected boolean isIconColumn(int column) { return column == 0; }
}
