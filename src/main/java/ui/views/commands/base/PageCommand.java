/*
 * Subclasses differ only in where they are offered. canRun is fixed to false and run does nothing,
 * so a subclass that is meant to act must override both.
 */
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
     * The page entry only marks where the command is offered; the flow navigator runs it for its
     * page (runCommandForTab opens that page's design, whose command does the work), so on a tab
     * without that design it does not run.
     */
    @Override
    protected boolean canRun() {
        return false;
    }

    @Override
    protected void run() {
    }
}
