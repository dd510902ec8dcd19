/*
 * Background task started by ShowParameterAction. It makes each selected HDL parameter visible
 * through ProjectCommands and leaves other parameter kinds untouched. When the task ends it
 * refreshes the owner's parameter table.
 */
package ui.views.packager2;

import java.util.ArrayList;

import ui.data.ObjectType;
import ui.data.Selectable;
import ui.data.coregen.HdlParameter;
import ui.data.coregen.ProjectCommands;
import ui.views.ViewContext2;
import ui.views.messages.BackgroundTask;

class ShowParameterTask extends BackgroundTask {

	final ShowParameterAction action;

	ShowParameterTask(ShowParameterAction action, ViewContext2 vctx) {
		super(vctx);
		this.action = action;
	}


	@Override
	public String getTaskTitle() { return "Switching Parameter Visibility"; }

	@Override
	public String getTaskInitialMessage() { return "Making parameters visible..."; }

	@Override
	public void runTask() {
		super.runTask();
		
		ArrayList<Selectable> p = action.getSelectedOfKind(ObjectType.IP_PARAMETER);
		for (Selectable itw : p) {

			if (itw instanceof HdlParameter) {
				ProjectCommands.setModelParameterVisible((HdlParameter) itw);
			}

		}
	}

	@Override
	public void endTask(int r) {
		super.endTask(r);
		// The refresh follows the base endTask, so the rows show the new visibility.
		action.owner.table.refreshTable();
	}


}
