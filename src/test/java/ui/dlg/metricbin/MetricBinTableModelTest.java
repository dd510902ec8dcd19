/*
 * Applies a red range from 0 to 10 and then a blue range from 3 to 4 to an empty model, and checks
 * the bins that result.
 */
package ui.dlg.metricbin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;

import org.junit.jupiter.api.Test;

/**
 * Metric bins: inserting a range strictly inside one bin splits that bin, and both remainders
 * keep the bin's color; only the inserted range takes the new color.
 */
class MetricBinTableModelTest {

    @Test
    void splitBinKeepsItsColorOnBothSides() {
        MetricBinTableModel model = new MetricBinTableModel(null);
        model.applyRange(0f, 10f, Color.RED);
        model.applyRange(3f, 4f, Color.BLUE);
        // Splitting 0–10 with 3–4 gives three rows: 0–3 red, 3–4 blue and 4–10 red.
        assertEquals(3, model.getRowCount());
        assertEquals(Color.RED, model.getBin(0).getColor());
        assertEquals(Color.BLUE, model.getBin(1).getColor());
        assertEquals(4f, model.getBin(2).getLowerBound());
        assertEquals(Color.RED, model.getBin(2).getColor());
    }
}
