/*
 * Opens the add-sources wizard preset to simulation sources, through SimulationSetsDialog and
 * TimingWizardDialog.show, once checkReadOnlyProject passes.
 */
package ui.views.commands;

import ui.utils.jide.wizard.TimingWizardDialog;
import ui.views.commands.base.ViewCommand;
import ui.views.ViewContext2;

public class EditSimulationSetsHandler extends ViewCommand {

    public EditSimulationSetsHandler(ViewContext2 baseTab) {
        super(baseTab);
    }

    public String getHandlerName() {
        return "EditSimulationSets";
    }

    public boolean canShow() {
        // Hidden while the project is busy, locked or packaged, and canRun applies the same rule
        // through canShowCommand.
        return (!isProjectBusy() && !isProjectLocked()) && !m_project.isPackaged();
    }

    protected boolean canRun() {
        return canShowCommand(); // filter packaged projects
    }

    protected void run() {
        if (!context.checkReadOnlyProject()) return;
        TimingWizardDialog.show(new SimulationSetsDialog(this, context));
    }
}
