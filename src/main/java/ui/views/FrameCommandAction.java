/*
 * Maximizes or restores the owning tab's active frame through performMaximize; an active frame
 * that is not a DockableViewFrame makes the cast throw ClassCastException.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FrameCommandAction extends AbstractAction {
	final DockingViewTab owner;
	
	FrameCommandAction (DockingViewTab owner) {
		this.owner = owner;
	}
	
	@Override
	public void actionPerformed (ActionEvent e) {
		DockableFrame frame = owner.getActiveDockableFrame ();
		if (frame != null) {
			((DockableViewFrame)frame).performMaximize ();
		}
	}
	
}
