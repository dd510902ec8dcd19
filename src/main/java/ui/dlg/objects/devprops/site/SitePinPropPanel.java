/*
 * Property panel for a selected site pin, with a General tab describing the pin and an optional
 * Speed Models tab. The Speed Models tab appears only when debug timing is on and the floorplan
 * offers a route API. buildPanels lays out the grid once. Each applySelectable then casts the
 * selection, refills the fields, and on a later event-dispatch pass calls showObject and refreshes
 * the speed model table. That refresh creates or disposes the speed model panel and moves
 * currentTab between 2 and 3, and getPanelCount reports that value so the host shows or hides the
 * extra tab.
 */
package ui.dlg.objects.devprops.site;

import static ui.resource.ResourceStrings2.*;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.device.ClockRegion;
import ui.data.device.nodes.Node2;
import ui.data.device.site.DeviceSiteTypeNet;
import ui.data.device.site.SitePin;
import ui.data.netlist.InstTerm;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.NodePanel;
import ui.dlg.device.fields.SitePanel;
import ui.dlg.objects.panels.SiteWirePanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.netview.SpeedModelPanel;
import ui.dlg.selection.LoadSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class SitePinPropPanel extends PropertyPanelBase {
    /**
     * Tab indices used by getPanel, getPanelName and getPanelResource. Index 1 has no case here
     * and goes to the base class, and index 2 is reachable only while the panel count is 3.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_EXTRA = 1;
    public static final int TAB_SPEED_MODELS = 2;

    // number of panels without and with the speed model panel
    private int defaultTab=2;
    private int speedModelTab=3;
    /**
     * Starting panel count, evaluated per instance after the superclass constructor has returned,
     * so floorplan must already be set by then. It depends on defaultTab and speedModelTab being
     * declared above it.
     */
    public int currentTab=isSpeedModelEnabled() && floorplan.hasRouteApi()?speedModelTab:defaultTab;
    
    private SitePin sitePin;
    private PropertyPanel propertyPanel;
    private ResourceTextField nameField;
    private ResourceTextField directionField;
    private ResourceTextField speedIndexField;
    private ViewContext viewContext;
    
    private JLabel busNameLabel;
    private ResourceTextField busNameField;
    private SitePanel sitePanel;
    private LoadSelectionPanel cellPinPanel;
    private JLabel nodeLabel;
    private NodePanel nodePanel;
    private JLabel clockRegionLabel;
    private ClockRegionSelector clockRegionPanel;
    private HLabel siteWireLabel;
    private SiteWirePanel siteWirePanel;
    private TilePanel tilePanel;
    private SpeedModelPanel speedModelPanel;
    private HLabel cellPinField;

    public SitePinPropPanel(ViewContext view, Component gp) {
        super(view, gp);
        // Kept under its concrete type for the coordinate-holder lookup in fillFields and for
        // building the sub-panels.
        this.viewContext=view;
    }

    @Override
    public void buildPanels() {
        // Controls must exist before initPanel and before any applySelectable fills them; the
        // speed model panel built here can later be disposed or recreated by
        // refreshSpeedModelTable.
        buildControls();
        initPanel(TAB_EXTRA);
        createSpeedModelPanel();
    }
    
    @Override
    public void applySelectable(Selectable selected) {
        sitePin=(SitePin)selected;
        createPanels();
        fillFields();
        // Queued after the cell-pin lookup that fillFields queues, so both run in that order once
        // the synchronous filling is done; the refresh can change the panel count after the tabs
        // were first built.
        SwingUtilities.invokeLater(() -> {
            showObject(sitePin);
            refreshSpeedModelTable();
        });
    }
    
    private void buildControls() {
        propertyPanel = new PropertyPanel();
        GridPanel grid = propertyPanel.getGridPanel();
        // row advances only after the value column is placed, so each label in column 0 shares its
        // row with the component in column 1; the final clock region row does not advance it.
        int row = 0;
        nameField = grid.createPropertyField(0, row++, "Name: ", "", SitePinPropPanels_NAME, false);
        // Labels kept in fields are those whose rows fillFields hides when the value is missing;
        // the Site and Tile labels stay visible.
        busNameLabel = grid.createLabel(0, row, "Bus name: ", SitePinPropPanels_BUS_NAME);
        busNameField = grid.createPropertyField(1, row++, null, "", SitePinPropPanels_BUS_NAME, false);        
        directionField = grid.createPropertyField(0, row++, "Direction: ", "", SitePinPropPanels_DIRECTION, false);
        speedIndexField = grid.createPropertyField(0, row++, "Speed index: ", "", SitePinPropPanels_SPEED_INDEX, false);
        cellPinField = grid.createLabel(0, row, "Cell pin: ", SitePinPropPanels_CELL_PIN);
        cellPinPanel = new LoadSelectionPanel(viewContext, component);
        grid.addComponent(1, row++, cellPinPanel, false);
        grid.createLabel(0, row, "Site: ", SitePinPropPanels_SITE);
        sitePanel = new SitePanel(viewContext, component);
        grid.addComponent(1, row++, sitePanel, false);
        siteWireLabel = grid.createLabel(0, row, "Site wire: ", SitePinPropPanels_SITE_WIRE);
        siteWirePanel = new SiteWirePanel(viewContext, component);
        grid.addComponent(1, row++, siteWirePanel, false);
        nodeLabel = grid.createLabel(0, row, "Node: ", SitePinPropPanels_NODE);
        nodePanel = new NodePanel(viewContext, component);
        grid.addComponent(1, row++, nodePanel, false);
        grid.createLabel(0, row, "Tile: ", SitePinPropPanels_TILE);
        tilePanel = new TilePanel(viewContext, component);
        grid.addComponent(1, row++, tilePanel, false);
        clockRegionLabel = grid.createLabel(0, row, "Clock region: ", SitePinPropPanels_CLOCK_REGION);
        clockRegionPanel = new ClockRegionSelector(viewContext, component);
        grid.addComponent(1, row, clockRegionPanel, false);
    }

    private void fillFields() {
        nameField.setText(sitePin.getPathName(floorplan.getDeviceInfo()));
        directionField.setText(sitePin.getDirectionName());
        speedIndexField.setText(""+sitePin.getSpeedIdx());
        // Node, site wire and clock region follow one pattern: set the value only when non-null,
        // then show or hide label and panel together, so a missing value leaves the panel's
        // previous content in place but hidden.
        Node2 node = sitePin.getNode();
        if (node != null) {
            nodePanel.setWire(node);
        }
        nodeLabel.setVisible(node != null);
        nodePanel.setVisible(node != null);
        sitePanel.setSite(sitePin.getSiteIn(floorplan.getDeviceInfo()));
        DeviceSiteTypeNet netType = sitePin.getSiteNet();
        if (netType != null) {
            siteWirePanel.setSiteWire(netType);
        }
        siteWireLabel.setVisible(netType != null);
        siteWirePanel.setVisible(netType != null);
        tilePanel.setTile(sitePin.getSite().getTile());
        // The clock region is looked up from the device model with the coordinate holder the view
        // context gives for this pin.
        ClockRegion clockRegion = sitePin.getSite().getClockRegion(getDeviceModel(), viewContext.getCoordHolderFor(sitePin));
        if (clockRegion != null) { clockRegionPanel.setModule(sitePin.getSite().getClockRegion(getDeviceModel(), viewContext.getCoordHolderFor(sitePin))); }
        clockRegionLabel.setVisible(clockRegion != null);
        clockRegionPanel.setVisible(clockRegion != null);
        String busName = sitePin.getBusName();
        // The bus name row is shown only when Strings.isValid accepts the name, otherwise both
        // label and field are hidden.
        if (Strings.isValid(busName)) {
            busNameField.setText(busName);
            busNameLabel.setVisible(true);
            busNameField.setVisible(true);            
        } else {
            busNameLabel.setVisible(false);
            busNameField.setVisible(false);            
        }
        // Net resolution is queued rather than run inline, so the other fields are filled first;
        // the cell pin row keeps its old visibility until this runs and is shown only when
        // resolveNet returns a terminal.
        SwingUtilities.invokeLater(() -> {
            InstTerm cellview = sitePin.resolveNet(floorplan.getFloorplanApi(), floorplan.getFirstCoordHolder());
            boolean hasCellview = cellview != null;
            if (cellview != null) {
                cellPinPanel.setLoadItem(cellview);
            }
            cellPinField.setVisible(hasCellview);
            cellPinPanel.setVisible(hasCellview);
        });
    }

    private void createSpeedModelPanel() {
        // Builds the panel only when both conditions hold; currentTab is left to the caller, which
        // is why refreshSpeedModelTable sets it before calling here.
        if (isSpeedModelEnabled()) {
            if (floorplan.hasRouteApi()) {
                String pathString = "Speed Model Table";
                speedModelPanel = new SpeedModelPanel(view, SitePinPropPanels_SPEED_MODEL_TABLE);
                speedModelPanel.setParentComponent(component);
            }
        }
    }

    private void disposeSpeedModelPanel() {
        if (speedModelPanel != null) {
            // Drops the count back to 2 before releasing the panel, so TAB_SPEED_MODELS is no
            // longer offered; with no panel this does nothing and leaves currentTab as it is.
            currentTab = defaultTab;
            speedModelPanel.cleanup();
            speedModelPanel = null;
        }

    }

    /**
     * Runs on each selection. If the route API returns speed model data for the pin's node, the
     * panel is created when absent and loaded; a null table or a disabled feature disposes it.
     * Example: debug timing on and data present moves the count from 2 to 3, and index 2 then
     * returns the new panel.
     */
    private void refreshSpeedModelTable() {
        if (isSpeedModelEnabled() && floorplan.hasRouteApi()) {
            RouteTableModel table = floorplan.getRouteApi().getSpeedModelDataForNode(sitePin.getNode());
            if (table==null) {
                disposeSpeedModelPanel();
            }
            else {
                if (speedModelPanel==null) {
                    currentTab=speedModelTab;
                    // createSpeedModelPanel checks the same two conditions already tested above,
                    // so speedModelPanel is non-null when initTable runs.
                    createSpeedModelPanel();
                }
                speedModelPanel.initTable(table);
            }
        }
        else {
            disposeSpeedModelPanel();
        }
    }

    @Override
    public int getPanelCount() {
        // currentTab holds a panel count (2 or 3) rather than a tab index; a count of 3 makes
        // TAB_SPEED_MODELS visible.
        return currentTab;
    }
    
    @Override
    public JPanel getPanel(int nID) {
        JPanel panel = null;
        // Unmatched indices, and TAB_SPEED_MODELS while no speed model panel exists, fall through
        // to the base class.
        switch (nID) {
            case TAB_GENERAL: 
                panel=propertyPanel; 
                break;
            case TAB_SPEED_MODELS:
                panel=speedModelPanel;
                break;
        }
        if (panel==null) { 
            panel = super.getPanel(nID); 
        }
        return panel;
    }
    
    @Override 
    public String getPanelName(int nID) {
        String panelname=null;
        // Indices without a case here, including TAB_EXTRA, take the base class name.
        switch(nID) {
            case TAB_GENERAL: 
                panelname="General";
                break;
            case TAB_SPEED_MODELS:
                panelname="Speed Models";
                break;
        }
        if (panelname==null) { 
            panelname=super.getPanelName(nID); 
        }
        return panelname;
    }
    
    @Override 
    public HResource getPanelResource(int n) {
        HResource panelresource=null;
        String panelname="";
        // Unmatched indices fall back to the base class resource.
        switch (n) {
            case TAB_GENERAL: 
                panelname="General";
                panelresource=SitePinPropPanels_GENERAL;
                break;
            case TAB_SPEED_MODELS:
                panelname="Speed Models";
                panelresource=SitePinPropPanels_SPEED_MODELS;
                break;
        }
        if (panelresource==null) { 
            panelresource=super.getPanelResource(n); 
        }
        return panelresource;
    }
    
    @Override
    protected boolean supportsEditing() { 
        return true; 
    }
    
    private static boolean isSpeedModelEnabled() {
        // Speed model display follows the project-wide debug timing setting, queried on every
        // call, so a change is picked up at the next selection.
        return ProjectSettings.isDebugTiming();
    }

}
