/*
 * Blocks a thread other than the Event Dispatch Thread until that thread has run what was queued
 * ahead of the call.
 */
package ui.frmwork.event;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Lets the events already queued on the Event Dispatch Thread run, for instance before the
 * application releases what they would use.
 */
public final class DeferredEvents {

    private DeferredEvents() {
    }

    /**
     * Waits until the events queued before this call have run. On the Event Dispatch Thread
     * itself it returns at once, as waiting there would never end.
     */
    public static void flush() {
        if (SwingUtilities.isEventDispatchThread()) {
            return;
        }
        try {
            // An empty runnable is queued behind every pending event; invokeAndWait returns only
            // after it has run, so all earlier events have run too.
            SwingUtilities.invokeAndWait(() -> {
            });
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the caller still sees the interruption; the flush
            // then ends early, and earlier events may still be pending.
            Thread.currentThread().interrupt();
        } catch (InvocationTargetException e) {
            // the empty runnable throws nothing
        }
    }
}
