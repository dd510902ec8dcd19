/*
 * A panel with fixed insets of 5 pixels on the top, left and bottom and 1 pixel on the right, tied
 * to its owning tool page.
 */
package ui.dlg.settings;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class InsetPanel extends JPanel {
	final ToolPage owner;
	
	InsetPanel(ToolPage owner, LayoutManager layout) {
		super(layout);
		this.owner = owner;
	}
	
	@Override
    public Insets getInsets() {
		return new Insets(5, 5, 5, 1);
	}

}
