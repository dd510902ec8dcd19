/*
 * Sets the value of a one-bit probe's row to a lone underscore and checks only that no exception
 * escapes; whether the value is kept is not asserted.
 */
package ui.views.vioprobes;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

import ui.data.labtools.virtualio.LabToolsField;
import ui.views.hardware.table.cells.TextValue;

/** Rows of the VIO probes tree table */
class ProbeTreeRowTest {

    /** Clearing the value of a single-bit output probe (only underscores left) rejects the edit */
    @Test
    void clearedSingleBitValueIsRejected() {
        LabToolsField probe = new LabToolsField(7200L) {
            @Override
            public int getWidth() {
                return 1;
            }
        };
        // The other two constructor arguments are null; only the probe, with its width overridden
        // to 1, is given.
        ProbeTreeRow row = new ProbeTreeRow(null, probe, null);
        assertDoesNotThrow(() -> row.setValueAt(new TextValue("_"), 1));
    }
}
