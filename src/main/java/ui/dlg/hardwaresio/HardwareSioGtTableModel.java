package ui.dlg.hardwaresio;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.data.labtools.siolink.LabtoolPlot;

/**
 * Model for the GT table.
 */
class HardwareSioGtTableModel extends AbstractTableModel {

    private static final int NAME_COLUMN = 0;
    private static final int SPARE_COLUMN = 1;

    /**
     * Holds LabtoolPlot objects in display order; the panel clears it directly.
     */
    ArrayList rows = new ArrayList();

    /**
     * Get number of total rows in the table.
     *
     * @return The number of total rows in the table.
     */
    public int getRowCount() {
        return rows.size();
    }


    /**
     * Get the name of a column.
     *
     * @param columnIndex - The column index.
     * @return The column name of the column.
     */
    public String getColumnName(int columnIndex) {
        String retString = null;
        switch (columnIndex) {

            default:
                // Any index other than NAME_COLUMN gets a blank header.
                retString = " ";
                break;
            case NAME_COLUMN:
                retString = "Name";
                break;
        }

        return retString;
    }

    /**
     * Get the data type of each cell object.
     *
     * @param columnIndex - The column for which data type is wanted.
     * @return The data type for A column.
     */
    public Class getColumnClass(int columnIndex) {
        Class retClass = null;

        switch (columnIndex) {

            default:
                // Every column reports String, although getValueAt returns the LabtoolPlot object
                // itself.
                retClass = String.class;
                break;
        }

        return retClass;
    }

    /**
     * Get total number of columns in the table.
     *
     * @return The number of columns in the table.
     */
    public int getColumnCount() {

        // Only NAME_COLUMN is shown; SPARE_COLUMN is never reached.
        return 1; // Number of columns.
    }


    /**
     * Get the value stored in given row & column coordinate.
     *
     * @param iRowIndex    - The row index of given array.
     * @param iColumnIndex - The column index of given array.
     * @return The object data of given row & column coordinate.
     */
    public Object getValueAt(int iRowIndex, int iColumnIndex) {
        // An index out of range throws IndexOutOfBoundsException.
        LabtoolPlot lo = (LabtoolPlot)rows.get(iRowIndex);
        LabtoolPlot retVal = null;

        switch (iColumnIndex) {

            case NAME_COLUMN:
                retVal = lo;
                break;
        }

        // Any column other than NAME_COLUMN gives null.
        return retVal;
    }

    public Selectable getSelectable(int row) {
        return (Selectable)rows.get(row);
    }

    public void setRows(Iterator it) {
        rows.clear();
        while (it.hasNext()) {
            // A non-LabtoolPlot item throws ClassCastException partway through, after the rows
            // have already been cleared.
            rows.add((LabtoolPlot)it.next());
        }
        // A TableModelEvent built from the source alone means all rows changed, possibly including
        // the structure.
        fireTableChanged(new TableModelEvent(this));
    }

}
