/*
 * Background worker that repeatedly asks a FileStatusView to check its file for changes. It stops
 * when the view's monitorWorker field becomes null or the sleep is interrupted.
 */
package ui.views;

import ui.frmwork.HSwingWorker;
import ui.utils.HSystem;
import ui.utils.TimeUtils;

class TimestampMonitorWorker extends HSwingWorker {
    TimestampMonitorWorker(FileStatusView monitor, String threadName) {
        super(threadName);
        this.monitor = monitor;
    }

    @Override
    public Object construct() {
        while (monitor.monitorWorker != null) {
            long startTime = TimeUtils.now();
            monitor.checkFileModified(false);

            long time = TimeUtils.now() - startTime;
            // If a check takes more than half the current delay, the delay grows by one second,
            // capped at ten seconds. For example, a 700 ms check at a 1000 ms delay raises it to
            // 2000 ms.
            if (time > delay / 2) {
                delay = Math.min(10000L, delay + 1000L);
                HSystem.log("WARNING: HSwingWorker (" + "Monitor File Timestamp Swing Worker" + ") is taking " + time + " ms to process. " + "Increasing delay to " + delay + " ms.");
            }

            try {
                Thread.sleep(delay);

                // Release the time slice
                Thread.yield();
            } catch (InterruptedException e) {
                // Stop monitoring when interrupted
                return null;
            }
        }
        return null;
    }

    private final FileStatusView monitor;
    long delay = 1000L;
}
