/*
 * Reacts only to a DONE status: it asks its MemoryInterfaceTask to migrate project files, and runs
 * hookBeforeMigration only when that returns true.
 */
package ui.views.ipcustomize;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndListener;

/**
 * Class that implements the interface between instantiate and MIG
 */
public class MemoryInterfaceEndListener  implements TaskEndListener {
  final MemoryInterfaceTask owner;

  protected MemoryInterfaceEndListener(MemoryInterfaceTask owner) {
    this.owner = owner;
  }

  @Override
  public void endTask(int taskStatus) {
    if (taskStatus == TaskStatus.DONE) {
      if (owner.migrateProjectFiles()) {
        owner.hookBeforeMigration();
      }
    }
  }
}
