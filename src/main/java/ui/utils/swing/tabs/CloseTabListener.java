/*
 * Menu action bound to one tab index when created; when fired, it asks the popup listener's tab
 * pane to close that tab.
 */
package ui.utils.swing.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseTabListener implements ActionListener {

	final int tabIndex;

	final TabPopupListener popupListener;


	CloseTabListener(TabPopupListener popupListener, int tabIndex) {
		this.popupListener = popupListener;
		this.tabIndex = tabIndex;
	}

	public @Override void actionPerformed(ActionEvent evt) {
		popupListener.tabPane.closeTab(tabIndex);
	}
}
