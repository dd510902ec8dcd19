/*
 * Lookup table indexed by RDITclEventType ordinal that gives 1 to 4 for the four listed constants
 * and 0 for every other constant.
 */
package ui.dlg.settings;

import ui.frmwork.event.RDITclEventType;

class EventTypeSwitchMap {
    /**
     * Sized from values() so every ordinal is a valid index.
     */
    static final int[] $SwitchMap$ui$frmwork$event$RDITclEventType = new int[RDITclEventType.values().length];

    static {
        // Each assignment sits in its own try, so a constant missing at run time leaves its slot
        // at 0 instead of stopping class initialization.
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.PROJECT_NEW.ordinal()] = 1;
        } catch (NoSuchFieldError x) {
        }
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.PROJECT_CLOSE.ordinal()] = 2;
        } catch (NoSuchFieldError x) {
        }
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.CREATE_IP_CATALOG.ordinal()] = 3;
        } catch (NoSuchFieldError x) {
        }
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.PART_MODIFIED.ordinal()] = 4;
        } catch (NoSuchFieldError x) {
        }
    }
}
