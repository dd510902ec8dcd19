/*
 * Menu action that asks the tab pane reached through the shared popup listener to close all its
 * tabs.
 */
package ui.utils.swing.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseAllTabsListener implements ActionListener {

	final TabPopupListener popupListener;


	CloseAllTabsListener(TabPopupListener popupListener) {
		this.popupListener = popupListener;
	}

	public @Override void actionPerformed(ActionEvent evt) {
		popupListener.tabPane.closeAllTabs();
	}
}
