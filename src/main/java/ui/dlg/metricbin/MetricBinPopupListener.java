/*
 * Builds a new context menu on every right-click over the bin table, with items for insert,
 * delete, show, hide and restore defaults. Each item's action runs a panel method through a small
 * listener that holds this object. The enable state of each item is computed from the current
 * selection when the menu opens.
 */
package ui.dlg.metricbin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.swing.SwingUtils;

class MetricBinPopupListener extends MouseAdapter {
	final MetricBinPanel panel;
	MetricBinPopupListener(MetricBinPanel panel) {
		this.panel = panel;
	}
	
	/**
	 * Only right presses open the menu; left presses fall through to normal table selection.
	 */
	public void mousePressed(MouseEvent e) {
		if (SwingUtilities.isRightMouseButton(e)) {
			JPopupMenu menu = new ContextMenu();

			MenuItem menuItem;
			
			menuItem = new MenuItem("Insert Bin...", HIcon.ADD,
					PaResourceKeys.MetricBinTablePanel_INSERT_BIN);
			menuItem.addActionListener(new InsertBinMenuListener(this));
			menu.add(menuItem);
			// Enable states are set right after adding each item, from the selection at the moment
			// of the click.
			panel.enableRestoreItem(menuItem);
			
			// delete Bin(s)
			menuItem = new MenuItem("Delete Bin(s)", HIcon.REMOVE_ROW,
					PaResourceKeys.MetricBinTablePanel_DELETE_BIN);
			menuItem.addActionListener(new DeleteBinsMenuListener(this));
			menu.add(menuItem);
			panel.enableDeleteItem(menuItem);
			
			menu.addSeparator();
			
			// show
			menuItem = new MenuItem("Show", PaResourceKeys.MetricBinTablePanel_SHOW);
			menuItem.addActionListener(new ShowBinsMenuListener(this));
			menu.add(menuItem);
			panel.enableShowItem(menuItem);
			
			// hide
			menuItem = new MenuItem("Hide",
					PaResourceKeys.MetricBinTablePanel_HIDE);
			menuItem.addActionListener(new HideBinsMenuListener(this));
			menu.add(menuItem);
			panel.enableHideItem(menuItem);
			
			menu.addSeparator();
			
			// Restore Defaults is left enabled for every selection.
			menuItem = new MenuItem("Restore Defaults",
					PaResourceKeys.MetricBinTablePanel_RESTORE_DEFAULTS);
			menuItem.addActionListener(new RestoreDefaultsMenuListener(this));
			menu.add(menuItem);
			
			// The popup is placed relative to the table at the mouse event's position.
			SwingUtils.showPopup(menu, panel.table, e);
		}
	}
}
