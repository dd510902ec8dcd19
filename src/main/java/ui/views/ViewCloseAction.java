/*
 * Close action for the FindView's dockable frame that runs the frame's default close and then lets
 * the view close its result tabs.
 */
package ui.views;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

class ViewCloseAction extends DockableFrame.CloseAction {
	final FindView view;

	ViewCloseAction(FindView findView, DockableFrame dockableFrame) {
		// A qualified super call is needed because CloseAction is an inner class of DockableFrame.
		dockableFrame.super();
		view = findView;
	}

	@Override
	public void actionPerformed(ActionEvent evt) {
		super.actionPerformed(evt);
		view.viewClosed();
	}
}
