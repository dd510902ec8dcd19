/*
 * Table model for the VIO probes tree table. It holds ProbeTreeRow objects and exposes five
 * columns whose indices match ProbeTreeRow.getRowValueAt. Besides column names and classes it
 * offers targeted update events: one row, the span covering a set of rows, and value-cell
 * refreshes for the input rows recorded by recordInputRows. Highlight state is delegated to the
 * rows. Every column but the name column can be dragged.
 */
package ui.views.vioprobes;

import com.jidesoft.grid.ColumnDraggableSupport;

import java.util.Collection;
import java.util.List;

import ui.utils.jide.table.HTreeTableModel;

public class VioProbesTableModel extends HTreeTableModel implements ColumnDraggableSupport {

    public static final int COL_NAME        = 0;
    public static final int COL_VALUE       = 1;
    public static final int COL_ACTIVITY    = 2;
    public static final int COL_DIRECTION   = 3;
    public static final int COL_VIO         = 4;
    public static final int COL_SPARE       = 5;

    /**
     * Row indexes of input probes, filled by recordInputRows and replayed by refreshInputRows.
     */
    private int[] inputRowIndexes;

    public VioProbesTableModel( List rows )
    {
        super( rows );
    }

    /**
     * Records, in model order, the indexes of rows whose probe is an input. An empty or missing
     * row list leaves the earlier array untouched. Example: rows [output, input, input] put 1 and
     * 2 at the front of the array.
     */
    public void recordInputRows() {

        List list = getRows();

        if( list == null || list.isEmpty() ) {
            return;
        }
        int index = 0;
        int rowCount = 0;
        int[] buffer = new int[list.size()];
        for( Object obj : list ) {
            if( ((ProbeTreeRow)obj).isInputProbe() ) {
                buffer[index++] = rowCount;
            }
            rowCount++;
        }

        inputRowIndexes = new int[ rowCount ];
        System.arraycopy( buffer, 0, inputRowIndexes, 0, index );

    }

    /**
     * Five columns cover COL_NAME through COL_VIO; COL_SPARE is outside the reported count.
     */
    public int getColumnCount() { return 5; }

    public String getColumnName( int col )
    {
        // Column indexes outside the known five are named "Error".
        String name = "Error";

        switch( col )
        {
            case COL_NAME       : name = "Name";        break;
            case COL_VALUE      : name = "Value";       break;
            case COL_ACTIVITY   : name = "Activity";    break;
            case COL_DIRECTION  : name = "Direction";   break;
            case COL_VIO        : name = "VIO";         break;

            default:
        }
        return name;
    }

    @Override
    public Class getColumnClass( int col )
    {
        switch( col )
        {
            // The name column holds the row object itself, as getRowValueAt column 0 returns it.
            case COL_NAME:      return ProbeTreeRow.class;
            case COL_DIRECTION: return String.class;
            case COL_VIO:       return String.class;

            default:            return super.getColumnClass( col );
        }
    }

    /**
     * Fires a cell update for the value column of each recorded index. It does nothing until
     * recordInputRows has stored an array.
     */
    public void refreshInputRows() {
        if( inputRowIndexes == null || inputRowIndexes.length == 0) {
            return;
        }
        for(int inputRow : inputRowIndexes ) {
            fireTableCellUpdated(inputRow, 1);
        }
    }


    public void fireRowUpdated( ProbeTreeRow target )
    {
        int row = getRowIndex(target);

        // Rows not found in the model fire no event.
        if( row >= 0 )
        {
            fireTableRowsUpdated( row, row );
        }
    }

    /**
     * Finds the lowest and highest model index among the given rows and fires one update covering
     * that span. Rows between them that were not in the collection are included. Example: rows at
     * 7, 3 and 5 fire 3 to 7; if no row is found, no event fires.
     */
    public void fireRowsUpdated(Collection draggedRows)
    {
        int start = -1;
        int end = -1;


        java.util.Iterator it = draggedRows.iterator();

        while( it.hasNext() )
        {
            ProbeTreeRow selected = (ProbeTreeRow)it.next();

            int r = getRowIndex(selected);

            if( r < 0 ) {
                continue;
            }

            if( start == -1 || r < start ) {
                start = r;
            }

            if( end == -1 || r > end ) {
                end = r;
            }
        }

        if( start >= 0 && end >= 0 ) {


            fireTableRowsUpdated(start, end);
        }
    }


    @Override
    public boolean isColumnDraggable( int iModelColumn ) {
        // The name column stays fixed.
        return iModelColumn != 0;
    }

    /**
     * Matches by equals on each row's selectable; entries that are not ProbeTreeRow are skipped.
     */
    public boolean containsSelectable( ui.data.chipscope.DebugProbe probe ) {
        List rows = getRows();
        for( Object rowObj : rows ) {
            if( rowObj instanceof ProbeTreeRow ) {
                ProbeTreeRow row = (ProbeTreeRow)rowObj;
                if( row.getSelectable().equals(probe) ) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isRowHighlighted( int row )
    {
        return ( (ProbeTreeRow)getRowAt(row) ).isHighlighted();
    }

    public void setRowHighlighted( int row, boolean on )
    {
        ( (ProbeTreeRow)getRowAt(row) ).setHighlighted(on);
    }
}
