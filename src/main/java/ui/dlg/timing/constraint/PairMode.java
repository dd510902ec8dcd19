package ui.dlg.timing.constraint;

//
// Which pair of options a mode row is titled with
//
public enum PairMode {
    /**
     * Each value picks a fixed border title in createModeRow.
     */
    RiseFall,
    StartEnd,
    SetupHold,
    MinMax,
}
