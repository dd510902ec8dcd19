package ui.views.pathreport;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

/**
 * Read-only table model for the export action, backed by a list of rows where
 * each row is an ArrayList of cell values. Rows may differ in length.
 */
class ExportTableModel implements TableModel {

    /**
     * Flat array containing an ArrayList for each row.
     */
    private Object m_rows[];

    /**
     * The table this model exports.
     */
    final PathReportTable2 table;

    /**
     * Constructor.
     *
     * @param table The table being exported.
     * @param rows The collection of rows this model is backed by.
     */
    public ExportTableModel(PathReportTable2 table, List<? extends List<Object>> rows) {
        // The list is copied into an array here, so rows later added to or removed from the list
        // do not change this model.
        this.table = table;
        m_rows = rows.toArray();
    }

    @Override
    public int getRowCount() {
        return m_rows.length;
    }

    @Override
    public int getColumnCount() {
        // Recomputed on every call as the length of the longest row. With no rows the result is 0.
        int countMax = 0;
        for (int row = 0; row < m_rows.length; row++) {
            countMax = Math.max(countMax, ((ArrayList) m_rows[row]).size());
        }
        return countMax;
    }

    @Override
    public String getColumnName(int columnIndex) {
        return "";
    }

    @Override
    public Class<?> getColumnClass(int columnIndex) {
        return Object.class;
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ArrayList row = (ArrayList) m_rows[rowIndex];
        // Rows shorter than the widest row are padded with empty strings, so every row reads as
        // getColumnCount() cells.
        return columnIndex < row.size() ? row.get(columnIndex) : "";
    }

    /**
     * Writes are discarded because isCellEditable is always false and the data never changes.
     */
    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    @Override
    public void addTableModelListener(TableModelListener listener) {
    }

    @Override
    public void removeTableModelListener(TableModelListener listener) {
    }
}
