package ui.views;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;
import java.beans.PropertyVetoException;
import java.util.List;

/**
 * Mirrors the window state of a floating frame onto the docked frame's maximized flag and
 * refreshes the frame's buttons.
 */
class FrameStateSync implements WindowStateListener {
	final DockableViewFrame frame;
	
	FrameStateSync (DockableViewFrame frame) {
		this.frame = frame;
	}
	
	@Override
	public void windowStateChanged (WindowEvent e) {
		Frame source = e.getSource () instanceof Frame ? (Frame) e.getSource () : null;
		if (source != null) {
			// keep the maximized flag in line with the floating frame's window state
			boolean oldFloatingMaximized = (e.getOldState () & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
			boolean newFloatingMaximized = (e.getNewState () & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
			// The flag is written only when the maximized bits really changed, so iconify-only
			// changes leave it alone.
			if (oldFloatingMaximized != newFloatingMaximized) {
				try {
					frame.setMaximized (newFloatingMaximized);
				} catch (PropertyVetoException e1) {
					// ignored
				}
			}
			// The buttons refresh on every state change, including iconify, because that affects
			// MinimizeAction.
			for (FrameButtonAction action: (List<FrameButtonAction>)frame.actions) {
				action.updateState ();
			}
		}
	}	// public void windowStateChanged (WindowEvent e)
	
}	// class FrameStateSync implements WindowStateListener
