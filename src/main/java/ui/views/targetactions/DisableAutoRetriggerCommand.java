/*
 * Shares the enable command's visibility rule, but switches auto-retrigger off for every selected
 * hardware ILA.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;

public class DisableAutoRetriggerCommand extends EnableAutoRetriggerCommand {

    public DisableAutoRetriggerCommand(ViewContext2 cp) {
        super(cp);
    }

    @Override
    public boolean canRun() {
        HwTarget target = LabTools.getCurrentTarget();
        // Enabled only while the current target is connected and at least one selected ILA still
        // has auto-retrigger on.
        return (target != null && target.isConnected() && hasRetriggerMismatch(false));
    }

    @Override
    public void run() {
        for (String cellName : (ArrayList<String>) LabTools.getSelectedHwIlaNames(viewContext.getSelection())) {
            viewContext.getHardwareView().setAutoRetrigger(cellName, false);
        }
    }

    @Override
    public String getHandlerName() {
        return "DisableAutoRetrigger";
    }

    @Override
    protected String getLabel() {
        return ActionCommand.DISABLE_AUTO_RETRIGGER.getShortName(true);
    }
}
