/*
 * Turns auto-retrigger on for every hardware ILA named in the current selection, through the
 * hardware view. The command shows only in the program-and-debug design step. It runs only when
 * the current target is connected and some selected ILA differs from the requested state.
 * DisableAutoRetriggerCommand reuses this check with the opposite value.
 */
package ui.views.targetactions;

import java.util.ArrayList;

import ui.data.labtools.HwTarget;
import ui.data.labtools.LabTools;
import ui.frmwork.ActionCommand;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.hardware.HardwareView;

public class EnableAutoRetriggerCommand extends ViewCommand {

    public EnableAutoRetriggerCommand(ViewContext2 cp) {
        super(cp);
    }

    @Override
    public boolean canShow() {
        return viewContext.getDesign().isProgramDebug();
    }

    @Override
    public boolean canRun() {
        HwTarget target = LabTools.getCurrentTarget();
        return (target != null && target.isConnected() && hasRetriggerMismatch(true));
    }

    /**
     * Returns true as soon as one selected ILA's setting differs from retrigger. With no selected
     * ILAs it returns false, so the command stays disabled.
     */
    protected boolean hasRetriggerMismatch(boolean retrigger) {
        HardwareView hw = viewContext.getHardwareView();
        for (String cellName : (ArrayList<String>) LabTools.getSelectedHwIlaNames(viewContext.getSelection())) {
            if (hw.isAutoRetrigger(cellName) != retrigger) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void run() {

        // Each selected ILA is set, including those already on.
        for (String cellName : (ArrayList<String>) LabTools.getSelectedHwIlaNames(viewContext.getSelection())) {
            viewContext.getHardwareView().setAutoRetrigger(cellName, true);
        }
    }

    @Override
    public String getHandlerName() {
        return "EnableAutoRetrigger";
    }

    protected String getLabel() {
        return ActionCommand.ENABLE_AUTO_RETRIGGER.getShortName(true);
    }
}
