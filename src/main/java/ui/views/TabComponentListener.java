/*
 * Refreshes the shared TabButtonsPanel when the tabbed pane is resized, moved or shown, so the
 * buttons follow its size, position and visibility; hiding the pane triggers nothing.
 */
package ui.views;

import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class TabComponentListener implements ComponentListener {
	final TabButtonsPanel tabButtons;
	final DockingTabCustomizer outer;
	
	TabComponentListener (DockingTabCustomizer outer, TabButtonsPanel tabButtons) {
		this.outer = outer;
		this.tabButtons = tabButtons;
	}
	
	@Override
	public void componentResized (ComponentEvent e) {
		tabButtons.updateButtons ();
	}

	@Override
	public void componentMoved (ComponentEvent e) {
		tabButtons.updateButtons ();
	}

	@Override
	public void componentShown (ComponentEvent e) {
		tabButtons.updateButtons ();
	}

	@Override
	public void componentHidden (ComponentEvent e) {}
	
}
