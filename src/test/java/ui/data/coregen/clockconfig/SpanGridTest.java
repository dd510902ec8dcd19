/*
 * Tests a grid in which a rectangular selection merges into one cell and toggles back apart.
 * getCellIndices returns a merged cell's span (rows, columns) at its anchor and, for a covered
 * cell, the negative offset back to the anchor.
 */
package ui.data.coregen.clockconfig;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Merging and splitting the cells of the clock configuration table. */
class SpanGridTest {

    @Test
    void mergedCellsSpanFromTheirAnchorAndSplitBack() {
        SpanGrid grid = new SpanGrid(4, 5);
        // Rows 1-2 by columns 2-4 merge into one cell anchored at (1, 2) with span {2, 3}; cell
        // (2, 4) is one row and two columns past the anchor, hence {-1, -2}.
        grid.replaceSelection(new int[] {1, 2}, new int[] {2, 3, 4});
        assertArrayEquals(new int[] {2, 3}, grid.getCellIndices(1, 2));
        assertArrayEquals(new int[] {-1, -2}, grid.getCellIndices(2, 4));
        assertFalse(grid.isSelected(1, 3));

        // Toggling the anchor splits the cell: every cell reads {1, 1} again, and the formerly
        // covered cells read as selected.
        grid.toggle(1, 2);
        assertArrayEquals(new int[] {1, 1}, grid.getCellIndices(2, 4));
        assertTrue(grid.isSelected(1, 3));
    }

    @Test
    void selectionsOverMergedOrOutsideCellsAreRefused() {
        SpanGrid grid = new SpanGrid(3, 3);
        grid.replaceSelection(new int[] {0, 1}, new int[] {0, 1});
        // This square overlaps the merged cell at (1, 1), so the merge is refused and (2, 2) stays
        // single.
        grid.replaceSelection(new int[] {1, 2}, new int[] {1, 2});
        assertArrayEquals(new int[] {1, 1}, grid.getCellIndices(2, 2));

        // Row 3 lies outside the three-row grid, so this merge is refused too; out-of-range
        // lookups answer false and {1, 1}.
        grid.replaceSelection(new int[] {2, 3}, new int[] {2});
        assertArrayEquals(new int[] {1, 1}, grid.getCellIndices(2, 2));
        assertFalse(grid.isSelected(5, 0));
        assertArrayEquals(new int[] {1, 1}, grid.getCellIndices(-1, 0));
    }
}
