/*
 * Forwards an action event to the auto-hide action of the frame the owning tab reports as active,
 * and does nothing when no frame is active.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class AutohideToggleAction extends AbstractAction {
	final DockingViewTab owner;
	
	AutohideToggleAction (DockingViewTab owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		DockableFrame frame = owner.getActiveDockableFrame ();
		if (frame != null) {
			frame.getAutohideAction ().actionPerformed (e);
		}
	}
	
}
