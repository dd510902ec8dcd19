/*
 * Shows power-optimization results as a report view kept in sync with Tcl events. A generate event
 * adds a named report, a delete event removes one, and the before-phase of a netlist update closes
 * every open report. registerListeners subscribes to these events, and cleanup unsubscribes before
 * the base cleanup runs.
 */
package ui.views.poweropt;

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

public final class PowerOptResultsView extends GenericReportView implements
		HTclEventListener {

	public PowerOptResultsView(ViewContext context) {
		super(ViewType.POWER_OPT_RESULTS, context);
	}

	@Override
	protected String getViewName() {
		return "PowerOptimizationResultsView";
	}

	@Override
	protected String getReportType() {
		return ViewType.POWER_OPT_RESULTS.getName();
	}

	@Override
	protected void registerListeners() {
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// Netlist updates are keyed to the project, while generate and delete events are keyed to
		// the floorplan tab's floorplan.
		broker.addListener(RDITclEventType.NETLIST_UPDATE, getProject(), this);
		broker.addListener(RDITclEventType.HCR_POWER_OPT_GEN,
				getFloorplanTab().getFloorplan(), this);
		broker.addListener(RDITclEventType.HCR_POWER_OPT_DEL,
				getFloorplanTab().getFloorplan(), this);
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType eventType = (RDITclEventType) event.getType();
		switch (eventType) {
		case HCR_POWER_OPT_GEN: {
			// Generate events carry three native pointers: slot 0 holds the HTML data, slot 1 the
			// view data, and slot 2 a vector of view names. Only the first name is used.
			long htmlDataCptr = event.getDataCPtr(0);
			ReportDataHandle htmlDataHandle = new ReportDataHandle(htmlDataCptr);
			long viewDataCptr = event.getDataCPtr(1);
			String newView = null;
			long viewCNames = event.getDataCPtr(2);
			StringVector vectViews = new StringVector(viewCNames, false);
			StringIterator iter = vectViews.createIter();
			if (iter.hasNext())
				newView = iter.next();

			// An invalid or missing name ignores the event entirely: no report is added and the
			// HTML data is left alone.
			if (Strings.isValid(newView)) {
				addReport(newView, viewDataCptr);
				// Once the report is added, the HTML window data for the same name is deleted.
				htmlDataHandle.deleteWindowData(newView);
				if (getFloorplanTab() != null)
					getFloorplanTab().refreshViews();
			}
			break;
		}
		case HCR_POWER_OPT_DEL: {
			String deletedView = null;
			// Delete events read the data pointer without an index, and only the first name in the
			// vector is removed.
			long viewCNames = event.getDataCPtr();
			StringVector vectViews = new StringVector(viewCNames, false);
			StringIterator iter = vectViews.createIter();
			if (iter.hasNext())
				deletedView = iter.next();
			if (Strings.isValid(deletedView)) {
				removeReport(deletedView);
			}
			break;
		}
		case NETLIST_UPDATE: {
			// Only the before-phase of a netlist update acts; the after-phase falls through to
			// break.
			if (event.isBefore()) {
				// Close all reports still pending before the netlist changes.
				for (ReportContainer htmlReportContainer : new ArrayList<ReportContainer>(
						reports)) {
					// Each container is cast to ReportTreePanel, so any other type would throw
					// ClassCastException. Looping over a copy keeps the iteration independent of
					// changes to reports made while closing.
					closeReport((ReportTreePanel) htmlReportContainer);
				}
				reports.clear();
			}
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Removes this listener from every event it registered for before the base view cleans up.
	 */
	@Override
	public void cleanup() {
		HTclEventBroker.sharedInstance().removeListener(this);
		super.cleanup();
	}

}
