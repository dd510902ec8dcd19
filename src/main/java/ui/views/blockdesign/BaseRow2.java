package ui.views.blockdesign;

import ui.utils.jide.table.HTreeTableRow;

/**
 * Common base for rows that keeps the owning panel.
 */
public abstract class BaseRow2 extends HTreeTableRow
{

	final AddressTreePanel panel;

	public BaseRow2 ( AddressTreePanel panel) {
		this.panel = panel;
	}

}
