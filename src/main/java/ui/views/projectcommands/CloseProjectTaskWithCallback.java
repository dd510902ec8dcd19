/*
 * Works like CloseProjectTask but takes a title, an initial message and a completion Runnable from
 * the caller. A title or message that fails Strings.isValid falls back to the default text.
 * endTask runs the callback only when the status is not TaskStatus.FAILED.
 */
package ui.views.projectcommands;

import ui.cmd.ProjectCommands;
import ui.data.common.TaskStatus;
import ui.frmwork.Task;
import ui.project.Project;
import ui.utils.Strings;

class CloseProjectTaskWithCallback implements Task {
    CloseProjectTaskWithCallback(ActiveDesignView owner,
                                 String taskTitle,
                                 String taskInitialMessage,
                                 Project project,
                                 Runnable onComplete) {
        this.owner = owner;
        this.taskTitle = taskTitle;
        this.taskInitialMessage = taskInitialMessage;
        this.project = project;
        this.onComplete = onComplete;
    }

    @Override
    public String getTaskTitle() {
        // For example, a null title gives "Close Project".
        return Strings.isValid(taskTitle) ? taskTitle : "Close Project";
    }

    @Override
    public String getTaskInitialMessage() {
        return
            Strings.isValid(taskInitialMessage) ?
            taskInitialMessage :
            "Closing project...";
    }

    @Override
    public boolean canCancelTask() {
        return false;
    }

    @Override
    public void runTask() {
        ProjectCommands.closeProject(project, false);
    }

      @Override
      public void endTask(int status) {
          // Any status other than FAILED counts as done here, and a null callback is skipped.
          if ((status != TaskStatus.FAILED) &&
              (onComplete != null)) {
            onComplete.run();
          }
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
    final String taskTitle;
    final String taskInitialMessage;
    /**
     * May be null, in which case endTask does nothing.
     */
    final Runnable onComplete;
}
