package ui.views.handlers.marking;

import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Fit view to marked objects
 *
 */
public class FitMarkersHandler extends ViewCommand {

	/**
	 * Constructor
	 * @param viewContext view context
	 */
	public FitMarkersHandler(ViewContext2 viewContext) {
		super(viewContext);	
	}
	
	/**
	 * We can run this command if there is a marker in the active view
	 * @return
	 */
	public boolean canRun() {
		// Enablement depends on the view manager's marker check for the active view; the overload
		// checks a given view.
		return viewContext.getViewManager().canFitMarkers();
	}

	/**
	 * We can run this on a specific view if there is a marked item
	 * @return
	 */
	public boolean canRun(BaseView abstractionView) {
		return viewContext.getViewManager().canFitMarkersView(abstractionView);
	}

	/**
	 * run
	 */
	public void run() {
		viewContext.getViewManager().fitMarkers();
	}

	public String getHandlerName() {
		return "FitMarkers";
	}
	
	/**
	 * Does not require TCL
	 * @return
	 */
	public boolean requiresTcl() {
		return false;
	}
	
	/**
	 * Shown in read-only projects, as fitting only moves the viewport and leaves markers
	 * unchanged.
	 */
	@Override
	protected boolean canShowWhenReadOnly() {
		return true;
	}
}
