package ui.frmwork.event;

/**
 * Identifies a kind of Tcl event by the numeric id the native side uses. Implemented by the enums
 * that list the event types (RDITclEventType, TclEventTypeLookup).
 */
public interface TclEventIdentifier {

    /**
     * Returns the numeric id of this event type, as reported by the native side.
     */
    int getID();
}
