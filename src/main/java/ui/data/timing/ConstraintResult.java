/*
 * Read-only view of one bus-skew constraint result held by the native engine. Scalar fields such
 * as id, delay and requirement are fetched on each call. The summary path is built once and
 * cached. Detailed paths come in pairs of a path and its reference path, and every path created
 * here carries the report context given at construction.
 */
package ui.data.timing;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.NativeObject;
import ui.utils.collection.couples.Pair;

public class ConstraintResult extends NativeObject {
    private TimingReport reportContext;
    /**
     * Cached after the first non-zero lookup; while the native side returns 0 it stays null and is
     * looked up again on each call.
     */
    private TimingPath summaryPath;


    public ConstraintResult( long cPtr, TimingReport reportContext ) {
        super( cPtr );
        this.reportContext = reportContext;
    }


    public long getPosition() {
        return timingi.HASTRBusSkewReportResults_position( m_cPtr );
    }

    public long getId() {
        return timingi.HASTRBusSkewReportResults_id( m_cPtr );
    }

    public long getSeqId() {
        return timingi.HASTRBusSkewReportResults_seqId( m_cPtr );
    }

    public long getEndpointCount() {
        return timingi.HASTRBusSkewReportResults_endpointCount( m_cPtr );
    }

    public float getDelay() {
        return timingi.HASTRBusSkewReportResults_delay( m_cPtr );
    }

    /** The skew the constraint requires, in ns. */
    public float getRequirement() {
        return timingi.HASTRBusSkewReportResults_requirement( m_cPtr );
    }


    public String getConstraintStr() {
        return timingi.HASTRBusSkewReportResults_constraintStr( m_cPtr );
    }

    public String getFromStr() {
        return timingi.HASTRBusSkewReportResults_fromStr( m_cPtr );
    }

    public String getToStr() {
        return timingi.HASTRBusSkewReportResults_toStr( m_cPtr );
    }

    public long getNumDetailedPathPairs() {
        return timingi.HASTRBusSkewReportResults_getNumDetailedPathPairs( m_cPtr );
    }

    public TimingPath getSummaryPath() {
        if ( this.summaryPath == null ) {
            long ptr = timingi.HASTRBusSkewReportResults_getSummaryPath( m_cPtr );
            if ( ptr != 0 ) {
                // The summary path is always created with index 0.
                this.summaryPath = new TimingPath( ptr, this.reportContext, 0 );
            }
        }
        return this.summaryPath;
    }

    public List getDetailedPathPairs() {
        List<Pair> detailedPathPairs = new ArrayList();

        // The count is re-read from native code on each pass. A pair is left out when either
        // pointer is 0, so the list can be shorter than the count; e.g. with 3 pairs where pair 1
        // has no reference path, the list holds pairs 0 and 2, whose paths keep indices 0 and 2.
        for ( int n = 0; n < this.getNumDetailedPathPairs(); n++ ) {

            long fromPtr = timingi.HASTRBusSkewReportResults_getDetailedPath( m_cPtr, n );
            long refPtr = timingi.HASTRBusSkewReportResults_getDetailedRefPath( m_cPtr, n );
            if ( fromPtr != 0 && refPtr != 0 ) {
                TimingPath fromPath = new TimingPath( fromPtr, this.reportContext, n );
                TimingPath refPath = new TimingPath( refPtr, this.reportContext, n );
                // Only the reference path of each pair is marked selected.
                refPath.setSelected( true );
                // The Pair holds the path first and the reference path second.
                detailedPathPairs.add( new Pair( fromPath, refPath ) );
            }
        }
        return detailedPathPairs;
    }


}
