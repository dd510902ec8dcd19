/*
 * A Task that closes the given project through ProjectCommands.closeProject with false as the
 * second argument. It cannot be cancelled, its progress is indeterminate and its bar shows at
 * once, and endTask does nothing.
 */
package ui.views.projectcommands;

import ui.cmd.ProjectCommands;
import ui.frmwork.Task;
import ui.project.Project;

class CloseProjectTask implements Task {
    CloseProjectTask(ActiveDesignView owner, Project project) {
        this.owner = owner;
        this.project = project;
    }

    @Override
    public String getTaskTitle() {
        return "Close Project";
    }

    @Override
    public String getTaskInitialMessage() {
        return "Closing project...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        // Runs under whichever launcher receives the task, such as runTaskInProject,
        // runTaskInDesign or a TaskDialog.
        ProjectCommands.closeProject(project, false);
    }

    @Override
    public void endTask(int status) {
    }

    @Override
    public boolean isIndeterminate() {
        return true;
    }

    @Override
    public boolean showProgressBarImmediately() {
        return true;
    }

    final Project project;
    final ActiveDesignView owner;
}
