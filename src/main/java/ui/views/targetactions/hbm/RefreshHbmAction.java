/*
 * Refreshes the selected HBM core. The command is enabled only while LabTools finds a selected HBM
 * core in the context. run marks the hardware view busy and starts a RefreshHbmTask in a
 * TaskDialog; the task sends the refresh through HwCommands and, in endTask, clears the busy flag
 * and refreshes the matching dashboard panels.
 */
package ui.views.targetactions.hbm;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.data.labtools.LabTools;
import ui.data.labtools.buffer.HbmCell;

public class RefreshHbmAction extends ViewCommand
{
    /******************************************************************************************
     * Construct to associate this command with a view.
     *****************************************************************************************/
    public RefreshHbmAction(ViewContext2 viewContext)
    {
        super(viewContext);
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#canRun()
     *******************************************************************************************/
    @Override
	protected boolean canRun()
    {
        HbmCell hbmCore = LabTools.getSelectedHbmCore(m_windowContext);
    	
        return null != hbmCore;
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#getHandlerName()
     *****************************************************************************************/
    @Override
	public String getHandlerName()
    {
        return "RefreshHBM"; //$NON-NLS-1$
    }

    /******************************************************************************************
     * @see ui.views.commands.base.ViewCommand#run()
     *******************************************************************************************/
    @Override
    public void run()
    {

    	// Checked again so that, with no selected core, nothing is started and the view is never
    	// left marked busy.
    	if (!canRun())
    		return;

        // Create and run the task
        RefreshHbmTask refreshTask = new RefreshHbmTask(this);
        TaskDialog openDialog = new TaskDialog(m_mainWindow, refreshTask);

        // Must come before startLongTask; RefreshHbmTask.endTask is what sets it back to false.
        m_windowContext.getHardwareView().setBusy(true);
        openDialog.startLongTask();
    }
}
