/*
 * Keeps listeners in an ArrayList guarded by the instance lock. Add, remove, count and name
 * listing all synchronize on it. fireEvent copies the list under the lock and calls the listeners
 * outside it, so a listener may call back into the list while it runs.
 */
package ui.frmwork.event;

import java.util.ArrayList;
import java.util.List;

/**
 * The Tcl event listeners HTclEventBroker keeps for one event type and one target. Listeners are
 * called in the order they were added; one added twice is called once.
 */
public class ListenerList {

    private final List<HTclEventListener> listeners = new ArrayList<HTclEventListener>();

    public synchronized void addListener(HTclEventListener listener) {
        // contains compares with equals, so two listeners that are equal count as one. A null
        // listener is dropped without error.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeListener(HTclEventListener listener) {
        // Removing a listener that is not in the list changes nothing.
        listeners.remove(listener);
    }

    public synchronized int getListenerCount() {
        return listeners.size();
    }

    /**
     * The class names of the listeners, comma separated; empty when there is none.
     */
    public synchronized String getListenerClassNames() {
        StringBuilder names = new StringBuilder();
        for (HTclEventListener listener : listeners) {
            if (names.length() > 0) {
                names.append(", ");
            }
            names.append(listener.getClass().getName());
        }
        return names.toString();
    }

    /**
     * Calls every listener with the event. The list is copied first, so listeners may add or remove
     * listeners while they run.
     */
    public void fireEvent(HTclEvent event) {
        HTclEventListener[] copy;
        synchronized (this) {
            // A listener removed during firing still gets this event; one added during firing gets
            // only later events.
            copy = listeners.toArray(new HTclEventListener[listeners.size()]);
        }
        for (HTclEventListener listener : copy) {
            // An exception thrown by a listener ends the loop, so the listeners after it are not
            // called.
            listener.handleTclEvent(event);
        }
    }
}
