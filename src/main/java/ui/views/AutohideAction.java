/*
 * Wraps a docking frame's auto-hide action so that each toggle also logs the matching minimize or
 * restore robot command, processes the focus owner and then refreshes every button action of the
 * frame. updateState keeps the button's name, tooltips and icon in step with the frame's current
 * auto-hide flag.
 */
package ui.views;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;

class AutohideAction extends FrameButtonAction {
	final Action wrappedAction;
	
	AutohideAction (DockableViewFrame frame, Action wrappedAction) {
		// the superclass constructor sets frame, which updateState () reads, and calls updateState ()
		super (frame);
		this.wrappedAction = wrappedAction;
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		// Calls with a null event skip both the command logging here and the focus processing
		// after the wrapped action.
		if (e != null) {
			{
				// The command is chosen from the state before the toggle, so a frame that is not
				// yet auto-hidden logs a minimize.
				String command = ! frame.isAutohide () ? HRobotUtils.generateMinimizeFrameCommand (frame) : HRobotUtils.unMinimizeFrameCommand (frame);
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
		}
		
		wrappedAction.actionPerformed (e);
		
		if (e != null) {
			HSTRUtils.processFocusOwner ();
		}
		
		// Runs last so that each updateState reads the state the wrapped action left behind.
		super.actionPerformed (e);
	}
	
	@Override
	void updateState () {
		putValue (Action.LONG_DESCRIPTION, frame.getAutohideTooltip ());
		putValue (Action.SHORT_DESCRIPTION, frame.getAutohideTooltip ());
		
		putValue (Action.NAME, frame.isAutohide () ? "Restore" : "Minimize");
		
		putValue (Action.SMALL_ICON, frame.isAutohide () ? HLookAndFeel.RESTORE_ICON : HLookAndFeel.MINIMIZE_ICON);
	}
	
}
