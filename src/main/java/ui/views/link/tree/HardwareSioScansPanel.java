/*
 * Shows hardware SIO sweeps and scans in a tree table and keeps it in step with Tcl broker events,
 * which handleTclEvent turns into adds, removals, row refreshes and moves on the tree panel. A
 * toolbar holds search, expand, collapse and autoscroll buttons plus run, stop, write and read
 * commands, and updateToolbar shows and enables them by whether the tree has rows. When a scan
 * reports done, an OpenScanPlotTimer may be started, and it reads and resets the package-private
 * plot fields. cleanup undoes every registration made in registerListeners.
 */
package ui.views.link.tree;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.SwingConstants;

import ui.data.labtools.siolink.Group;
import ui.data.labtools.siolink.HwSioScan;
import ui.data.labtools.siolink.Link;
import ui.dlg.common.selectablepanel.AbstractSearchablePanel;
import ui.dlg.common.selectablepanel.SelectableTreeTablePanel;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ActionCommand;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.project.Project;
import ui.utils.HSystem;
import ui.utils.HTimer;
import ui.utils.ToolBar;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.views.BaseView;
import ui.views.PlanAheadTab2;
import ui.views.ViewType;

public class HardwareSioScansPanel extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener,
		SioNavigator {
	private static final String VIEW_KEY = "_hw_sio_scans_view";

	private Project m_project;

	private SioSweepTreePanel sweepTreePanel;

	private JideButton collapseButton;
	private JideButton expandButton;
	private JideButton autoscrollButton;
	private JideButton searchButton;
	private boolean suspended = false;
	/**
	 * True while a create scan or sweep task runs; the task's end sets it back.
	 */
	private boolean updating = false;
	PlanAheadTab2 tab;

	private ResourceToggleButton enableToggle;

	/**
	 * Off until setPlotLoadEnabled(true) is called; while it is off, a scan that reports done
	 * opens no plot.
	 */
	private boolean plotLoadEnabled = false;
	/**
	 * OpenScanPlotTimer reads and writes both fields. lastSelectedScan holds the name of the sweep
	 * of the last plotted scan, not a scan name.
	 */
	String lastOpenedScan = "";
	String lastSelectedScan = "";

	HTimer openPlotTimer = null;

	/**
	 * Name of the scan that last reported done; the timer resets it to empty after opening a plot.
	 */
	String previousScanName = "";

	public HardwareSioScansPanel(PlanAheadTab2 tab) {
		super(ViewType.HARDWARE_SIO_SCANS, tab);
		this.tab = tab;
		m_project = tab.getProject();
		// Runs after m_project is set, because registerListeners adds this view as a project
		// listener.
		initialize();
	}

	private void initialize() {
		setLayout(new BorderLayout());

		sweepTreePanel = new SioSweepTreePanel(tab);
		sweepTreePanel.setName("HardwareSioSweepTreeTablePanel");
		sweepTreePanel.reload();
		sweepTreePanel.setAutoExpand(true);

		add(sweepTreePanel);

		// The toolbar must be built after the tree panel exists, because createToolbar calls
		// updateToolbar, which asks the tree panel whether it is empty.
		ToolBar toolbar = createToolbar();

		String region = BorderLayout.WEST;

		// Under the Synthetica look and feel, the toolbar goes at the top. This overrides the
		// vertical orientation that createToolbar sets.
		if (HLookAndFeel.isSyntheticaLNF()) {
			region = BorderLayout.NORTH;
			toolbar.setOrientation(SwingConstants.HORIZONTAL);
		}

		updateToolbar();

		add(toolbar, region);

		// Ties the search button to the tree panel; the toolbar built above supplies the button.
		AbstractSearchablePanel.registerSearchPanel(getSearchButton(), sweepTreePanel);

		registerListeners();
	}

	private void registerListeners() {
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		// Every broker registration uses this view as the listener, so the single
		// removeListener(this) call in cleanup drops all ten.
		broker.addListener(RDITclEventType.HW_SIO_SCAN_ADD, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SCAN_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SCAN_DISPLAY, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SCAN_CHANGE, null, this);

		broker.addListener(RDITclEventType.HW_SIO_SWEEP_ADD, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SWEEP_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SWEEP_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_SIO_SWEEP_UPDATE, null, this);

		broker.addListener(RDITclEventType.HW_SIO_LINK_ADD, null, this);
		broker.addListener(RDITclEventType.HW_SIO_LINK_DELETE, null, this);

		tab.getSelection().addEventListener(this);
		m_project.addEventListener(this);
	}

	public void refreshTable() {
		// While suspended, reloads are skipped. setSuspended(false) catches up with one reload.
		// The same holds while updating and setUpdating(false).
		if (suspended || updating) {
			return;
		}

		if (sweepTreePanel != null) {
			sweepTreePanel.reload();
		}
	}

	@Override
	public void handleEvent(FrameworkEvent event) {
		// Type 7 refreshes the toolbar and repaints, types 80 and 81 only repaint, and any other
		// type is ignored.
		switch (event.getType()) {
		case 7:
			updateToolbar();
			repaint();
			break;
		case 80:
		case 81:
			repaint();
			break;
		default:
			break;
		}
	}

	@Override
	public void handleTclEvent(HTclEvent event) {
		RDITclEventType t = (RDITclEventType) event.getType();

		switch (t) {

		case HW_SIO_SCAN_ADD:
			HwSioScan scanNew = new HwSioScan(event.getDataCPtr());

			sweepTreePanel.addScan(scanNew);
			// Passing true opens this view when its tab is the active project tab, so a new scan
			// is shown.
			updatePlanAheadState(true);
			break;

		case HW_SIO_SCAN_DELETE:
			// Only the before-phase delete event is acted on; any other phase falls through to
			// break.
			if (event.isBefore()) {
				HwSioScan scanDel = new HwSioScan(event.getDataCPtr());
				sweepTreePanel.removeScan(scanDel);
			}

			break;

		case HW_SIO_SCAN_CHANGE:
			// Only the after-phase change event is acted on, so the row, the link state and the
			// toolbar are read once the change has taken place.
			if (event.isAfter()) {
				HwSioScan scanChg = new HwSioScan(event.getDataCPtr());
				sweepTreePanel.refreshRow(scanChg);
				SioLinksView linksView = tab.getHardwareSioLinksView();
				boolean finished = scanChg.isFinished();
				linksView.updateLink(scanChg.getLink(), finished);

				if (scanChg.isDone()) {
					// The plot is opened once the same scan has reported done twice in a row.
					if (scanChg.isDisplayable() && !HSystem.isDisableLoadSioScanPlots() && plotLoadEnabled) {
						if (previousScanName.equals(scanChg.getName())) {
							openPlotTimer = new OpenScanPlotTimer(this, 500, true, false, SwingUtils.getSimpleClassName(this, true) + "Open Scan Plot Timer", scanChg);
						}
					}

					previousScanName = scanChg.getName();
				}

				updateToolbar();
			}

			break;

		case HW_SIO_SWEEP_ADD:
			Group sweepAdd = new Group(event.getDataCPtr());
			sweepTreePanel.addNode(sweepAdd);
			updatePlanAheadState(true);
			break;

		case HW_SIO_SWEEP_DELETE:
			if (event.isBefore()) {
				Group sweepDel = new Group(event.getDataCPtr());

				sweepTreePanel.removeNode(sweepDel);
			}

			break;

		case HW_SIO_SWEEP_UPDATE:
			Group sweepChg = new Group(event.getDataCPtr());
			sweepTreePanel.moveScanUnder(sweepChg);
			break;

		case HW_SIO_LINK_ADD:
			sweepTreePanel.refreshOverlay();
			break;

		case HW_SIO_LINK_DELETE:
			if (event.isBefore()) {
				// Rows tied to the deleted link are updated only in the before phase, while the
				// overlay is refreshed in every phase.
				sweepTreePanel.updateRows(event.getDataCPtr());
			}

			sweepTreePanel.refreshOverlay();
			break;

		case HW_SIO_SCAN_DISPLAY:
			updateToolbar();
			break;

		default:
			break;
		}
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		Component c = getComponent();

		if (c instanceof SioSweepTreePanel) {
			String command = event.getActionCommand();

			switch (command) {
			case "expand_all":
				((SelectableTreeTablePanel) c).expandAll();
				break;

			case "collapse_all":
				((SelectableTreeTablePanel) c).collapseAll();
				break;

			case "autoscroll_to_selection":
				AbstractButton btn = m_toolBar.getButton("autoscroll_to_selection");
				((SelectableTreeTablePanel) c).setAutoExpand(btn.isSelected());
				break;

			default:
				break;
			}
		}
	}

	public void refreshLinks() {
		sweepTreePanel.refreshOverlay();
	}

	private ToolBar createToolbar() {
		// Assigns the inherited m_toolBar and every button field that updateToolbar uses.
		m_toolBar = new ToolBar(ViewType.HARDWARE_SIO_SCANS, this, m_baseTab);
		searchButton = AbstractSearchablePanel.createSearchButton(m_toolBar, this, VIEW_KEY);
		expandButton = m_toolBar.addExpandAllButton(this, this, VIEW_KEY);
		collapseButton = m_toolBar.addCollapseAllButton(this, this, VIEW_KEY);
		autoscrollButton = m_toolBar.createAutoscrollButton(true, this, this, VIEW_KEY);
		m_toolBar.setOrientation(SwingConstants.VERTICAL);
		m_toolBar.addSeparator();

		m_toolBar.addCommandButton(ActionCommand.RUN_SIO_SWEEP_OR_SCAN, this, VIEW_KEY);
		m_toolBar.addCommandButton(ActionCommand.STOP_SIO_SWEEP_OR_SCAN, this, VIEW_KEY);
		m_toolBar.addCommandButton(ActionCommand.WRITE_SIO_SCAN, this, VIEW_KEY);
		m_toolBar.addCommandButton(ActionCommand.READ_SIO_SCAN, this, VIEW_KEY);

		// Must come after the button assignments above, since updateToolbar calls setVisible on
		// each of those fields.
		updateToolbar();

		return m_toolBar;
	}

	@Override
	public void updateToolbar() {
		m_toolBar.updateToolbar();
		boolean visible = getComponent() instanceof SioSweepTreePanel;
		searchButton.setVisible(visible);
		collapseButton.setVisible(visible);
		expandButton.setVisible(visible);

		if (HLookAndFeel.isSyntheticaLNF()) {
			if (enableToggle != null) {
				enableToggle.setEnabled(!isEmpty());
			}

			autoscrollButton.setVisible(false);
		} else {
			autoscrollButton.setVisible(visible);
		}

		if (visible) {
			// The navigation buttons are enabled only when the tree has rows.
			boolean enabled = !isEmpty();
			m_toolBar.setButtonEnabled("search", enabled);
			m_toolBar.setButtonEnabled("expand_all", enabled);
			m_toolBar.setButtonEnabled("collapse_all", enabled);
			m_toolBar.setButtonEnabled("autoscroll_to_selection", enabled);
		}

		super.updateToolbar();
	}

	private AbstractButton getSearchButton() {
		// Looked up by its command name; if the toolbar has no such button, the toolbar is built
		// again.
		AbstractButton btn = getToolbar().getButton("search");

		if (btn == null) {
			createToolbar();
		}

		return btn;
	}

	@Override
	public boolean isEmpty() {
		return sweepTreePanel.isEmpty();
	}

	@Override
	public void cleanup() {
		// Undoes each registration from registerListeners before the tree panel and the base view
		// clean up.
		HTclEventBroker.sharedInstance().removeListener(this);
		m_project.removeEventListener(this);
		tab.getSelection().removeEventListener(this);

		if (sweepTreePanel != null) {
			sweepTreePanel.cleanup();
		}

		super.cleanup();
	}

	public void setPlotLoadEnabled(boolean plotLoadEnabled) {
		this.plotLoadEnabled = plotLoadEnabled;
		// Clearing both names forgets the last opened plot and its sweep, so they are not carried
		// into the next plot opening.
		lastOpenedScan = "";
		lastSelectedScan = "";
	}

	public void clearAll() {
		if (sweepTreePanel != null) {
			sweepTreePanel.clearTable();
		}
	}

	private void updatePlanAheadState(boolean forceUpdate) {
		// Opens the view only when this tab is the active project tab and either the call is
		// forced or the view is already open; both calls in this view pass true.
		if (tab.getPlanAheadTab().getActiveProjectTab() == tab
				&& (forceUpdate || tab.getPlanAheadTab().getViewManager().isViewOpen(ViewType.HARDWARE_SIO_SCANS))) {
			tab.getPlanAheadTab().getViewManager().openView(ViewType.HARDWARE_SIO_SCANS, forceUpdate);
		}
	}

	public void setSuspended(boolean suspended) {
		this.suspended = suspended;

		// A reload happens only if the other flag is also clear: setSuspended(false) while
		// updating is true reloads nothing, and the later setUpdating(false) does the reload.
		if (!suspended) {
			refreshTable();
		}
	}

	public void setUpdating(boolean updating) {
		this.updating = updating;

		if (!updating) {
			refreshTable();
		}
	}

	private Component getComponent() {
		return sweepTreePanel;
	}

	public void clearSelection() {
		sweepTreePanel.restoreSelection();
	}

	/**
	 * Shows this view, raised only when asked, with the link's row brought up to date.
	 */
	@Override
	public void navigateTo(Link link, boolean raise) {
		tab.getPlanAheadTab().getViewManager().showView(getViewType(), raise);
		sweepTreePanel.refreshRow(link);
	}

	public void updateOverlay() {
		sweepTreePanel.updateOverlay();
	}
}
