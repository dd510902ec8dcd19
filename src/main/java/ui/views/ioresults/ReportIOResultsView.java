/*
 * Keeps a report view of I/O generation results in step with events from the shared event broker.
 * A generation event adds a report, a deletion event removes one by title, and the moment before a
 * netlist update closes every open report. registerListeners ties the netlist event to the project
 * and the two I/O events to the floorplan. cleanup detaches this view from the broker before the
 * base class cleans up.
 */
package ui.views.ioresults;

import java.util.ArrayList;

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

public final class ReportIOResultsView extends GenericReportView implements HTclEventListener {
	
	public ReportIOResultsView(ViewContext context) {
		super(ViewType.IO_GEN_RESULTS, context);
	}
	
	@Override
	protected String getViewName() { return "ReportIOResultsView"; }
	
	@Override
	protected String getReportType() { return ViewType.IO_GEN_RESULTS.getName(); }
	
	@Override
	protected void registerListeners() {
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.NETLIST_UPDATE, getProject(), this);
		// Both I/O events are keyed to the floorplan of the floorplan tab, so getFloorplanTab must
		// return a non-null tab when listeners are registered.
		broker.addListener(RDITclEventType.HCR_IO_GEN, getFloorplanTab().getFloorplan(), this);
		broker.addListener(RDITclEventType.HCR_IO_DEL, getFloorplanTab().getFloorplan(), this);
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType type = (RDITclEventType)event.getType();
		switch (type) {
    		case HCR_IO_GEN: {
        		// A generation event carries three data pointers. Slot 0 is wrapped as the report
        		// data handle, slot 1 is the report content passed to addReport, and slot 2 is a
        		// string vector whose first entry is the report title.
        		long cptrHandle = event.getDataCPtr(0);
        		ReportDataHandle dataHandle = new ReportDataHandle(cptrHandle);

        		long sbCPtr = event.getDataCPtr(1);
        		
        		cptrHandle = event.getDataCPtr(2);
        		StringVector sv = new StringVector(cptrHandle, false);
        		StringIterator it = sv.createIter();
                // An empty vector leaves the title null, and then nothing is added.
                String reportTitle = (it.hasNext()) ? it.next() : null;
                if (Strings.isValid(reportTitle)) {
                    addReport(reportTitle, sbCPtr);
                    // The window data stored under the title is deleted only after addReport has
                    // taken the content from slot 1.
                    dataHandle.deleteWindowData(reportTitle);
                    if (getFloorplanTab() != null) {
                    	getFloorplanTab().refreshViews();
                    }
                }
                break;
    		}
    		
    		case HCR_IO_DEL: {
        		// A deletion event carries one pointer, a string vector whose first entry names
        		// the report to remove.
        		long cptr = event.getDataCPtr();
        		StringVector sv = new StringVector(cptr, false);
        		StringIterator it = sv.createIter();
        		String reportTitle = (it.hasNext()) ? it.next() : null;
        		if (Strings.isValid(reportTitle)) {
        			removeReport(reportTitle);
        		}
    			break;
    		}
			
			case NETLIST_UPDATE: {
				// Pending report trees are closed before the netlist changes. Iterating over a
				// copy avoids a concurrent modification if closeReport alters reports.
				if (event.isBefore()) {
    				for (ReportContainer pendingReport : new ArrayList<ReportContainer>(reports)) {
    					closeReport((ReportTreePanel)pendingReport);
    				}
    				// The list is cleared after each report is closed, so none of the old reports
    				// are left in it when the netlist changes.
    				reports.clear();
    			}
    			break;
    			
    		}
    		
    	}
    	
    }
	
	@Override
	public void cleanup() {
		// The listener is removed from the broker before the base class cleanup runs.
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}
	
}
