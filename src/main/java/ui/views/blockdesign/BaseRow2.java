/*
 * Base for the address table rows; it holds the panel that every row reads its design and owner
 * state from.
 */
package ui.views.blockdesign;

import ui.utils.jide.table.HTreeTableRow;

public abstract class BaseRow2 extends HTreeTableRow
{

	final AddressTreeTablePanel panel;

	public BaseRow2 ( AddressTreeTablePanel panel) {
		this.panel = panel;
	}

}
