/*
 * Registers the EditCut command but keeps it disabled, because canRun always returns false and run
 * does nothing.
 */
package ui.views.editactions;

import ui.views.ViewContext2;
import ui.views.projectcommands.ViewCommand;

public class CutHandler extends ViewCommand {

	public CutHandler(ViewContext2 viewContext) {
		super(viewContext);
	}

	@Override
	public boolean canRun() {
		return false;
	}

	@Override
	public void run() {
	}

	@Override
	public String getHandlerName() {
		return "EditCut";
	}

}
