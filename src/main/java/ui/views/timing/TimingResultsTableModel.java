package ui.views.timing;

import com.jidesoft.comparator.ObjectComparatorManager;
import com.jidesoft.grid.CellSpan;
import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.ArrayList;

import ui.data.Floorplan;
import ui.utils.Strings;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.utils.jide.table.HTreeTableModel;
import ui.utils.jide.table.HTreeTableRow;

/**
 * @summary Base table model for the timing results tables
 * 
 */
public abstract class TimingResultsTableModel extends HTreeTableModel
        implements ColumnDraggableSupport {

    /**
     * These are the column ids, not display positions; after a drag, getModelColumnIndex gives a
     * column's current position.
     */
    public static final int COL_NAME = 0;
    public static final int COL_WAVEFORM = 1;
    public static final int COL_PERIOD = 2;
    public static final int COL_FREQUENCY = 3;
    public static final int COL_FMAX = 4;
    public static final int COL_ATTRIBUTES = 5;
    
    // used to support the dynamic order of this tableModel
    protected ColumnModel columnModel;
    
    protected Floorplan dataSource;

    /**
     * @return The data source being viewed.
     */
    public Floorplan getDataSource() {
        return dataSource;
    }
    
    /**
     * Overriden to initialize the columns
     * @param floorplan
     * @param treeNodes 
     */
    public TimingResultsTableModel(Floorplan floorplan, ArrayList treeNodes) {
        super(treeNodes);
        dataSource = floorplan;
        columnModel = new ColumnModel();
        // initColumns calls the abstract isColumnEnabled from inside this constructor, so
        // subclasses must answer it without relying on their own fields being initialized yet.
        initColumns();
        // register a natural order string comparator
        ObjectComparatorManager.registerComparator(String.class, Strings.getNaturalComparator(), 
                ColumnComparatorContextProvider.naturalOrderContext);
    }
    
    /**
     * @param columnIndex the column 
     * @return true is column is left on, false otherwise
     */
    protected abstract boolean isColumnEnabled(int columnIndex);
    
    /**
     * Initializes the column model, same as is done for regular ui models 
     */
    protected void initColumns() {
        // Create reference for ColumnDefinition object
        ColumnDefinition columnDefinition = null;

        // Columns are added in id order, and only if enabled; a disabled column leaves no gap, so
        // later ids and positions can differ.
        if (isColumnEnabled(COL_NAME)) {
            columnDefinition = new ColumnDefinition(COL_NAME, ClockSummaryRow.class, "Name", false);
            columnModel.addColumn(columnDefinition);
        }
        
        if (isColumnEnabled(COL_WAVEFORM)) {
            columnDefinition = new ColumnDefinition(COL_WAVEFORM, String.class, "Waveform", false);
            columnModel.addColumn(columnDefinition);
        }
        
        if (isColumnEnabled(COL_PERIOD)) {
            columnDefinition = new ColumnDefinition(COL_PERIOD, Double.class, "Period (ns)", false);
            columnModel.addColumn(columnDefinition);
        }
        
        if (isColumnEnabled(COL_FREQUENCY)) {
            columnDefinition = new ColumnDefinition(COL_FREQUENCY, Double.class, "Frequency (MHz)", false);
            columnModel.addColumn(columnDefinition);
        }
        
        if (isColumnEnabled(COL_FMAX)) {
            columnDefinition = new ColumnDefinition(COL_FMAX, Double.class, "FMax (MHz)", false);
            columnModel.addColumn(columnDefinition);
        }
        
        if (isColumnEnabled(COL_ATTRIBUTES)) {
            columnDefinition = new ColumnDefinition(COL_ATTRIBUTES, String.class, "Attributes", false);
            columnModel.addColumn(columnDefinition);
        }
        
    }

    /** returns the real columnId, column, for the given modelIndex.
     * This may be different from the modelIndex, since one can change the order
     * of column (drag/drop) with this api, one can figure out which column
     * has been selected by the user
     */
    public int getViewColumnIndex(int modelIndex) {
        // This maps a position in the column model to the id of the column shown there.
        return columnModel.getColumnId(modelIndex);
    }
    
    /** returns the user selected column's real column index for the given column id.
     * This may be different from the column id, since one can change the order
     * of column (drag/drop) with this api, one will need to use this api,
     * to determine the modelview index of a given column
     * @param columnId, the column id
     * @return int modelIndex, the real column index of the given column
     */
    public int getModelColumnIndex(int columnId) {
        return columnModel.findColumnIndex(columnId);
    }

    /**
     * Overriden to return number of columns set by the client
     * @return number of columns
     */
    @Override
    public int getColumnCount() {
        return columnModel.getColumnCount();
    }

    /**
     * Looks up the specified column name from the ColumnModel object using the column index
     * and then returns and displays the column name
     * @param columnIndex
     * @return column name
     */
    @Override
    public String getColumnName(int columnIndex) {
        return columnModel.getColumnName(columnIndex);
    }

    /**
     * Overriden to return the column class
     * @param columnIndex
     * @return class
     */
    @Override
    public Class getColumnClass(int columnIndex) {
        return columnModel.getColumnClass(columnIndex);
    }
        
    /**
     * Overridden to handle the row spans
     * @param row the row for which to get the span
     * @param column the column for which to get the span
     * @return The CellSpan to use for the specified row and column, if any
     */
    @Override
    public CellSpan getCellSpanAt(int row, int column) {
        CellSpan cellSpan = null;
        // The cast assumes every row is an HTreeTableRow; a null row goes to the superclass span.
        HTreeTableRow snapRow = getRowAt(row);
        if(snapRow != null && snapRow instanceof ClockSummaryRow) {
            // kind 2 rows span the whole table width
            if (((ClockSummaryRow)snapRow).getKind() == 2) {
                // The span starts at COL_NAME, which is 0, and covers all current columns, so it
                // stays correct when columns are disabled.
                cellSpan = new CellSpan(row, COL_NAME, 1, getColumnCount());
            }
        } else {
            // A ClockSummaryRow of any other kind gets a null span and no superclass span; only
            // rows that are not ClockSummaryRow fall through to the superclass.
            cellSpan = super.getCellSpanAt(row, column);
        }
        return cellSpan;
    }
    
        
    /**
     * Always allow columns to be dragged except for the first column, 
     * where the user is prevented from dragging it to other position
     * @param columnIndex
     * @return 
     */
    @Override
    public boolean isColumnDraggable(int columnIndex) {
        // Position 0 cannot be dragged, and since other columns can be dragged into that position,
        // whichever column sits first stays locked.
        return columnIndex != 0;
    }
}
