/*
 * Command named InspectSources whose run passes the current project to
 * DesignCommands.inspectSources.
 */
package ui.views.commands;

import ui.cmd.DesignCommands;
import ui.views.ViewContext2;
import ui.views.commands.base.ViewCommand;

/**
 * Inspects the sources of the project and reports what it finds in the messages.
 */
public class InspectSourcesCommand extends ViewCommand {

    public InspectSourcesCommand(ViewContext2 context) {
        super(context);
    }

    /** Enabled for a project with sources */
    @Override
    protected boolean canRun() {
        // Runnable only with an open project whose isSourceManaged is true; a null project
        // disables the command rather than making it fail.
        return getProject() != null && getProject().isSourceManaged();
    }

    @Override
    protected void run() {
        DesignCommands.inspectSources(getProject());
    }

    @Override
    public String getHandlerName() {
        return "InspectSources";
    }
}
