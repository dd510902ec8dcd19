/*
 * Abstract command base whose permission to run comes from the page's design task. canRun passes
 * the task returned by wp.getDesignTask() to isAvailableFor every time it is asked.
 */
package ui.views.commands.view;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * A command of a project tab that decides by the design task of the page whether it is offered.
 */
public abstract class ViewContext2Command extends ViewCommand {

    public ViewContext2Command(ViewContext2 context) {
        super(context);
    }

    /** Runs when the page of the tab's design task offers it. */
    @Override
    protected boolean canRun() {
        return isAvailableFor(wp.getDesignTask());
    }
}
