/*
 * Opens the constraints-set editing dialog, after checkReadOnlyProject passes. The command is
 * hidden for busy, locked or packaged projects.
 */
package ui.views.commands;

import ui.views.commands.base.ViewCommand;
import ui.views.ViewContext2;

public class EditConstraintSetsHandler extends ViewCommand {
    public EditConstraintSetsHandler(ViewContext2 baseTab) {
        super(baseTab);
    }

    public String getHandlerName() {
        return "EditConstraintSets";
    }

    public boolean canShow() {
        // canRun reuses this visibility rule through canShowCommand.
        return (!isProjectBusy() && !isProjectLocked()) && !m_project.isPackaged();
    }

    protected boolean canRun() {
        return canShowCommand(); // filter packaged projects
    }

    protected void run() {
        if (!context.checkReadOnlyProject()) return;
        EditConstraintsSetsDialog dialog = new EditConstraintsSetsDialog(context);
        dialog.showDialog();
    }
}
