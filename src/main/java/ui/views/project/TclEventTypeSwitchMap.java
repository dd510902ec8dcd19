/*
 * Holds a lookup table from each RDITclEventType ordinal to a small case number, so a switch can
 * branch on fixed numbers. The ten hardware events listed get 1 through 10, in the order shown,
 * and every other constant keeps 0.
 */
package ui.views.project;

import ui.frmwork.event.RDITclEventType;

class TclEventTypeSwitchMap {
    // Switch statement map.
    static final int[] $SwitchMap$ui$frmwork$event$RDITclEventType = new int[RDITclEventType.values().length];

    static {
        // Each assignment sits in its own try. If a constant is missing from the enum at run time,
        // it throws NoSuchFieldError; only that slot then stays 0, and the remaining slots are
        // still filled.
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_SIO_SCAN_DISPLAY.ordinal()] = 1;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_SIO_SCAN_DELETE.ordinal()] = 2;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_SERVER_CLOSE.ordinal()] = 3;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_TARGET_CLOSE.ordinal()] = 4;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_OBJECT_DELETE.ordinal()] = 5;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_TARGET_CHANGE.ordinal()] = 6;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_SERVER_UPDATE.ordinal()] = 7;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_DEVICE_UPDATE.ordinal()] = 8;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_MIG_DELETE.ordinal()] = 9;
        } catch (NoSuchFieldError ex) {}
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.HW_SESSION_CLOSE.ordinal()] = 10;
        } catch (NoSuchFieldError ex) {}
    }
}
