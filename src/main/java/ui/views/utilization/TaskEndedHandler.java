package ui.views.utilization;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.TaskEndedListener;

/**
 * When netlist planning is finished launch project summary and display its Netlist Estimation page
 */
class TaskEndedHandler implements TaskEndedListener {
    final PlanningTask owner;

    TaskEndedHandler(PlanningTask owner) {
        this.owner = owner;
    }

    @Override
    public void taskEnded(int status) {
        // Runs regardless of the status value, so project summary is attempted even after a failed
        // planning run.
        CommandHandler ch = owner.owner.view.getBaseTab().findCommand(ActionCommand.PROJECT_SUMMARY);
        if (ch != null && ch.canRunCommand()) {
            ch.runCommand();

            // change current tab of resource utilization gadget to the netlist estimation tab
            owner.owner.tabbedPane.setSelectedIndex(owner.owner.tabbedPane.indexOfTab("Netlist Estimation"));
        }
    }
}
