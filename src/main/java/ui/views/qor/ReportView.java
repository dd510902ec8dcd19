/*
 * Tab container that hosts one QorSuggestionsView per QoR suggestions report and keeps the tabs in
 * step with Tcl events for the current floorplan. A GENERATED event fetches the report info and,
 * for an unseen report name, builds a model into designAnalysis; openResultTab then adds and
 * registers a new tab from that model, or updates the existing tab. A DELETED event closes the tab
 * and unregisters its name, and the before-phase of a NETLIST_UPDATE drops all tabs. For a new
 * report, initializeResult must run before openResultTab, because the new tab takes its model from
 * designAnalysis.
 */
package ui.views.qor;

import java.util.ArrayList;

import javax.swing.JComponent;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.naming.NameRegistry;
import ui.data.reports.ReportExporter;
import ui.data.reports.rda.QorReport;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.report.MultiReportTab;
import ui.utils.swing.report.ReportContainer;
import ui.views.ViewContext;
import ui.views.ViewType;

public class ReportView extends MultiReportTab implements HTclEventListener {

	/**
	 * Holds the model built by the latest initializeResult call for a new report name.
	 * openResultTab reads it when it creates a tab.
	 */
	private QorSuggestionsModel designAnalysis;
	/** Reports manager. */
	private ReportExporter reportsManager;

	public ReportView(ViewContext baseTab) {
		super(ViewType.QOR_SUGGESTIONS_RESULTS, baseTab);
		this.reportsManager = new ReportExporter(baseTab.getFloorplan());
		tabbedPane
				.setTabbedPaneCustomizer(new TabbedPaneShapeCustomizer(this));
	}

	@Override
	protected String getTabbedPaneName() {
		return "QorSuggestionsResultsView";
	}

	protected String getViewTitle() {
		return ViewType.QOR_SUGGESTIONS_RESULTS.getName();
	}

	@Override
	protected void init() {
		super.init();
		HTclEventBroker broker = HTclEventBroker.sharedInstance();

		Floorplan floorplan = getFloorplan();
		// listen for created and deleted results
		broker.addListener(RDITclEventType.QOR_SUGGESTIONS_RESULT_GENERATED,
				floorplan, this);
		broker.addListener(RDITclEventType.QOR_SUGGESTIONS_RESULT_DELETED,
				floorplan, this);
		// the netlist has changed - close all results
		broker.addListener(RDITclEventType.NETLIST_UPDATE,
				floorplan.getDesignCloseFilter(), this);

	}

	public ViewContext getAppTab() {
		return (ViewContext) m_baseTab;

	}

	private Floorplan getFloorplan() {
		return getAppTab().getFloorplan();
	}

	/**
	 * Adds the name to the floorplan's registry under this view's title. openResultTab calls this
	 * only for a newly added tab, and the DELETED handler reverses it.
	 */
	private void registerResult(String name) {
		// register every time we create a new result
		NameRegistry.getOrCreate(getFloorplan(), getViewTitle()).add(name);
	}

	private void unregisterResult(String name) {
		// remove the result from the name registry
		NameRegistry.getOrCreate(getFloorplan(), getViewTitle()).remove(name);
	}

	@Override
	protected void removeReport(ReportContainer ec) {
		// Does nothing while a background task shows progress. Otherwise it deletes the underlying
		// result object by the view's tab name; the tab is not closed here.
		if (m_baseTab.checkBackgroundProgressBar())
			return;
		refreshResult((QorSuggestionsView) ec);
	}

	/**
	 * Deletes the result object shown in the given view.
	 * 
	 * @param resultObj
	 */
	private void refreshResult(QorSuggestionsView resultObj) {
		String resultId = resultObj.getTabName();
		this.reportsManager.deleteResultsObj(resultId);

	}

	/**
	 * Returns the model of the last entry in reports, which is not necessarily the selected tab.
	 * Returns null when no reports are held.
	 */
	public QorSuggestionsModel getCurrentDesign() {
		QorSuggestionsView resultObj = null;

		if (reports.size() > 0) {
			resultObj = (QorSuggestionsView) reports.get(reports.size() - 1);
		}

		return (resultObj == null) ? null : resultObj.getModel();
	}

	/**
	 * A null name, or a name with no open report, is ignored.
	 */
	public void selectResult(String realName) {
		if (realName == null)
			return;

		ReportContainer ec = getReportByName(realName);

		if (ec == null)
			return;

		selectReport(ec);
	}

	/**
	 * Brings the report of the given name to the front. Unknown names are ignored.
	 */
	public void showReport(String reportName) {
		ReportContainer ec = getReportByName(reportName);

		if (ec != null)
			selectReport(ec);
	}

	/**
	 * Puts the shared task status into a non-cancelable state with its message before building or
	 * updating anything.
	 */
	private void initializeResult(QorReport qorReport) {
		CommandsProcessor.getTaskStatus().changeStatus(
				"Initializing design analysis results view...");
		CommandsProcessor.getTaskStatus().setCancelable(false);
		ReportContainer ec = getReportByName(qorReport.getReportName());

		// the model is only created for a new result
		if (ec == null) {
			designAnalysis = new QorSuggestionsModel(getAppTab(), qorReport,
					reportsManager);
		} else
			((QorSuggestionsView) ec).setReport(qorReport);

	}

	public void openResultTab(QorReport qorReport) {
		ReportContainer ec = getReportByName(qorReport.getReportName());
		// An unseen report name gets a new tab built from designAnalysis; the tab is added to
		// reports and its name registered. A known name instead has the view marked not stale and
		// given the new report. In both cases the tab is then selected and the toolbars refreshed.
		if (ec == null) {
			ec = new QorSuggestionsView(designAnalysis, this, true);
			String tabTitle = ec.getTabTitle();
			tabbedPane.addDocumentSimple(ec, tabTitle, null);
			reports.add(ec);
			registerResult(qorReport.getReportName());
		} else {
			QorSuggestionsView esv = (QorSuggestionsView) ec;
			// make it not-stale
			propagateStale(false);
			esv.setReport(qorReport);
		}
		// select the tab
		tabbedPane.setSelectedComponent(ec);
		// refresh the toolbars
		refreshToolbars();
	}

	@Override
	public void handleTclEvent(HTclEvent tclEvent) {
		StringIterator lines;
		QorReport qorReport = null;
		RDITclEventType type = (RDITclEventType) tclEvent.getType();
		switch (type) {
		case QOR_SUGGESTIONS_RESULT_GENERATED: // QoR Suggestion Results
			// generated
			lines = new StringVector(tclEvent.getDataCPtr(), false)
					.createIter();
			String resultName = lines.hasNext() ? lines.next() : null; // name

			qorReport = reportsManager.getResultInfo(getFloorplan(), resultName);

			// When no report info is found for the name, the event is dropped without touching any
			// view.
			if (qorReport != null) {
				// initialize the results view

				initializeResult(qorReport);
				// open the result tab
				openResultTab(qorReport);

				getAppTab().showQorSuggestionsResults();
			}
			break;

		case QOR_SUGGESTIONS_RESULT_DELETED: // QoR Suggestion Result deleted
			lines = new StringVector(tclEvent.getDataCPtr(), false)
					.createIter();
			resultName = lines.hasNext() ? lines.next() : null; // name

			// A null or invalid name skips both the close and the unregister.
			if (Strings.isValid(resultName)) {
				// close the tab
				this.closeReportByName(resultName);
				// unregister the name
				unregisterResult(resultName);

				HSystem.trashcan();
			}

			break;

		case NETLIST_UPDATE:
			// Only the before-phase of a netlist update clears the tabs. Names in the NameRegistry
			// are not touched here.
			if (tclEvent.isBefore()) {
				// remove all results
				for (ReportContainer ec : (ArrayList<ReportContainer>) reports) {
					tabbedPane.removeTab(ec);
				}
				// reports is cleared after the loop rather than inside it, so the iteration over
				// it is not disturbed.
				reports.clear();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void updateToolbar() {
		// refresh the toolbars of the result views
		int count = tabbedPane.getDocumentCount();
		// Walks every document in the tabbed pane and refreshes toolbars only for
		// QorSuggestionsView components.
		for (int i = 0; i < count; i++) {
			JComponent documentComp = tabbedPane.getDocumentAt(i)
					.getComponent();
			if (documentComp instanceof QorSuggestionsView) {
				((QorSuggestionsView) documentComp).refreshToolbars();
			}
		}
	}

	@Override
	public void cleanup() {
		// removed tcl listeners
		HTclEventBroker.sharedInstance().removeListener(this);

		// Tcl listeners are removed before the base cleanup runs.
		super.cleanup();
	}

}
