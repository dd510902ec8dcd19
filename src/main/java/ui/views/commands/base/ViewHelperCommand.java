/*
 * Abstract helper command for a project tab. Whether it is enabled on a task page is whatever
 * canShowForPage says for that page. It always reports that it may run, and running it does
 * nothing.
 */
package ui.views.commands.base;

import ui.views.ViewContext2;
import ui.views.save.DesignTask;

/**
 * A command that helps another one in a project tab; it is enabled on the task pages it is shown
 * on.
 */
public abstract class ViewHelperCommand extends ViewCommand {

    public ViewHelperCommand(ViewContext2 context) {
        super(context);
    }

    /** Whether the command is enabled on the given task page; by default where it shows. */
    public boolean isEnabledInTask(DesignTask task) {
        return canShowForPage(task);
    }

    /**
     * The helper entry only marks where the command is offered; the command registered under the
     * same handler name does the work, so this one always may run and does nothing itself.
     */
    @Override
    protected boolean canRun() {
        return true;
    }

    /**
     * Empty: running the helper entry changes nothing.
     */
    @Override
    protected void run() {
    }
}
