/*
 * Command that opens the Tcl store: run starts a TclStoreTask in a task dialog whose cancel button
 * is hidden, and once that task is done it may create the dialog held in the static field. The
 * command is shown only when the Tcl store setting is on and neither system-view nor
 * labtools-standalone mode is active.
 */
package ui.views.commands;

import ui.data.common.ProjectSettings;
import ui.dlg.app.TclStoreDialog;
import ui.dlg.common.TaskDialog;
import ui.utils.HSystem;
import ui.views.save.PlanAheadTab;

public class TclStoreAction extends TabCommand
{
	/**
	 * Static and package-visible so that TclStoreTask can set it; getTclStoreDialog returns null
	 * until the store has been opened once.
	 */
	static TclStoreDialog tclStoreDialog;

	public TclStoreAction(PlanAheadTab tab)
	{
		super(tab);
	}

	@Override
	public boolean canRun()
	{
		return canShow();
	}

	@Override
	public boolean canShow()
	{
		return ProjectSettings.isEnableTclStore() && !HSystem.isSystemViewMode() && !HSystem.isLabtoolsStandaloneMode();
	}

	@Override
	public void run()
	{
		TclStoreTask task = new TclStoreTask(this);
		TaskDialog p = new TaskDialog(tab.getTopLevelFrame(), task, false);
		// The cancel button is hidden, matching the task's refusal to be cancelled.
		p.getCancelButton().setVisible(false);
		p.startLongTask();
	}

	@Override
	public String getHandlerName()
	{
		return "TclStore";
	}
	
	public static TclStoreDialog getTclStoreDialog()
	{
		return tclStoreDialog;
	}
}
