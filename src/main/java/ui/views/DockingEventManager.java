/*
 * Docking event helper that keeps a reference to the FrameDockingManager it belongs to.
 */
package ui.views;

import com.jidesoft.docking.DefaultDockingManager;

/**
 * The event helpers of FrameDockingManager.
 */
class DockingEventManager extends DefaultDockingManager.InternalEventManager {
	final FrameDockingManager owner;

	DockingEventManager (FrameDockingManager owner) {
		// The base is an inner class, so owner becomes its enclosing instance.
		owner.super ();
		this.owner = owner;
	}
}
