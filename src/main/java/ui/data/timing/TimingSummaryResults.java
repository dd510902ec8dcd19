/*
 * Wraps a native timing summary report and returns typed views of its sections: report
 * configuration, check-timing results, data sheet, clock frequency table, path-group results and
 * pulse-width results. Each section getter returns null when its native pointer is 0. Header rows
 * back the EntryTable interface. The limits and the clock table are cached after their first
 * successful lookup.
 */
package ui.data.timing;

import ui.data.Floorplan;
import ui.data.common.NativeObject;

public class TimingSummaryResults extends NativeObject implements EntryTable {

    /**
     * Filled by the constructor through getClockFreqTable, which reads rtParams first to get the
     * digit count.
     */
    private ClockSet clockFreqTable;
    private DefaultLimits rtParams;
    private TimingReport reportContext;
    private Floorplan checkContext;


    public TimingSummaryResults( long cPtr, TimingReport reportContext, Floorplan checkContext ) {
        super( cPtr );
        this.checkContext = checkContext;
        this.reportContext = reportContext;
        // Runs during construction, so the native limits and clock table are fetched when the
        // object is built; if the table pointer is 0 the field stays null and later calls query
        // again.
        this.clockFreqTable = this.getClockFreqTable();
    }

    public boolean isEmpty() {
        return false;
    }

    public DefaultLimits getRtParams() {
        if ( this.rtParams == null ) {
            this.rtParams = new DefaultLimits( timingi.RTimingSummary_rtParams( m_cPtr ) );
        }
        return this.rtParams;
    }


    @Override
    public int getEntryCount() {
        return getHeaderCount();
    }

    @Override
    public String getEntryName( int i ) {
        return getHeaderName( i );
    }

    @Override
    public String getEntryValue( int i ) {
        return getHeaderValue( i );
    }

    public boolean hasHeader() {
        return timingi.RTimingSummary_hasHeader( m_cPtr );
    }

    public int getHeaderCount() {
        return timingi.RTimingSummary_headerCount( m_cPtr );
    }

    public String getHeaderName( int n ) {
        return timingi.RTimingSummary_headerName( m_cPtr, n );
    }

    public String getHeaderValue( int n ) {
        return timingi.RTimingSummary_headerVal( m_cPtr, n );
    }

    public TimerSettings getReportConfig() {
        long ptr = timingi.RTimingSummary_reportConfigTiming( m_cPtr );
        return ptr == 0 ? null : new TimerSettings( ptr );
    }

    public CheckTimingResults getCheckTimingResults() {
        long ptr = timingi.RTimingSummary_checkTimingResults( m_cPtr );
        // Check-timing results receive the floorplan context, while the data sheet receives the
        // report context.
        return ptr == 0 ? null : new CheckTimingResults( ptr, checkContext );
    }

    public DataSheetResults getDataSheet() {
        long ptr = timingi.RTimingSummary_dataSheet( m_cPtr );
        return ptr == 0 ? null : new DataSheetResults( ptr, this.reportContext );
    }

    public ClockSet getClockFreqTable() {
        if ( this.clockFreqTable == null ) {
            long ptr = timingi.RTimingSummary_clockFreqTable( m_cPtr );
            this.clockFreqTable = ptr == 0 ? null : new ClockSet( ptr, this.getRtParams().getSignificantDigits() );
        }
        return this.clockFreqTable;
    }

    public PathGroup getClockTableResults( PathGroupType pathGroupType ) {
        long ptr = timingi.RTimingSummary_clockTableResults( m_cPtr );
        // Every call wraps the same native clock table result in a new PathGroup; only the given
        // type decides which element list it exposes, e.g. INTER_CLOCK gives the inter-clock
        // elements.
        return ptr == 0 ? null : new PathGroup( ptr, pathGroupType );
    }

    public PulseWidthResults getMinPulseWidthResults() {
        long ptr = timingi.RTimingSummary_minPulseWidthResults( m_cPtr );
        return ptr == 0 ? null : new PulseWidthResults( ptr );
    }

    public String getCmdStr() {
        return timingi.ReportBase_getCmdStr( m_cPtr );
    }

    public void saveResults( String filename ) {
        timingi.RTimingSummary_saveResults( m_cPtr, filename );
    }

    /**
     * Passes the filter string unchanged to the native report.
     */
    public void setFilter( String filter ) {
        timingi.RTimingSummary_setFilter( m_cPtr, filter );
    }

}
