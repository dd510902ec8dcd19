/*
 * Keeps a generic report view of high fan-out net results in step with events from the shared Tcl
 * event broker. registerListeners subscribes to three event types. A generation event adds a named
 * report and refreshes the floorplan tab. A deletion event removes the report by name. The
 * before-phase of a netlist update closes every open report. cleanup unregisters the view before
 * the superclass cleanup runs.
 */
package ui.views.hfn;

import java.util.ArrayList;
import java.util.List;

import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.Strings;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.genericreport.GenericReportView;
import ui.views.genericreport.ReportDataHandle;
import ui.views.genericreport.ReportTreePanel;

@SuppressWarnings("serial")
public final class HfnResultsView extends GenericReportView implements HTclEventListener {

    public HfnResultsView(ViewContext context) {
        super(ViewType.HFN_GEN_RESULTS, context);
    }

	@Override
    protected String getViewName() {
        return "HighFanOutNetsResultsView";
    }

	@Override
	protected String getReportType() {
    	return ViewType.HFN_GEN_RESULTS.getName();
	}

	@Override
	protected void registerListeners() {
	    HTclEventBroker.sharedInstance().addListener(RDITclEventType.NETLIST_UPDATE, getProject(), this);
	    HTclEventBroker.sharedInstance().addListener(RDITclEventType.HCR_HFN_GEN, getFloorplanTab().getFloorplan(), this);
	    HTclEventBroker.sharedInstance().addListener(RDITclEventType.HCR_HFN_DEL, getFloorplanTab().getFloorplan(), this);
	}

    @Override
    public void handleTclEvent(HTclEvent event) {
        RDITclEventType eventType = (RDITclEventType)event.getType();
        switch (eventType) {
        case HCR_HFN_GEN:
            // The generation event carries three native pointers: slot 0 wraps a handle used
            // afterwards to delete window data, slot 1 is the report data passed to addReport, and
            // slot 2 is a string vector that supplies the report name.
            long reportDataCPtr = event.getDataCPtr(0);
            ReportDataHandle postGenHandle = new ReportDataHandle(reportDataCPtr);
            reportDataCPtr = event.getDataCPtr(1);
            StringVector stringVector = new StringVector(event.getDataCPtr(2), false);
            StringIterator sizeIter = stringVector.createIter();
            // Only the first entry of the vector is read, and an empty vector gives a null name.
            String genName = (sizeIter.hasNext() ? sizeIter.next() : null);
            if (Strings.isValid(genName)) {
            	addReport(genName, reportDataCPtr);
            	// Window data for the name is deleted through the slot-0 handle only after the
            	// report has been added from slot 1.
            	postGenHandle.deleteWindowData(genName);
            	if (null != getFloorplanTab()) {
            		getFloorplanTab().refreshViews();
            	}
            }
            break;
        case HCR_HFN_DEL: 
        	// The deletion event carries a single pointer to a string vector, and the vector's
        	// first entry names the report to remove.
        	reportDataCPtr = event.getDataCPtr();
             stringVector = new StringVector(reportDataCPtr, false);
            sizeIter = stringVector.createIter();
            genName = (sizeIter.hasNext() ? sizeIter.next() : null);
            if (Strings.isValid(genName)) {
            	removeReport(genName);
            }
        	break;
        case NETLIST_UPDATE:
	        // Only the before-phase of a netlist update acts, and the after-phase falls through to
	        // break.
	        if (event.isBefore()) {
	            // Remove every report
	            List<ReportContainer> reportsCopy = new ArrayList<ReportContainer>(reports);
	            for (ReportContainer report : reportsCopy)  {
	            	closeReport((ReportTreePanel) report);
	            }
	            reports.clear();
	        }
	        break;
       }
    }

    @Override
	public void cleanup() {
		// This view is unregistered from the broker before the superclass cleanup runs.
		HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }
    
}
