/*
 * Checks how the filtered scratch pad model shows and removes rows under the four fixed type
 * headings. The headings are owned by the wrapped ScratchPadTableModel. The filtered model hides
 * headings with no rows, and removing objects empties a heading but never deletes it.
 */
package ui.views.scratchpad;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import org.junit.jupiter.api.Test;

/** The scratch pad's tree: Cells, Nets, Ports and Pins headings, grouped by type. */
class FilteredScratchPadModelTest {

    private final FilteredScratchPadModel model = new FilteredScratchPadModel(null);
    /**
     * The filtered model wraps this table model, which owns the heading rows. JUnit 5 makes a new
     * test instance for each method, so each test starts with empty headings.
     */
    private final ScratchPadTableModel table = (ScratchPadTableModel) model.getActualModel();

    @Test
    void groupedByTypeOnlyHeadingsHoldingObjectsShow() {
        ScratchPadFolderRow[] categories = table.getCategoryNodes();
        assertEquals("Cells", categories[0].getObject());
        assertEquals("Pins", categories[3].getObject());
        // Only the Nets heading, at index 1, gets a row.
        categories[1].addChild(new ScratchPadRow(null, "clk_net"));

        // Only Nets holds a row, so it is the one visible child of the root. Cells, Ports and Pins
        // are filtered out while empty.
        List shown = model.getVisibleChildren(table.getRootNode());
        assertEquals(1, shown.size());
        assertSame(categories[1], shown.get(0));
        // The visible count of a heading is the number of rows it holds: 1 for Nets and 0 for
        // Cells.
        assertEquals(1, model.countVisibleChildren(categories[1]));
        assertEquals(0, model.countVisibleChildren(categories[0]));
    }

    @Test
    void removingASelectedHeadingEmptiesItButKeepsIt() {
        ScratchPadFolderRow cells = table.getCategoryNodes()[0];
        cells.addChild(new ScratchPadRow(null, "u1"));
        cells.addChild(new ScratchPadRow(null, "u2"));
        table.getCategoryNodes()[2].addChild(new ScratchPadRow(null, "port_a"));

        // Removing the heading's selectable removes every row under it. The heading itself stays,
        // as the root still has four children, and the Ports row is untouched.
        model.removeObjects(List.of(cells.getSelectable()));
        assertEquals(0, cells.getChildrenCount());
        assertEquals(4, table.getRootNode().getChildrenCount());
        assertEquals(1, table.getCategoryNodes()[2].getChildrenCount());

        // Passing a name removes the row with that name from Ports.
        model.removeObjects("port_a");
        assertEquals(0, table.getCategoryNodes()[2].getChildrenCount());
    }
}
