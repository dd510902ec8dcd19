/*
 * Shares three flags between the watching queue, which reads them on the Event Dispatch Thread
 * after each event, and callers that set them from any thread. initialize must run before anything
 * is timed; until then the flags and the delay change nothing. suspended and busy each silence
 * reports on their own, and resume clears only suspended, so busy stays as last set.
 */
package ui.frmwork.event;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;

import ui.utils.HSystem;

/**
 * Watches the Event Dispatch Thread: initialize installs an event queue that times each event it
 * dispatches and logs those that keep the thread longer than the long-event delay. Code that knows
 * it holds the thread for long (a select-all in a huge file, a bulk table update, a wait for the
 * router) suspends the watch around that work, or marks the application busy.
 */
public final class EventSuspender {

    /** The delay, in milliseconds, past which an event counts as long, unless set otherwise. */
    public static final long DEFAULT_LONG_EVENT_DELAY = 5000;

    private static volatile boolean suspended;
    private static volatile boolean busy;
    private static volatile long longEventDelay = DEFAULT_LONG_EVENT_DELAY;
    /**
     * Not volatile: it is read and written only inside the synchronized initialize, which orders
     * those accesses.
     */
    private static boolean initialized;

    private EventSuspender() {
    }

    /**
     * Installs the watching event queue. Later calls do nothing.
     */
    public static synchronized void initialize() {
        if (initialized) {
            return;
        }
        initialized = true;
        // push makes the new queue take over dispatching from the system event queue, so every
        // later AWT event passes through WatchingQueue.dispatchEvent.
        Toolkit.getDefaultToolkit().getSystemEventQueue().push(new WatchingQueue());
    }

    public static void setSuspended(boolean flag) {
        suspended = flag;
    }


    public static boolean isSuspended() {
        return suspended;
    }

    /**
     * Marks the application busy: long events are not reported while it is.
     */
    public static void setBusy(boolean flag) {
        busy = flag;
    }

    public static boolean isBusy() {
        return busy;
    }

    /**
     * Sets how long, in milliseconds, an event may hold the thread before it is reported.
     */
    public static void setLongEventDelay(long delay) {
        // The new delay holds until another set or a resume; with 0, every event that takes at
        // least 1 ms is reportable.
        longEventDelay = delay;
    }

    public static long getLongEventDelay() {
        return longEventDelay;
    }

    /**
     * Ends a suspension and puts the long-event delay back to its default.
     */
    public static void resume() {
        // The two writes are separate volatile stores, so an event that ends between them may see
        // suspended already false with the old delay still set.
        suspended = false;
        longEventDelay = DEFAULT_LONG_EVENT_DELAY;
    }

    private static final class WatchingQueue extends EventQueue {

        @Override
        protected void dispatchEvent(AWTEvent event) {
            // Wall-clock milliseconds, so a system clock change during an event skews elapsed,
            // possibly below zero.
            long start = System.currentTimeMillis();
            try {
                super.dispatchEvent(event);
            } finally {
                // Measured in finally, so an event whose dispatch throws is still timed and may be
                // logged before the exception goes on.
                long elapsed = System.currentTimeMillis() - start;
                // Strictly greater: with the default 5000 ms, an event of 5000 ms is not logged
                // and one of 5001 ms is, unless suspended or busy is set when the event ends.
                if (!suspended && !busy && elapsed > longEventDelay) {
                    HSystem.log("Long event on the event dispatch thread (" + elapsed + " ms): "
                        + event.paramString() + " on " + event.getSource().getClass().getName());
                }
            }
        }
    }
}
