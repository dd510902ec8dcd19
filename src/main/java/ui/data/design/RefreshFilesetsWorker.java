/*
 * Background loop that sleeps, then calls the owner's refreshFilesets unless a command is running,
 * registering itself as a busy thread around each refresh. The delay between rounds adapts to how
 * long the last refresh took and persists across iterations in refreshDelayMs. The loop ends only
 * when the sleep is interrupted.
 */
package ui.data.design;

import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.TimeUtils;

/**
 * Worker to ensure the filesets are being checked periodically.
 *
 */
class RefreshFilesetsWorker extends HSwingWorker {
  long refreshDelayMs = 2000L;
  final DesignIndex owner;

  RefreshFilesetsWorker(final DesignIndex owner, final String name) {
    super(name);
    this.owner = owner;
  }

  /** Repeatedly refreshes the filesets, adapting the delay to how long each refresh takes. */
  @Override
  public Object construct() {
    try {
      while (true) {
        Thread.sleep(this.refreshDelayMs);
        if (!HSystem.isCommandRunning()) {
          addBusyThread(this);
          final long startTime = TimeUtils.now();
          this.owner.refreshFilesets();
          final long stopTime = TimeUtils.now();
          final long timeTaken = stopTime - startTime;
          // A refresh slower than half the delay triples it: at 2000 ms, a 1500 ms refresh gives
          // 4500 ms. Once the delay exceeds 10000 ms, a refresh under 2000 ms resets it: 800 ms
          // gives 2800 ms.
          if (timeTaken > this.refreshDelayMs / 2) {
            this.refreshDelayMs = 3 * timeTaken;
            HSystem.log("WARNING: HSwingWorker (" + "Refresh Filesets Swing Worker" + ") is taking " + timeTaken + " ms." + " Increasing delay to " + this.refreshDelayMs + " ms.");
          } else if ((this.refreshDelayMs > 10000L) && (timeTaken < 2000L)) {
            this.refreshDelayMs = timeTaken + 2000L;
            HSystem.log("WARNING: HSwingWorker (" + "Refresh Filesets Swing Worker" + ") is taking " + timeTaken + " ms." + " Decreasing delay to " + this.refreshDelayMs + " ms.");
          }
          removeBusyThread(this);
        }
      }
    } catch (final InterruptedException ae) {
      // interrupted: stop refreshing
    }
    return null;
  }
}
