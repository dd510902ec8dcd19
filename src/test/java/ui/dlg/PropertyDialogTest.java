/*
 * Checks the options property table on the event thread in two ways. A value edited through the
 * table model must reach the listener passed to PropertyDialog. A press on a row's clear area must
 * clear the property of that row, with the index taken from the row and not from its text. Each
 * dialog is filled with reloadFromList, and the results are read after invokeAndWait returns.
 */
package ui.dlg;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

import org.junit.jupiter.api.Test;

import ui.dialog.ClearClickListener;
import ui.utils.jide.property.StringProperty;

/** Options tables (strategy options, debug core options, report options) */
class PropertyDialogTest {

    /** A value edited in the table reaches the listener its owner gave (Apply enabled, options committed) */
    @Test
    void editedValueReachesTheOwnersListener() throws Exception {
        // Filled on the event thread and read only after invokeAndWait has returned, so the test
        // thread sees every value that was added.
        List<Object> heard = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            PropertyDialog dialog = new PropertyDialog(e -> heard.add(e.getNewValue()), null, null);
            ArrayList<Object> props = new ArrayList<>();
            props.add(new StringProperty("opt", "an option", "General", "a"));
            dialog.reloadFromList(props, true);
            TableModel model = dialog.getPropertyTable().getModel();
            // The row is found by its value rather than assumed, so the test does not depend on
            // how many rows the table puts before the property.
            for (int row = 0; row < model.getRowCount(); row++)
                if ("a".equals(model.getValueAt(row, 1)))
                    model.setValueAt("b", row, 1);
        });
        // Exactly one event, carrying "b": a second notification or none at all fails the test.
        assertEquals(List.of("b"), heard);
    }

    /** The clear button of a row clears that row's property, even when an earlier row holds the same text */
    @Test
    void clearButtonClearsTheClickedRowsProperty() throws Exception {
        // A one-element array lets the lambda hand the dialog back to the test thread.
        PropertyDialog[] dialog = new PropertyDialog[1];
        SwingUtilities.invokeAndWait(() -> {
            dialog[0] = new PropertyDialog(null, null, null);
            ArrayList<Object> props = new ArrayList<>();
            props.add(new StringProperty("first", "one", "General", "same"));
            props.add(new StringProperty("second", "two", "General", "same"));
            dialog[0].reloadFromList(props, true);
            // The last row belongs to the second property, whose text matches the first one's.
            int row = dialog[0].getPropertyTable().getRowCount() - 1;
            Rectangle cell = dialog[0].getPropertyTable().getCellRect(row, 1, true);
            // The press lands on the value cell's rightmost pixel column, one pixel below its top.
            new ClearClickListener(dialog[0]).mousePressed(new MouseEvent(dialog[0].getPropertyTable(),
                MouseEvent.MOUSE_PRESSED, 0, 0, cell.x + cell.width - 1, cell.y + 1, 1, false));
        });
        // Running an empty task waits until the event thread has handled anything the press queued
        // before the values are read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals("same", ((StringProperty) dialog[0].properties.get(0)).getValue());
        assertEquals("", ((StringProperty) dialog[0].properties.get(1)).getValue());
    }
}
