/*
 * Removes the debug mark from selected nets by running an UnmarkDebugTask under a TaskDialog. It
 * is shown only when there is a netlist and a netlist selection, and enabled when
 * hasSelectionWithState(true) holds. run goes ahead only if both project checks pass.
 */
package ui.views.targetactions;

import java.util.Collection;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

public class UnmarkDebugAction extends ChipScopeSelectionAction {

	///////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	///////////////////////////////////////////////////////////////////////////////

	public UnmarkDebugAction(final ViewContext2 viewContext) {
		super(viewContext, null);
	}

	public UnmarkDebugAction(final ViewContext2 viewContext, final Collection selectables) {
		super(viewContext, selectables);
	}

	///////////////////////////////////////////////////////////////////////////////
	// CHECK METHODS
	///////////////////////////////////////////////////////////////////////////////

	@Override
	public boolean canShow() {
		return hasNetlist() && hasNetlistSelection();
	}

	@Override
	public boolean canRun() {
		return hasSelectionWithState(true);
	}

	@Override
	public void run() {
		// Both checks must return true, and the netlist check is evaluated only when the read-only
		// check passes.
		if (wp.checkReadOnlyProject() && wp.checkNetlistLoaded()) {
			UnmarkDebugTask unmarkDebugTask = new UnmarkDebugTask(this);
			TaskDialog taskDialog = new TaskDialog(wp.getTopLevelFrame(), unmarkDebugTask);
			taskDialog.startLongTask();
		}
	}

	@Override
	public String getHandlerName() {
		return "UnmarkDebug";
	}

} // end class UnmarkDebugAction
