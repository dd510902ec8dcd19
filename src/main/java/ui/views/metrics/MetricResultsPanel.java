/*
 * Shows computed metric results as tabs, one ResolutionView per resolution, and keeps them in step
 * with framework events from the selection, floorplan, project and shared Metrics instance. Event
 * 132 adds a metric's data to the tab for its resolution, creating that tab if needed. Event 130
 * reinitialises that tab's table, 131 repaints, and 7 only refreshes the toolbar. A Tcl
 * NETLIST_UPDATE fired before the change clears every tab. Closing a tab removes each of its
 * metrics from every device view and from Metrics, and cleanup must run to unregister the
 * listeners added by the constructor.
 */
package ui.views.metrics;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;

import ui.data.Floorplan;
import ui.data.metrics.Metric;
import ui.data.metrics.MetricData;
import ui.data.metrics.Metrics;
import ui.frmwork.ActionCommand;
import ui.frmwork.HTclEventBroker;
import ui.frmwork.event.FrameworkEvent;
import ui.frmwork.event.FrameworkEventListener;
import ui.frmwork.event.HTclEvent;
import ui.frmwork.event.HTclEventListener;
import ui.frmwork.event.RDITclEventType;
import ui.resource.PaResourceKeys;
import ui.utils.ToolBar;
import ui.utils.jide.table.HTableUtils;
import ui.utils.lnf.HLookAndFeel;
import ui.utils.swing.tabs.TabbedPane;
import ui.views.BaseView;
import ui.views.ViewContext;
import ui.views.ViewType;
import ui.views.device.DeviceViewBase;

/**
 * View for displaying metrics
 *
 */
public class MetricResultsPanel extends BaseView implements ActionListener, HTclEventListener, FrameworkEventListener {

    private transient Floorplan floorplan;
    /**
     * Package-visible so MetricResultsTabbedPane can fetch tab components by index when routing
     * close requests.
     */
    TabbedPane  tabs;
    private transient ViewContext  view;

    /**
     * The view field is assigned before createPanels runs, because setupTabbedPane reads it to
     * reach the docking manager.
     */
    public MetricResultsPanel(final ViewContext viewContext) {
        super(ViewType.METRIC_RESULTS, viewContext);
        floorplan = viewContext.getFloorplan();
        HTclEventBroker tcl = HTclEventBroker.sharedInstance();
        // Only NETLIST_UPDATE events that pass the floorplan's design-close filter reach
        // handleTclEvent.
        tcl.addListener(RDITclEventType.NETLIST_UPDATE, floorplan.getDesignCloseFilter(), this);

        viewContext.getSelection().addEventListener(this);
        floorplan.addEventListener(this);
        viewContext.getProject().addEventListener(this);
        view = viewContext;
        Metrics.getInstance().addEventListener(this);
        createPanels();
    }

    /**
     * Removes the listeners registered by this view.
     */
    @Override
    public void cleanup() {
        // Unregisters this panel from the Tcl broker in one call. The remaining lines undo each
        // event registration made by the constructor.
        HTclEventBroker.sharedInstance().removeListener(this);

        view.getSelection().removeEventListener(this);
        view.getProject().removeEventListener(this);
        floorplan.removeEventListener(this);
        Metrics.getInstance().removeEventListener(this);
        super.cleanup();
    }

    private void createPanels() {
        // The custom pane sends per-tab close and remove-all requests back to this panel, so
        // metric data is discarded along with the tabs.
        tabs = new MetricResultsTabbedPane(this, m_baseTab, false, true, PaResourceKeys.MetricResultsView_TABBED_PANE);
        setupTabbedPane(tabs);
        tabs.setName(getViewType().getName());

        setLayout(new BorderLayout());
        ToolBar toolbar = buildToolbar();

        // The toolbar sits in the BorderLayout west slot, running vertically, unless the
        // Synthetica branch below moves it.
        String pos = "West";

        // with the Synthetica look and feel the toolbar is placed horizontally on top
        if (HLookAndFeel.isSyntheticaLNF()) {
            pos = "North";
            toolbar.setOrientation(SwingConstants.HORIZONTAL);
        }

        updateToolbar();
        add(toolbar, pos);

        add(tabs);
    }

    private ToolBar buildToolbar() {
        m_toolBar = new ToolBar(ViewType.FIND, this, m_baseTab);
        m_toolBar.addButton(ActionCommand.SCHEMATIC, this, "_metric_view");
        m_toolBar.addButton(ActionCommand.HIDE_METRICS, this, "_metric_view");

        m_toolBar.setOrientation(SwingConstants.VERTICAL);

        return m_toolBar;
    }

    @Override
    public void updateToolbar() {
        m_toolBar.updateToolbar();
        super.updateToolbar();
    }

    @Override
    public void handleEvent(final FrameworkEvent event) {
        switch (event.getType()) {
            case 7:
                updateToolbar();
                break;

            // The table is rebuilt only when both the metric data and a tab for its resolution
            // exist. Titles are refreshed regardless, because the metric counts in them may have
            // changed.
            case 130: {
                final Metric metric = (Metric) event.getObject();

                final MetricData data = Metrics.getInstance().findMetric(floorplan, metric);
                if (data != null) {
                    final ResolutionView  resultsPanel = findTab(metric.getResolution());
                    if (resultsPanel != null) {
                        resultsPanel.initTable();
                    }
                }
                refreshTabTitles();
                updateToolbar();
                break;
            }

            case 131:
                repaint();
                break;

            case 132: {
                // create result window and add to tab
                final Metric metric = (Metric) event.getObject();

                final MetricData data = Metrics.getInstance().findMetric(floorplan, metric);

                // A new tab is created only when no tab has this resolution yet, so each
                // resolution has at most one tab.
                ResolutionView  resultsPanel = findTab(metric.getResolution());
                if (resultsPanel == null) {
                    resultsPanel = addResolutionTab(metric.getResolution());
                }

                resultsPanel.addMetric(data);
                HTableUtils.ensureFullHeaderDisplay(resultsPanel);
                refreshTabTitles();
                // Brings the updated tab to the front and asks the view context to show the
                // results view.
                tabs.setSelectedComponent(resultsPanel);
                view.showMetricResults();
                updateToolbar();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void handleTclEvent(final HTclEvent tclEvent) {
        final RDITclEventType type = (RDITclEventType) tclEvent.getType();
        if (type == RDITclEventType.NETLIST_UPDATE) {
            // Clears tabs only in the before phase, and only when tabs exist. The pane's
            // removeAllTabs also calls resetTabs, which drops this design's metrics.
            if (tclEvent.isBefore() && tabs.getTabCount() > 0) {
                tabs.removeAllTabs();
            }
        }
    }

    private ResolutionView  addResolutionTab(final int resolution) {
        final ResolutionView  resultsPanel = new ResolutionView(view, resolution);
        final ImageIcon gicon = resultsPanel.getIcon().getSmallIcon();
        tabs.addTab(buildTabTitle(resultsPanel), null, resultsPanel);
        // addTab appends, so the new tab is at index getTabCount() - 1, where its icon is set.
        tabs.setIconAt(tabs.getTabCount() - 1, gicon);
        tabs.setSelectedComponent(resultsPanel);
        return resultsPanel;
    }

    private String buildTabTitle(final ResolutionView  resultsPanel) {
        // A resolution name N with 3 metrics gives the title "Ns (3)".
        return resultsPanel.getResolutionName() + "s (" + resultsPanel.getCount() + ')';
    }

    private void refreshTabTitles() {
        final int tabCount = tabs.getTabCount();
        // Every title is rebuilt from the current metric count. The cast relies on every tab
        // component being a ResolutionView.
        for (int i = 0; i < tabCount; i++) {
            final  ResolutionView  panel = (ResolutionView ) tabs.getComponentAt(i);

            final String title = buildTabTitle(panel);
            tabs.setTitleAt(i, title);
        }
    }

    @Override
    public void actionPerformed(ActionEvent event) {
    }

    private ResolutionView  findTab(final int resolution) {
        final int tabCount = tabs.getTabCount();
        // Linear scan that returns the first tab whose resolution matches, or null when none does.
        for (int i = 0; i < tabCount; i++) {
            ResolutionView  comp = (ResolutionView ) tabs.getComponentAt(i);
            if (comp.getResolution() == resolution) {
                return comp;
            }
        }
        return null;
    }

    @Override
    public boolean isEmpty() {
        return tabs.isEmpty();
    }

    protected void setupTabbedPane(final TabbedPane tabbedPane) {
        super.initTabbedPane(tabbedPane, view.getPlanAheadTab().getMainWindow().getDockingManager());
        // The close action lets the pane's close control close the selected tab through
        // closeSelectedTab.
        tabbedPane.setCloseAction(new CloseTabAction(this));
    }

    final void closeSelectedTab() {
        final ResolutionView  comp = (ResolutionView )tabs.getSelectedComponent();
        closeTab(comp);
    }

    final void resetTabs() {
        // Refreshes device views first, then forgets every metric for this floorplan, then drops
        // all tab components and updates the GUI and toolbar.
        clearResults();
        Metrics.getInstance().removeDesign(floorplan);
        tabs.removeAll();
        getMainWindow().updateGUI();
        updateToolbar();
    }

    private void removeMetric(final Metric metric) {
        // Each device view drops the metric before it is removed from the shared Metrics store.
        for (DeviceViewBase deviceView : (Collection<DeviceViewBase>) view.getDeviceViews()) {
            deviceView.removeMetric(metric);
        }
        Metrics.getInstance().removeMetric(floorplan, metric);
    }

    private void clearResults() {
        for (DeviceViewBase deviceView : (Collection<DeviceViewBase>) view.getDeviceViews()) {
            deviceView.refreshAllMetrics();
        }
    }

    final void closeTab(final ResolutionView  comp){
        // Every metric shown in the tab is removed from the device views and Metrics before the
        // tab itself is removed.
        for (Metric metric : (ArrayList<Metric>) comp.getMetricDefinitions()) {
            removeMetric(metric);
        }

        tabs.remove(comp);
        getMainWindow().updateGUI();
        updateToolbar();
    }
}
