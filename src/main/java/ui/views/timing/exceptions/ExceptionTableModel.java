/*
 * Table model for the exception summary. It has one row per ExceptionGroup, in the order
 * ExceptionGroup.getAll returns them, and six columns whose ids and headers are registered in a
 * ColumnModel. Cell values are fetched from ExceptionResults on every call rather than cached.
 * Headers may wrap onto two lines through the HeaderLineWrapModel methods.
 */
package ui.views.timing.exceptions;

import com.jidesoft.grid.HeaderLineWrapModel;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.ExceptionGroup;
import ui.data.timing.ExceptionResults;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext;

public class ExceptionTableModel
    extends AbstractTableModel
    implements HeaderLineWrapModel
{
    /**
     * Column ids also match the initial positions, since initColumns adds them in this order.
     * Other classes switch on these constants after mapping through toModelColumn.
     */
    public static final int COL_EXCEPTION = 0;
    public static final int COL_VALID_CONSTRAINTS = 1;
    public static final int COL_IGNORED_CONSTRAINTS = 2;
    public static final int COL_IGNORED_OBJECTS = 3;
    public static final int COL_SETUP_ENDPOINTS = 4;
    public static final int COL_HOLD_ENDPOINTS = 5;

    protected ColumnModel columnModel;
    private ViewContext view;
    private ExceptionResults results;

    public ExceptionTableModel(ViewContext view, ExceptionResults results)
    {
        this.view = view;

        columnModel = new ColumnModel();
        initColumns();

        this.results = results;
    }

    protected void initColumns()
    {
        columnModel.addColumn(new ColumnDefinition(COL_EXCEPTION, String.class, "Exception"));
        columnModel.addColumn(new ColumnDefinition(COL_VALID_CONSTRAINTS, Integer.class, "Valid Constraints"));
        columnModel.addColumn(new ColumnDefinition(COL_IGNORED_CONSTRAINTS, Integer.class, "Ignored Constraints"));
        columnModel.addColumn(new ColumnDefinition(COL_IGNORED_OBJECTS, Integer.class, "Ignored Objects"));
        columnModel.addColumn(new ColumnDefinition(COL_SETUP_ENDPOINTS, Integer.class, "Number of Setup Endpoints"));
        columnModel.addColumn(new ColumnDefinition(COL_HOLD_ENDPOINTS, Integer.class, "Number of Hold Endpoints"));
    }

    /**
     * Maps a position in the column model to its COL_ id; toViewColumn performs the inverse
     * lookup.
     */
    public int toModelColumn(int aViewColumn)
    {
        return columnModel.getColumnId(aViewColumn);
    }

    public int toViewColumn(int aModelColumn)
    {
        return columnModel.findColumnIndex(aModelColumn);
    }

    @Override
    public int getColumnCount()
    {
        return columnModel.getColumnCount();
    }

    @Override
    public String getColumnName(int column)
    {
        return columnModel.getColumnName(column);
    }

    @Override
    public Class getColumnClass(int column)
    {
        return columnModel.getColumnClass(column);
    }

    @Override
    public int getRowCount()
    {
        // The row count follows the group list, not the results, so every group gets a row
        // whatever its counts.
        return ExceptionGroup.getAll().size();
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex)
    {
        int col = toModelColumn(columnIndex);
        // Row i reads group i of the shared list, so the list must match the row count reported
        // above.
        ExceptionGroup group = ExceptionGroup.getAll().get(rowIndex);
        switch (col)
        {
            case COL_EXCEPTION:
                return group.getName();
            case COL_VALID_CONSTRAINTS:
                return results.getValidConstraints(group);
            case COL_IGNORED_CONSTRAINTS:
                return results.getIgnoredConstraints(group);
            case COL_IGNORED_OBJECTS:
                return results.getIgnoredObjects(group);
            case COL_SETUP_ENDPOINTS:
                return results.getSetupEndpoints(group);
            case COL_HOLD_ENDPOINTS:
                return results.getHoldEndpoints(group);

            // Ids outside the six constants give null.
            default:
                return null;
        }
    }

    //HeaderLineWrapModel interface
    public int getPreferredRows(int headerRow)
    {
        // Header text prefers two lines and is capped at two, which lets long titles such as the
        // endpoint counts wrap.
        return 2;
    }

    @Override
    public int getMaximumRows(int headerRow)
    {
        return 2;
    }

    public int getMinimumRows(int headerRow)
    {
        return -1;
    }

    public int getPreferredWidth(int aCol)
    {
        return -1;
    }
}
