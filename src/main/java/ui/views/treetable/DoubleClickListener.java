package ui.views.treetable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import ui.utils.swing.SwingUtils;

/**
 * Sends double-clicks to the owning table.
 */
class DoubleClickListener extends MouseAdapter {
	final TreeTableView owner;

	DoubleClickListener( TreeTableView tr ){
		owner = tr;
	}

	/**
	 * Listen for clicks on the row and if it's a double-click,
	 * pass it on to the table.
	 */
	@Override
	public void mouseClicked(MouseEvent me) {
		// A single click is ignored here.
		if (!SwingUtils.isDoubleClick(me))
			return;
		owner.onDoubleClick( me );
	} 
}
