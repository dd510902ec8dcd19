/*
 * Completion listener that RecustomizeIpTask hands to its MIG wizard. On DONE, it calls
 * hookBeforeMigration when migrateProjectFiles returns true; other statuses do nothing.
 */
package ui.views.ipcustomize;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndListener;

public class RecustomizeCompletionListener implements TaskEndListener {
  final RecustomizeIpTask owner;
  
  protected RecustomizeCompletionListener(RecustomizeIpTask ipTask) {
    owner = ipTask;
  }

  @Override
  public void endTask(int status) {
    if (status == TaskStatus.DONE) {
      if (owner.migrateProjectFiles()) {
        owner.hookBeforeMigration();
      }
    }
  }
}
