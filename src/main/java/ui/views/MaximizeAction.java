/*
 * Maximizes or restores a dockable frame and keeps its title-bar buttons in step. A floated frame
 * is handled by toggling its window's MAXIMIZED_BOTH state directly and recording the result with
 * setMaximized. A docked frame is activated and passed to the wrapped docking action. In both
 * cases a robot command is logged later and every button action of the frame refreshes last.
 */
package ui.views;

import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;

import javax.swing.Action;
import javax.swing.SwingUtilities;

import ui.frmwork.str.HSTRUtils;
import ui.frmwork.str.robot.HRobotUtils;
import ui.utils.Strings;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;

class MaximizeAction extends FrameButtonAction {
	final Action wrappedAction;
	
	MaximizeAction (DockableViewFrame frame, Action wrappedAction) {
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
			// The command reflects the state before the toggle, so an already maximized frame logs
			// an unmaximize.
			String command = frame.isMaximized () ? HRobotUtils.generateUnmaximizeFrameCommand (frame) : HRobotUtils.generateMaximizeFrameCommand (frame);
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
		
		// A floated frame has its own window, so its maximizing is done on that window's extended
		// state.
		if (frame.isFloated ()) {
			Frame floatingFrame = frame.getFloatingFrame ();
			if (floatingFrame != null) {
				boolean frameMaximized = true;
				int extendedState = floatingFrame.getExtendedState ();
				if ((extendedState & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH) {
					// Clearing only the MAXIMIZED_BOTH bits keeps other state bits, such as
					// ICONIFIED, intact.
					extendedState &= ~Frame.MAXIMIZED_BOTH;
					frameMaximized = false;
					floatingFrame.setExtendedState (extendedState);
				} else {
					Rectangle bounds = floatingFrame.getBounds ();
							
					GraphicsDevice graphicsDevice = SwingUtils.getNearestScreen (bounds);
					GraphicsConfiguration graphicsConfiguration = graphicsDevice.getDefaultConfiguration ();
					Rectangle deviceBounds = graphicsConfiguration.getBounds ();
					
					Rectangle usableBounds = SwingUtils.getUsableBounds (graphicsDevice);
							
					// maximized bounds are relative to the screen's origin
					int maxSystemInsetX = usableBounds.x - deviceBounds.x;
					int maxSystemInsetY = usableBounds.y - deviceBounds.y;
							
					// Example: a device at (1920, 0) with usable bounds (1920, 40, 1920, 1000)
					// yields maximized bounds (0, 40, 1920, 1000).
					floatingFrame.setMaximizedBounds (new Rectangle (maxSystemInsetX, maxSystemInsetY, usableBounds.width, usableBounds.height));
							
					extendedState |= Frame.MAXIMIZED_BOTH;
					floatingFrame.setExtendedState (extendedState);
				}
				try {
					// frameMaximized records the direction taken, false after clearing and true
					// after setting; a veto leaves the flag as it was.
					frame.setMaximized (frameMaximized);
				} catch (PropertyVetoException e1) {
					// ignored
				}
			}
		} else {
			// The frame is activated so it is the active one when the wrapped docking action runs.
			frame.getDockingManager ().activateFrame (frame.getKey ());
			wrappedAction.actionPerformed (e);
		}
		
		super.actionPerformed (e);
	}
	
	@Override
	void updateState () {
		// Name, tooltips and icon all derive from this one flag, so they cannot disagree.
		boolean maximized = frame.isMaximized ();
		putValue (Action.LONG_DESCRIPTION, frame.getMaximizeTooltip ());
		putValue (Action.SHORT_DESCRIPTION, frame.getMaximizeTooltip ());
		
		putValue (Action.NAME, maximized ? "Restore" : "Maximize");
		
		putValue (Action.SMALL_ICON, maximized ? HLookAndFeel.RESTORE_ICON : HLookAndFeel.MAXIMIZE_ICON);
	}
	
}
