/*
 * Defines the two columns of the planner tree table, name and signal group. Only the signal group
 * column is editable, and only it is given a preferred width.
 */
package ui.dlg.iobanks;

import com.jidesoft.grid.ColumnWidthTableModel;

import java.util.List;

import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.utils.jide.table.HTreeTableModel;

/**
 * Table model for placing a signal group into a bank.
 *
 */
public class SignalTreeTableModel extends HTreeTableModel implements ColumnWidthTableModel
{
    public static final int NAME_COLUMN         = 0;
    /**
     * Column ids; the renderers and editors compare the resolved model column with
     * SIGNAL_GROUP_COLUMN.
     */
    public static final int SIGNAL_GROUP_COLUMN = 1;

    protected ColumnModel columns = new ColumnModel();

    public SignalTreeTableModel(List list)
    {
        super(list);
        initColumns();
    }

    protected void initColumns()
    {
        columns.addColumn(new ColumnDefinition(NAME_COLUMN, String.class, "Name"));

        columns.addColumn(new ColumnDefinition(SIGNAL_GROUP_COLUMN, String.class, "Signal Group"));
    }

    /**
     * Maps a column position to its id through the column model; modelColumnOf below maps an id
     * back to its position.
     */
    public int viewColumnOf(int row)
    {
        return (columns.getColumnId(row));
    }

    public int modelColumnOf(int id)
    {
        return (columns.findColumnIndex(id));
    }

    public int getColumnCount()
    {
        return (columns.getColumnCount());
    }

    public String getColumnName(int viewColumn)
    {
        return (columns.getColumnName(viewColumn));
    }

    public Class getColumnClass(int viewColumn)
    {
        return (columns.getColumnClass(viewColumn));
    }

    public boolean isCellEditable(int row, int viewColumn)
    {
        // Editability depends only on the column: name cells are never editable, signal group
        // cells always are, and any other index returns false.
        switch(viewColumn) {
            case NAME_COLUMN:
                return( false );

            case SIGNAL_GROUP_COLUMN:
                return(true);
        }

        return(false);
    }

    public int getMinimumWidth(int column)
    {
        return(-1);
    }

    public int getPreferredWidth(int column)
    {
        // Only the signal group column asks for a preferred width, of 200; every other width query
        // returns -1.
        return(column == SIGNAL_GROUP_COLUMN ? 200 : -1);
    }

    public int getMaximumWidth(int column)
    {
        return(-1);
    }
}
