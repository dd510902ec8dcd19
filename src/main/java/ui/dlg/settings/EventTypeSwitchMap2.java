/*
 * Table indexed by RDITclEventType ordinal: CREATE_IP_CATALOG maps to case 1 and every other
 * constant stays 0. A missing constant is ignored.
 */
package ui.dlg.settings;

import ui.frmwork.event.RDITclEventType;

// Switch indices for the Tcl event types.
class EventTypeSwitchMap2 {
    static final int[] $SwitchMap$ui$frmwork$event$RDITclEventType = new int[RDITclEventType.values().length];

    static {
        try {
            $SwitchMap$ui$frmwork$event$RDITclEventType[RDITclEventType.CREATE_IP_CATALOG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
    }
}
