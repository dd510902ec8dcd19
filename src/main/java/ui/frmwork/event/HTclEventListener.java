/*
 * Single callback; the event's native address is valid only during this call.
 */
package ui.frmwork.event;

/**
 * Receives Tcl events from HTclEventBroker for the event types and targets it registered for.
 */
public interface HTclEventListener {

    void handleTclEvent(HTclEvent event);
}
