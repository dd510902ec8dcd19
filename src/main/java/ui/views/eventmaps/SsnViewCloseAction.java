package ui.views.eventmaps;

import com.jidesoft.docking.DockableFrame;

import java.awt.event.ActionEvent;

/**
 * Handler for closing the SSN Results view.  When the view is closed, the SSN
 * results of all tabs are cleared.
 * 
 */
class SsnViewCloseAction extends DockableFrame.CloseAction
{
	//~ Instance fields ----------------------------------------------------------------------------

	final SsnResultsView view;

	//~ Constructors -------------------------------------------------------------------------------

	SsnViewCloseAction(SsnResultsView resultsView, DockableFrame frame) {
		// A qualified super call is required because CloseAction is an inner class of the dockable
		// frame.
		frame.super();

		view = resultsView;
	}

	//~ Methods ------------------------------------------------------------------------------------

	@Override
	public void actionPerformed(ActionEvent e) {
		// The frame closes first, and then the results of every remaining tab are cleared.
		super.actionPerformed(e);
		view.viewClosed();
	}
}
