/*
 * Offers unrouting of every net only in GUI architect mode, when the tab check and canUnrouteAll
 * pass and a project is open. On run it asks the user to confirm and then starts UnrouteAllTask in
 * a long-task dialog.
 */
package ui.views.edit.actions;

import javax.swing.JOptionPane;

import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.views.ViewContext;
import ui.views.commands.FloorplanBaseCommand;
import ui.views.fed.util.FedUtils;

public class UnrouteAllAction extends FloorplanBaseCommand {

	public UnrouteAllAction(ViewContext context) {
		super(context);
	}
	

	@Override
	public boolean canRun() {
		return projectContext.hasProject();
	}


	@Override
	public boolean canShow() {
		if (!HSystem.isGuiArchitectMode())
			return false;

		if (!FedUtils.canRunFedTab(this, false, false, true))
			return false;

		if (!viewContext.getFedCmds().canUnrouteAll())
			return false;

		return canRun();
	}


	@Override
	protected void run() {
		// The task is built before the question is asked, so a declined prompt discards it without
		// running anything.
		UnrouteAllTask task = new UnrouteAllTask(this);
		int result = MessageDialogs.showChoice(viewContext.getTopLevelFrame(),
											   "Are you sure you want to unroute all nets?", "Unroute All",
											   JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
		// 1 means the user declined
		if (result == 1)
			return;
		new TaskDialog(projectContext.getTopLevelFrame(), task).startLongTask();
	}


	@Override
	public String getHandlerName() {
		return "Unroute All";
	}


}
