package ui.views.commands;

import ui.data.common.TaskStatus;
import ui.frmwork.TaskEndListener;

/**
 * Listener for the runs launched before bitgen; launches bitgen when they are done.
 */
class RunBitgenTaskListener implements TaskEndListener {
  final RunBitgenCommand owner;

  RunBitgenTaskListener(RunBitgenCommand owner) {
    this.owner = owner;
  }

  @Override
  public void endTask(int finalStatus) {
    if (finalStatus == TaskStatus.DONE) {
      owner.launchBitgenTask();
    }
  }
}
