/*
 * Hosts clock networks reports as tabs in a dockable view and keeps them in step with Tcl events.
 * A report-updated event builds the report from the event's data pointer and opens it in a tab,
 * replacing any tab with the same name. An unload event closes that tab, a netlist update clears
 * every tab, and constraint changes refresh the stale flags. Reruns and tab closes go through Tcl
 * commands, and closing the dockable frame closes each tab that closeRequested lets go.
 */
package ui.views.clocknet;

import com.jidesoft.docking.DockableFrame;

import javax.swing.JComponent;
import javax.swing.JOptionPane;

import ui.data.Floorplan;
import ui.data.timing.ClockNetworks;
import ui.data.timing.sdc.ConstraintManager;
import ui.data.timing.attribute.model.SdcManager;
import ui.dlg.common.TaskDialog;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.sdc.SdcCommands;
import ui.utils.HSystem;
import ui.utils.swing.MessageDialogs;
import ui.utils.swing.tabs.TabbedFrameBase;
import ui.utils.swing.tabs.TabbedFrameListener;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;

public class ClockNetworksView extends BaseView 
            implements 
                HTclEventListener,
                TabbedFrameListener {
    private TabbedFrameBase tabbedPane;
    
    public ClockNetworksView(ViewContext appContext) {
        super(ViewType.CLOCK_NETWORKS, appContext);
        
        String title = "Tabbed Pane";
        tabbedPane = createTabbedPane();
        initTabbedPane(tabbedPane, getDockingManager());
        this.add(tabbedPane);

        // Each listener is registered against a source object: this floorplan for report events,
        // its design-close filter for netlist updates and its SDC manager for constraint events.
        HTclEventBroker eventBroker = HTclEventBroker.sharedInstance();

        eventBroker.addListener(RDITclEventType.TIMING_CLOCK_NETWORKS_UPDATED,
                this.getFloorplan2(), this);
        
        eventBroker.addListener(RDITclEventType.TIMING_CLOCK_NETWORKS_UNLOAD, 
                this.getFloorplan2(), this);
        
        eventBroker.addListener(RDITclEventType.NETLIST_UPDATE, 
                this.getFloorplan2().getDesignCloseFilter(), this);

        SdcManager sdcManager = getFloorplan2().getFloorplanApi().getSdcManager();
        eventBroker.addListener(RDITclEventType.SDC_CONSTRAINT_ADD, sdcManager, this, false);
        eventBroker.addListener(RDITclEventType.SDC_CONSTRAINT_DELETE, sdcManager, this, false);
        eventBroker.addListener(RDITclEventType.SDC_CONSTR_MGR_CLEAR, sdcManager, this);
    }
    
    private TabbedFrameBase createTabbedPane() {
        return new ReportTabbedPane(this, m_baseTab, this, m_view.getResource());
    }
    
    /* Update docking view title */
    public void updateTitle() {
        updateTitle(tabbedPane);
    }

    public void removeReport(ClockNetworksTab tab) {
        tabbedPane.removeTab(tab);
    }
    
    public ClockNetworksTab getSelectedReport() {
        int nTabs = this.tabbedPane.getTabCount();

        // This is the last tab in the pane rather than the one currently shown; an empty pane
        // gives null.
        JComponent tab = (nTabs - 1 >= 0) ? this.tabbedPane.getTabAt(nTabs - 1) : null;

        assert tab == null || tab instanceof ClockNetworksTab;
        return (ClockNetworksTab)tab;
    }

    public ClockNetworksTab findReport(String name) {
        for (int i = 0, nTabs = tabbedPane.getTabCount(); i < nTabs; i++) {
            JComponent component = tabbedPane.getTabAt(i);

            assert component instanceof ClockNetworksTab;
            ClockNetworks report = ((ClockNetworksTab)component).getReport();
            String reportName = report != null ? report.getName() : null;
            // Names are compared null-safely, so a tab whose report or name is null matches only a
            // null name. The first match is returned, or null if none matches.
            if (reportName != null ? reportName.equals(name) : name == null) {
                return (ClockNetworksTab)component;
            }
        }

        return null;
    }
    
    public void refreshStaleReports() {
        int nTabs = this.tabbedPane.getTabCount();
        for (int i = 0; i < nTabs; i++) {
            JComponent tab = this.tabbedPane.getTabAt(i);
            // The instanceof check skips other component types instead of failing on the cast.
            if (tab instanceof ClockNetworksTab) {
                ((ClockNetworksTab)tab).refreshStaleState();
            }
        }
    }
    
    public boolean isEmpty() {
        return this.tabbedPane.getTabCount() == 0;
    }
    
    public Floorplan getFloorplan2() { return getAppContext().getFloorplan(); }
    /**
     * The base tab is cast to ViewContext, so this view needs a ViewContext as its base tab.
     */
    public ViewContext getAppContext() { return (ViewContext)super.getBaseTab(); }
    
    // Event handling
    @SuppressWarnings("fallthrough")
    public void handleTclEvent(HTclEvent e) {
        RDITclEventType type = (RDITclEventType)e.getType();

        switch (type) {
            case TIMING_CLOCK_NETWORKS_UPDATED:
                this.openReport(e);
                // After the tab opens, the app context brings the clock networks view forward.
                this.getAppContext().showClockNetworks();
                break;
            case TIMING_CLOCK_NETWORKS_UNLOAD:
                this.closeReport(e);
                break;
            case NETLIST_UPDATE:
                this.tabbedPane.removeAll();
                break;

            case SDC_CONSTRAINT_ADD:
            case SDC_CONSTRAINT_DELETE:
                // While the floorplan is suspended the change is ignored. Otherwise the stale
                // refresh is queued through the constraint manager to run after the event.
                if (!this.getFloorplan2().isSuspended()) {
                    ConstraintManager.runAfterEvent(e, new RefreshReportsRunnable(this));
                }
                break;

            case SDC_CONSTR_MGR_CLEAR:
                // A cleared constraint manager refreshes the stale flags at once, without waiting
                // for the event to finish.
                this.refreshStaleReports();
                break;

            default:
                break;
        }
    }

    public void cleanup() {
        HTclEventBroker.sharedInstance().removeListener(this);
        super.cleanup();
    }

    public void updateToolbar() {
        int nPanels = tabbedPane.getTabCount();
        for (int i = 0; i < nPanels; ++i) {
            JComponent component = tabbedPane.getTabAt(i);
            assert component instanceof ClockNetworksTab;

            ((ClockNetworksTab)component).updateToolbar();
        }
    }

    private void openReport(HTclEvent e) {
        // Create metadata model containers
        ClockNetworks cf = new ClockNetworks(e.getDataCPtr(), this.getFloorplan2());

        // Any tab with the same name is removed first, so each report name has at most one tab and
        // a new run replaces the old tab.
        String name = cf.getName();
        ClockNetworksTab tab = this.findReport(name);
        if (tab != null) {
            this.removeReport(tab);
        }

        // Create the report tab
        tab = new ClockNetworksTab(getAppContext(), cf, this);

        tabbedPane.addDocumentSimple(tab, name, null);
        tabbedPane.setSelectedComponent(tab);
    }
    
    private void closeReport(HTclEvent e) {
        // This ClockNetworks is built only to read the report name from the event's data pointer.
        ClockNetworks report = new ClockNetworks(e.getDataCPtr(), this.getFloorplan2());
        String name = report.getName();
        
        ClockNetworksTab tab = this.findReport(name);
        if (tab != null) {
            this.removeReport(tab);
        }
    }

    /*
     * Called by a report tab to rerun its report.
     */
    public void rerunReport(ClockNetworksTab tab) {
        // A stale report reruns without asking. An up-to-date one needs OK from the user, and any
        // other choice leaves the tab in place.
        if (!tab.isStale()) {
            String message = "The report '" +
                tab.getReport().getName() +
                "' is up to date. Rerun anyway?";
            int choice = MessageDialogs.showConfirmDialog(getAppContext().getTopLevelFrame(),
                message, "Rerun Report", JOptionPane.OK_CANCEL_OPTION);
            if (choice != JOptionPane.OK_OPTION) {
                return;
            }
        }

        // The Tcl command is read from the tab before the tab is removed. The task dialog then
        // runs it as a long task.
        RerunReportTask rerunTask = new RerunReportTask(this, tab.getTclCommand());

        removeReport(tab);

        // Run the report command asynchronously
        TaskDialog d = new TaskDialog(getAppContext().getTopLevelFrame(), rerunTask);
        d.startLongTask();
    }

    @Override
    public void closeRequested(JComponent tab) {
        // Because && binds first, the tab closes when TCW is running and no long task is really
        // running, or when checkBackgroundProgressBar returns false. In every other case the call
        // does nothing and the tab stays.
        if (!HSystem.isLongTaskReallyRunning() && HSystem.isTCWRunning() ||
                !this.m_baseTab.checkBackgroundProgressBar()) {
            assert tab instanceof ClockNetworksTab;
            ClockNetworksTab tab2 = (ClockNetworksTab)tab;
            // The report's results are deleted through Tcl without echo. The tab is removed even
            // if that command throws.
            String arg = "delete_clock_networks_results " + tab2.getReport().getName();
            try {
                SdcCommands.executeCommandWithoutEcho(arg);
            } catch (Exception e) {
            }

            // Remove the report from the list
            this.removeReport(tab2);
            return;
        }
    }
    
    /* closes all report tabs as the view goes away */
    public void viewClosed() {
        // Loops until no current tab is left, stopping early when closeRequested keeps the tab.
        while (tabbedPane.getActiveComponent() != null) {
            JComponent active = tabbedPane.getActiveComponent();
            closeRequested(active);
            // If closeRequested kept the active tab, the loop stops here instead of repeating on
            // the same tab.
            if (tabbedPane.getActiveComponent() == active) {
                break;
            }
        }
    }
    
    public void updateDockableFrame(DockableFrame frame) {
        super.updateDockableFrame(frame);
        // The close action is installed only once the base class has given this view a dockable
        // frame. It calls viewClosed after the frame's normal close.
        if (this.getDockableFrame() != null) {
            // install a close action so that closing the frame closes the reports
            frame.setCloseAction(new ViewCloseAction(this, frame));
        }
    }
}
