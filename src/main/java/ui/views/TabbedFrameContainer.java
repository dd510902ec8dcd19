/*
 * Container for FrameDockingManager's docked frames, kept with its owner.
 */
package ui.views;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.FrameContainer;

/**
 * The tabbed container FrameDockingManager puts its docked frames in.
 */
class TabbedFrameContainer extends FrameContainer {
	final FrameDockingManager owner;

	TabbedFrameContainer (FrameDockingManager owner, DockingManager dockingManager) {
		super (dockingManager);
		this.owner = owner;
	}
}
