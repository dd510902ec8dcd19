/*
 * Four independent checks of the IP customization editors: a comma-list table row, chart tick
 * calculation under a comma-decimal locale, removal in the page tree, and where a double-clicked
 * option lands in the option list dialog.
 */
package ui.data.coregen.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Locale;
import java.util.Vector;

import javax.swing.JList;

import org.junit.jupiter.api.Test;

import com.jidesoft.chart.axis.Tick;
import com.jidesoft.range.NumericRange;

import ui.frmwork.resource.HResource;

/** Parameter editors and pages of the IP customization dialog: the page navigator's tree and the option list dialog. */
class CoreGenEditorTest {

    @Test
    void tableRowKeepsTrailingEmptyItems() {
        // The value holds four items, a, b and two empty ones, so item 3 exists and can be set.
        ParamRow row = new ParamRow(null, "C_LIST", "a,b,,", true);
        assertEquals("a,b,,", row.getValue());
        row.setItem(3, "d");
        assertEquals("a,b,,d", row.getValue());
    }

    @Test
    void chartTicksWithCommaDecimalLocale() {
        Locale saved = Locale.getDefault();
        // German formatting writes 0.25 as 0,25. The default locale is JVM-wide, so it is put back
        // in the finally block.
        Locale.setDefault(Locale.GERMANY);
        try {
            Tick[] ticks = new RoundedTickCalculator(null, 0.25).calculateTicks(new NumericRange(0, 1));
            assertEquals(4, ticks.length);
            assertEquals(0.75, ticks[3].getPosition(), 1e-9);
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    void removingTheLastPageOfANestedGroupDropsThatGroup() {
        NodeTree tree = new NodeTree((HResource) null);
        tree.addNode("Group", null);
        tree.addNode("Sub", "Group");
        tree.addNode("Page", "Sub");

        // Only the page's direct parent goes with it: Sub is left empty and dropped, while Group
        // stays although Sub was its only child.
        tree.removeNode("Page", "Sub");

        assertNull(tree.findNode("Page"));
        assertNull(tree.findNode("Sub"));
        assertNotNull(tree.findNode("Group"));
    }

    @Test
    void doubleClickedOptionGoesFirstWhenNothingIsSelected() {
        Vector selected = new Vector();
        DynamicListDialog dialog = new DynamicListDialog(null,
                new Vector(Arrays.asList("A", "B", "C", "D")), selected);
        try {
            doubleClick(dialog, dialog.availableList, 0);
            doubleClick(dialog, dialog.availableList, 1);
            doubleClick(dialog, dialog.availableList, 2);
            // Double-clicks on the selected list at 2 and then 1 take out two of the three
            // entries, leaving A alone.
            doubleClick(dialog, dialog.selectedList, 2);
            doubleClick(dialog, dialog.selectedList, 1);
            // With nothing selected in the selected list, the next pick has no position to follow
            // and is expected to go first.
            dialog.selectedList.clearSelection();

            doubleClick(dialog, dialog.availableList, 3);

            assertEquals(Arrays.asList("D", "A"), selected);
        } finally {
            dialog.dispose();
        }
    }

    /**
     * Sends a double click (click count 2) one pixel inside the top-left corner of the list cell
     * at index, calling mouseClicked directly instead of going through the event queue.
     * indexToLocation gives null for an index outside the list.
     */
    private static void doubleClick(DynamicListDialog dialog, JList list, int index) {
        Point p = list.indexToLocation(index);
        dialog.mouseClicked(new MouseEvent(list, MouseEvent.MOUSE_CLICKED, 0, 0, p.x + 1, p.y + 1, 2, false));
    }
}
