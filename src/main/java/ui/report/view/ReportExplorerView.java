/*
 * Explorer view with two tabs, Sources and Reports, below a toolbar holding search, collapse,
 * expand and add-sources buttons. The toolbar acts on whichever tab is selected, reached through
 * getSelectedPanel, and a tab change updates the toolbar and reactivates the view. The view
 * subscribes to project, application-wide and Tcl broker events, and a file-set change makes every
 * tab refresh.
 */
package ui.report.view;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ui.PlanAhead;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.frmwork.resource.HResource;
import ui.projects.tree.ProjectsPanel;
import ui.reports.tree.ReportsPanel;
import ui.utils.ToolBar;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.save.PlanAheadTab;

public class ReportExplorerView extends BaseView implements HTclEventListener, FrameworkEventListener {

	private static final String PE_VIEW_ID = "_pe_view";
	private PlanAheadTab planAheadTab;
	private TabbedPane tabbedPane;

	public ReportExplorerView(PlanAheadTab planAheadTab) {
		super(ViewType.FRANK_EXPLORER, planAheadTab);
		this.planAheadTab = planAheadTab;

		init();
	}

	private void init() {
		// The toolbar must exist before the tabbed pane, since registerTabs looks up its "search"
		// button.
		createToolbar();
		setLayout(new BorderLayout());
		add(createTabbedPane());
		add(m_toolBar, BorderLayout.NORTH);

		updateToolbar();

		// Framework events arrive here, but handleEvent ignores them.
		planAheadTab.getProject().addEventListener(this);
		PlanAhead.sharedInstance().addEventListener(this);

		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// Of the four Tcl event types subscribed, handleTclEvent reacts only to FILE_SET_CHANGE.
		broker.addListener(RDITclEventType.PROJECT_NEW, null, this);
		broker.addListener(RDITclEventType.PROJECT_CLOSE, null, this);
		broker.addListener(RDITclEventType.PROJECT_RENAME, null, this);
		broker.addListener(RDITclEventType.FILE_SET_CHANGE, null, this);
	}

	private TabbedPane createTabbedPane() {

		tabbedPane = new TabbedPane(planAheadTab, false, false, (HResource) null);
		tabbedPane.setName("FrankExplorerViewTabbedPane");

		tabbedPane.addChangeListener(new ChangeHandler(this));

		registerTabs();

		return tabbedPane;
	}

	private ToolBar createToolbar() {
		m_toolBar = new ToolBar(ViewType.FILESET, planAheadTab.getActiveProjectTab());

		AbstractSearchablePanel.createSearchButton(m_toolBar, this, "_sources_view", false);

		ExpandCollapseAction expandCollapseAction = new ExpandCollapseAction(this);

		// Both buttons share one ExpandCollapseAction, which expands everything only for the
		// action command "expand_all" and otherwise collapses to the first level.
		m_toolBar.addButton("collapse_all", "Collapse All", (HResource) null, this, expandCollapseAction, PE_VIEW_ID);
		m_toolBar.addButton("expand_all", "Expand All", (HResource) null, this, expandCollapseAction, PE_VIEW_ID);
		m_toolBar.addCommandButton(ActionCommand.ADD_SOURCES, this, PE_VIEW_ID);

		return m_toolBar;
	}

	private void registerTabs() {

		ProjectsPanel projectsPanel = new ProjectsPanel(planAheadTab);
		// Both panels register with the same search button.
		AbstractSearchablePanel.registerSearchPanel(m_toolBar.getButton("search"), projectsPanel);

		tabbedPane.addResourceTab(ExplorerTab.SOURCES.getName(), projectsPanel, (HResource) null);

		ReportsPanel reportsPanel = new ReportsPanel(planAheadTab);
		AbstractSearchablePanel.registerSearchPanel(m_toolBar.getButton("search"), reportsPanel);

		tabbedPane.addResourceTab(ExplorerTab.REPORTS.getName(), reportsPanel, (HResource) null);
	}

	final ReportPanel getSelectedPanel() {
		// Casts the selected component, so every tab added must be a ReportPanel.
		return (ReportPanel) tabbedPane.getSelectedComponent();
	}

	public void selectTab(ExplorerTab explorerTab) {
		int index = tabbedPane.findTabIndex(findPanel(explorerTab));

		// An unknown tab gives -1 and leaves the selection unchanged.
		if (index != -1) {
			tabbedPane.setSelectedIndex(index);
		}
	}

	public ExplorerTab getSelectedTab() {
		// Null when no tab is selected.
		return getSelectedPanel() != null ? getSelectedPanel().getTab() : null;
	}

	@SuppressWarnings("rawtypes")
	private ReportPanel findPanel(ExplorerTab explorerTab) {
		Iterator it = getTabs().iterator();
		ReportPanel panel = null;
		boolean found = false;

		// Linear scan that stops at the first panel whose tab matches; the flag keeps the last
		// panel examined from being returned when none matches.
		while (!found && it.hasNext()) {
			panel = (ReportPanel) it.next();
			found = (panel.getTab() == explorerTab);
		}
		return (found ? panel : null);
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List getTabs() {
		// A new list is built on each call, in tab order.
		List tabs = new ArrayList<>();

		for (int i = 0; i < tabbedPane.getTabCount(); i++) {
			tabs.add((ReportPanel) tabbedPane.getTabPanel(i));
		}

		return tabs;
	}

	@SuppressWarnings("unchecked")
	private void refreshTabs() {
		Iterator<ReportPanel> iterator = this.getTabs().iterator();
		while (iterator.hasNext()) {
			iterator.next().refresh();
		}
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
	}

	@Override
	public void handleTclEvent(HTclEvent evt) {
		RDITclEventType type = (RDITclEventType) evt.getType();

		if ((type == RDITclEventType.FILE_SET_CHANGE)) {

			// Every other event type is ignored.
			refreshTabs();
		}
	}
}
