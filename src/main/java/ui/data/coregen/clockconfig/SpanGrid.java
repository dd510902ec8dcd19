package ui.data.coregen.clockconfig;

import java.awt.Dimension;

/**
 * Low level span grid operations over an array of cells. No listeners.
 */
class SpanGrid implements ClockViewHost, ClockGridSelection
{
    /** Size of the grid. */
    protected int rowSize, colCount;

    /**
     * Array for each cell of the model, of a pair of its spans:
     * index 0 holds the row span, index 1 the column span.
     */
    protected int[][][] cells;


    /**
     * Construct from the given size.
     * @param rows The starting number of rows, must be positive.
     * @param cols The starting number of columns, must be positive.
     */
    public SpanGrid(int rows, int cols) {
        setSize(new Dimension(cols, rows));
    }


    /**
     * Initialize the array of cells to identity mappings.
     * Assume array dimensions are good.
     */
    protected void initCells() {
        // Every cell starts as a 1x1 span.
        for (int vr = 0; vr < cells.length; vr++)
            for (int vc = 0; vc < cells[vr].length; vc++) {
                cells[vr][vc][1] = 1;
                cells[vr][vc][0] = 1;
            }
    }


    /** Implement {@link ClockViewHost}. */
    public int[] getCellIndices(int mr, int mc) {
        // Reading beyond bounds gets an identity mapping.
        if (isOutOfBounds(mr, mc))
            return new int[] {1, 1} ;
        // Returns the stored array itself, so a caller writing into it changes the grid.
        return cells[mr][mc];
    }


    /** Implement {@link ClockViewHost}. */
    public void applyIndices(int[] indices, int mr, int mc) {
        // Setting cells out of bounds has no effect.
        if (isOutOfBounds(mr, mc))
            return;
        // Stores the given array by reference; later changes to it show in the grid.
        cells[mr][mc] = indices;
    }


    /** Implement {@link ClockGridSelection}. */
    public boolean isSelected(int mr, int mc) {
        // Reading out of bounds returns false.
        if (isOutOfBounds(mr, mc))
            return false;

        // A cell counts when both of its spans are positive.
        if (getCellIndices(mr,mc)[1] >= 1
        && getCellIndices(mr,mc)[0] >= 1 )
            return true;
        return false;
    }


    /** Implement {@link ClockGridSelection}. */
    public void replaceSelection(int[] selectedRows, int[] selectedCols) {
        // Rows and columns are taken as contiguous runs starting at their first entries. Only each
        // index is checked against the bounds.
        if (isInvalidSpan(selectedRows, selectedCols))
            return;
        int rowCount = selectedRows.length;
        int colCount = selectedCols.length;

        // The selection must consist of only identity mapping cells.
        int startRow = selectedRows[0];
        int startCol = selectedCols[0];
        for (int dr = 0; dr < rowCount; dr++)
            for (int dc = 0; dc < colCount; dc++)
                if (cells[startRow + dr][startCol + dc][1] != 1
                    || cells[startRow + dr][startCol + dc][0] != 1)
                    return;

        // Covered cells hold their negated offsets from the anchor cell.
        int rowInc = 0, colInc;
        // Example: a 2x3 selection at (1,2) leaves (1,3) as {0,-1} and (2,4) as {-1,-2}. The
        // anchor is written {0,0} here and then overwritten with {2,3}.
        for (int dr = 0; dr < rowCount; rowInc--, dr++) {
            colInc = 0;
            for (int dc = 0; dc < colCount; colInc--, dc++) {
                cells[startRow + dr][startCol + dc][1] = colInc;
                cells[startRow + dr][startCol + dc][0] = rowInc;
            }
        }
        cells[startRow][startCol][1] = colCount;
        cells[startRow][startCol][0] = rowCount;
    }


    /**
     * Undo the span anchored at the given model cell.
     * This just means applying a simple identity mapping to all cells in its span.
     */
    public void toggle(int mr, int mc) {
        // Reads the spans of the given cell. On a covered cell they are zero or negative, so
        // nothing changes; a 1x1 cell just resets itself.
        if (isOutOfBounds(mr, mc))
            return;
        int span1 = cells[mr][mc][1];
        int span0 = cells[mr][mc][0];
        for (int dr = 0; dr < span0; dr++)
            for (int dc = 0; dc < span1; dc++) {
                cells[mr + dr][mc + dc][1] = 1;
                cells[mr + dr][mc + dc][0] = 1;
            }
    }


    /** Implement part of {@link ClockGridSelection}, add one column. */
    public void addColumn() {
        int[][][] temp = cells;
        int mrc = temp.length, mcc = temp[0].length;
        cells = new int[mrc][mcc + 1][2];
        for (int mr = 0; mr < mrc; mr++)
            System.arraycopy(temp[mr], 0, cells[mr], 0, mcc);
        colCount = mcc + 1;
        for (int mr = 0; mr < mrc; mr++) {
            cells[mr][mcc][1] = 1;
            cells[mr][mcc][0] = 1;
        }
    }


    /** Implement part of {@link ClockGridSelection}, add one row at the end. */
    public void reset() {
        // Existing row arrays are shared with the old grid. Only the new last row is filled, as
        // 1x1 spans.
        int[][][] temp = cells;
        int mrc = temp.length, mcc = temp[0].length;
        cells = new int[mrc + 1][mcc][2];
        System.arraycopy(temp, 0, cells, 0, mrc);
        rowSize = mrc + 1;
        for (int mc = 0; mc < mcc; mc++) {
            cells[mrc][mc][1] = 1;
            cells[mrc][mc][0] = 1;
        }
    }


    /** Implement part of {@link ClockGridSelection}, grow by one row at the given index. */
    public void removeColumn(int mc) {
        int[][][] temp = cells;
        int mrc = temp.length, mcc = temp[0].length;
        cells = new int[mrc + 1][mcc][2];
        if (0 < mc)
            System.arraycopy(temp, 0, cells, 0, mc);
        System.arraycopy(temp, mc, cells, mc + 1, mrc - mc);
        rowSize = mrc + 1;
        for (int mc2 = 0; mc2 < mcc; mc2++) {
            cells[mc][mc2][1] = 1;
            cells[mc][mc2][0] = 1;
        }
    }


    /** Return the size of the grid. */
    public Dimension getSize() {
        return new Dimension(colCount, rowSize);
    }


    /**
     * Set the size of the grid. This initializes a new grid to identity mappings.
     * @param p The starting size, must be positive.
     */
    public void setSize(Dimension p) {
        colCount = p.width;
        rowSize = p.height;
        cells = new int[rowSize][colCount][2];
        initCells();
    }


    /**
     * Test if the given model cell coordinates are out of bounds.
     */
    protected boolean isOutOfBounds(int mr, int mc) {
        return mr < 0 || rowSize <= mr || mc < 0 || colCount <= mc;
    }


    /**
     * True when any index lies outside the grid. Empty arrays count as in range.
     */
    protected boolean isInvalidSpan(int[] selectedRows, int[] selectedCols) {
        for (int i = 0; i < selectedRows.length; i++)
            if (selectedRows[i] < 0 || rowSize <= selectedRows[i])
                return true;
        for (int i = 0; i < selectedCols.length; i++)
            if (selectedCols[i] < 0 || colCount <= selectedCols[i])
                return true;
        return false;
    }


    /**
     * Convenience method for setting overlapping cells to the same value.
     * Assume it is up to the caller to prevent range errors.
     */
    protected void fillRegion(Object[][] cells, Object value, int[] selectedRows, int[] selectedCols) {
        // The cells parameter hides the field. Every pair of a selected row and column gets the
        // same value.
        int mrc = selectedRows.length;
        int mcc = selectedCols.length;
        for (int dr = 0; dr < mrc; dr++) {
            int mr = selectedRows[dr];
            for (int dc = 0; dc < mcc; dc++) {
                int mc = selectedCols[dc];
                cells[mr][mc] = value;
            }
        }
    }
}
