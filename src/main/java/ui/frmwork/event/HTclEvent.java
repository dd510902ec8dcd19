/*
 * Wraps the address of a native GUI event and reads every property through utils calls when asked.
 * It stores nothing but the address and, once resolved, the type. getType turns the native id into
 * a TclEventIdentifier: an id registered through addType in the shared static map wins, and any
 * other id is passed on to RDITclEventType. The address is valid only while the event is being
 * handled, so an instance must not be kept or read after its handler returns.
 */
package ui.frmwork.event;

import java.util.HashMap;
import java.util.Map;

import ui.data.common.utils;

/**
 * Java view of a native GUI event (a GuiEventBase). It holds the event's address only for the
 * time the event is being handled: the native side owns and frees it.
 */
public class HTclEvent {

    /**
     * Event types registered with addType, by id. Looked up before the enums are scanned.
     */
    private static final Map<Integer, TclEventIdentifier> types = new HashMap<Integer, TclEventIdentifier>();

    /**
     * Final and passed to every native getter. No check for 0 is made on the Java side.
     */
    private final long eventPtr;
    /**
     * Filled on the first getType call, so later calls skip both the native read and the map
     * lookup.
     */
    private TclEventIdentifier type;

    public HTclEvent(long eventPtr) {
        this.eventPtr = eventPtr;
    }

    /**
     * Registers an event type, so that events with its id resolve to it.
     */
    public static void addType(TclEventIdentifier type) {
        synchronized (types) {
            // A later type with the same id replaces the earlier one in the map.
            types.put(type.getID(), type);
        }
    }

    /**
     * Resolves a numeric event id: the registered types first, then RDITclEventType and
     * TclEventTypeLookup (UNKNOWN when no type matches).
     */
    public static TclEventIdentifier getTclEventType(long eventID) {
        TclEventIdentifier type;
        synchronized (types) {
            // The long id is narrowed to int for the key, so only its low 32 bits take part in the
            // lookup.
            type = types.get((int) eventID);
        }
        return type != null ? type : RDITclEventType.getTclEventType(eventID);
    }

    public long getCPtr() {
        return eventPtr;
    }

    public TclEventIdentifier getType() {
        if (type == null) {
            type = getTclEventType(utils.GuiEventBase_getType(eventPtr));
        }
        return type;
    }

    /**
     * True when the event is sent before the change it reports.
     */
    public boolean isBefore() {
        return utils.GuiEventBase_isPreEvent(eventPtr);
    }

    /**
     * True when the event is sent after the change it reports.
     */
    public boolean isAfter() {
        return utils.GuiEventBase_isPostEvent(eventPtr);
    }

    public boolean hasKey() {
        return utils.GuiEventBase_hasKey(eventPtr);
    }

    /**
     * The address of the event's target object, 0 when the event has none.
     */
    public long getKey() {
        return utils.GuiEventBase_getKey(eventPtr);
    }

    /**
     * The address of the event's first data item.
     */
    public long getDataCPtr() {
        return getDataCPtr(0);
    }

    /**
     * The address of the event's data item at the given index.
     */
    public long getDataCPtr(int index) {
        return utils.GuiEventBase_getDataPtr(eventPtr, index);
    }

    @Override
    public String toString() {
        // Makes three native reads, so it too may only be called while the event is live.
        return String.valueOf(getType()) + (isBefore() ? " (before)" : " (after)");
    }
}
