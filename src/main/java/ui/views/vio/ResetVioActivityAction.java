/*
 * Action that resets the recorded activity of the selected VIO pins. After checkVioCores passes,
 * run marks the probes view busy and starts a ResetVioActivityTask, which clears the busy flag
 * when it ends.
 */
package ui.views.vio;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Reset activity for all selected virtual hardware pins.
 * 
 */
public class ResetVioActivityAction extends VioCommandHandler
{
    public ResetVioActivityAction(ViewContext2 viewContext)
    {
        super(viewContext);
    }

    @Override
    public boolean canRun()
    {
        return true;
    }

    @Override
    public void run()
    {
        if (checkVioCores()) {
            boolean rv = true;
            ResetVioActivityTask task = new ResetVioActivityTask(this);
            TaskDialog backgroundDialog = new TaskDialog(m_mainWindow, task);
            mainWindowContext.getProbesView().setBusy(rv);
            backgroundDialog.startLongTask();
        }
    }

    @Override
    public String getHandlerName()
    {
        return "ResetVioActivity";
    }

}
