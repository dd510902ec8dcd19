/*
 * Key listener on the AddIpPopup tree table that shows the tree's search panel when a Tab
 * character is typed.
 */
package ui.dlg.ip;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class TabSearchKeyListener extends KeyAdapter {
	
	final AddIpPopup popup;
	
	TabSearchKeyListener(final AddIpPopup _popup){
		popup = _popup;

	}

	@Override
	public void keyTyped(KeyEvent e) {
		if (e.getKeyChar() == '\t') {
			popup.treePanel.setSearchPanelShowing(true);
		}
	}
	
}
