/*
 * Shows a popup menu on the bitstream option table, with Copy for any cell and Paste for editable
 * cells.
 */
package ui.dlg.ipsettings;

import com.jidesoft.grid.TreeTable;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.data.ClipboardUtils;
import ui.resource.PAResourceKey2;

class TableContextMenuListener extends MouseAdapter {
	
	final BitstreamPage page;

	TableContextMenuListener(BitstreamPage page) {
	    this.page = page;
    }

	/**
	 * Both press and release are checked because which one is the popup trigger differs by
	 * platform.
	 */
	public void mouseReleased(MouseEvent evt) {
		showPopupMenu(evt);
	}

	public void mousePressed(MouseEvent evt) {
		showPopupMenu(evt);
	}

	private void showPopupMenu(MouseEvent evt) {
		if (evt.isPopupTrigger()) {
			TreeTable table = page.optionsTable.getPropertyTable();
			// Only events from the page's own table open the menu.
			if (table.equals(evt.getSource())) {
				JPopupMenu contextMenu = new ContextMenu();
				Point point = evt.getPoint();
				int row = table.rowAtPoint(point);
				int column = table.columnAtPoint(point);
				if (row >= 0 && row < table.getRowCount() && column >= 0
						&& column < table.getColumnCount()) {
					// Selects the clicked cell first so the copy and paste actions work on it.
					table.changeSelection(row, column, false, true);
					String copyText = "Copy";
					contextMenu.add(new MenuItem(ClipboardUtils
							.createCopyToClipboardAction(table),
							PAResourceKey2.ProjectSettingsBitstreamPage_COPY));
					if (table.isCellEditable(row, column)) {
						String pasteText = "Paste";
						contextMenu.add(new MenuItem(ClipboardUtils
								.createPasteToComponentAction(table),
								PAResourceKey2.ProjectSettingsBitstreamPage_PASTE));
					}
				}

				// A click outside any cell leaves the menu empty, so nothing is shown.
				if (contextMenu.getComponentCount() > 0) {
					contextMenu.show(table, point.x, point.y);
				}
			}
		}
	}
}
