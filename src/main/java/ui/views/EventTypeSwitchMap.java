/*
 * Lookup table from each RDITclEventType ordinal to a case number from 1 to 18, so code can branch
 * on an int instead of the enum constant; any type not listed reads 0.
 */
package ui.views;

import ui.frmwork.event.RDITclEventType;

class EventTypeSwitchMap {
    /**
     * Sized from values() when the class initializes, so every ordinal of the enum present at
     * runtime has a slot; a slot that is never assigned keeps Java's default of 0.
     */
    static final int[] switchMap = new int[RDITclEventType.values().length];

    // maps each event type to its case index; constants missing at runtime are skipped
    static {
        // Each assignment has its own try, so one missing constant does not stop the others; for
        // example, if GUI_DND is absent, SIGNAL_RENAME still gets 2.
        try { switchMap[RDITclEventType.GUI_DND.ordinal()] = 1; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.SIGNAL_RENAME.ordinal()] = 2; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.SIGNAL_BUS_RENAME.ordinal()] = 3; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.NETLIST_UPDATE.ordinal()] = 4; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.PHY_BLOCK_NEW.ordinal()] = 5; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.PHY_BLOCK_DELETE.ordinal()] = 6; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.SIGNAL_MODIFY.ordinal()] = 7; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.FLOORPLAN_MODIFY.ordinal()] = 8; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.LOC_CONSTRAINT_ADD.ordinal()] = 9; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.LOC_CONSTRAINT_MODIFY.ordinal()] = 10; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.LOC_CONSTRAINT_REMOVE.ordinal()] = 11; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.CONSTR_REFRESH.ordinal()] = 12; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.CLOCK_INTERACTION_UPDATED.ordinal()] = 13; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.TIMING_HISTOGRAM_UPDATED.ordinal()] = 14; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.SHOW_OBJECTS.ordinal()] = 15; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.SHOW_SCHEMATIC.ordinal()] = 16; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.WRITE_SCHEMATIC.ordinal()] = 17; } catch (NoSuchFieldError e) {}
        try { switchMap[RDITclEventType.READ_SCHEMATIC.ordinal()] = 18; } catch (NoSuchFieldError e) {}
    }
}
