/*
 * Inner event manager of an ExtendedDockingManager that gives every auto-hidden frame an
 * AutoHideClickListener bound to this manager.
 */
package ui.views.project;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;

import javax.swing.event.MouseInputListener;

public class ExtendedEventManager extends DefaultDockingManager.InternalEventManager {

	final ExtendedDockingManager	manager;

	public ExtendedEventManager(ExtendedDockingManager dockingManager) {
		// The qualified superclass call binds this inner-class instance to the given docking
		// manager.
		dockingManager.super();
		manager = dockingManager;
	}

	public MouseInputListener createAutoHideMouseInputListener(DockableFrame frame, int mode) {
		// The same frame is passed twice: once for the superclass and once as the frame the
		// listener acts on.
		return new AutoHideClickListener(this, manager, frame, mode, frame);
	}
}
