/*
 * Button action that returns the maximized gadget to its place in the dashboard layout and clears
 * the frame's maximized flag, reversing MaximizeAction.
 */
package ui.views.dashboard.mig;

import com.jidesoft.dashboard.GadgetManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.jide.gadget.GadgetFrame;

class RestoreAction extends AbstractAction {
	/** For serialization */
	private static final long serialVersionUID = 2L;
	final GadgetFrame frame;
	final DashboardGadget gadget;

	RestoreAction (DashboardGadget gadget, GadgetFrame frame) {
		super ();
		this.gadget = gadget;
		this.frame = frame;
	}

	@Override
	public void actionPerformed (ActionEvent e) {
		GadgetManager dm = frame.getGadget ().getGadgetManager ();
		// restore the maximized component
		dm.restoreGadgetComponent ();
		frame.setMaximized (false);
	}
}
