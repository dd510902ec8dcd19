/*
 * Table model over a list of SelectableRow objects whose column count, names, classes and
 * identifiers all come from a ColumnModel set separately. setColumnModel must be called before the
 * table asks about columns, since those methods read it without a null check. It also answers
 * JIDE's header and context queries, with two preferred header rows and ReportCell as the class of
 * every cell.
 */
package ui.views.tablepopup;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.ColumnIdentifierTableModel;
import com.jidesoft.grid.ContextSensitiveTableModel;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.utils.table.ColumnModel;

public class ClockUtilTableModel extends AbstractTableModel implements ColumnDraggableSupport, ColumnIdentifierTableModel, ContextSensitiveTableModel, HeaderLineWrapModel {
    /**
     * The row count is taken once at construction, so rows added to the list later are not
     * counted.
     */
    private int rowCount;
    private ColumnModel columnModel;
    protected List rows;
    private CellStyle[] cellStyles = null;
    public static final int FIRST_COLUMN = 0;

    public ClockUtilTableModel(List rows) {
        this.rowCount = rows.size();
        this.rows = rows;
    }

    @Override
    public int getRowCount() {
        return this.rowCount;
    }

    public CellStyle[] getCellStyles() {
        return this.cellStyles;
    }

    public void setColumnModel(ColumnModel columnModel) {
        this.columnModel = columnModel;
    }

    @Override
    public int getColumnCount() {
        return this.columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return this.columnModel.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column) {
        return this.columnModel.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Values come from the row object by column index; each row is cast to SelectableRow, so
        // the list must hold only those.
        return ((SelectableRow)this.rows.get(row)).getRowValueAt(column);
    }

    public Selectable getSelectable(int row) {
        return ((SelectableRow)this.rows.get(row)).getSelectable();
    }

    public int getPreferredRows(int column) {
        return 2;
    }

    @Override
    public int getMaximumRows(int column) {
        return -1;
    }

    public int getMinimumRows(int column) {
        return -1;
    }

    public int getPreferredWidth(int column) {
        return -1;
    }

    public boolean isColumnDraggable(int column) {
        // Column 0 stays in place while every other column can be dragged to a new position.
        return column != 0;
    }

    public ConverterContext getConverterContextAt(int row, int column) {
        return null;
    }

    public EditorContext getEditorContextAt(int row, int column) {
        return null;
    }

    /**
     * Every cell reports ReportCell as its class, whatever class its column declares.
     */
    public Class getCellClassAt(int row, int column) {
        return ReportCell.class;
    }

    @Override
    public Object getColumnIdentifier(int column) {
        return this.columnModel.getColumnIdentifier(column);
    }
}
