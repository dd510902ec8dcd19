/*
 * Icon cell renderer used by InstanceTable that treats only column index 0 as the icon column. It
 * passes the owning panel to the base renderer.
 */
package ui.dlg.netview;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class InstanceIconColumnRenderer extends IconCellRenderer {
	final InstanceTable owner;
    InstanceIconColumnRenderer(InstanceTable instanceTable, AbstractSelectableTablePanel ownerPanel) {
        super(ownerPanel);
        this.owner = instanceTable;
    }

    @Override
	protected boolean isIconColumn(int colId) {
		return colId == 0;
	}
	
}
