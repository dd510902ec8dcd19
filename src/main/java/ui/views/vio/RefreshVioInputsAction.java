/*
 * Action that refreshes the selected VIO inputs from hardware. When it is built with resetInputs
 * true, it refreshes both inputs and outputs instead. run continues only if checkVioCores passes.
 * It then marks the probes view busy and starts a RefreshVioInputsTask, which reads resetInputs to
 * choose the command and clears the busy flag when it ends.
 */
package ui.views.vio;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Refresh selected virtual input pins.
 */
public class RefreshVioInputsAction extends VioCommandHandler
{

    boolean resetInputs;
    
    public RefreshVioInputsAction(ViewContext2 viewContext)
    {
        super(viewContext);
        resetInputs = false;
    }
    
    public RefreshVioInputsAction(ViewContext2 viewContext, boolean resetInputs)
    {
        super(viewContext);
        this.resetInputs = resetInputs;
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
            RefreshVioInputsTask task = new RefreshVioInputsTask(this);
            TaskDialog backgroundDialog = new TaskDialog(m_mainWindow, task);
            mainWindowContext.getProbesView().setBusy(rv);
            backgroundDialog.startLongTask();
        }
    }

    @Override
    public String getHandlerName()
    {
        return "RefreshVioInputs";
    }
}
