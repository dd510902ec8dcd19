/*
 * Refreshes the shared TabButtonsPanel on every change event from the tabbed pane, such as a new
 * tab selection.
 */
package ui.views;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class TabChangeListener implements ChangeListener {
	final TabButtonsPanel tabButtons;
	final DockingTabCustomizer outer;
	
	TabChangeListener (DockingTabCustomizer outer, TabButtonsPanel tabButtons) {
		this.outer = outer;
		this.tabButtons = tabButtons;
	}

	@Override
	public void stateChanged (ChangeEvent e) {
		tabButtons.updateButtons ();
	}
}
