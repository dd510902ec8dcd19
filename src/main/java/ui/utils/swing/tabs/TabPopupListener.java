/*
 * On a right click over a tab, builds a context menu whose actions hold this listener and the
 * clicked index and close tabs through the shared tab pane. Close is enabled when the clicked tab
 * is closable. Close Others and Close All are added only when there are two or more tabs.
 */
package ui.utils.swing.tabs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import ui.actions.ContextMenu;
import ui.actions.MenuItem;
import ui.resource.RdiResource;
import ui.utils.swing.SwingUtils;

class TabPopupListener extends MouseAdapter {

	final TabbedPane tabPane;


	TabPopupListener(TabbedPane tabPane) {
		this.tabPane = tabPane;
	}

	public @Override void mouseClicked(MouseEvent evt) {

		if (!SwingUtilities.isRightMouseButton(evt)) return;

		final int TAB_INDEX = tabPane.getTabAtLocation(evt.getX(), evt.getY());

		// A click outside every tab gives a negative index and shows no menu.
		if (TAB_INDEX < 0) return;

		JPopupMenu m = new ContextMenu();

		boolean selectedTabEnabled = tabPane.isTabClosableAt(TAB_INDEX);

		MenuItem mi = new MenuItem("Close", RdiResource.HTabbedPane_CLOSE);

		mi.addActionListener(new CloseTabListener(this, TAB_INDEX));
		mi.setEnabled(selectedTabEnabled);
		m.add(mi);

		if (tabPane.getTabCount() > 1) {

			boolean otherTabsEnabled = false;

			// Stops at the first other tab that is closable, since one is enough to enable Close
			// Others.
			for (int i = tabPane.getTabCount() - 1; i >= 0; --i)

				if (i != TAB_INDEX && tabPane.isTabClosableAt(i)) {

					otherTabsEnabled = true;
					break;
				}

			mi = new MenuItem("Close Others", RdiResource.HTabbedPane_CLOSE_OTHERS);
			mi.addActionListener(new CloseOtherTabsListener(this, TAB_INDEX));
			mi.setEnabled(otherTabsEnabled);
			m.add(mi);

			mi = new MenuItem("Close All", RdiResource.HTabbedPane_CLOSE_ALL);
			mi.addActionListener(new CloseAllTabsListener(this));
			// Close All is enabled when any tab is closable, whether the clicked one or another.
			mi.setEnabled(selectedTabEnabled || otherTabsEnabled);
			m.add(mi);
		}

		SwingUtils.showPopup(m, tabPane, evt);
	}
}
