/*
 * Makes two checks: one sort of four mixed cells with getComparator, and toString for a numeric
 * string, for other text, and for the no-argument constructor.
 */
package ui.views.timing.table.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

/** Slack and delay cells of the timing tables: how they sort and show. */
class DoubleValueTest {

    @Test
    void numbersSortFirstThenUnexpandedThenOtherText() {
        DoubleValue text = new DoubleValue("n/a");
        DoubleValue unexpanded = new DoubleValue("Unexpanded path");
        DoubleValue negative = new DoubleValue(-0.25);
        DoubleValue positive = new DoubleValue(1.5);
        List<DoubleValue> cells = new ArrayList<>(Arrays.asList(text, positive, unexpanded, negative));
        cells.sort(DoubleValue.getComparator());
        // Numbers come first in ascending order, -0.25 before 1.5. "Unexpanded path" comes next,
        // ahead of "n/a", even though "n/a" was first in the input list.
        assertEquals(Arrays.asList(negative, positive, unexpanded, text), cells);
    }

    @Test
    void textShowsOnlyWhenItIsANumber() {
        assertEquals("2.5", new DoubleValue("2.5").toString());
        // Text that isn't a number shows as empty, and so does a cell made with no value.
        assertEquals("", new DoubleValue("n/a").toString());
        assertEquals("", new DoubleValue().toString());
    }
}
