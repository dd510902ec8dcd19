/*
 * Lists event types whose ids are read from tcltasksi getters once, when the enum is initialised.
 * getTclEventType scans the constants in declaration order and falls back to UNKNOWN.
 * getAllEventTypes collects the ids of every constant except UNKNOWN.
 */
package ui.frmwork.event;

import java.util.ArrayList;

import ui.frmwork.tcltasksi;

/**
 * The framework's own Tcl event types, those not listed in RDITclEventType. Like RDITclEventType,
 * each constant takes its id from a tcltasksi getter when the class is first initialised. UNKNOWN
 * stands for any id that no event type declares.
 */
public enum TclEventTypeLookup implements TclEventIdentifier {
    /**
     * The scan skips this constant, so id 0 resolves to UNKNOWN only as the fallback, never as a
     * match.
     */
    UNKNOWN(0),
    COMMAND_START(tcltasksi.get_HTCTclEventTypes_COMMAND_START()),
    COMMAND_FINISH(tcltasksi.get_HTCTclEventTypes_COMMAND_FINISH()),
    EVAL_IN_TCL(tcltasksi.get_HTCTclEventTypes_EVAL_IN_TCL()),
    UNDO_REDO_STACK(tcltasksi.get_HTCTclEventTypes_UNDO_REDO_STACK()),
    ENABLE_GUI_MESSAGES(tcltasksi.get_HTCTclEventTypes_ENABLE_GUI_MESSAGES());

    private final int m_id;

    private TclEventTypeLookup(final int eventTypeID) {
        this.m_id = eventTypeID;
    }

    @Override
    public int getID() {
        return this.m_id;
    }

    /**
     * Resolves a numeric event id to one of these constants, or to UNKNOWN when none matches.
     */
    public static TclEventIdentifier getTclEventType(final long eventID) {
        for (TclEventTypeLookup type : values()) {
            // The int id is widened to long for the comparison. If two constants share an id, the
            // one declared first wins.
            if (type != UNKNOWN && type.getID() == eventID) {
                return type;
            }
        }
        // Also returned for any id that no getter produced, so callers must handle UNKNOWN rather
        // than null.
        return UNKNOWN;
    }

    /**
     * Returns the ids of the known constants (UNKNOWN left out), in declaration order, as boxed
     * Integers.
     */
    public static ArrayList getAllEventTypes() {
        // A raw list of autoboxed Integers; callers cast each element to Integer, and the list is
        // empty only if every constant is UNKNOWN.
        final ArrayList eventIDs = new ArrayList();
        for (TclEventTypeLookup type : values()) {
            if (type != UNKNOWN) {
                eventIDs.add(type.getID());
            }
        }
        return eventIDs;
    }
}
