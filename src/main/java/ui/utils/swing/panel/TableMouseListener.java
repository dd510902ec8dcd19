/*
 * Press and release both go to one check, because which of the two is the popup trigger differs by
 * platform. On a trigger it may change the table selection, then asks the panel for a newly built
 * menu and shows it at the mouse.
 */
package ui.utils.swing.panel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.utils.jide.table.ExtendedTable;

/**
 * Shows the panel's popup menu on the table; the row under the mouse gets selected first unless
 * it is already part of the selection.
 */
class TableMouseListener extends MouseAdapter {
	final AbstractTablePanel panel;

	TableMouseListener(AbstractTablePanel panel) {
		this.panel = panel;
	}

	@Override
	public void mousePressed(MouseEvent e) {
		maybeShowPopup(e);
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		maybeShowPopup(e);
	}

	private void maybeShowPopup(MouseEvent e) {
		if (!e.isPopupTrigger()) {
			return;
		}
		ExtendedTable table = panel.getTable();
		int row = table.rowAtPoint(e.getPoint());
		// A click inside a multi-row selection keeps that selection, so the menu acts on all of
		// it; a click below the last row (-1) leaves the selection unchanged.
		if (row >= 0 && !table.isRowSelected(row)) {
			table.getSelectionModel().setSelectionInterval(row, row);
		}
		JPopupMenu menu = panel.createPopupMenu();
		// A panel that adds no items shows nothing.
		if (menu != null && menu.getComponentCount() > 0) {
			menu.show(e.getComponent(), e.getX(), e.getY());
		}
	}
}
