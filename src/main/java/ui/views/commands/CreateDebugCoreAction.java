/*
 * Opens the create-debug-core dialog when a netlist exists. One dialog instance is kept and reused
 * across runs.
 */
package ui.views.commands;

import ui.dlg.common.BaseDialogUtils;
import ui.dlg.clockdomain.CreateDebugCoreDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

public class CreateDebugCoreAction extends ViewCommand {
    private CreateDebugCoreDialog dialog;

    public CreateDebugCoreAction(ViewContext2 tab) {
        super(tab);
    } 

    public boolean canRun() {
        return hasNetlist();
    }
    
    protected void run() {
        // The read-only check and the netlist check each end the command when they return false.
        if (!projectTab.checkReadOnlyProject()) return;
        if (!projectTab.checkNetlistLoaded()) return;
        
        // The dialog is created only when BaseDialogUtils reports the field as null. Later runs
        // show the same instance.
        if (!BaseDialogUtils.isNotNull(dialog)) {
            dialog = new CreateDebugCoreDialog(projectTab);
        }
        dialog.showDialog();
    }
    public String getHandlerName() {
        return "CreateDebugCore";
    }
}
