/*
 * Hosts the SIO links tree table in a docked view with a toolbar for search, expand, collapse and
 * link creation commands. Tcl events from the shared broker add and remove link and group rows,
 * refresh group rows at once, and batch link changes into pendingUpdates, which
 * flushPendingUpdates applies to the tree panel. When the SIO auto-refresh setting is on, a
 * LinkRefreshWorker is started during layout, and stopTimer stops it together with the update
 * timer. cleanup removes the listeners added in registerListeners.
 */
package ui.views.link.tree;

import com.jidesoft.docking.event.DockableFrameAdapter;
import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import ui.data.common.ProjectSettings;
import ui.data.labtools.LabTools;
import ui.data.labtools.LinkKey;
import ui.data.labtools.siolink.Link;
import ui.data.labtools.siolink.LinkGroup;
import ui.data.labtools.siolink.LinkManager;
import ui.data.labtools.siolink.SioManager;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.ActionCommand;
import ui.frmwork.HSwingWorker;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.SelectionVector;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.project.Project;
import ui.resource.PAResourceEtoH;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.views.BaseView;
import ui.views.ViewContext2;
import ui.views.ViewType;

public class SioLinksView extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener {

	private static final String VIEW_KEY = "_hw_sio_links_view";

	private Project m_project;
	private ViewContext2 projectTab;

	/**
	 * Package-visible so SioLinksDockAdapter can ask it to refresh link states.
	 */
	HardwareSioLinkTreePanel treePanel;

	private JideButton expandButton;
	private JideButton collapseButton;
	private JideButton searchButton;
	/**
	 * While true, refresh does nothing. setSuspended(false) reloads the table at once.
	 */
	private boolean suspended = false;

	/**
	 * Set to false by startAutoRefresh and to true by stopTimer.
	 */
	boolean stopped = false;
	private HSwingWorker refreshWorker;

	private static final String AUTO_REFRESH_LABEL = "Auto Refresh";

	private HTimer updateTimer;
	/**
	 * Used as a set of links awaiting a row refresh. Only the keys are read, and every value is
	 * true.
	 */
	private ConcurrentHashMap pendingUpdates = new ConcurrentHashMap();

	private DockableFrameAdapter dockListener;

	public SioLinksView(ViewContext2 projectTab) {
		super(ViewType.HARDWARE_SIO_LINKS, projectTab);
		this.projectTab = projectTab;
		m_project = projectTab.getProject();
		buildLayout();
	}

	private void buildLayout() {

		setLayout(new BorderLayout());

		treePanel = new HardwareSioLinkTreePanel(projectTab);
		treePanel.setName("HardwareSioLinkTreeTablePanel");
		treePanel.reloadTable();
		treePanel.setAutoExpand(true);
		add(treePanel);

		ToolBar toolBar = buildToolbar();

		// The toolbar sits vertically on the west side, but under the Synthetica look and feel it
		// moves north and turns horizontal, overriding the vertical orientation set in
		// buildToolbar.
		String location = BorderLayout.WEST;
		if (HLookAndFeel.isSyntheticaLNF()) {
			location = BorderLayout.NORTH;
			toolBar.setOrientation(SwingConstants.HORIZONTAL);
		}

		updateToolbar();

		add(toolBar, location);

		// Needs the toolbar built above, since the search button is looked up in it.
		AbstractSearchablePanel.registerSearchPanel(getSearchButton(), treePanel);

		// This runs before the listeners are registered. startAutoRefresh returns at once when the
		// SIO auto-refresh setting is off.
		startAutoRefresh();

		registerListeners();
	}

	private void registerListeners() {
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.HW_SIO_LINK_ADD, null, this);
		broker.addListener(RDITclEventType.HW_SIO_LINK_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_SIO_LINKGROUP_ADD, null, this);
		broker.addListener(RDITclEventType.HW_SIO_LINKGROUP_DELETE, null, this);
		// The link change subscription alone passes an extra false argument.
		broker.addListener(RDITclEventType.HW_SIO_LINK_CHANGE, null, this, false);
		broker.addListener(RDITclEventType.HW_SIO_LINKGROUP_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_OBJECT_DELETE, null, this);

		projectTab.getSelection().addEventListener(this);
		m_project.addEventListener(this);

		dockListener = new SioLinksDockAdapter(this);

		// The dock adapter is attached to the docking frame found by this view type's name.
		// cleanup detaches it from the same frame.
		projectTab.getMainWindow().getDockingManager().getFrame(ViewType.HARDWARE_SIO_LINKS.getName())
				.addDockableFrameListener(dockListener);
	}

	public void refresh() {
		if (suspended) {
			return;
		}

		if (treePanel != null) {
			treePanel.reloadTable();
		}
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		// Type 7 also refreshes the toolbar state; types 80 and 81 only repaint.
		switch (event.getType()) {

		case 7:
			updateToolbar();
			repaint();
			break;

		case 80:
		case 81:
			repaint();
			break;
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {

		RDITclEventType type = (RDITclEventType) event.getType();

		// Each event wraps its data pointer in a new Link, LinkGroup or SelectionVector. After any
		// event the view's project tab is activated.
		switch (type) {

		case HW_SIO_LINK_ADD:
			{
				Link link = new Link(event.getDataCPtr());
				treePanel.addLinkRow(link);
			}

			break;

		case HW_SIO_LINKGROUP_ADD:
			{
				LinkGroup theGroup = new LinkGroup(event.getDataCPtr());
				treePanel.addGroupRow(theGroup);
			}
			break;
			
		case HW_SIO_LINK_DELETE:
			// Deletions act only on the before-notification, while adds act on any notification.
			if (event.isBefore()){			
				Link link = new Link(event.getDataCPtr());
				treePanel.removeLinkRow(link);
				
				// The deleted id is recorded with SioManager. With auto refresh on, the link also
				// joins the shared subgroup and batched updates are flushed right away.
				SioManager.addPendingId(event.getDataCPtr());
				if (HSystem.isSioAutoRefresh()) {
					LinkManager.getSubgroup().addLink(link);
					flushPendingUpdates();  
				}
			}
			break;

		case HW_SIO_LINKGROUP_DELETE:
			if (event.isBefore()){
				LinkGroup theGroup = new LinkGroup(event.getDataCPtr());
				treePanel.removeGroupRow(theGroup);
			}
			break;
				
		case HW_SIO_LINK_CHANGE:
			// Link changes are skipped while LabTools is busy, and otherwise queued for a batched
			// refresh. Group changes refresh their row immediately.
			if (event.isAfter() && ! LabTools.isBusy()){
				Link link = new Link(event.getDataCPtr());
				scheduleValueUpdate(link);
			}
			break;
			
		case HW_SIO_LINKGROUP_CHANGE:
			if (event.isAfter() && ! LabTools.isBusy()){
				LinkGroup theGroup = new LinkGroup(event.getDataCPtr());
				treePanel.refreshRow(theGroup);
			}			
			break;

		case HW_SERVER_CLOSE:
			// With multiple cables only the links under the event's key go, otherwise the whole
			// model is reset.
			if (ProjectSettings.isEnableMultipleCables())
				removeLinksForKey(new LinkKey(event.getKey()));
			else
				clearAll();
			break;

		case HW_OBJECT_DELETE:
			{
				SelectionVector selection
				    = new SelectionVector(event.getDataCPtr());
				treePanel.syncSelection(selection);
			}
			break;
		}

		// update the active tab
		projectTab.getPlanAheadTab().activateTab(projectTab);
	}

	private synchronized void scheduleValueUpdate(Link link) {
		// Synchronized with flushPendingUpdates and stopTimer, so links are never added while a
		// flush or stop is running. The first call creates the timer, and later calls restart it
		// if it has stopped.
		pendingUpdates.put(link, true);
		if (updateTimer == null) {
			updateTimer = new Clock(this, 2000, true, false,
		    		"SIO Links Update Values Timer");
		} else if (!updateTimer.isRunning())
			updateTimer.start();
		
	}

	
	synchronized final void flushPendingUpdates() {
		// Dropping the timer reference makes the next scheduleValueUpdate create a new Clock.
		updateTimer = null;
		Iterator iter = pendingUpdates.keySet().iterator();
		while (iter.hasNext()){
			Link link = (Link)iter.next();
			treePanel.refreshRow(link);	
		}
		// The map is cleared only after every queued row has been refreshed.
		pendingUpdates.clear();
	}
	
	@Override
	public void actionPerformed(ActionEvent e) {
		// Only the tree panel handles the expand_all and collapse_all commands.
		Component c = getComponent();
		if (c instanceof HardwareSioLinkTreePanel) {
			String action = e.getActionCommand();
			if ("expand_all".equals(action)) {
				((SelectableTreeTablePanel) c).expandAll();
			}
			if ("collapse_all".equals(action)) {
				((SelectableTreeTablePanel) c).collapseAll();
			}
		}
	}

	public void refreshAll() {
		treePanel.updateOverlayVisibility();
	}

	/**
	 * Build the tool bar.
	 */
	private ToolBar buildToolbar() {

		boolean isSynthetica = HLookAndFeel.isSyntheticaLNF();

		/** Main toolbar. */
		m_toolBar = new ToolBar(ViewType.HARDWARE_SIO_LINKS, this, m_baseTab);

		searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, VIEW_KEY);
		collapseButton = m_toolBar.addCollapseAllButton(this, this, VIEW_KEY);
		expandButton = m_toolBar.addExpandAllButton(this, this, VIEW_KEY);

		m_toolBar.addSeparator();

		// Synthetica gets one "Create" drop-down holding the four create commands, and other looks
		// get four separate buttons.
		if (isSynthetica) {

			String menu = "Create";
			ArrayList list = new ArrayList();
			list.add(ActionCommand.CREATE_SIO_LINKS);
			list.add(ActionCommand.CREATE_SIO_LINK_GROUP);
			list.add(ActionCommand.CREATE_SIO_SCAN);
			list.add(ActionCommand.CREATE_SIO_SWEEP);

			m_toolBar.createDropDownMenu(menu, HIcon.ADD, menu,
					PAResourceEtoH.HardwareSioLinksView_CREATE, list, false);

		} else {
			
			m_toolBar.addCommandButton(ActionCommand.CREATE_SIO_LINKS, this,
					VIEW_KEY);
			
			m_toolBar.addCommandButton(ActionCommand.CREATE_SIO_LINK_GROUP, this,
					VIEW_KEY);

			m_toolBar.addCommandButton(ActionCommand.CREATE_SIO_SCAN,
					this, VIEW_KEY);
			
			m_toolBar.addCommandButton(ActionCommand.CREATE_SIO_SWEEP,
					this, VIEW_KEY);
		}

		m_toolBar.setOrientation(SwingConstants.VERTICAL);

		updateToolbar();

		return m_toolBar;
	}

	/*
	 * Update the toolbar.
	 */
	@Override
	public void updateToolbar() {

		m_toolBar.updateToolbar();

		// Search, expand and collapse are shown only for the tree panel and enabled only when it
		// has rows.
		boolean isTreeTable = getComponent() instanceof HardwareSioLinkTreePanel;
		searchButton.setVisible(isTreeTable);
		expandButton.setVisible(isTreeTable);
		collapseButton.setVisible(isTreeTable);

		if (isTreeTable) {
			boolean enabled = !isEmpty();
			m_toolBar.setButtonEnabled("search", enabled);
			m_toolBar.setButtonEnabled("expand_all", enabled);
			m_toolBar.setButtonEnabled("collapse_all", enabled);
		}

		super.updateToolbar();
	}

	/*
	 * Get the search button in the toolbar.
	 */
	private AbstractButton getSearchButton() {

		AbstractButton btn = getToolbar().getButton("search");
		if (btn == null) {
			buildToolbar();
		}

		return btn;

	}

	@Override
	public boolean isEmpty() {
		return treePanel.isEmpty();
	}

	@Override
	public void cleanup() {

		// The refresh worker is joined and the update timer stopped before listeners are removed
		// and the panel is cleaned.
		stopTimer();

		/** Remove dock listener. */
		projectTab.getMainWindow().getDockingManager()
		    .getFrame(ViewType.HARDWARE_SIO_LINKS.getName())
				.removeDockableFrameListener(dockListener);
		dockListener = null;

		/** Remove tcl listener. */
		HTclEventBroker.sharedInstance().removeListener(this);

		/** Remove tab listener. */
		m_project.removeEventListener(this);
		projectTab.getSelection().removeEventListener(this);

		/** Clear table. */
		if (treePanel != null) {
			treePanel.cleanup();
		}

		super.cleanup();
	}

	/** Closes the frame of this view in the tab's docking layout. */
	public void closeView() {
		projectTab.getPlanAheadTab().getViewManager().closeView(getViewType(), false);
	}

	public void removeLinksForKey(LinkKey key) {
		if (key != null)
			treePanel.removeLinksFor(key);
	}

	public void clearAll() {
		if (treePanel != null)
			treePanel.resetModel();
	}

	@SuppressWarnings("unused")
	private void setProbesVisible(boolean b) {
		if (projectTab.getPlanAheadTab().getActiveProjectTab() == projectTab && (b ||
                projectTab.getPlanAheadTab().getViewManager().isViewOpen(ViewType.PROBES)))
			projectTab.getPlanAheadTab().getViewManager()
			    .setViewVisible(ViewType.PROBES, b);
	}

	public void setSuspended(boolean b) {
		// Leaving suspension triggers an immediate reload.
		suspended = b;
		if (!suspended)
			refresh();
	}

	public void startAutoRefresh() {
		// Does nothing while the SIO auto-refresh setting is off.
		if (!HSystem.isSioAutoRefresh()) {
			return;
		}

		stopped = false;
		refreshWorker = new LinkRefreshWorker(this, "Refresh links");
		refreshWorker.start(1);
	}

	public synchronized void stopTimer() {
		// Interrupts the worker and waits for it to end, then stops the update timer. Both
		// references are set to null, so a later startAutoRefresh or scheduleValueUpdate creates
		// new ones.
		stopped = true;

		if (refreshWorker != null) {
			refreshWorker.interrupt();
			refreshWorker.joinForever();
			refreshWorker = null;
		}
		
		if (updateTimer != null){
			updateTimer.stop();
			updateTimer = null;
		}
	}

	public void updateLink(Link link, boolean fromProbe) {
		treePanel.setLinkIncluded(link, fromProbe);
	}

	public void refreshAfterSettingChange(boolean autoRefresh) {
		// The setting is read from HSystem. When auto refresh is on, link states are re-read; when
		// off, queued updates are flushed.
		if (HSystem.isSioAutoRefresh()) {
			treePanel.refreshLinkStates();
		} else
			flushPendingUpdates();
	}

	private Component getComponent() {
		return treePanel;
	}

	public void refreshTree() {
		treePanel.updateOverlayVisibility();
	}
}
