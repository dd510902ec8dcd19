/*
 * Runs after each command batch a ScriptFileRunner submits, and chains the next batch. If the
 * command processor's task state is not DONE, it sets exit completion code -1 and flags the runner
 * as failed. It stops when the GUI is stopping, the system is shutting down or the owner tab is
 * dead. Otherwise it applies the startup action and queues executeNextCommand on the Swing event
 * thread.
 */
package ui.frmwork;

import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.MainWindow;
import ui.PlanAhead;
import ui.data.common.TaskStatus;
import ui.utils.GuiUtils;
import ui.utils.HSystem;

class ScriptCompletionTask implements Runnable {

  final ScriptFileRunner owner;

  ScriptCompletionTask(ScriptFileRunner owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    MainWindow mainWindow = PlanAhead.sharedInstance().getActiveMainWindow();
    if (CommandsProcessor.getTaskStatus().getState() != TaskStatus.DONE) {
      HSystem.setExitCompletionCode(-1);
      owner.failed = true;
    }
    if (HSystem.isStopGui() || HSystem.isShutdown() || owner.owner.isDead()) return;
    GuiUtils.applyStartupAction(mainWindow != null && mainWindow.getActiveProjectTab() != null ?
      mainWindow.getActiveProjectTab() : owner.owner, true);
    SwingUtilities.invokeLater(new Runnable() {
      @Override
      public void run() {
        // The stop conditions are checked again because they can change before the queued call
        // runs.
        if (HSystem.isStopGui() || HSystem.isShutdown() || owner.owner.isDead()) return;
        // Once failed is set, executeNextCommand sends exit -1 instead of reading more script
        // lines.
        owner.executeNextCommand();
      }
    });
    return;
  }
}
