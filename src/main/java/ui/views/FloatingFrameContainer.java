/*
 * Floating window for FrameDockingManager frames that keeps its owner and the event manager it was
 * built with. The docking manager passed in goes to the base class.
 */
package ui.views;

import com.jidesoft.docking.DefaultDockingManager.InternalEventManager;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameFloatingContainer;

/**
 * The window FrameDockingManager floats its frames in.
 */
class FloatingFrameContainer extends FrameFloatingContainer {
	final FrameDockingManager owner;
	/**
	 * Kept as given; this class itself never calls it.
	 */
	final InternalEventManager eventManager;

	FloatingFrameContainer (FrameDockingManager owner, DockingManager dockingManager, InternalEventManager eventManager) {
		super (dockingManager);
		this.owner = owner;
		this.eventManager = eventManager;
	}
}
