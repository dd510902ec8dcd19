/*
 * Action that resets the selected VIO output pins. run continues only if checkVioCores passes. It
 * then marks the probes view busy and starts a ResetVioOutputsTask, which clears the busy flag
 * when it ends.
 */
package ui.views.vio;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Reset selected virtual output pins.
 */
public class ResetVioOutputsAction extends VioCommandHandler
{

    private static final String     resetTitle      = "Reset VIO Outputs";

    public ResetVioOutputsAction(ViewContext2 viewContext)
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
            ResetVioOutputsTask task = new ResetVioOutputsTask(this);
            TaskDialog backgroundDialog = new TaskDialog(m_mainWindow, task);
            mainWindowContext.getProbesView().setBusy(rv);
            backgroundDialog.startLongTask();
        }
    }

    @Override
    public String getHandlerName()
    {
        return "ResetVioOutputs";
    }
}
