/*
 * A background task that applies the opted-out IPs' lock states by calling back into
 * UpgradeIpCommand.applyLockStates. It is started in a TaskDialog when only opted-out IPs remain
 * and the user confirmed.
 */
package ui.views.ipactions;

import ui.views.messages.BackgroundTask;

class LockUpgradeTask extends BackgroundTask {
  private final UpgradeIpCommand upgradeCommand;

  LockUpgradeTask(UpgradeIpCommand upgradeIpCommand) {
    upgradeCommand = upgradeIpCommand;
  }

  @Override
  public String getTaskTitle() {
    return "Lock Upgrade";
  }

  @Override
  public String getTaskInitialMessage() {
    return "Updating lock_upgrade property...";
  }

  @Override
  public void runTask() {
    upgradeCommand.applyLockStates();
  }

}
