/*
 * Runs TclAppUtils.load for one app as a messaging task. The work is wrapped between the shared
 * CommandsProcessor's startSourceCommand and finishSourceCommand calls. When the task ends,
 * framework event 291 is fired with the app name.
 */
package ui.dlg.app;

import ui.CommandsProcessor;
import ui.PlanAhead;
import ui.data.tclapp.AppMessagingBase;
import ui.data.tclapp.TclAppUtils;
import ui.frmwork.event.FrameworkEvent;
import ui.views.save.PlanAheadTab;

/** Task that installs and loads the given app. */
class InstallTask extends AppMessagingBase
{
	public InstallTask(PlanAheadTab tab, String name)
	{
		super(tab);
		appName = name;
	}
		
	@Override
	public String getTaskTitle()
	{
		return "Install";
	}

	@Override
	public String getTaskInitialMessage()
	{
		return "<html>Installing " + TclAppUtils.getAppDisplayName(appName, false) + "...</html>";
	}

	@Override
	public void runTask()
	{
		// This is opened before any work and closed first thing in endTask, so each run is paired.
		CommandsProcessor.sharedInstance().startSourceCommand();
		super.runTask();
		TclAppUtils.load(appName);
	}
	
	@Override
	public void endTask(int taskResult)
	{
		CommandsProcessor.sharedInstance().finishSourceCommand();
		super.endTask(taskResult);

		// notify listeners that the app changed
		FrameworkEvent evt = new FrameworkEvent(291, this, appName);
		// The event is fired only after the base class has finished ending the task.
		PlanAhead.sharedInstance().fireEvent(evt);
	}

	private final String appName;
}
