/*
 * Shell of a background task whose real work happens after it ends. runTask adds nothing to the
 * base class, and endTask runs the upgrade runnable once the base class has finished ending the
 * task.
 */
package ui.views.ipstatus;

import ui.frmwork.ActionCommand;
import ui.views.messages.BackgroundTask;

/**
 * Runs the upgrade of the rows chosen in the IP status table as a task; the upgrade itself is the
 * given runnable, which hands the chosen instances to the upgrade command.
 */
class UpgradeIpTask extends BackgroundTask {

    final IpStatusTablePanel panel;

    final Runnable upgrade;

    UpgradeIpTask(IpStatusTablePanel panel, Runnable upgrade) {
        super();
        this.panel = panel;
        this.upgrade = upgrade;
    }

    @Override
    public String getTaskTitle() {
        return ActionCommand.UPGRADE_IP.getShortName(true);
    }

    @Override
    public String getTaskInitialMessage() {
        return ActionCommand.UPGRADE_IP.getCaption() + "...";
    }

    @Override
    public void runTask() {
        super.runTask();
    }

    /** The upgrade command opens its own dialogs and long task, so it runs once this task has ended, on the event thread. */
    @Override
    public void endTask(int exitCode) {
        super.endTask(exitCode);
        // Runs after super.endTask, so the task has fully ended before the upgrade opens its
        // dialogs; an exception thrown here escapes endTask.
        upgrade.run();
    }
}
