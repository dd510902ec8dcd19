/*
 * Renderer that DebugPortJideTable creates for every column; it treats only column 0 as the icon
 * column and passes the owning panel to IconCellRenderer.
 */
package ui.dlg.clockdomain;

import ui.dlg.common.selectablepanel.AbstractSelectableTablePanel;
import ui.dlg.common.selectablepanel.IconCellRenderer;

class DebugPortCellRenderer extends IconCellRenderer {
	final DebugPortJideTable owner;
	
	DebugPortCellRenderer(DebugPortJideTable owner, AbstractSelectableTablePanel table) {
		super(table);
		this.owner = owner;
	}
	
	@Override
	protected boolean isIconColumn(int column) {
		return column == 0;
	}
}
