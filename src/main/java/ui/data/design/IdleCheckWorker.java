package ui.data.design;

import ui.PlanAhead;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.HTimer;

/**
 * Worker that every 5 seconds runs the owner's idle check until it succeeds,
 * then clears the owner's reference to it.
 *
 */
class IdleCheckWorker extends HSwingWorker {
  final DesignIndex owner;

  IdleCheckWorker(final DesignIndex owner, final String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  public Object construct() {
    try {
      while (true) {

        // Wait before each check
        Thread.sleep(5000);
        // Interrupting the sleep ends the worker, which then clears the owner's reference.
        Thread.yield();

        // Stop if shutting down
        if (HSystem.isShutdown()) {
          break;
        }

        // Stop if shut down
        if (PlanAhead.sharedInstance().isFinished()) {
          break;
        }

        // Skip if disabled
        if (HTimer.isDisableAllTimers()) {
          // Disabled timers only postpone the check; the loop keeps waiting.
          continue;
        }

        addBusyThread(this);

        // Stop once an update happened or the check succeeded
        if ((this.owner.elaborationTime == 0) || this.owner.hasFilesModifiedAfterElab()) {
          this.owner.elaborationMonitor = null;
          removeBusyThread(this);
          break;
        }

        removeBusyThread(this);
      }
    } catch (final InterruptedException ae) {
      // Also deregisters if the interrupt came before addBusyThread, which may not have been
      // registered.
      removeBusyThread(this);
    }

    // Cleared on every exit path, including shutdown and interruption.
    this.owner.elaborationMonitor = null;
    return null;
  }
}
