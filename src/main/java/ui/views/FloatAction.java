package ui.views;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;

/**
 * Wraps the frame's float action. It either docks a floated frame or floats a docked one, while
 * keeping the window-state listener and the auto-hide settings consistent.
 */
class FloatAction extends FrameButtonAction {
	final Action wrappedAction;
	
	FloatAction (DockableViewFrame frame, Action wrappedAction) {
		// the superclass constructor sets frame, which updateState () reads, and calls updateState ()
		super (frame);
		this.wrappedAction = wrappedAction;
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		{
			HSTRUtils.processFocusOwner ();
		}
		{
			// The command is picked before the toggle, so it describes the transition about to
			// happen.
			String command = ! frame.isFloated () ? HRobotUtils.generateFloatFrameCommand (frame) : HRobotUtils.generateDockFrameCommand (frame);
			{
				if (Strings.isValid (command)) {
					SwingUtilities.invokeLater (
						() -> {
							HSTRUtils.log (HRobotUtils.construct (command, null));
						}
					);
				}
			}
		}
		
		// Auto-hide stays off unless the frame is about to be docked. In that case it is restored
		// below.
		frame.setAutohidable (false);
		
		if (frame.isFloated ()) {	//	now we want to dock, if it is floated
			// if the frame was maximized, unmaximize it first
			if (frame.isMaximized ()) {
				try {
					frame.setMaximized (false);
				} catch (PropertyVetoException e1) {
					// ignored
				}
				// The maximize action is passed a null event, so its logging is skipped.
				frame.getMaximizeAction ().actionPerformed (null);
			}
			
			// detach from the floating frame
			if (frame.floatingFrame != null) {
				// The listener is detached from the old floating window before docking, which
				// keeps stale window events from reaching this frame.
				frame.floatingFrame.removeWindowStateListener (frame.windowStateListener);
			}
			
			frame.setAutohidable (true);
			
			frame.setAutohideAction (frame.autohideAction);
		}	// if (frame.isFloated ())
		
		frame.getDockingManager ().activateFrame (frame.getKey ());
		
		wrappedAction.actionPerformed (e);
		
		// After a float, the listener is attached to the new floating window so that state changes
		// on that window get mirrored.
		if (frame.isFloated ()) {
			frame.floatingFrame = frame.getFloatingFrame ();
			if (frame.floatingFrame != null) {
				frame.floatingFrame.addWindowStateListener (frame.windowStateListener);
			}
		}
		
		super.actionPerformed (e);
	}	// public void actionPerformed (ActionEvent e)
	
	@Override
	void updateState () {
		putValue (Action.LONG_DESCRIPTION, frame.getDockFloatTooltip ());
		putValue (Action.SHORT_DESCRIPTION, frame.getDockFloatTooltip ());
		
		putValue (Action.NAME, frame.isFloated () ? "Dock" : "Float");
	}
	
}
