/*
 * Opens the create-debug-port dialog. The command needs both a netlist and an active ChipScope.
 * One dialog instance is kept and reused across runs.
 */
package ui.views.commands;

import ui.dlg.common.BaseDialogUtils;
import ui.dlg.clockdomain.CreateDebugPortDialog;
import ui.views.ViewContext2;
import ui.views.targetactions.ChipScopeSelectionAction;

public class CreateDebugPortAction extends ChipScopeSelectionAction {

    private CreateDebugPortDialog dialog;

    public CreateDebugPortAction(ViewContext2 tab) {
        super(tab, null);
    } 
    
    public boolean canRun() {
        // Both a netlist and an active ChipScope are required.
        return (hasNetlist() && hasActiveChipScope());
    }
    
    protected void run() {
        // Either check returning false ends the command before any dialog exists.
        if (!projectTab.checkReadOnlyProject()) return;
        if (!projectTab.checkNetlistLoaded()) return;
        
        // The dialog is created on first use and reused after that.
        if (!BaseDialogUtils.isNotNull(dialog)) {
            dialog = new CreateDebugPortDialog(projectTab);
        }
        dialog.showDialog();
    }
    public String getHandlerName() {
        return "CreateDebugPort";
    }
}
