package ui.views.handlers;

import javax.swing.SwingUtilities;

import ui.frmwork.AbstractionDefinition;
import ui.utils.swing.worldview.ViewportHost;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;

/**
 * Enabled while the active view supports a world view whose overview is not yet shown; the hide
 * handler subclasses this.
 */
public class ShowWorldViewHandler extends FloorplanBaseCommand {

	/**
	 * Constructor
	 */
	public ShowWorldViewHandler(ViewContext viewContext) {
		super(viewContext);
	}

	/**
	 * We can run this command
	 * @return
	 */
	public boolean canRun() {
		return true;
	}

	/**
	 * We can show if the world view is available and its overview is not shown
	 * @return
	 */
	public boolean canShow() {
		return isWorldViewAvailable() && !isWorldViewOverviewShown();
	}

	// Check if the view is viewport host providing overview functionality
	protected boolean isWorldViewAvailable() {
		if (getActiveView() instanceof AbstractionDefinition) {
			AbstractionDefinition view = (AbstractionDefinition)getActiveView();
			return view.isWorldViewSupported();
		}
		return false;
	}

	// Is the world view overview shown
	protected boolean isWorldViewOverviewShown() {
		// Shown only when an overview exists and is both enabled and visible; a null overview
		// counts as not shown.
		if (getActiveView() instanceof AbstractionDefinition) {
			AbstractionDefinition view = (AbstractionDefinition)getActiveView();
			if (view.isWorldViewSupported()) {
				ViewportHost overview = view.getWorldViewOverview();
				if (overview != null) {
					return overview.isEnabled() && overview.isOverviewVisible();
				}
			}
		}
		return false;
	}


	public String getHandlerName() {
		return "ShowWorldView";
	}

	/**
	 * run
	 */
	public void run() {
		showWorldView();
	}

	// Show world view
	private void showWorldView()  {
		// Availability is checked again inside the queued task because the active view may change
		// before it runs.
		SwingUtilities.invokeLater(() -> {
			if (isWorldViewAvailable()) {
				ViewportHost overview = ((AbstractionDefinition)getActiveView()).getWorldViewOverview();
				if (overview != null) {
					overview.showOverview();
				}
			}
		});
	}

}
