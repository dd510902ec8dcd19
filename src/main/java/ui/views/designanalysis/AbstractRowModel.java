/*
 * Swing table model base that keeps a list of rows and takes column count, names and classes from
 * a ColumnModel, which must be set through setColumnModel before the table asks for columns. Rows
 * are read as DataRowBase to get selectables and tiles. getValueAt returns null here, so
 * subclasses supply the cell values. It also answers the JIDE header and drag queries: two
 * preferred header lines, no minimum or maximum line limits, no preferred width, and every column
 * except the first can be dragged.
 */
package ui.views.designanalysis;

import com.jidesoft.grid.CellStyle;
import com.jidesoft.grid.ColumnDraggableSupport;
import com.jidesoft.grid.HeaderLineWrapModel;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import ui.data.Selectable;
import ui.utils.table.ColumnModel;

/*
    Base table model for data rows. Each row exposes a Selectable; column names and
    classes come from the assigned ColumnModel.
 */
public class AbstractRowModel extends AbstractTableModel implements ColumnDraggableSupport, HeaderLineWrapModel {
    private int rowCount;
    private ColumnModel columnModel;
    protected List rows;
    public static final int FIXED_COLUMN = 0;
    
    private CellStyle[] cellStyles = null;
    protected static String topCell1Column = "Top Cell 1";
    protected static String topCellPrefix = "Top Cell";
    protected static String congestionColumn = "Congestion";
    protected static String levelColumn = "Level";
    protected static String congestionInWindowColumn = "Congestion in Window";
    protected static String slackColumn = "Slack";

    /**
     * The row count is taken once from the list's size here, and getRowCount returns that stored
     * number.
     */
    public AbstractRowModel(List rows) {
        rowCount = rows.size();
        this.rows = rows;
    }
    
    @Override
    public int getRowCount() {
        return rowCount;
    }

    public CellStyle[] getCellStyles() {
        return cellStyles;
    }

    public void setColumnModel(ColumnModel model) {
        columnModel = model;
    }

    /**
     * Requires a column model holding at least columnClasses.length definitions; class i goes to
     * definition i.
     */
    public void setColumnClasses(Class[] columnClasses) {
        for (int i = 0; i < columnClasses.length; i++) {
            columnModel.getColumnDefinition(i).setColumnClass(columnClasses[i]);
        }
    }

    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return columnModel.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column) {
        return columnModel.getColumnClass(column);
    }

    @Override
    public Object getValueAt(int row, int col) {
        return null;
    }

    /**
     * Both row accessors cast the row to DataRowBase, so every row in the list must be of that
     * type.
     */
    public Selectable getSelectable(int i) {
        return ((DataRowBase)rows.get(i)).getSelectable();
    }

    public DataRowBase getTile(int i){
        return (DataRowBase)rows.get(i);
    }

    public int getPreferredRows(int column) {
        return 2;
    }

    @Override
    public int getMaximumRows(int i) {
        return -1;
    }

    public int getMinimumRows(int i) {
        return -1;
    }

    public int getPreferredWidth(int column) {
        return -1;
    }

    public boolean isColumnDraggable(int column) {
        return column != FIXED_COLUMN;
    }
    
}
