/*
 * Checks that a ValueRangeField with bounds 0 to 100 recolors itself and sets its tooltip as soon
 * as its inner text field's text changes, with no commit or focus change in between.
 */
package ui.dlg.export2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/** Power property spinners: typed text outside the bounds or not a number is flagged red. */
class ValueRangeFieldTest {

    @Test
    void typedTextIsCheckedAgainstInclusiveBounds() {
        ValueRangeField field = new ValueRangeField(null, 0f, 0f, 100f, 1f, null);
        field.getTextField().setText("100");
        assertEquals(Color.white, field.getBackground());
        assertNull(field.getToolTipText());
        // The bounds are inclusive, so 100 stays white while 100.5, just above it, turns red.
        field.getTextField().setText("100.5");
        assertEquals(Color.RED, field.getBackground());
        assertTrue(field.getToolTipText().startsWith("Please enter a value between 0.0 and 100.0"));
        // Text that isn't a number is flagged the same way as a number out of range.
        field.getTextField().setText("abc");
        assertEquals(Color.RED, field.getBackground());
    }
}
