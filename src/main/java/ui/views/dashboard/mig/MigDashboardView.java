/*
 * Shows a dashboard for one MIG calibration object, stacking a calibration banner above a
 * MigDashboardPanel in a layered content pane. The toolbar sits on the west side, or across the
 * top under the Synthetica look and feel. Toolbar actions collapse or expand the dashboard's
 * gadget frames, or toggle auto-refresh by running a command looked up from the view context.
 * Events from the shared Tcl broker reset the dashboard when its MIG changes or refreshes, and
 * empty it when the MIG is deleted or the server closes. The calibration banner and the
 * auto-refresh button must exist before banner or toolbar updates run.
 */
package ui.views.dashboard.mig;

import com.jidesoft.dashboard.GadgetComponent;
import com.jidesoft.dashboard.GadgetListener;
import com.jidesoft.dashboard.GadgetManager;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;

import ui.data.labtools.mig.CalibrationData;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.ActionCommand;
import ui.frmwork.CommandHandler;
import ui.frmwork.ZoomableView;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.icon.HIcon;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.HSystem;
import ui.utils.jide.OverlayPanel;
import ui.utils.jide.gadget.GadgetFrame;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceToggleButton;
import ui.utils.swing.label.HLabel;
import ui.views.BaseView;
import ui.views.ViewType;
import ui.views.BannerMessage;
import ui.views.StaleBanner;
import ui.views.BannerLevel;
import ui.views.ViewContext2;

public class MigDashboardView extends BaseView implements ActionListener,

		ZoomableView, HTclEventListener, FrameworkEventListener {
	
	/**
	 * Key passed with the expand-all and collapse-all buttons when they are added to the toolbar.
	 */
	private static final String DASHBOARD_VIEW_KEY = "_mig_dashboard_view";

	private ViewContext2 viewContext;
	private MigDashboardPanel dashboardPanel;
	private GadgetListener gadgetListener;
	private CalibrationData mig;
	private JLayeredPane contentPane;
	/**
	 * Package-private so RefreshButtonListener can click it; assigned in createToolBar and read by
	 * updateToolbar and showAutoUpdateDisabledMessage, so neither may run before the toolbar is
	 * built.
	 */
	ResourceToggleButton autoRefreshButton;
	/**
	 * One banner carries both the busy calibration message and the auto-update warning, so hiding
	 * it through setCalibrating(false) also hides the warning.
	 */
	private StaleBanner calibrationBanner;

	public MigDashboardView(ViewContext2 viewContext, CalibrationData mig) {
		super(ViewType.MIG, viewContext);
		this.setTitle(ViewType.MIG.getName() + " - " + mig.getName());
		this.viewContext = viewContext;
		this.mig = mig;

		contentPane = new JLayeredPane();
		contentPane.setLayout(new BorderLayout());

		final JPanel panel = new JPanel(new BorderLayout());
		// The banner must be created before it is added below; createCalibrationBanner also sets
		// its first visibility from the MIG's calibration state.
		createCalibrationBanner();
		panel.add(calibrationBanner, BorderLayout.NORTH);
		contentPane.add(panel, BorderLayout.NORTH);
		contentPane.add(createDashboardPanel(), BorderLayout.CENTER);

		// createToolBar builds a vertical toolbar; under Synthetica it is turned horizontal here
		// and placed at the top instead of the left.
		ToolBar toolBar = createToolBar();
		String pos = BorderLayout.WEST;
		if (HLookAndFeel.isSyntheticaLNF()) {
			pos = BorderLayout.NORTH;
			toolBar.setOrientation(JToolBar.HORIZONTAL);
		}
		// Runs again after the orientation may have changed, syncing the auto-refresh button with
		// the MIG's current state.
		this.updateToolbar();
		add(toolBar, pos);
		add(contentPane, BorderLayout.CENTER);

		// The view registers for five event types with a null filter; handleTclEvent acts on MIG
		// change, refresh, delete and server close, and device updates fall through to its default
		// case.
		HTclEventBroker broker = HTclEventBroker.sharedInstance();
		broker.addListener(RDITclEventType.HW_SERVER_CLOSE, null, this);
		broker.addListener(RDITclEventType.HW_DEVICE_UPDATE, null, this);
		broker.addListener(RDITclEventType.HW_MIG_DELETE, null, this);
		broker.addListener(RDITclEventType.HW_MIG_CHANGE, null, this);
		broker.addListener(RDITclEventType.HW_MIG_REFRESH, null, this);
	}

	/**
	 * Creates the panel that holds the MIG dashboard.
	 */
	private Component createDashboardPanel() {
		JPanel outerPanel = new JPanel(new BorderLayout());
		this.dashboardPanel = new MigDashboardPanel(viewContext, mig,
				this.getViewType().getResource());
		outerPanel.add(dashboardPanel, BorderLayout.CENTER);
		return outerPanel;
	}

	/**
	 * Creates the banner that shows whether the MIG is currently calibrating.
	 */
	private void createCalibrationBanner() {
		// Created hidden; setCalibrating then shows it only if calibration is already in progress
		// when the view opens.
		this.calibrationBanner = new StaleBanner(false);
		this.calibrationBanner.setVisible(false);
		setCalibrating(mig.isCalInProgress());
	}
	
	/**
	 * Adds a message to the calibration banner to tell the user the MIG
	 * auto-update has been disabled and to have them re-enable it.
	 */
	public void showAutoUpdateDisabledMessage() {
		// Replaces whatever the banner held with a warning-level row made of a leading label, a
		// refresh action button and a trailing label.
		this.calibrationBanner.setLevel(BannerLevel.WARNING);
		JPanel content = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
		content.setBorder(SwingUtils.createEmptyBorder(0, 7, 0, 0));
		content.setOpaque(false);
		
		content.add(new HLabel("MIG auto-update has been disabled. Press the ", PaResourceKeys.MigDashboardView_MIG_AUTO_UPDATE_HAS_BEEN_DISABLED_PRESS));
		String s = "MIG auto-update has been disabled. Press auto-update button to refresh MIG dashboard.";
		// The action button's listener clicks the toolbar's auto-refresh toggle, and the button
		// reuses that toggle's name.
		content.add(OverlayPanel.createActionButton(HIcon.REFRESH, autoRefreshButton.getName(), PaResourceKeys.MigDashboardView_MIG_AUTO_UPDATE_HAS_BEEN_DISABLED_PRESS, new RefreshButtonListener(this)));
		content.add(new HLabel(" button to enable.", PaResourceKeys.MigDashboardView_BUTTON_TO_ENABLE));
		
		final JPanel panel = this.calibrationBanner.getContentPanel();
		// The content panel is emptied first so repeated calls do not stack rows; revalidate and
		// repaint are needed because components changed after layout.
		panel.removeAll();
		panel.add(content, BorderLayout.CENTER);
		panel.revalidate();
		panel.repaint();
		this.calibrationBanner.setVisible(true);
	}

	/**
	 * Shows or hides the calibration banner.
	 * 
	 * @param calibrating
	 *            true only if calibration of the MIG is in progress.
	 */
	public void setCalibrating(boolean calibrating) {
		// When true, the banner shows a single busy-level message pairing the English text with
		// its resource key.
		if (calibrating) {
			ArrayList<BannerMessage> msgs = new ArrayList<BannerMessage>();
			calibrationBanner.setLevel(BannerLevel.BUSY);

			final String message = "Calibration of MIG core is in progress...";
			final String title = "Calibrating MIG core";
			msgs.add(new BannerMessage(message,
					PaResourceKeys.MigDashboardView_CALIBRATING_MIG_CORE));

			calibrationBanner.setItems(msgs);
			calibrationBanner.setVisible(true);
		} else {
			// Hiding leaves the banner's items in place; the next call with true replaces them.
			calibrationBanner.setVisible(false);
		}
	}

	/**
	 * Updates the toolbar or repaints the view in response to framework
	 * events.
	 * 
	 * @param event
	 *            the event that was fired
	 */
	@Override
	public void handleEvent(FrameworkEvent event) {
		// Type 7 also refreshes the toolbar, types 80 and 81 only repaint, and every other type is
		// ignored.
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
		}
	}

	/**
	 * Handles the expand all, collapse all and auto-refresh toolbar actions.
	 * 
	 * @param event
	 *            the event to act on
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		// Single-element list used to make this view's MIG the current selection before the
		// auto-refresh command runs.
		ArrayList<CalibrationData> list = new ArrayList<CalibrationData>(1);
		list.add(mig);
		CommandHandler handler;
		String command = event.getActionCommand();
		switch (command) {
		case "expand_all":
		case "collapse_all":
			// True for "collapse_all" and false for "expand_all"; only gadget components that are
			// GadgetFrame instances are changed, the rest are skipped.
			boolean action = command.equals("collapse_all");
			for (GadgetComponent component : dashboardPanel
					.getGadgetComponents()) {
				if (component instanceof GadgetFrame) {
					((GadgetFrame) component).collapse(action);
				}
			}
			break;
		case "auto_refresh":
			// Selects this MIG in the view context, with the view as source, before the command is
			// looked up and run.
			viewContext.getSelection().select(((Collection) list).iterator(), (Object) this);
			if (mig != null) {
				// Flips the state: a stopped MIG is marked active and START_AUTO_REFRESH is used,
				// otherwise it is marked inactive and STOP_AUTO_REFRESH is used; the command runs
				// only if its handler reports it can.
				if (mig.isAutoRefreshStopped()) {
					mig.setAutoRefreshActive(true);
					handler = viewContext
							.findCommand(ActionCommand.START_AUTO_REFRESH);
				} else {
					mig.setAutoRefreshActive(false);
					handler = viewContext
							.findCommand(ActionCommand.STOP_AUTO_REFRESH);
				}
				if (handler.canRunCommand()) {
					handler.runCommand();
				}
			}
		}
	}

	/**
	 * Creates the toolbar for this view, including the button that starts or
	 * stops auto-refresh of the MIG view.
	 * 
	 * @return the toolbar for the view
	 */
	private ToolBar createToolBar() {
		// Assigns the inherited m_toolBar, which updateToolbar later uses; the toolbar starts out
		// vertical.
		m_toolBar = new ToolBar(ViewType.MIG, this, m_baseTab);
		m_toolBar.setOrientation(JToolBar.VERTICAL);

		// Expand-all and collapse-all buttons are added only outside the Synthetica look and feel.
		if (!HLookAndFeel.isSyntheticaLNF()) {
			m_toolBar.addSeparator();
			m_toolBar.addExpandAllButton(this, this, DASHBOARD_VIEW_KEY);
			m_toolBar.addCollapseAllButton(this, this, DASHBOARD_VIEW_KEY);	
		}
		
		m_toolBar.addSeparator();
		final String name = "Auto Update MIG";
		final String desc = "If current MIG refresh rate is zero, press this button will set refresh rate to non-zero, vice versa";
		// The returned toggle is kept in autoRefreshButton; its "auto_refresh" command is the one
		// actionPerformed handles.
		autoRefreshButton = m_toolBar.addToggleButton("auto_refresh", HIcon.REFRESH, name, PaResourceKeys.MigDashboardView_IF_CURRENT_MIG_REFRESH_RATE_ZERO);
		
		updateToolbar();

		// On Linux without Synthetica a vertical separator is added at the toolbar's east edge.
		if (HSystem.isLinux() && !HLookAndFeel.isSyntheticaLNF())
			m_toolBar.add(new JSeparator(JSeparator.VERTICAL), BorderLayout.EAST);
		return m_toolBar;
	}
	
	/**
	 * Updates the toolbar and the selected state of the auto-refresh button
	 * based on the state of the MIG.
	 */
	@Override
	public void updateToolbar() {
		if (mig != null) {
			// Selected when auto-refresh is not stopped or the refresh rate is zero; for example,
			// stopped with a non-zero rate gives !true || false, so the button shows unselected.
			autoRefreshButton.setSelected(!mig.isAutoRefreshStopped() || mig.isRefreshRateZero());
		}

		m_toolBar.updateToolbar();	
	}

	public CalibrationData getMig() {
		return mig;
	}

	@Override
	public void handleTclEvent(HTclEvent e) {
		// The local mig built from the event's data pointer is used only to compare with the
		// dashboard panel's model; the banner update below reads this.mig.
		RDITclEventType eventType = (RDITclEventType) e.getType();
		Object ref = null;
		switch (eventType) {

		case HW_MIG_CHANGE:
		case HW_MIG_REFRESH:
			CalibrationData mig = new CalibrationData(e.getDataCPtr());
			if (mig != null && dashboardPanel != null
					&& mig.equals(dashboardPanel.getModel())) {
				// Only the view showing the affected MIG resets, and calibration state is read
				// again so the banner follows it.
				dashboardPanel.reset();
				setCalibrating(this.mig.isCalInProgress());
			}
			break;

		case HW_MIG_DELETE:
			// Acts only when the event reports the before phase of the delete.
			if (e.isBefore()) {
				mig = new CalibrationData(e.getDataCPtr());
				if (mig != null && dashboardPanel != null
						&& mig.equals(dashboardPanel.getModel())) {
					dashboardPanel.removeAll();
				}
			}
			break;

		case HW_SERVER_CLOSE:
			// Server close empties the dashboard whatever MIG it shows.
			if (dashboardPanel != null) {
				dashboardPanel.removeAll();
			}
			break;

		default:
		}
	}

	@Override
	public void cleanup() {
		// Unregisters first so no event is handled after dashboardPanel is set to null below.
		HTclEventBroker.sharedInstance().removeListener(this);

		// The gadget listener and the dashboard, found by the panel's key, are removed from the
		// gadget manager before the panel itself is cleaned up.
		GadgetManager manager = dashboardPanel.getGadgetManager();
		manager.removeGadgetListener(gadgetListener);
		manager.removeDashboard(dashboardPanel.getKey());

		dashboardPanel.cleanup();
		// Afterwards canZoom returns false and the zoom methods do nothing; cleanup must run only
		// once, since it reads dashboardPanel without a null check.
		dashboardPanel = null;

		viewContext = null;
		gadgetListener = null;

		super.cleanup();
		this.removeAll();
	}

	@Override
	public boolean canZoomIn() {
		return canZoom();
	}

	@Override
	public boolean canZoomOut() {
		return canZoom();
	}

	@Override
	public void zoomArea() {
		// Not supported.
	}
	
	@Override
	public boolean canZoom() {
		// Zoom is allowed only when a calibration panel exists and is not zoom-locked.
		if (this.dashboardPanel != null
				&& this.dashboardPanel.calibrationPanel != null) {
			return !this.dashboardPanel.calibrationPanel.isZoomLocked();
		}
		return false;
	}

	@Override
	public void zoomIn() {
		// Each zoom call is forwarded to the calibration panel's zoomable view and skipped if any
		// link in that chain is null.
		if (this.dashboardPanel != null && this.dashboardPanel.calibrationPanel != null
				&& this.dashboardPanel.calibrationPanel.getZoomableView() != null) {
			this.dashboardPanel.calibrationPanel.getZoomableView().zoomIn();
		}
	}

	@Override
	public void zoomOut() {
		if (this.dashboardPanel != null && this.dashboardPanel.calibrationPanel != null
				&& this.dashboardPanel.calibrationPanel.getZoomableView() != null) {
			this.dashboardPanel.calibrationPanel.getZoomableView().zoomOut();
		}
	}

	@Override
	public void zoomFit() {
		if (this.dashboardPanel != null && this.dashboardPanel.calibrationPanel != null
				&& this.dashboardPanel.calibrationPanel.getZoomableView() != null) {
			this.dashboardPanel.calibrationPanel.getZoomableView().zoomFit();
		}
	}

}
