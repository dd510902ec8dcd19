/*
 * Shows a net segment picked in a floorplan view as a tabbed property panel. The General tab lists
 * the segment's name, source and destination timing references, path, net and, when available, its
 * route status. The Details tab is left to the base class. The Speed Models tab appears only when
 * the debug timing setting is on and the floorplan offers a route API. buildPanels creates the
 * widgets once, and each setSelectable call fills them from the new segment and adds or drops the
 * speed-model tab.
 */
package ui.views.pathreport;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.netlist.Net;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.netview.SpeedModelPanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.dlg.selection.TimingSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeys;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;
import ui.views.floorplan.FloorplanItem;

/**
 * Implements the NetSegment properties panel.
 */
public class NetSegmentProperties extends PropertyPanelBase {
    public static final int TAB_GENERAL = 0;
    public static final int TAB_DETAILS = 1;
    public static final int TAB_SPEED_MODELS = 2;

    /**
     * A panel count of 2 exposes only General and Details, while speedTabIndex of 3 also exposes
     * index 2, the Speed Models tab.
     */
    public static int defaultTabIndex = TAB_SPEED_MODELS;
    public static int speedTabIndex = TAB_SPEED_MODELS + 1;
    /**
     * Evaluated once when the class loads, so a later change to the debug timing setting is not
     * reflected here.
     */
    public static int currentTabIndex = isRouteApiAvailable() ? speedTabIndex : defaultTabIndex;

    /**
     * Tab count reported to the base class: 3 when the debug timing setting was on at class load,
     * otherwise 2, and later switched by the speed-model refresh.
     */
    private int panelCount = currentTabIndex;
    private FloorplanItem selectedSegment;
    private NetSegmentTimingField sourceField;
    private NetSegmentTimingField destinationField;
    private TimingSelectionPanel pathField;
    private NetObjectSelectionPanel netField;
    private PropertyPanel generalPanel;
    private SpeedModelPanel speedModelPanel;
    private ResourceTextField nameField;
    private ResourceTextField routeStatusField;

    public NetSegmentProperties(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
    }

    @Override
    public void buildPanels() {
        buildGeneralPanel();
        // Details has no widget of its own here, so the base class sets it up and getPanel falls
        // through to super for it.
        initPanel(TAB_DETAILS);
        createSpeedModelPanel();
    }

    @Override
    public void setSelectable(Selectable selectable) {
        // The selectable must be a FloorplanItem, or the cast throws; the refreshes below run
        // before the deferred showObject.
        selectedSegment = (FloorplanItem)selectable;
        createPanels();
        refreshGeneralPanel();
        refreshSpeedModelPanel();
        // invokeLater queues showObject on the Swing event thread, so it runs after the current
        // event and the field updates above.
        SwingUtilities.invokeLater(() -> showObject(selectedSegment));
    }

    private void buildGeneralPanel() {
        int row = 0;
        generalPanel = new PropertyPanel();
        GridPanel panel = generalPanel.getGridPanel();
        nameField = panel.createPropertyField(0, row++, "Name: ", "", PaResourceKeys.NetSegmentPropPanels_NAME, false);

        panel.createLabel(0, row, "Source: ", PaResourceKeys.NetSegmentPropPanels_SOURCE);
        sourceField = new NetSegmentTimingField(view, component);
        panel.addComponent(1, row++, sourceField, false);

        panel.createLabel(0, row, "Destination: ", PaResourceKeys.NetSegmentPropPanels_DESTINATION);
        destinationField = new NetSegmentTimingField(view, component);
        panel.addComponent(1, row++, destinationField, false);

        panel.createLabel(0, row, "Path: ", PaResourceKeys.NetSegmentPropPanels_PATH);
        pathField = new TimingSelectionPanel(view, component);
        panel.addComponent(1, row++, pathField, false);

        panel.createLabel(0, row, "Net: ", PaResourceKeys.NetSegmentPropPanels_NET);
        netField = new NetObjectSelectionPanel(view, component);
        panel.addComponent(1, row++, netField, false);

        // The route status row is added only when a floorplan exists, has a route API and has
        // route status enabled when the panel is built; otherwise routeStatusField stays null and
        // refreshGeneralPanel skips it.
        if(floorplan != null && floorplan.hasRouteApi() && !floorplan.isRouteStatusDisabled()) {
            String s = "Route status";
            routeStatusField = panel.createPropertyField(0, row, "Route status: ", "", PaResourceKeys.NetSegmentPropPanels_ROUTE_STATUS, false);
        }
    }

    private void refreshGeneralPanel() {
        Net net = selectedSegment.getNet();

        nameField.setText(selectedSegment.getName());
        sourceField.setTiming(selectedSegment.getStartRef());
        destinationField.setTiming(selectedSegment.getEndRef());
        pathField.setTimingItem(selectedSegment.getTiming());
        netField.setHierarchyObject(net);

        if (routeStatusField != null) {
            // Text is updated only while status is available, and the row is hidden otherwise, so
            // a previous segment's text is not shown.
            if(floorplan.isRouteStatusAvailable()) {
                // Fixed nets get a suffix, so a status S is shown as "S (fixed)".
                if(view.getFedCmds().isNetFixed(net)) {
                    routeStatusField.setText(floorplan.getRouteApi().getRouteStatus(net) + " (fixed)");
                } else {
                    routeStatusField.setText(floorplan.getRouteApi().getRouteStatus(net));
                }
            }
            routeStatusField.setVisible(floorplan.isRouteStatusAvailable());
        }
    }

    private void createSpeedModelPanel() {
        // Without the debug timing setting or a route API, speedModelPanel stays null and index 2
        // falls back to the base class panel.
        if(!isRouteApiAvailable() || !floorplan.hasRouteApi()) {
            return;
        }

        String s = "Speed Model Table";

        speedModelPanel = new SpeedModelPanel(view, PaResourceKeys.NetSegmentPropPanels_SPEED_MODEL_TABLE);
        speedModelPanel.setParentComponent(component);
    }

    private void disposeSpeedModelPanel() {
        if(speedModelPanel != null) {
            // Resetting this panel's tab count keeps getPanelCount from pointing at a tab
            // that no longer exists.
            panelCount = defaultTabIndex;
            speedModelPanel.cleanup();
            speedModelPanel = null;
        }
    }

    private void refreshSpeedModelPanel() {
        // The tab is dropped when speed models cannot be queried or the segment has none, which
        // the route API signals with a null table model.
        if (!isRouteApiAvailable() || !floorplan.hasRouteApi()) {
            disposeSpeedModelPanel();
            return;
        }

        RouteTableModel rtm = floorplan.getRouteApi().getSpeedModelDataForNetSegment(selectedSegment);
        if(rtm == null) {
            disposeSpeedModelPanel();
        }
        else {
            // One panel is reused across selections and rebuilt only after a dispose, then loaded
            // with the current segment's table.
            if(speedModelPanel == null) {
                // Switches this panel's tab count when the panel is recreated for a segment that has
                // speed models.
                panelCount = speedTabIndex;
                createSpeedModelPanel();
            }
            speedModelPanel.initTable(rtm);
        }
    }

    @Override
    public int getPanelCount() {
        return panelCount;
    }

    @Override
    public JPanel getPanel(int index) {
        JPanel p = null;
        switch (index) {
            case TAB_GENERAL: p = generalPanel; break;
            case TAB_SPEED_MODELS: p = speedModelPanel; break;
        }
        // Indexes not handled here, such as TAB_DETAILS, and a null speedModelPanel both defer to
        // the base class.
        return p == null ? super.getPanel(index) : p;
    }

    @Override
    public String getPanelName(int index) {
        String s = null;
        switch (index) {
            case TAB_GENERAL: s = "General"; break;
            case TAB_SPEED_MODELS: s = "Speed Models"; break;
        }
        // Unmapped indexes take their tab names from the base class.
        return s == null ? super.getPanelName(index) : s;
    }

    @Override
    public HResource getPanelResource(int index) {
        HResource r = null;
        String s = null;

        switch (index) {
            case TAB_GENERAL: s = "General"; r = PaResourceKeys.NetSegmentPropPanels_GENERAL; break;
            case TAB_SPEED_MODELS: s = "Speed Models"; r = PaResourceKeys.NetSegmentPropPanels_SPEED_MODELS; break;
        }
        return r == null ? super.getPanelResource(index) : r;
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    /**
     * Route-API features follow the project's debug timing setting, read on each call here but
     * only once for currentTabIndex.
     */
    private static boolean isRouteApiAvailable() {
        return ProjectSettings.isDebugTiming();
    }
}
