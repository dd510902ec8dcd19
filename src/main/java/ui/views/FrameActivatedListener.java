/*
 * Refreshes the main window's GUI, reached through the owning tab, whenever a dockable frame is
 * activated.
 */
package ui.views;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.docking.event.DockableFrameEvent;

class FrameActivatedListener extends DockableFrameAdapter {
	final DockingViewTab owner;
	
	FrameActivatedListener (DockingViewTab owner) {
		this.owner = owner;
	}
	
	public void dockableFrameActivated (DockableFrameEvent evt) {
		owner.m_mainWindow.updateGUI ();
	}
	
}
