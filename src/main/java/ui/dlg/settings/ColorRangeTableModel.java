/*
 * Presents the bundle-net ranges of a ColorsPage's working settings as an editable Swing table
 * with From, To, Display, Width and Color columns. The row count comes from the static
 * Preferences.getBundleNetCount(), while every cell is read from and written to
 * page.getColorSet(). Each edit goes straight into that color set, and the page is then told to
 * enable Apply and refresh its other tables; range checks are left to ColorsPage.save.
 */
package ui.dlg.settings;

import java.awt.Color;

import javax.swing.table.AbstractTableModel;

import ui.frmwork.Preferences;

class ColorRangeTableModel extends AbstractTableModel {

    /**
     * Column indexes used by every switch below; they must match the order of columnNames, and
     * COL_COUNT must equal its length.
     */
    final static int COL_FROM = 0;

    final static int COL_TO = 1;

    final static int COL_DISPLAY = 2;

    final static int COL_WIDTH = 3;

    final static int COL_COLOR = 4;

    final static int COL_COUNT = 5;

    private final String[] columnNames = {"From", "To", "Display", "Width", "Color"}; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

    /**
     * Owning page; supplies the edited color set and receives refreshState and fireDataChanged
     * after each edit.
     */
    final ColorsPage page;
    
    ColorRangeTableModel(ColorsPage page) {
        super();
        this.page = page;
    }

    @Override
    public int getColumnCount() {
        return COL_COUNT;
    }

    @Override
    public int getRowCount() {
        return Preferences.getBundleNetCount();
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        // Fallback text for a column index outside the five handled below.
        Object result = "none"; //$NON-NLS-1$
        switch (columnIndex) {
            case COL_FROM:
                result = page.getColorSet().getBundleNetFrom(rowIndex);
                break;
            case COL_TO:
                int to = page.getColorSet().getBundleNetTo(rowIndex);
                // Ends above half of Integer.MAX_VALUE are treated as unbounded and shown as text;
                // for example Integer.MAX_VALUE itself displays as (max), while 500 is returned as
                // the number 500.
                if (to > Integer.MAX_VALUE / 2) {
                    result = "(max)"; //$NON-NLS-1$
                } else {
                    result = to;
                }
                break;
            case COL_DISPLAY:
                result = page.getColorSet().getBundleNetDisplay(rowIndex);
                break;
            case COL_WIDTH:
                result = page.getColorSet().getBundleNetWidth(rowIndex);
                break;
            case COL_COLOR:
                result = page.getColorSet().getBundleNetColor(rowIndex);
                break;
        }
        return result;
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        switch (columnIndex) {
            case COL_FROM:
                Integer from = (Integer) aValue;
                page.getColorSet().setBundleNetFrom(rowIndex, from);
                break;
            case COL_TO:
                Integer to = (Integer) aValue;
                page.getColorSet().setBundleNetTo(rowIndex, to);
                break;
            case COL_DISPLAY:
                Boolean display = (Boolean) aValue;
                page.getColorSet().setBundleNetDisplay(rowIndex, display);
                break;
            case COL_WIDTH:
                // Widths below 1 are raised to 1, so entering 0 or -5 stores 1; the cast assumes
                // the editor hands back an Integer, as getColumnClass declares.
                Integer iVal = Integer.valueOf(Math.max(((Integer) aValue).intValue(), 1));
                page.getColorSet().setBundleNetWidth(rowIndex, iVal);
                break;
            case COL_COLOR:
                // A null value leaves the stored color unchanged.
                if (aValue != null) {
                    page.getColorSet().setBundleNetColor(rowIndex, (Color) aValue);
                }
                break;
        }
        // Runs after every column, including an ignored null color, so Apply is enabled and
        // subclass tables refresh even when nothing was stored.
        page.refreshState();
        page.fireDataChanged();

    }

    /*
     * JTable uses this method to determine the default renderer/ editor for each cell. Without it the Display
     * column would contain text ("true"/"false") rather than a check box.
     */
    @Override
    public Class getColumnClass(int c) {
        Class result = null;
        switch (c) {
            case COL_FROM:
            case COL_TO:
            case COL_WIDTH:
                result = Integer.class;
                break;
            case COL_DISPLAY:
                result = Boolean.class;
                break;
            case COL_COLOR:
                result = Color.class;
                break;
        }
        return result;
    }

    // Disable the cell editor when needed
    @Override
    public boolean isCellEditable(int row, int col) {

        // The first row starts the chain and the last row ends it, so their outer bounds stay
        // fixed; with three rows, (0, From) and (2, To) are read-only.
        boolean result = true;

        int lastRow = getRowCount() - 1;
        if ((col == COL_FROM) && (row == 0)) {
            result = false;
        } else if ((col == COL_TO) && (row == lastRow)) {
            result = false;
        }

        return result;
    }
}
