package ui.data.design;

import ui.PlanAhead;
import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.HTimer;

/**
 * Worker that runs the owner's busy task once while registered as a busy thread.
 */
class BusyDesignWorker extends HSwingWorker {
  final DesignIndex owner;

  BusyDesignWorker(final DesignIndex owner, final String name) {
    super(name);
    this.owner = owner;
  }

  @Override
  public Object construct() {
    // During shutdown, after finish or with timers disabled, the busy task is not run at all.
    if (HSystem.isShutdown() || PlanAhead.sharedInstance().isFinished() || HTimer.isDisableAllTimers()) {
      return null;
    }
    addBusyThread(this);
    // If runBusyTask throws, the thread stays registered as busy.
    this.owner.runBusyTask();
    removeBusyThread(this);
    return null;

  }
}
