/*
 * A read-only Swing table model with one row per clock in a PulseWidthResults. Its four columns
 * are name, waveform, worst slack and period, all read from the results on each call.
 */
package ui.views.pulsewidth;

import javax.swing.table.AbstractTableModel;

import ui.data.timing.PulseWidthResults;

class ClockSummaryTableModel extends AbstractTableModel {
    private PulseWidthResults timingResults;
    public static final int COLUMN_NAME = 0;
    public static final int COLUMN_WAVEFORM = 1;
    public static final int COLUMN_WORST_SLACK = 2;
    public static final int COLUMN_PERIOD = 3;

    public ClockSummaryTableModel( final PulseWidthClocksPanel panel, final PulseWidthResults results ) {
        owner = panel;
        timingResults = results;
    }

    public int getColumnCount() {
        return 4;
    }

    public int getRowCount() {
        return timingResults.getClockCount();
    }

    /**
     * True when the results report no clocks.
     */
    public boolean isEmpty() {
        return getRowCount() <= 0;
    }

    public Class getColumnClass( int col ) {
        switch ( col ) {
        case COLUMN_NAME:
        case COLUMN_WAVEFORM:
            return String.class;
        case COLUMN_WORST_SLACK:
        case COLUMN_PERIOD:
            return Double.class;
        default:
            // Column indices outside 0 to 3 fall back to AbstractTableModel's defaults: Object as
            // the class and spreadsheet-style letter names.
            return super.getColumnClass( col );
        }
    }

    public String getColumnName( int column ) {
        switch ( column ) {
        case COLUMN_NAME:
            return "Name";
        case COLUMN_WAVEFORM:
            return "Waveform";
        case COLUMN_WORST_SLACK:
            return "Worst Slack";
        case COLUMN_PERIOD:
            return "Period";
        default:
            return super.getColumnName( column );
        }
    }

    public Object getValueAt( int row, int col ) {
        switch ( col ) {
        case COLUMN_NAME:
            return timingResults.getClockName( row );
        case COLUMN_WAVEFORM:
            return timingResults.getClock( row ).getWaveform();
        case COLUMN_WORST_SLACK: {
            // Starts from a large sentinel so that any real slack replaces it; a clock with no
            // checks shows 999999999.0. For example, slacks 0.4, -0.2 and 1.1 give -0.2.
            double worstSlack = 999999999.0;
            int checkCount = timingResults.getCheckCount( row );
            for ( int x = 0; x < checkCount; x++ ) {
                worstSlack = Math.min( worstSlack, timingResults.getCheckSlack( row, x ) );
            }
            // Autoboxed to Double, which matches getColumnClass.
            return worstSlack;
        }
        case COLUMN_PERIOD:
            return timingResults.getClock( row ).getPeriod();
        default:
            return null;
        }
    }

    final PulseWidthClocksPanel owner;

}
