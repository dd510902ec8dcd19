/*
 * Starts or stops automatic refreshing for the selected MIG. Both canRun and canShow store the
 * current selection in link. run then updates that MIG's dashboard view and hands this action to
 * an AutoRefreshTask shown in a TaskDialog; the task reads link and autoRefresh back from this
 * object when it runs.
 */
package ui.views.autorefresh;

import ui.data.labtools.LabTools;
import ui.data.labtools.mig.CalibrationData;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.dashboard.mig.MigDashboardView;
import ui.views.project.DashboardManager;
import ui.views.projectcommands.ViewCommand;

public class AutoRefreshAction extends ViewCommand
{
	/**
	 * Reassigned by every canRun or canShow call, and null when no MIG is selected.
	 */
	CalibrationData link;
    boolean autoRefresh;

	public AutoRefreshAction(ViewContext2 context, boolean boolAutoRefresh )
	{
		super(context);
		autoRefresh = boolAutoRefresh; 
	}
	
	@Override
	protected boolean canRun()
	{
		link = LabTools.getSelectedMig(mainWindowContext);
		return link != null;
	}
	
	@Override
	public boolean canShow()
	{
		link = LabTools.getSelectedMig(mainWindowContext);
		return link != null;
	}

	@Override
	protected void run()
	{
		if (!canRun())
			return;
		if (link != null)
		{
			MigDashboardView migView = ((DashboardManager) mainWindowContext.getProjectWorkspace()).findMigView(link);
			if (migView != null)
			{
				// The dashboard update has three cases. A zero refresh rate mirrors the
				// calibration flag. A nonzero rate during calibration shows the disabled message.
				// Otherwise calibrating is cleared.
				if (link.isRefreshRateZero())
				{
					migView.setCalibrating(link.isCalInProgress());
				}
				else if (link.isCalInProgress())
				{
					migView.showAutoUpdateDisabledMessage();
				}
				else
				{
					migView.setCalibrating(false);
				}
			}
		}
		
		// The task starts even when no dashboard view was found for the link.
		AutoRefreshTask task = new AutoRefreshTask(this);
		TaskDialog destdlg = new TaskDialog(m_mainWindow, task);
		destdlg.startLongTask();
	}

	@Override
	public String getHandlerName()
	{
		return "AutoRefresh";
	}
}
