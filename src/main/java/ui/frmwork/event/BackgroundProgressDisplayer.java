/*
 * Holds one process-wide flag that turns the display of background progress off and on.
 */
package ui.frmwork.event;

/**
 * Whether the progress of background work is shown. Code that runs a short update which reports
 * progress of its own suspends it for that time.
 */
public final class BackgroundProgressDisplayer {

    /**
     * volatile so a write on one thread is seen by reads on any other without a lock; nothing
     * counts nested suspensions, so the first setSuspended(false) ends them all.
     */
    private static volatile boolean suspended;

    private BackgroundProgressDisplayer() {
    }

    public static void setSuspended(boolean flag) {
        suspended = flag;
    }

    public static boolean isSuspended() {
        return suspended;
    }
}
