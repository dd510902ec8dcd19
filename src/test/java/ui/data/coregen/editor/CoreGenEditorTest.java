package ui.data.coregen.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Locale;

import org.junit.jupiter.api.Test;

import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.NumericRange;

/** Parameter editors of the IP customization dialog. */
class CoreGenEditorTest {

    @Test
    void tableRowKeepsTrailingEmptyItems() {
        ParamRow row = new ParamRow(null, "C_LIST", "a,b,,", true);
        assertEquals("a,b,,", row.getValue());
        row.setItem(3, "d");
        assertEquals("a,b,,d", row.getValue());
    }

    @Test
    void chartTicksWithCommaDecimalLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            Tick[] ticks = new RoundedTickCalculator(null, 0.25).calculateTicks(new NumericRange(0, 1));
            assertEquals(4, ticks.length);
            assertEquals(0.75, ticks[3].getPosition(), 1e-9);
        } finally {
            Locale.setDefault(saved);
        }
    }
}
