/*
 * Checks the row order and editability of ObjectColorTableModel. The model is built from the
 * preferences' colour elements plus a single layer link, then read row by row.
 */
package ui.views.device;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import ui.frmwork.Link;
import ui.frmwork.Preferences;
import ui.frmwork.RenderElement;

/** The device options' colour table: four fixed rows and clock metrics first, then the colour elements, then the layers. */
class ObjectColorTableModelTest {

    @Test
    void fixedRowsLeadWithReadOnlyFrameThenElementsThenLayers() {
        // The preference elements are copied into a list of their own before the model receives
        // them.
        List<RenderElement> elements = new ArrayList<>(Preferences.getColorElements(false));
        List<Link> layers = Arrays.asList(new Link("L1", "Clock Net"));
        ObjectColorTableModel model = new ObjectColorTableModel(null, elements, layers);

        // The model has the four frame rows plus the clock row, then every element, then the one
        // layer. With 10 elements that gives 5 + 10 + 1 = 16 rows.
        assertEquals(5 + elements.size() + 1, model.getRowCount());
        assertEquals(Arrays.asList("Background", "Foreground", "Selection", "Markers", RenderElement.CLOCK_DISTRIBUTION.getName()),
                Arrays.asList(model.getValueAt(0, 0), model.getValueAt(1, 0), model.getValueAt(2, 0), model.getValueAt(3, 0), model.getValueAt(4, 0)));
        assertEquals(elements.get(0).getName(), model.getValueAt(5, 0));
        assertEquals("Clock Net", model.getValueAt(model.getRowCount() - 1, 0));
        // The four frame rows cannot be edited in their name column or in column 1, and column 1
        // holds null. Only column 2 can be edited.
        for (int row = 0; row < 4; row++) {
            assertFalse(model.isCellEditable(row, 0));
            assertFalse(model.isCellEditable(row, 1));
            assertTrue(model.isCellEditable(row, 2));
            assertNull(model.getValueAt(row, 1));
        }
    }
}
