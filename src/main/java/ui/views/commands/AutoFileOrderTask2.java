/*
 * A long-running task that reorders the default source set of its command's project through
 * DesignCommands.autoFileOrder. It reads the project through the owning command's m_project field.
 * It cannot be cancelled, shows indeterminate progress and does nothing when it ends.
 */
package ui.views.commands;

import ui.cmd.DesignCommands;
import ui.data.design.DesignGroup;
import ui.frmwork.ActionCommand;
import ui.frmwork.Task;

class AutoFileOrderTask2 implements Task {
  final AutoFileOrderCommand command;

  AutoFileOrderTask2(final AutoFileOrderCommand command) {
    super();
    this.command = command;
  }

  @Override
  public String getTaskTitle() {
    return ActionCommand.AUTO_FILE_ORDER.getShortName(true);
  }

  @Override
  public String getTaskInitialMessage() {
    return "Analyzing files. Please wait...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    final DesignGroup designGroup = this.command.m_project.getDesignMgr().getDefaultSrcSet();
    // With no default source set, the task finishes without doing any work.
    if (designGroup != null) {
      DesignCommands.autoFileOrder(this.command.m_project, designGroup, true);
    }
  }

  @Override
  public void endTask(final int status) {

  }

  @Override
  public boolean isIndeterminate() {
    return true;
  }

  @Override
  public boolean showProgressBarImmediately() {
    return false;
  }

}
