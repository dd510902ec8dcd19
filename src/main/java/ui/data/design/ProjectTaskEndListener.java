package ui.data.design;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndedListener;
import ui.project.Design;
import ui.project.Project;
import ui.views.ViewContext2;
import ui.views.save.UnsavedChangesGuard;

/**
 * Listener that runs the follow-up actions once a task has ended without
 * failing.
 */
class ProjectTaskEndListener implements TaskEndedListener {
  final Design project;
  final ViewContext2 tab;
  final Project entry;
  final Runnable onSuccess;
  final Runnable onComplete;

  ProjectTaskEndListener(final Design project, final ViewContext2 tab, final Project entry, final Runnable onSuccess, final Runnable onComplete) {
    this.project = project;
    this.tab = tab;
    this.entry = entry;
    this.onSuccess = onSuccess;
    this.onComplete = onComplete;
  }

  @Override
  public void taskEnded(final int status) {
    // A FAILED status skips everything below, including onComplete; any other status runs the
    // follow-ups.
    if (status != TaskStatus.FAILED) {
      // only if no errors are there and no closed design,
      // then open experiment
      if (!this.project.hasErrors() && !this.project.isClosed()) {
        UnsavedChangesGuard.openExperimentDialog(this.tab.getPlanAheadTab(), this.entry, this.project);
      }

      // onSuccess is not null-checked, unlike onComplete, so callers must always pass one.
      if (!this.project.hasErrors()) {
        this.onSuccess.run();
      }

      // onComplete runs even when the design has errors, so it is the place for cleanup that must
      // follow every non-failed task.
      if (this.onComplete != null) {
        this.onComplete.run();
      }
    }
  }
}
