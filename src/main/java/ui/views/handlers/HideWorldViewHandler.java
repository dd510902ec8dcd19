package ui.views.handlers;

import javax.swing.SwingUtilities;

import ui.frmwork.AbstractionDefinition;
import ui.views.ViewContext;

public class HideWorldViewHandler extends ShowWorldViewHandler {
	
	/**
	 * Constructor
	 */
	public HideWorldViewHandler(ViewContext viewContext) {
		super(viewContext);
	}

	/**
	 * We can run this command
	 * @return
	 */
	public boolean canRun() {
		// Always runnable; visibility is governed by canShow, which inverts the parent's overview
		// check.
		return true;
	}

	/**
	 * We can hide if the world view is available and its overview is shown
	 * @return
	 */
	public boolean canShow() {
		return isWorldViewAvailable() && isWorldViewOverviewShown();
	}

	public String getHandlerName() {
		return "HideWorldView";
	}

	/**
	 * run
	 */
	public void run() {
		hideWorldView();
	}

	// Hide world view
	private void hideWorldView()  {
		// Casts without an instanceof check, so it relies on canShow having confirmed an
		// AbstractionDefinition with world view support; deferred to the event dispatch thread.
		SwingUtilities.invokeLater(() -> ((AbstractionDefinition)getActiveView()).getWorldViewOverview().hideOverview());
	}
}
