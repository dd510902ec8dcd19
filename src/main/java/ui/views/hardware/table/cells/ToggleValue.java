/*
 * Immutable cell value naming a probe field, one bit of it and the text shown. toString gives that
 * text, and the getters let the table find the bit a toggle acts on.
 */
package ui.views.hardware.table.cells;

import ui.data.labtools.virtualio.LabToolsField;
import ui.frmwork.resource.HResource;

/**
 * Value-column cell of one VIO output bit shown as a toggle, holding the value text it shows.
 */
public class ToggleValue {
    private final LabToolsField probe;
    private final int bitIndex;
    /**
     * The text drawn in the cell, as given by the caller.
     */
    private final String value;
    private final HResource resource;

    public ToggleValue(LabToolsField probe, int bitIndex, String value, HResource resource) {
        this.probe = probe;
        this.bitIndex = bitIndex;
        this.value = value;
        this.resource = resource;
    }

    @Override
    public String toString() {
        return value;
    }

    public LabToolsField getProbeField() {
        return probe;
    }

    public int getBitIndex() {
        return bitIndex;
    }
}
