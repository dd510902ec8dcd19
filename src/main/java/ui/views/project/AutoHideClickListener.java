/*
 * Mouse listener for auto-hidden frame tabs that ignores every mouse event except clicks, and
 * routes those through the event manager's docking manager. A right click, when the frame has a
 * basic title pane, stops the auto-hide slide-out at once and opens the frame's context menu at
 * the click point. Any other click focuses the docking manager and runs the frame's autohide
 * action.
 */
package ui.views.project;

import com.jidesoft.docking.AutoHideMouseListener;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.plaf.basic.BasicDockableFrameTitlePane;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

class AutoHideClickListener extends AutoHideMouseListener {

	/**
	 * Frame that clicks act on; it is the last constructor argument, while the third argument goes
	 * only to the superclass.
	 */
	final DockableFrame				frame;
	final ExtendedEventManager	eventManager;

	AutoHideClickListener(ExtendedEventManager eventManager, DockingManager dockingManager, DockableFrame frame, int mode,
			DockableFrame f) {
		super(dockingManager, frame, mode);
		this.eventManager = eventManager;
		this.frame = f;
	}

	/**
	 * Press, release, enter, exit and move are overridden empty, so the inherited hover and press
	 * handling never runs and only clicks act.
	 */
	@Override
	public void mousePressed(MouseEvent me) {
	}

	@Override
	public void mouseReleased(MouseEvent me) {
	}

	@Override
	public void mouseEntered(MouseEvent me) {
	}

	@Override
	public void mouseExited(MouseEvent me) {
	}

	@Override
	public void mouseMoved(MouseEvent me) {
	}

	@Override
	public void mouseClicked(MouseEvent me) {
		if (SwingUtilities.isRightMouseButton(me) && me.getSource() instanceof Component
				&& frame.getUI().getTitlePane() instanceof BasicDockableFrameTitlePane) {
			eventManager.manager.stopShowingAutohideFrameImmediately();
			eventManager.manager.showContextMenu((Component) me.getSource(), me.getPoint(), frame, false);
		}
		else {

			eventManager.manager.requestFocusInDockingManager();
			try {
				frame.getAutohideAction().actionPerformed(new ActionEvent(me.getSource(), 1, null));
			} catch (NullPointerException e) {
				// If the autohide action throws a NullPointerException, the content container runs
				// its cleanup hook instead, but only when it is a DockingPanel.
				Container c = eventManager.manager.getContentContainer();
				if (c instanceof DockingPanel) {
					((DockingPanel) c).onCleanupHook();
				}
			}
		}
	}
}
