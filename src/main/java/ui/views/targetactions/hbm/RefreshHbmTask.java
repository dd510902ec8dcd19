/*
 * Background work for RefreshHbmAction. runTask asks HwCommands to refresh whichever HBM core is
 * selected in the owner's context at that moment, and the task cannot be cancelled. endTask then,
 * whatever its completion state, clears the hardware view's busy flag, shows the selected core in
 * the properties view and refreshes every HbmLogView panel that each dashboard for that core holds
 * under the core's cell name.
 */
package ui.views.targetactions.hbm;

import java.util.Collection;
import java.util.Iterator;

import ui.cmd.HwCommands;
import ui.data.common.TaskStatus;
import ui.data.labtools.LabTools;
import ui.data.labtools.buffer.HbmCell;
import ui.frmwork.ActionCommand;
import ui.views.activity.HbmLogView;
import ui.views.hwdashboard.HardwareDashboard;
import ui.views.messages.BackgroundTask;
import ui.views.project.DashboardManager;

class RefreshHbmTask extends BackgroundTask
{
    /**
     * Shared by the initial progress message and the TaskStatus created in runTask.
     */
    static final String refreshingMessage = "Refreshing High Bandwidth Memory Core...";
    /**
     * Source of the window context; the task keeps no core of its own, so each step reads the
     * selection again through it.
     */
    final RefreshHbmAction owner;

    /******************************************************************************************
     * Creates a task that refreshes the selected HBM core.
     *
     * @param refreshHbmAction the action that started this task
     *****************************************************************************************/
    RefreshHbmTask( RefreshHbmAction refreshHbmAction)
    {
        super();
        owner = refreshHbmAction;
    }

    /******************************************************************************************
     * Get task title.
     *
     * @return the String title for this task
     *****************************************************************************************/
    @Override
	public String getTaskTitle()
    {
        return ActionCommand.REFRESH_HBM.getShortName(true);
    }
    
    /******************************************************************************************
     * Get the initial message.
     *
     * @return the String message for the progress dialog
     *****************************************************************************************/
    @Override
	public String getTaskInitialMessage()
    {
        String msg;

        msg = refreshingMessage;

        return msg;
    }

    /******************************************************************************************
     * Return true if this task can be cancelled.
     *
     * @return true if the task can be cancelled
     *****************************************************************************************/
    @Override
	public boolean canCancelTask()
    {
        return false;
    }

    /******************************************************************************************
     * Refreshes the selected HBM core.
     *
     * @see ui.views.messages.BackgroundTask#runTask()
     *****************************************************************************************/
    @Override
	public void runTask()
    {
        // Start a task status.
        TaskStatus refreshStatus = new TaskStatus(refreshingMessage);
        refreshStatus.setDeterminate(false);

        // The core is looked up here rather than passed in from the action, so a selection change
        // between run and this point changes which core is refreshed.
        HwCommands.refreshHbm( LabTools.getSelectedHbmCore(owner.m_windowContext));

    }

    @Override
    public void endTask(int completionState)
    {
        // Done first and for any completionState, balancing the setBusy(true) in
        // RefreshHbmAction.run.
        owner.m_windowContext.getHardwareView().setBusy(false);
        HbmCell hbm2Cell = null;
        hbm2Cell = LabTools.getSelectedHbmCore( owner.m_windowContext);
	    // If the selection no longer resolves to a core, only the busy flag is reset.
	    if (hbm2Cell != null)
        {    
            owner.m_windowContext.getPropertiesView().navigateTo( hbm2Cell);

            // Taken from the design tab of the PlanAheadTab; when it is null the panel refresh is
            // skipped, but the properties view has already moved to the core.
            DashboardManager dashboardManager = owner.m_windowContext.getPlanAheadTab().getDesignTab().getDashboardManager();
            if( dashboardManager != null)
            {
                Collection dashboards = dashboardManager.getDashboardsFor( hbm2Cell);
                for( Iterator iter = dashboards.iterator(); iter.hasNext();)
                {
                    // Each entry is cast to HardwareDashboard and each panel to HbmLogView, so the
                    // collections must hold only those types or a ClassCastException ends the
                    // loop.
                    HardwareDashboard dashboard = (HardwareDashboard)iter.next();
                    // Panels are matched by cell name, so every panel under that name in every
                    // dashboard for the core is refreshed.
                    Collection hbmViews = dashboard.getHbmPanels( hbm2Cell.getCellName());
                    for( Iterator iter2 = hbmViews.iterator(); iter2.hasNext();)
                    {
                        HbmLogView hbmView = (HbmLogView)iter2.next();
                        hbmView.refresh();
                    }
                }
            }
        }
    }

    /******************************************************************************************
     * @see ui.views.messages.BackgroundTask#isIndeterminate()
     *****************************************************************************************/
    @Override
	public boolean isIndeterminate()
    {
        return false;
    }

    /******************************************************************************************
     * 
     * @see ui.views.messages.BackgroundTask#showProgressBarImmediately()
     *****************************************************************************************/
    @Override
	public boolean showProgressBarImmediately()
    {
        return false;
    }
}
