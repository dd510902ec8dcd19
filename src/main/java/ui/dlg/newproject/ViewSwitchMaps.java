/*
 * Builds two lookup tables, filled once when the class loads, that turn a DesignKind or
 * ProjectType constant's ordinal into a small fixed number for switch labels.
 */
package ui.dlg.newproject;

import ui.data.design.DesignKind;

/**
 * Contains the static map arrays for the enums that are used in switch statements.
 */
class ViewSwitchMaps {

    static final int[] projectTypeOrdinals;
    static final int[] designKindOrdinals;

    static {
        // Sized by the enum's constant count, so any slot not set below stays 0.
        designKindOrdinals = new int[DesignKind.values().length];
        // Each assignment has its own try, so a constant absent at run time (NoSuchFieldError)
        // skips only that slot.
        try { designKindOrdinals[DesignKind.GATE.ordinal()] = 1; } catch (NoSuchFieldError e) {}
        try { designKindOrdinals[DesignKind.RTL.ordinal()] = 2; } catch (NoSuchFieldError e) {}
        try { designKindOrdinals[DesignKind.PIN_PLANNING.ordinal()] = 3; } catch (NoSuchFieldError e) {}

        // NETLIST's slot always holds 2, whatever its ordinal, so the numbers stay stable if the
        // constants are reordered.
        projectTypeOrdinals = new int[ProjectType.values().length];
        try { projectTypeOrdinals[ProjectType.RTL.ordinal()] = 1; } catch (NoSuchFieldError e) { }
        try { projectTypeOrdinals[ProjectType.NETLIST.ordinal()] = 2; } catch (NoSuchFieldError e) { }
        try { projectTypeOrdinals[ProjectType.PIN_PLANNING.ordinal()] = 3; } catch (NoSuchFieldError e) { }
        try { projectTypeOrdinals[ProjectType.EXPLORE_DEVICES.ordinal()] = 4; } catch (NoSuchFieldError e) { }
        try { projectTypeOrdinals[ProjectType.IMPORTED_PROJECT.ordinal()] = 5; } catch (NoSuchFieldError e) { }
        try { projectTypeOrdinals[ProjectType.ISE_RESULTS.ordinal()] = 6; } catch (NoSuchFieldError e) { }
        try { projectTypeOrdinals[ProjectType.TEMPLATE_PROJECT.ordinal()] = 7; } catch (NoSuchFieldError e) { }
    }
}
