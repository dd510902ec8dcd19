/*
 * Button action that maximizes one gadget's pane through its GadgetManager and records the
 * maximized state on the frame. RestoreAction undoes it.
 */
package ui.views.dashboard.mig;

import com.jidesoft.dashboard.GadgetManager;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.jide.gadget.GadgetPane;

class MaximizeAction extends AbstractAction {
	/** For serialization */
	private static final long serialVersionUID = 1L;
	final GadgetFrame frame;
	final GadgetPane pane;
	final DashboardGadget gadget;

	MaximizeAction (DashboardGadget gadget, GadgetFrame frame, GadgetPane pane) {
		super ();
		this.gadget = gadget;
		this.frame = frame;
		this.pane = pane;
	}

	@Override
	public void actionPerformed (ActionEvent e) {
		// maximize the component == expand it
		GadgetManager dm = frame.getGadget ().getGadgetManager ();
		// The pane is maximized rather than the frame because the pane is what
		// createGadgetComponent returned to the manager.
		dm.maximizeGadgetComponent (pane);
		frame.setMaximized (true);
	}
}
