/*
 * Runs TclAppUtils.update for one app as a messaging task. When it ends, framework event 291 is
 * fired with the app name on the shared PlanAhead instance. Unlike InstallTask, the work is not
 * wrapped in source-command calls.
 */
package ui.dlg.app;

import ui.PlanAhead;
import ui.data.tclapp.AppMessagingBase;
import ui.data.tclapp.TclAppUtils;
import ui.frmwork.event.FrameworkEvent;
import ui.views.save.PlanAheadTab;

/** Task that updates the given app. */
class UpdateTask extends AppMessagingBase
{
	public UpdateTask(PlanAheadTab tab, String name)
	{
		super(tab);
		appName = name;
	}
		
	@Override
	public String getTaskTitle()
	{
		return "Update";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "<html>Updating " + TclAppUtils.getAppDisplayName(appName, false) + "...</html>";
	}

	@Override
	public void runTask()
	{
		super.runTask();
		// The base runTask runs first, then the update itself.
		TclAppUtils.update(appName);
	}
	
	@Override
	public void endTask(int taskResult)
	{
		super.endTask(taskResult);

		// notify listeners that the app changed
		FrameworkEvent evt = new FrameworkEvent(291, this, appName);
		PlanAhead.sharedInstance().fireEvent(evt);
	}

	private final String appName;
}
