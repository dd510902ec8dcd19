/*
 * Loads one constraint category for a wizard page. It stores the model's load result in the page's
 * taskResult and, when asked, refreshes the wizard's SDC file list. Progress is indeterminate,
 * shown at once, and the task cannot be cancelled.
 */
package ui.dlg.constraints;

import ui.CommandsProcessor;
import ui.data.common.TaskStatus;
import ui.data.timing.io.constraint.ConstraintCategory;
import ui.frmwork.Task;

class LoadDataTask implements Task {
  String m_title;
  final ConstraintCategory category;
  final boolean forceReload;
  final boolean refreshFiles;
  final DialogCallback page;
  
  LoadDataTask(DialogCallback page, ConstraintCategory category, boolean forceReload, boolean refreshFiles) {
    this.page = page;
    this.category = category;
    this.forceReload = forceReload;
    this.refreshFiles = refreshFiles;
    this.m_title = "Timing Constraints Wizard";
  }

  @Override
  public String getTaskTitle() {
    return this.m_title;
  }

  @Override
  public String getTaskInitialMessage() {
    return "Loading " + this.page.getTitle() + " data...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    TaskStatus taskStatus = CommandsProcessor.getTaskStatus();
    taskStatus.setDeterminate(false);
    // The shared task status is marked running, with no known length, before the load starts.
    taskStatus.setState(TaskStatus.RUNNING);
    // forceReload is passed straight to loadConstraints; the returned value is what the page's
    // getTaskResult reports.
    this.page.taskResult = (this.page.wizard.constraintModel.loadConstraints(this.category, this.forceReload));
    if (this.refreshFiles)
      this.page.wizard.sdcFiles = this.page.listSdcFiles();
  }

  @Override
  public void endTask(int iCode)
  {
  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return true;
  }
}
