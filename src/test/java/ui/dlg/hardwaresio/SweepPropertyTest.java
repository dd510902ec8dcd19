package ui.dlg.hardwaresio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/** A sweep property row: its values kept as one comma list, counted, backed up and restored. */
class SweepPropertyTest {

    @Test
    void valuesAreCountedAndRestoredFromTheBackup() {
        SweepProperty property = new SweepProperty("TXDIFFSWING", true);
        assertEquals(0, property.countValues());
        property.setValues(new ArrayList(Arrays.asList("1", "2", "3")));
        assertEquals("1,2,3", property.getValuesText());
        assertEquals(3, property.countValues());
        property.backupValues();
        property.clearValues();
        assertEquals(0, property.countValues());
        property.restoreValues();
        assertEquals("1,2,3", property.getValuesText());
    }
}
