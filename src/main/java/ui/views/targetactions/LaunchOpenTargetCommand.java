/*
 * Starts the open-target wizard, and is shown only in the program-and-debug step.
 */
package ui.views.targetactions;

import ui.dlg.ibert.OpenTargetDialog;
import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;
import ui.views.save.DesignTask;

public class LaunchOpenTargetCommand extends ViewCommand {

    public LaunchOpenTargetCommand(ViewContext2 cp) {
        super(cp);
    }

    @Override
    public boolean canRun() {
        return true;
    }

    @Override
    public boolean canShow() {
        return viewContext.isProgramDebug();
    }

    @Override
    public boolean isAvailableFor(DesignTask task) {
        // Ties the command to the PROGRAM_DEBUG design task only. task must not be null, since
        // equals is called on it.
        return task.equals(DesignTask.PROGRAM_DEBUG);
    }

    @Override
    public void run() {

        // When checkReadOnlyProject returns false, the command stops before any dialog is created.
        if (!viewContext.checkReadOnlyProject()) {
            return;
        }
        OpenTargetDialog entryPoint = new OpenTargetDialog(viewContext);
        TimingWizardDialog.launch(entryPoint);
    }

    @Override
    public String getHandlerName() {
        return "LaunchOpenTarget";
    }
}
