/*
 * On a right-button press, builds and shows a context menu with Create, Delete and Copy strategy
 * items. Each item sends its action command, "new", "remove" or "copy", to the panel, which acts
 * as the ActionListener for all of them. Delete and copy are enabled according to the panel's
 * canDelete and canCopy at the moment the menu is built.
 */
package ui.dlg.options;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.icon.HIcon;
import ui.resource.ResourceStrings2;
import ui.utils.swing.SwingUtils;

class StrategyContextMenuListener extends MouseAdapter {

	final RunStrategyPanel	panel;



	StrategyContextMenuListener(RunStrategyPanel p) {
		panel = p;
	}



	@Override
	public void mousePressed(MouseEvent e) {
		// If it's the right mouse button.
		if (SwingUtilities.isRightMouseButton(e)) {
			JPopupMenu menu = new ContextMenu();

			// Add items to the menu.
			MenuItem item = new MenuItem(	"Create Strategy...", HIcon.ADD,
											ResourceStrings2.StrategyOptionsPanel_CREATE_STRATEGY);
			// The panel tells the items apart by these action command strings.
			item.setActionCommand("new");
			item.addActionListener(panel);
			menu.add(item);

			item = new MenuItem("Delete Strategy", HIcon.REMOVE_ROW, ResourceStrings2.StrategyOptionsPanel_DELETE_STRATEGY);
			item.addActionListener(panel);
			item.setActionCommand("remove");
			// Evaluated only when the menu is built, so it reflects the selection at press time.
			item.setEnabled(panel.canDelete());
			menu.add(item);

			item = new MenuItem("Copy Strategy", HIcon.COPY, ResourceStrings2.StrategyOptionsPanel_COPY_STRATEGY);
			item.setActionCommand("copy");
			item.addActionListener(panel);
			item.setEnabled(panel.canCopy());
			menu.add(item);

			SwingUtils.showPopup(menu, panel.tree, e);
		}
	}

}
