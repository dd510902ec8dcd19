/*
 * Calls DebugCommands.markDebugNets for the owner's project, design and selected probes, with the
 * last flag set to true. The task cannot be cancelled and uses an indeterminate progress bar that
 * is not shown immediately. It does nothing when it ends.
 */
package ui.views.targetactions;

import ui.cmd.DebugCommands;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;

class MarkDebugNetsTask implements Task {

    final MarkDebugCommand owner;

    MarkDebugNetsTask(MarkDebugCommand owner) {
        this.owner = owner;
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.MARK_DEBUG_NET.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage() {
        return "Marking nets for debug...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        new DebugCommands().markDebugNets(owner.viewContext.getProject(), owner.viewContext.getDesign(),
                owner.getSelectedProbes(), true);
    }

    @Override
    public void endTask(int exitState) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return false;
    }
}
