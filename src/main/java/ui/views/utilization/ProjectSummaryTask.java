package ui.views.utilization;

import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.views.gadget.Task;

/**
 * A simple runnable used to launch the project summary and change tabs
 * when it runs
 */
class ProjectSummaryTask implements Task {
    final String type;
    final ResourceUsageGadget owner;

    ProjectSummaryTask(ResourceUsageGadget owner, String type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public void run() {
        CommandHandler ch = owner.view.getBaseTab().findCommand(ActionCommand.PROJECT_SUMMARY);
        if (ch != null && ch.canRunCommand()) {
            ch.runCommand();
            // The type string must match a tab title exactly; a missing title gives -1 and
            // setSelectedIndex throws.
            owner.tabbedPane.setSelectedIndex(owner.tabbedPane.indexOfTab(type));
        }
    }
}
