/*
 * Refreshes the shared TabButtonsPanel when a component is added to the tabbed pane; removals
 * trigger no refresh from this listener.
 */
package ui.views;

import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;

class TabContainerListener implements ContainerListener {
	final TabButtonsPanel tabButtons;
	final DockingTabCustomizer outer;
	
	TabContainerListener (DockingTabCustomizer outer, TabButtonsPanel tabButtons) {
		this.outer = outer;
		this.tabButtons = tabButtons;
	}

	@Override
	public void componentAdded (ContainerEvent e) {
		tabButtons.updateButtons ();
	}

	@Override
	public void componentRemoved (ContainerEvent e) {}
	
}
