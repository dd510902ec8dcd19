/*
 * Checks a timing parameter row with a range of 5 to 10. Values set in column 1, bounds included,
 * are stored as parsed numbers that print like 10.0. Column 0, the name, ignores edits, and column
 * 2 shows the range as 5-10.
 */
package ui.dlg.custompart;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Editing a custom part's timing parameter: a value inside the row's range, bounds included, is stored as a number. */
class ParameterRowTest {

    @Test
    void valueInsideRangeIsStoredNormalizedAndOnlyTheValueColumnTakesEdits() {
        ParameterRow row = new ParameterRow(null, "tRCD", "7.5", new ValueRange(null, "5", "10"), "ns", "delay");
        row.setValueAt("10", 1);
        assertEquals("10.0", row.getValue());
        row.setValueAt("5", 1);
        assertEquals("5.0", row.getValue());

        row.setValueAt("other", 0);
        assertEquals("tRCD", row.getValueAt(0));
        assertEquals("5-10", row.getValueAt(2).toString());
    }
}
