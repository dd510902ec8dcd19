/*
 * A table model that lists CDC check rows. Each row is an ElementSelection holding row, column and
 * index coordinates into a CdcReport, and every cell is looked up in the report from those three
 * numbers rather than stored. Rows are added one at a time through addRow, which also feeds cell
 * text to the column widths and watches for a repeated single element. Severity counts are
 * computed on demand and cached until resetCounts marks them stale with -1.
 */
package ui.views.cdc.report;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Vector;

import ui.data.Selectable;
import ui.data.timing.CdcReport;
import ui.data.timing.CdcSeverity;
import ui.data.timing.ElementSelection;
import ui.utils.table.ColumnDefinition;
import ui.utils.table.ColumnModel;
import ui.views.ViewContext2;

public class TimingCheckTableModel extends ReportTableModel {

    public TimingCheckTableModel( CdcReport timing, ViewContext2 viewContext ) {
        super( viewContext );
        // The row list starts empty and only addRow fills it, so getRowCount is 0 until callers
        // add selections.
        rows = new Vector();
        createColumns();
        setTimingData( timing );
        // Every slot starts at -1; ten slots cover the eight column ids 0 to 7.
        columnWidths = new int[10];
        Arrays.fill( columnWidths, -1 );
    }

    /**
     * Adds the ids 0 to 7 in order, so each case in createColumn is used exactly once.
     */
    protected void createColumns() {
        columns = new ColumnModel();
        columns.addColumn( createColumn( 0 ) );
        columns.addColumn( createColumn( 1 ) );
        columns.addColumn( createColumn( 2 ) );
        columns.addColumn( createColumn( 3 ) );
        columns.addColumn( createColumn( 4 ) );
        columns.addColumn( createColumn( 5 ) );
        columns.addColumn( createColumn( 6 ) );
        columns.addColumn( createColumn( 7 ) );
    }

    protected ColumnDefinition createColumn( int id ) {
        switch ( id ) {
        case COLUMN_SEVERITY:
            return new ColumnDefinition( id, CdcSeverity.class, "Severity" );

        case COLUMN_ID:
            return new ColumnDefinition( id, String.class, "ID" );

        case COLUMN_DESCRIPTION:
            return new ColumnDefinition( id, String.class, "Description" );

        case COLUMN_DEPTH:
            return new ColumnDefinition( id, Integer.class, "Depth" );

        case COLUMN_EXCEPTION:
            return new ColumnDefinition( id, String.class, "Exception" );

        case COLUMN_SOURCE:
            return new ColumnDefinition( id, String.class, "Source (From)" );

        case COLUMN_DESTINATION:
            return new ColumnDefinition( id, String.class, "Destination (To)" );

        case COLUMN_CATEGORY:
            return new ColumnDefinition( id, String.class, "Category" );

        // Ids outside 0 to 7 get no definition.
        default:
            return null;
        }
    }

    /**
     * The base call runs first and this.timing is read after it. rowCount records the report's
     * total CDC count, while getRowCount reports only the rows added.
     */
    protected synchronized void setTimingData( CdcReport timing ) {
        super.setTimingData( timing );
        rowCount = this.timing.getCdcCount();
        this.fireTableDataChanged();
    }

    public synchronized CdcReport getTiming() {
        return timing;
    }

    public int getRowCount() {
        return rows.size();
    }

    /**
     * Once trackUniqueCheck has seen a repeated element, every row, whether added earlier or
     * later, returns its selected view instead of its own selectable.
     */
    public Selectable getSelectable( int row ) {
        ElementSelection path = (ElementSelection)rows.elementAt( row );
        if ( duplicatesFound ) {
            return path.getSelectedView();
        }
        else {
            return path.getSelectable();
        }
    }

    /**
     * Recounts only when at least one count is -1; otherwise the cached values are returned
     * unchanged. Rows whose column equals getEndpointsId or getNoAsyncRegId, and rows with a null
     * severity, are counted in none of the three.
     */
    public void updateCounts() {
        if ( (criticalCount != -1) && (warningCount != -1) && (infoCount != -1)) {
            return;
        }
        criticalCount = 0;
        warningCount = 0;
        infoCount = 0;

        for ( Iterator iti = rows.iterator(); iti.hasNext(); ) {
            ElementSelection path = (ElementSelection)iti.next();
            if ( (path.getColumn() == timing.getEndpointsId()) || (path.getColumn() == timing.getNoAsyncRegId()) ) {
                continue;
            }

            CdcSeverity severity = timing.getCdcPathSeverity( path.getRow(), path.getColumn(), path.getIndex() );
            if ( severity == null ) {
                continue;
            }

            // A severity constant other than these three is not counted.
            switch ( severity ) {
            case CRITICAL:
                criticalCount++;
                break;

            case WARNING:
                warningCount++;
                break;

            case INFO:
                infoCount++;
                break;
            }
        }
    }

    /**
     * The next get*Count call recounts all current rows.
     */
    public void resetCounts() {
        criticalCount = -1;
        warningCount = -1;
        infoCount = -1;
    }

    public int getCriticalCount() {
        updateCounts();
        return criticalCount;
    }

    public int getWarningCount() {
        updateCounts();
        return warningCount;
    }

    public int getInfoCount() {
        updateCounts();
        return infoCount;
    }
    
    public ElementSelection getRow(int row) {
        return (ElementSelection)rows.get(row);
    }

    /**
     * An index at or past rows.size() returns null rather than throwing.
     */
    public synchronized Object getValueAt( int row, int column ) {
        if ( row >= rows.size() ) {
            return null;
        }
        // Converts the table column index through getColumnId; the switch matches on column ids,
        // not on positions.
        int col = getColumnId( column );
        int outr = ((ElementSelection)rows.elementAt( row )).getRow();
        int outc = ((ElementSelection)rows.elementAt( row )).getColumn();
        int rid = ((ElementSelection)rows.elementAt( row )).getIndex();

        switch ( col ) {
        case COLUMN_SEVERITY:
            return timing.getCdcPathSeverity( outr, outc, rid );

        case COLUMN_ID:
            return timing.getCdcPathRuleId( outr, outc, rid );

        case COLUMN_DESCRIPTION:
            return timing.getCdcPathDescription( outr, outc, rid );

        case COLUMN_DEPTH:
            return timing.getCdcPathDepth( outr, outc, rid );

        case COLUMN_EXCEPTION:
            return timing.getCdcPathException( outr, outc, rid );

        case COLUMN_SOURCE:
            return timing.getCdcPathSrcName( outr, outc, rid );

        case COLUMN_DESTINATION:
            return timing.getCdcPathTgtName( outr, outc, rid );

        // The category depends only on the column coordinate, so all rows that share outc show the
        // same category.
        case COLUMN_CATEGORY:
            return timing.getCategoryName( outc );
        }
        return null;
    }

    /**
     * trackUniqueCheck runs before the row is stored, so a duplicate is detected only against
     * earlier rows. Each cell's text is then passed to updateColumnWidth, with severity given by
     * its name and depth turned into a string.
     */
    public synchronized void addRow( ElementSelection row ) {
    	trackUniqueCheck(row);
        rows.add( row );
        int outr = row.getRow();
        int outc = row.getColumn();
        int rid = row.getIndex();
        updateColumnWidth( COLUMN_SEVERITY, timing.getCdcPathSeverity( outr, outc, rid ).getName() );
        updateColumnWidth( COLUMN_ID, timing.getCdcPathRuleId( outr, outc, rid ) );
        updateColumnWidth( COLUMN_DESCRIPTION, timing.getCdcPathDescription( outr, outc, rid ) );
        updateColumnWidth( COLUMN_DEPTH, Integer.toString(timing.getCdcPathDepth( outr, outc, rid )) );
        updateColumnWidth( COLUMN_EXCEPTION, timing.getCdcPathException( outr, outc, rid ) );
        updateColumnWidth( COLUMN_SOURCE, timing.getCdcPathSrcName( outr, outc, rid ) );
        updateColumnWidth( COLUMN_DESTINATION, timing.getCdcPathTgtName( outr, outc, rid ) );
        updateColumnWidth( COLUMN_CATEGORY, timing.getCategoryName( outc ) );
    }

    /**
     * Only the row list changes; call resetCounts if the severity counts must reflect the removal.
     */
    public synchronized void removeRow( ElementSelection row ) {
        rows.remove( row );        
    }
    
    // Once the same single element is seen twice, rows select their view instead of the element.
    private void trackUniqueCheck(ElementSelection row) {
    	if (!duplicatesFound) {
    		// Only views with exactly one node take part; views with more nodes are neither
    		// recorded nor compared.
    		if (row.getSelectedView().getNodes().size() == 1) {
    			if (seenChecks.contains((row.getSelectedView().getNodes().iterator().next()))) {
    				duplicatesFound = true;
    				// The set can be emptied because duplicatesFound is never set back to false,
    				// so no further lookups happen.
    				seenChecks.clear();
    			} else {
    				seenChecks.add((row.getSelectedView().getNodes().iterator().next()));
    			}
    		}
    	}
    	
    }

    /**
     * Holds ElementSelection objects in display order; it is a raw Vector, so every read casts.
     */
    protected Vector rows;
    /**
     * A value of -1 in any of the three counts marks the cache as stale; see updateCounts.
     */
    protected int criticalCount = -1;
    protected int warningCount = -1;
    protected int infoCount = -1;
    public static final int COLUMN_SEVERITY = 0;
    public static final int COLUMN_ID = 1;
    public static final int COLUMN_DESCRIPTION = 2;
    public static final int COLUMN_DEPTH = 3;
    public static final int COLUMN_EXCEPTION = 4;
    public static final int COLUMN_SOURCE = 5;
    public static final int COLUMN_DESTINATION = 6;
    public static final int COLUMN_CATEGORY = 7;
    /**
     * Starts false and is set to true only in trackUniqueCheck.
     */
    private boolean duplicatesFound;
	/**
	 * The single nodes seen so far, compared by equals and hashCode.
	 */
	private HashSet seenChecks = new HashSet();
}
