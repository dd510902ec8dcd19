/*
 * Immutable cell value that ties one bit of a VIO probe field to its active-level choice. The
 * table reads the field and bit index back to find the bit the button acts on.
 */
package ui.views.hardware.table.cells;

import ui.data.labtools.virtualio.LabToolsField;
import ui.frmwork.resource.HResource;

/**
 * Value-column cell of one VIO output bit shown as an active-high or active-low button.
 */
public class ActiveLevelValue {
    private final LabToolsField probe;
    /**
     * Position of the bit within the probe field; it is not range-checked here.
     */
    private final int bitIndex;
    /** True for an active-low bit, false for active-high. */
    private final boolean activeLow;
    private final HResource resource;

    public ActiveLevelValue(LabToolsField probe, int bitIndex, boolean activeLow, HResource resource) {
        this.probe = probe;
        this.bitIndex = bitIndex;
        this.activeLow = activeLow;
        this.resource = resource;
    }

    /** A push button shows no text. */
    @Override
    public String toString() {
        return "";
    }

    public LabToolsField getProbeField() {
        return probe;
    }

    public int getBitIndex() {
        return bitIndex;
    }
}
