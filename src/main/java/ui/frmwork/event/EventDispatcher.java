/*
 * Fires each event to a snapshot of the listener list that is taken under the object's lock and
 * delivered outside it, so listeners run on the firing thread and may change the list without a
 * ConcurrentModificationException.
 */
package ui.frmwork.event;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps a list of FrameworkEventListeners and fires FrameworkEvents to them, in the order they were
 * added. A listener added or removed while an event is being fired takes effect from the next
 * event on.
 */
public class EventDispatcher {

    private final List<FrameworkEventListener> listeners = new ArrayList<FrameworkEventListener>();

    public synchronized void addListener(FrameworkEventListener listener) {
        // Null and already present listeners are ignored, so a listener added twice still gets
        // each event once and needs only one removeListener.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(FrameworkEventListener listener) {
        listeners.remove(listener);
    }



    public synchronized List<FrameworkEventListener> getListeners() {
        // Returns a copy, so callers can iterate or edit it without touching the live list.
        return new ArrayList<FrameworkEventListener>(listeners);
    }

    public synchronized boolean hasListeners() {
        return !listeners.isEmpty();
    }

    public void fireEvent(FrameworkEvent event) {
        FrameworkEventListener[] copy;
        synchronized (this) {
            // The array is copied under the lock, which is released before any listener runs, so a
            // listener that blocks or fires another event cannot hold other threads out of add,
            // remove or fire.
            copy = listeners.toArray(new FrameworkEventListener[listeners.size()]);
        }
        for (FrameworkEventListener listener : copy) {
            // An exception thrown by a listener propagates to the caller of fireEvent, and the
            // listeners after it do not get this event.
            listener.handleEvent(event);
        }
    }

    /**
     * Drops every listener.
     */
    public synchronized void cleanup() {
        listeners.clear();
    }

}
