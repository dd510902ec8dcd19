/*
 * Vertical container for BoardTab's connector rows, holding a back-reference to the tab.
 */
package ui.views.gadget;

import java.awt.Insets;

import javax.swing.JPanel;

class ConnectionsPanel extends JPanel {

	final BoardTab view;

	ConnectionsPanel(BoardTab view) {
		super();
		this.view = view;
	}

	@Override
	public Insets getInsets() {
		return super.getInsets();
	}
}
