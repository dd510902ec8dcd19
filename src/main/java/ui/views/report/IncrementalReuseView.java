/*
 * Shows incremental reuse results as closable tabs inside one view. The constructor builds a
 * ReuseTabbedPane and subscribes to broker events. A GENERATED event loads the named report into
 * reuseData and then adds a tab for it on the Swing event thread. A DELETED event closes tabs by
 * name, and the before-phase of a netlist update closes every tab. Tab names stay unique through a
 * NameRegistry kept per floorplan and result type, which is added to when a tab opens and removed
 * from when it closes.
 */
package ui.views.report;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import ui.CommandsProcessor;
import ui.data.Floorplan;
import ui.data.common.collections.StringIterator;
import ui.data.common.collections.StringVector;
import ui.data.naming.NameRegistry;
import ui.data.reports.Cellview;
import ui.data.reports.rda.ReportData;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.Strings;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType;

public final class IncrementalReuseView extends BaseView implements HTclEventListener, TabbedFrameListener {

	/**
	 * Loads report files for the parent tab's floorplan; closeRequested also drops reports from it
	 * by tab title.
	 */
	Cellview reportsData;
	/**
	 * Result of the latest loadReuseResult call, or null when that load returned nothing.
	 */
	ReportSummary reuseData;
	private TabbedFrameBase tabbedPane;
	private ViewContext parentTab;

	public IncrementalReuseView(ViewContext parentTab) {
		super(ViewType.INCREMENTAL_REUSE_RESULTS, parentTab);

		this.parentTab = parentTab;
		this.reportsData = new Cellview(this.parentTab.getFloorplan());
		
		this.tabbedPane = createTabbedPane();
		initTabbedPane(this.tabbedPane, getDockingManager());
		this.tabbedPane.setName("Incremental Reuse");
		
		this.add(tabbedPane);
		setUpdateGuiOnTabChange(false);
		
		init();
		
	}
	
	private void init() {
		// Result events are subscribed per floorplan and netlist updates per project, using the
		// same lookups the rest of the view uses.
		HTclEventBroker instance = HTclEventBroker.sharedInstance();
		Floorplan floorplan2 = getCurrentFloorplan();
		Project project = getProject();
		instance.addListener(RDITclEventType.INCREMENTAL_REUSE_RESULT_GENERATED, floorplan2, this);
		instance.addListener(RDITclEventType.INCREMENTAL_REUSE_RESULT_DELETED, floorplan2, this);
		instance.addListener(RDITclEventType.NETLIST_UPDATE, project, this);
	}

	@Override
	public boolean isEmpty() {
		return this.tabbedPane.getTabCount() == 0;
	}

	@Override
	public void cleanup() {

		// Listener removal comes first, then each results panel is cleaned, then the base view.
		HTclEventBroker.sharedInstance().removeListener(this);

		for (int icnt = 0; icnt < this.tabbedPane.getTabCount(); icnt++) {
			JComponent comp = this.tabbedPane.getTabComponent(icnt);
			if (comp instanceof IncrementalReuseResultsPanel) {
				((IncrementalReuseResultsPanel) comp).cleanup();
			}
		}

		super.cleanup();
	}

	private TabbedFrameBase createTabbedPane() {
		// The view is both the owner, whose updateTitle runs on title changes, and the listener
		// that receives close requests.
		return new ReuseTabbedPane(this, m_baseTab, this, m_view.getResource());
	}

	public void updateTitle() {
		updateTitle(tabbedPane);
	}

	ViewContext getParentTab() {
		// Floorplan and project lookups go through this cast of the base tab.
		return (ViewContext) m_baseTab;
	}

	private Floorplan getCurrentFloorplan() {
		return getParentTab().getFloorplan();
	}
	
	private Project getProject(){
		return getParentTab().getProject();
	}

	
	/**
	 * Records the tab name in the registry that uniqueTabName checks, so a later result with the
	 * same summary gets a numbered name.
	 */
	private void setSelectedResult(String selectedName) {
		NameRegistry nameRegistry = (NameRegistry) null;
		nameRegistry = nameRegistry.getOrCreate(getCurrentFloorplan(), getResultTypeName());
		nameRegistry.add(selectedName);

	}

	/**
	 * Loads synchronously under a non-cancelable status; reuseData is reset before the load so a
	 * failed load leaves it null instead of holding the previous result.
	 */
	private void loadReuseResult(String rdaFileName) {
		CommandsProcessor.getTaskStatus().changeStatus("Loading Report Incremental Reuse Data...");
		CommandsProcessor.getTaskStatus().setCancelable(false);

		ReportData rdr = reportsData.loadReport(getCurrentFloorplan(), rdaFileName);

		reuseData = null;
		
		if (rdr != null) {
			reuseData = new ReportSummary(rdr);
		}
		
	}

	/*
	 * Creates a new tab for the reuse result passed as parameter.
	 */
	private void addResultTab(ReportSummary data) {
		// The summary becomes the title, made unique, registered, then added and selected as a new
		// tab.
		String title = data.getSummary();
		IncrementalReuseResultsPanel resultsTab = new IncrementalReuseResultsPanel(data, (ViewContext2) this.getBaseTab());
		String tabName = uniqueTabName(title);
		resultsTab.setTitle(tabName);
		setSelectedResult(tabName);
		this.tabbedPane.addDocumentSimple(resultsTab, tabName, null);
		this.tabbedPane.setSelectedComponent(resultsTab);
	}

	/**
	 * Returns the title unchanged if unregistered, else appends the first free counter: with "run"
	 * and "run (1)" registered, the result is "run (2)". It only checks names and does not
	 * register them.
	 */
	private String uniqueTabName(String title) {

		String name = title;

		NameRegistry nameRegistry = (NameRegistry) null;
		nameRegistry = nameRegistry.getOrCreate(getCurrentFloorplan(), getResultTypeName());
		if (nameRegistry.contains(name)) {
			for (int index = 1; true; index++) {
				name = title + " (" + index + ")";
				if (nameRegistry.contains(name) == false)
					break;
			}
		}

		return name;
	}

	@Override
	public void handleTclEvent(HTclEvent event) {

		RDITclEventType eventType = (RDITclEventType) event.getType();
		switch (eventType) {

		case INCREMENTAL_REUSE_RESULT_GENERATED: {
			// The payload is a native string vector; only its first entry, the report file name,
			// is used, and it is null when the vector is empty.
			final long eventDataCPtr = event.getDataCPtr();
			final StringVector results = new StringVector(eventDataCPtr, false);
			StringIterator iter = results.createIter();
			String fileName = iter.hasNext() ? iter.next() : null;
			loadReuseResult(fileName);
			if (reuseData != null) {
				final ReportSummary data = reuseData;
				// Brings the view forward before the tab exists, since the tab is added later.
				this.parentTab.getPlanAheadTab().getViewManager().activateView(m_view);
				// The tab is added later on the Swing event thread, using the result loaded for
				// this event.
				SwingUtilities.invokeLater(() -> { 
					this.addResultTab(data);
				});
			}
			break;
		}
		case INCREMENTAL_REUSE_RESULT_DELETED: {
			final long eventDataCPtr = event.getDataCPtr();
			final StringVector results = new StringVector(eventDataCPtr, false);
			StringIterator iter = results.createIter();
			String fileName = iter.hasNext() ? iter.next() : null;
			// Missing or blank names are ignored; otherwise matching tabs close and
			// HSystem.trashcan is called.
			if (Strings.isValid(fileName)) {
				closeResultTab(fileName);
				HSystem.trashcan();
			}
			break;
		}
		case NETLIST_UPDATE:
			// Only the before-notification acts, removing every tab; each tab component is cast to
			// IncrementalReuseResultsPanel.
			if (event.isBefore()) {
				
				for (int iCnt = this.tabbedPane.getTabCount() - 1; iCnt >= 0; iCnt--) {
					// Counting down, so closing a tab does not shift the tabs still to be
					// visited.
					IncrementalReuseResultsPanel reuseTab = (IncrementalReuseResultsPanel)this.tabbedPane.getTabComponent(iCnt);
					this.tabbedPane.removeTab(reuseTab);
				}
			}
			break;
		default:
			break;
		}

		return;
	}

	/**
	 * Returns the tab at the highest index, or null when there are no tabs.
	 */
	public IncrementalReuseResultsPanel getLastResultTab() {

		IncrementalReuseResultsPanel rtab = null;
		if (tabbedPane.getTabCount() > 0) {
			rtab = (IncrementalReuseResultsPanel) tabbedPane.getTabComponent(tabbedPane.getTabCount() - 1);
		}

		return rtab;
	}

	/**
	 * Frees the name so uniqueTabName can hand it out again.
	 */
	protected void removeReuseData(String name) {

		NameRegistry nameRegistry = (NameRegistry) null;
		nameRegistry = nameRegistry.getOrCreate(getCurrentFloorplan(), getResultTypeName());
		nameRegistry.remove(name);
	}

	protected String getResultTypeName() {
		return ViewType.INCREMENTAL_REUSE_RESULTS.getName();
	}


	/**
	 * Compares the name to tab titles ignoring case; each match is removed from the pane and its
	 * title from the registry.
	 */
	public void closeResultTab(String fileName) {

		if (tabbedPane.getTabCount() > 0) {
			for (int iCnt = 0; iCnt < tabbedPane.getTabCount(); iCnt++) {
				IncrementalReuseResultsPanel resultsTab = (IncrementalReuseResultsPanel) tabbedPane.getTabComponent(iCnt);
				if (resultsTab.getTitle().equalsIgnoreCase(fileName)) {
					tabbedPane.removeTab(resultsTab);
					removeReuseData(resultsTab.getTitle());
				}
			}
		}
	}


	@Override
	public void closeRequested(JComponent component) {

		if (component instanceof IncrementalReuseResultsPanel) {

			// Closing is ignored while the base tab reports a background progress bar; otherwise
			// the tab closes and its report is dropped from reportsData by title.
			if (getBaseTab().checkBackgroundProgressBar() == false) {
				String selectedName = ((IncrementalReuseResultsPanel) component).getTitle();
				closeResultTab(selectedName);
				reportsData.removeReport(selectedName);
			}
		}
	}
	

}
