package ui.views.commands.base;

import ui.views.ViewContext2;

/**
 * A command of a project tab that is shown on some task pages only (see canShowForPage).
 */
public abstract class PageCommand extends ViewCommand {

    public PageCommand(ViewContext2 context) {
        super(context);
    }

    /**
     * The page entry only marks where the command is offered; the command registered under the
     * same handler name does the work, so this one always may run and does nothing itself.
     */
    @Override
    protected boolean canRun() {
        return true;
    }

    @Override
    protected void run() {
    }
}
