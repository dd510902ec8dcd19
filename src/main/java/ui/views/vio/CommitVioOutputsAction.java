/*
 * Menu action that commits the selected VIO output pins. run does nothing unless checkVioCores
 * returns true. When it does, run marks the probes view busy and starts a CommitVioOutputsTask
 * through a TaskDialog, and that task clears the busy flag in endTask. canRun returns true, so the
 * core check in run is the only gate.
 */
package ui.views.vio;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Commit selected virtual output pins.
 */
public class CommitVioOutputsAction extends VioCommandHandler
{

    private static final String     commitTitle     = "Commit VIO Outputs";

    public CommitVioOutputsAction(ViewContext2 viewContext)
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
            CommitVioOutputsTask task = new CommitVioOutputsTask(this);
            TaskDialog backgroundDialog = new TaskDialog(m_mainWindow, task);
            mainWindowContext.getProbesView().setBusy(rv);
            backgroundDialog.startLongTask();
        }
    }

    @Override
    public String getHandlerName()
    {
        return "CommitVioOutputs";
    }
}
