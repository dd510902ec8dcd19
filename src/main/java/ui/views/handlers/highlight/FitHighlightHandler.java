package ui.views.handlers.highlight;

import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Fit view to highlighted objects
 *
 */
public class FitHighlightHandler extends ViewCommand {

	/**
	 * Constructor
	 * @param viewContext view context
	 */
	public FitHighlightHandler(ViewContext2 viewContext) {
		super(viewContext);
	}
	
	/**
	 * We can run this command if there is a highlighted object in the active view
	 * @return
	 */
	public boolean canRun() {
		// Enablement depends on the view manager's check of the active view; the overload below
		// checks a given view.
		return viewContext.getViewManager().canFitHighlight();
	}

	/**
	 * We can run this on a specific view if there is a highlighted item
	 * @return
	 */
	public boolean canRun(BaseView abstractionView) {
		return viewContext.getViewManager().canFitHighlightView(abstractionView);
	}

	/**
	 * run
	 */
	public void run() {
		viewContext.getViewManager().fitHighlight();
	}

	public String getHandlerName() {
		return "FitHighlight";
	}
	
	/**
	 * Does not require TCL
	 * @return
	 */
	public boolean requiresTcl() {
		return false;
	}
	
	/**
	 * Shown in read-only projects, as fitting only changes the viewport, not the design or
	 * highlights.
	 */
	@Override
	protected boolean canShowWhenReadOnly() {
		return true;
	}
}
