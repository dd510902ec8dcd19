/*
 * Moves the tab selection forward when Ctrl+Tab is released.
 */
package ui.utils.swing.tabs;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CtrlTabKeyListener extends KeyAdapter {
		
	final TabbedPane tabPane;
	
	CtrlTabKeyListener(TabbedPane tabPane) {
		this.tabPane = tabPane;
	}

	public @Override void keyReleased(KeyEvent evt) {

		if (evt.isControlDown() && evt.getKeyChar() == '\t') {

			int i = tabPane.getSelectedIndex();

			// Past the last tab it wraps to the first; with 3 tabs, index 2 goes to 0.
			if (tabPane.getTabCount() > i + 1) tabPane.setSelectedIndex(i + 1);
			else tabPane.setSelectedIndex(0);
		}
	}
}
