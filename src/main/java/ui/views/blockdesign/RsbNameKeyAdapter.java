/*
 * On each key release in the interface name field, tells the owning panel that its general tab is
 * selected again.
 */
package ui.views.blockdesign;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class RsbNameKeyAdapter extends KeyAdapter {

	final RsbBlockInterfacePropPanel owner;

	RsbNameKeyAdapter(RsbBlockInterfacePropPanel s) {
		owner = s;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		owner.onPanelSelected(RsbBlockInterfacePropPanel.TAB_GENERAL);
	}
}
