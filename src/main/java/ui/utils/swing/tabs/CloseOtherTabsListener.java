/*
 * Menu action that closes every tab except the one whose index was fixed when the action was
 * created.
 */
package ui.utils.swing.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CloseOtherTabsListener implements ActionListener {

	final int tabIndex;

	final TabPopupListener popupListener;


	CloseOtherTabsListener(TabPopupListener popupListener, int tabIndex) {
		this.popupListener = popupListener;
		this.tabIndex = tabIndex;
	}

	public @Override void actionPerformed(ActionEvent evt) {

		// Runs from the last index down, so closing a tab only shifts tabs already visited and i
		// still matches tabIndex for the kept tab.
		for (int i = popupListener.tabPane.getTabCount() - 1; i >= 0; --i)
			if (i != tabIndex)
				popupListener.tabPane.closeTab(i);
	}
}
