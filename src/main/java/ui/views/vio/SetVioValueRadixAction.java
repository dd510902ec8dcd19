/*
 * Action that applies one NumberFormat2 radix to the selected VIO fields. Unlike the commit,
 * refresh and reset actions, run does not call checkVioCores. It marks the probes view busy and
 * starts a SetVioValueRadixTask, which reads radix and clears the busy flag when it ends.
 */
package ui.views.vio;

import ui.data.labtools.virtualio.NumberFormat2;
import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

/**
 * Sets value radix for actual hardware bits.
 */
public class SetVioValueRadixAction extends VioCommandHandler
{
    NumberFormat2 radix;

    public SetVioValueRadixAction(ViewContext2 viewContext, NumberFormat2 value)
    {
        super(viewContext);
        radix = value;
    }

    @Override
    public boolean canRun()
    {
        return true;
    }

    @Override
    public void run()
    {
        boolean rv = true;
        SetVioValueRadixTask task = new SetVioValueRadixTask(this);
        TaskDialog backgroundDialog = new TaskDialog(m_mainWindow, task);
        mainWindowContext.getProbesView().setBusy(rv);
        backgroundDialog.startLongTask();
    }

    @Override
    public String getHandlerName()
    {
        return "SetVioValueRadix";
    }
}
