/*
 * Wraps a native bus-skew report. Its header name and value rows serve the EntryTable interface.
 * Its results are wrapped one per native index as ConstraintResult objects that all share the
 * report context given at construction. Results can also be saved to a named file.
 */
package ui.data.timing;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;

public class TimingResultsSummary extends NativeObject implements EntryTable {

    private TimingReport reportContext;

    public TimingResultsSummary( long cPtr, TimingReport reportContext ) {
        super( cPtr );
        this.reportContext = reportContext;
    }

    /**
     * Entries map one to one onto header rows, so entry i is header i.
     */
    @Override
    public int getEntryCount() {
        return this.getHeaderCount();
    }

    @Override
    public String getEntryName( int i ) {
        return this.getHeaderName( i );
    }

    @Override
    public String getEntryValue( int i ) {
        return this.getHeaderValue( i );
    }

    public boolean isEmpty() {
        return false;
    }


    public String getCmdStr() {
        return timingi.ReportBase_getCmdStr( m_cPtr );
    }

    public boolean hasHeader() {
        return timingi.HASTRBusSkew_hasHeader( m_cPtr );
    }

    public int getHeaderCount() {
        return timingi.HASTRBusSkew_headerCount( m_cPtr );
    }

    public String getHeaderName( int n ) {
        return timingi.HASTRBusSkew_headerName( m_cPtr, n );
    }

    public String getHeaderValue( int n ) {
        return timingi.HASTRBusSkew_headerVal( m_cPtr, n );
    }

    public long getBusSkewResultCount() {
        return timingi.HASTRBusSkew_getNumBusSkewReportResults( m_cPtr );
    }

    public List getBusSkewResults() {
        List<ConstraintResult> returnList = new ArrayList<>();
        // Builds a new list of new wrappers on each call, in native index order, re-reading the
        // count on each pass.
        for ( int n = 0; n < this.getBusSkewResultCount(); n++ ) {
            long ptr = timingi.HASTRBusSkew_getBusSkewReportResults( m_cPtr, n );
            returnList.add( new ConstraintResult( ptr, this.reportContext ) );
        }
        return returnList;
    }

    public void saveResults( String filename ) {
        timingi.HASTRBusSkew_saveResults( m_cPtr, filename );
    }

    /** Sets the description the engine keeps with the results. */
    public void setDescription( String description ) {
        timingi.HASTRBusSkew_setDescription( m_cPtr, description );
    }

}
