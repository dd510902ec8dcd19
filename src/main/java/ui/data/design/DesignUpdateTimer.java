package ui.data.design;

import ui.CommandsProcessor;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.SwingUtils;

/**
 * Timer to update information in the GUI to reflect the current state of the
 * design.
 */
class DesignUpdateTimer extends HTimer {
  final DesignIndex owner;

  DesignUpdateTimer(final DesignIndex owner, final int delay, final boolean repeats, final String name) {
    super(delay, repeats, name);
    this.owner = owner;
  }

  /**
   * Updates the owner's state and, when no popup, dialog, long task or command
   * is active and the Tcl event loop is running, refreshes the trees and runs
   * the registered timer tasks.
   */
  @Override
  public void timerActionPerformed() {
    // Nothing is updated while a popup or modal dialog is open, not even the owner's state.
    if (SwingUtils.isPopupMenuVisible() || MessageDialogs.isModalDialogShowing()) {
      return;
    }

    // State is refreshed before the busy checks so it stays current even when the tree and table
    // refreshes below are skipped.
    this.owner.updateState();
    if (HSystem.isLongTaskRunning() || HSystem.isCommandRunning()
        || !CommandsProcessor.sharedInstance().isTclEventLoopRunning() || !this.owner.isProjectOpen()
        || this.owner.isRefreshSuspended()) {
      return;
    }

    // Make sure the current "core management" tree is up to date.
    this.owner.updateCoreManagementTree();

    // Make sure the "Sources" and "Source Designs" tabs are up to date with
    // respect to the error/warnings/info
    this.owner.updateSourceMessages();

    // Run any extra code needed to update the table views for this timer.
    if (this.owner.hasTimerTasks()) {
      // Tasks run in list order on this timer's thread; one that throws stops the rest for this
      // tick.
      for (final Runnable task : new java.util.ArrayList<Runnable>(this.owner.pendingRunnables)) {
        task.run();
      }
    }
  }
}
