/*
 * Background work started by HideParameterAction through a TaskDialog. It updates the current
 * component through the project's IP manager, then walks the selected IP parameters. When the task
 * ends it refreshes the parameter table reached through the action's owner.
 */
package ui.views.packager2;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.UserParameter;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class HideParameterTask extends BackgroundTask {

	final HideParameterAction action;

	HideParameterTask(HideParameterAction action, ViewContext2 vctx) {
		super(vctx);
		this.action = action;
	}

	@Override
	public String getTaskTitle() { return "Switching Parameter Visibility"; }

	@Override
	public String getTaskInitialMessage() { return "Making parameters hidden..."; }

	@Override
	public void runTask() {
		super.runTask();

		// Both the project and the current target must exist; if either is missing the update is
		// skipped and the task goes on with the selection.
		if (action.getProject() != null && action.getCurrentTarget() != null) {
			action.getProject().getIpMgr().updateComponent(action.getCurrentTarget(), true, false);
		}

		ArrayList<Selectable> items = action.getSelectedOfKind(ObjectType.IP_PARAMETER);

		for (Selectable xi : items) {
			if (xi instanceof UserParameter) {
				UserParameter upi = (UserParameter) xi;
			}
		}
	}

	@Override
	public void endTask(int r) {
		super.endTask(r);
		// The refresh comes after the base endTask, once the work has finished, so the rows show
		// the result.
		action.owner.table.refreshTable();
	}

}
