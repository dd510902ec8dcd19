/*
 * A task run by a TaskDialog that unsets each given block file object from its node, using the
 * owner command's project. It cannot be cancelled, shows indeterminate progress and does nothing
 * when it ends.
 */
package ui.views.commands;

import java.util.ArrayList;

import ui.cmd.DesignCommands;
import ui.data.design.DesignFileObject;
import ui.frmwork.Task;

class UnsetOutOfContextTask implements Task {

  final UnsetOutOfContextFilesetCommand owner;
  final ArrayList blocks;

  UnsetOutOfContextTask (UnsetOutOfContextFilesetCommand owner, ArrayList blocks) {
    this.owner = owner;
    this.blocks = blocks;
  }

  @Override
  public String getTaskTitle() {
    return "Unset Out-of-context Module";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Unsetting out-of-context module...";
  }

  @Override
  public boolean canCancelTask() {
    return false;
  }

  @Override
  public void runTask() {
    for (int i = 0; i < blocks.size(); i++) {
      DesignFileObject fileObject = (DesignFileObject) blocks.get(i);
      // Non-block entries are skipped here as well, matching the filter the command applies when
      // building the list.
      if (fileObject.isBlock()) {
        // The project is read from the owner's tab at the moment the task runs.
        DesignCommands.unsetBlockFromNode(owner.projectTab.getProject(), fileObject.getFileset());
      }
    }
  }

  @Override
  public void endTask(int finalStatus) {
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
