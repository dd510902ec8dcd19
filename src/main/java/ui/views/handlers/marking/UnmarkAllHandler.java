package ui.views.handlers.marking;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Unmark all objects
 *
 */
public class UnmarkAllHandler extends ViewCommand {

	/**
	 * Constructor
	 * @param viewContext view context
	 */
	public UnmarkAllHandler(ViewContext2 viewContext) {
		super(viewContext);
	}
	
	/**
	 * We can run this command if there are marked objects
	 * @return
	 */
	public boolean canRun() {
		// Counts marks across the whole selection model, not only the current selection.
		return viewContext.getSelection().getColorCount() > 0;
	}

	/**
	 * run
	 */
	public void run() {
		viewContext.getSelection().clearColors(viewContext);
	}
	
	/**
	 * This does not require TCL
	 */
	public boolean requiresTcl() {
		return false;
	}

	public String getHandlerName() {
		return "UnmarkAll";
	}
}
