/*
 * Marks the selected probe nets for debug by running MarkDebugNetsTask in a task dialog. The
 * command is shown when a netlist and a netlist selection exist, and enabled only when a ChipScope
 * trigger is selected.
 */
package ui.views.targetactions;

import ui.dlg.common.TaskDialog;
import ui.views.ViewContext2;

public class MarkDebugCommand extends ChipScopeSelectionAction {

    public MarkDebugCommand(ViewContext2 cp) {
        super(cp, null);
    }

    @Override
    public boolean canShow() {
        return hasNetlist() && hasNetlistSelection();
    }

    @Override
    public boolean canRun() {
        return hasChipScopeTriggerSelected();
    }

    @Override
    public void run() {

        // Nothing runs on a read-only project, or when checkNetlistLoaded returns false.
        if (!viewContext.checkReadOnlyProject()) {
            return;
        }
        if (viewContext.checkNetlistLoaded()) {
            MarkDebugNetsTask task = new MarkDebugNetsTask(this);
            TaskDialog taskDialog = new TaskDialog(viewContext.getTopLevelFrame(), task);
            taskDialog.startLongTask();
        }
    }

    @Override
    public String getHandlerName() {
        return "MarkDebug";
    }
}
