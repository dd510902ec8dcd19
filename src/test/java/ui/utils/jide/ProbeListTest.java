/*
 * Tests ProbeList on the event thread after the shortcut manager is initialised. One test checks
 * that after two selectNames calls, the second name is the last of the selected values. The other
 * checks that a row selected after the list's first render, in single-interval mode, is drawn with
 * the disabled cell renderer.
 */
package ui.utils.jide;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import ui.frmwork.shortcut.HShortcutManager;
import ui.frmwork.shortcut.PAShortcutSchema;

/** The dual list of names: names chosen by selectNames are the ones moved to the right. */
class ProbeListTest {

    @Test
    void selectNamesMovesTheNamedItemAfterAnEarlierMove() throws Exception {
        List<Object> moved = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            // HShortcutManager is initialised in each test before any ProbeList is built.
            HShortcutManager.init(new PAShortcutSchema());
            ProbeList list = new ProbeList(Arrays.asList("A", "B", "C", "D"));
            list.selectNames(new ArrayList<>(Arrays.asList("A")));
            list.selectNames(new ArrayList<>(Arrays.asList("C")));
            moved.addAll(Arrays.asList(list.getSelectedValues()));
        });
        // Only the last selected value is checked, so "A" from the first call may stay in the
        // list. "C" from the second call must come after it.
        assertEquals("C", moved.get(moved.size() - 1));
    }

    /** In single-interval mode a row selected after the first paint is drawn disabled. */
    @Test
    void rowSelectedAfterTheFirstPaintIsDrawnDisabled() throws Exception {
        Object[] drawn = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            HShortcutManager.init(new PAShortcutSchema());
            ProbeList list = new ProbeList(Arrays.asList("A", "B"));
            list.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
            JLabel disabled = new JLabel();
            list.setDisabledCellRenderer((l, value, index, selected, focus) -> disabled);
            // This first render stands for the first paint, and its result is discarded.
            list.originalList.getCellRenderer().getListCellRendererComponent(list.originalList, "A", 0, false, false);
            list.addSelectionInteval(0, 0);
            // The comparison is by identity. It is true only if the row is drawn by the disabled
            // renderer, which always returns this one JLabel.
            drawn[0] = list.originalList.getCellRenderer().getListCellRendererComponent(list.originalList, "A", 0, false, false) == disabled;
        });
        assertEquals(true, drawn[0]);
    }
}
