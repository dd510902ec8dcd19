/*
 * Default docking manager whose internal event manager is an ExtendedEventManager, so auto-hidden
 * frames get the click-only mouse listener.
 */
package ui.views.project;

import com.jidesoft.docking.DefaultDockingManager;

import java.awt.Container;

import javax.swing.RootPaneContainer;

public class ExtendedDockingManager extends DefaultDockingManager {

	public ExtendedDockingManager(RootPaneContainer rootPaneContainer, Container dockableBarContainer) {
		super(rootPaneContainer, dockableBarContainer);
	}

	/**
	 * Each call creates a new event manager instance.
	 */
	protected DefaultDockingManager.InternalEventManager getInternalEventManager() {
		return new ExtendedEventManager(this);
	}

}
