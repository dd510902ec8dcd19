/*
 * Abstract base for commands on a tab's project; it only forwards the tab context to ViewCommand.
 */
package ui.views.commands.project;

import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * A command that works on the project of a project tab.
 */
public abstract class ProjectCommand extends ViewCommand {

    public ProjectCommand(ViewContext2 context) {
        super(context);
    }
}
