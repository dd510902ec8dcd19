package ui.views;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * A minimize button that is present only while its frame floats. It iconifies or restores the
 * floating window.
 */
class MinimizeAction extends FrameButtonAction {
	final Icon icon;
	
	MinimizeAction (DockableViewFrame frame, Icon icon) {
		// the superclass constructor sets frame and calls updateState () before icon is set, so the
		// state is updated again once it is
		super (frame);
		this.icon = icon;
		updateState ();
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		if (frame.isFloated ()) {
			Frame floatingFrame = frame.getFloatingFrame ();
			if (floatingFrame != null) {
				int extendedState = floatingFrame.getExtendedState ();
				// Only the ICONIFIED bit is flipped, so other state bits such as MAXIMIZED_BOTH
				// are kept.
				if ((extendedState & Frame.ICONIFIED) == Frame.ICONIFIED) {
					extendedState &= ~Frame.ICONIFIED;
					floatingFrame.setExtendedState (extendedState);
				} else {
					extendedState |= Frame.ICONIFIED;
					floatingFrame.setExtendedState (extendedState);
				}
			}
		}
		
		// The superclass refreshes every button action of the frame, and that can add or remove
		// this button.
		super.actionPerformed (e);
	}
	
	@Override
	void updateState () {
		putValue (Action.SMALL_ICON, icon);
		
		putValue (Action.LONG_DESCRIPTION, frame.getMinimizeTooltip ());
		putValue (Action.SHORT_DESCRIPTION, frame.getMinimizeTooltip ());
		putValue (Action.NAME, "Minimize");
		
		// the minimize button is shown only while the frame floats; auto-hide is disabled meanwhile
		if (frame.isFloated ()) {
			// The registration check keeps the button from being added twice when updateState runs
			// repeatedly.
			if (!isRegistered ()) {
				frame.addAdditionalButtonActions (this);
			}
			
			frame.getAutohideAction ().setEnabled (false);
		} else {
			// Auto-hide is enabled again only when this button was actually registered, which
			// means the frame has just stopped floating.
			if (isRegistered ()) {
				frame.removeAdditionalButtonActions (this);
				frame.getAutohideAction ().setEnabled (true);
			}
		}
	}	// void updateState ()
	
	/**
	 * Tests by equals whether this action is already among the frame's additional button actions.
	 */
	private boolean isRegistered () {
		List actions = frame.getAdditionalButtonActions ();
		for (Iterator iterator = actions.iterator(); iterator.hasNext();) {
			Action action = (Action) iterator.next();
			if (this.equals (action)) {
				return true;
			}
		}
		return false;
	}
	
}
