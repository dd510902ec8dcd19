/*
 * Shows one Arc2 in a tabbed property panel. The General tab holds read-only text fields plus
 * picker panels for the arc's pip junctions, nodes, switchbox and tile, and an optional tab holds
 * a speed-model table. buildPanels lays out the widgets once, and each applySelectable call stores
 * the arc, fills the fields and decides whether the speed-model tab exists. The tab count in
 * panelIndex2 follows speedModelPanel: refreshSpeedModelTable sets it to 3 when it creates the
 * panel, and releaseSpeedModelPanel sets it back to 2.
 */
package ui.dlg.devprops;

import java.awt.Component;

import javax.swing.JPanel;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.device.Arc2;
import ui.data.device.PipJunction;
import ui.data.device.nodes.Node2;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.PipJunctionPicker;
import ui.dlg.picker.SwitchboxPanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.netview.SpeedModelPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.collection.couples.Pair;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.table.generic.protobuf.RouteTableModel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class ArcPropertiesPanel extends PropertyPanelBase {

    /**
     * Tab indexes used by getPanel, getPanelName and getPanelResource. Index 1 is not handled here
     * and falls through to the base class.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_UNUSED = 1;
    public static final int TAB_SPEED_MODELS = 2;

    /**
     * These are tab counts, not indexes. A count of 2 covers tabs 0 and 1; a count of 3 also
     * covers TAB_SPEED_MODELS at index 2.
     */
    private int defaultPanelIndex = 2;
    private int speedModelPanelIndex = 3;

    /**
     * Panel count returned by getPanelCount. It is first chosen from the debug-timing setting when
     * the object is built, and later reset whenever the speed-model panel is created or released.
     */
    public int panelIndex2 = isSpeedModelEnabled() ? speedModelPanelIndex : defaultPanelIndex;
    /**
     * The arc being shown. applySelectable sets it, and fillFields and refreshSpeedModelTable read
     * it.
     */
    private Arc2 arc;
    private ResourceTextField nameField;
    private ResourceTextField speedIndexField;
    private ResourceTextField speedModelField;
    private ResourceTextField bidirectionalField;

    private PropertyPanel generalPanel;
    private ViewContext viewContext;

    private TilePanel tileField;

    /**
     * The switchbox and pip labels are kept as fields, unlike the node and tile labels, so
     * fillFields can hide them along with their pickers when the arc has no net.
     */
    private HLabel switchboxLabel;
    private SwitchboxPanel switchboxField;


    private HLabel firstPipLabel;
    private HLabel secondPipLabel;

    private PipJunctionPicker firstPipField;
    private PipJunctionPicker secondPipField;

    private NodePanel firstNodeField;
    private NodePanel secondNodeField;

    /**
     * Holds a panel only while speed-model data exists for the current arc. Whether it is null
     * decides the tab count.
     */
    private SpeedModelPanel speedModelPanel;


    /**
     * Keeps the view as a ViewContext for the picker panels built in createGeneralPanel.
     */
    public ArcPropertiesPanel(ViewContext view, Component parentComponent) {
        super(view, parentComponent);
        this.viewContext = view;
    }

    @Override
    public void buildPanels() {
        createGeneralPanel();
        initPanel(1);
        createSpeedModelPanel();

    }

    @Override
    public void applySelectable(Selectable selectable) {
        arc = (Arc2) selectable;
        createPanels();
        fillFields();
        showObject(arc);
        refreshSpeedModelTable();
    }

    /**
     * Puts one label and value per row, in columns 0 and 1, and advances row after each. Text rows
     * use createPropertyField, which makes the label and field in one call; picker rows add a
     * separate label and component. The rows are: 0 to 3 text, 4 and 5 pip junctions, 6 and 7
     * nodes, 8 switchbox, 9 tile.
     */
    private void createGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel gridPanel = generalPanel.getGridPanel();
        int row = 0;
        nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", ResourceStrings.ArcPropPanels_NAME, false);
        speedIndexField = gridPanel.createPropertyField(0, row++, "Speed index: ", "", ResourceStrings.ArcPropPanels_SPEED_INDEX, false);
        speedModelField = gridPanel.createPropertyField(0, row++, "Speed model: ", "", ResourceStrings.ArcPropPanels_SPEED_MODEL, false);
        bidirectionalField = gridPanel.createPropertyField(0, row++, "Is bidirectional: ", "", ResourceStrings.ArcPropPanels_IS_BIDIRECTIONAL, false);
        firstPipLabel = gridPanel.createLabel(0, row, "First pip junction: ", ResourceStrings.ArcPropPanels_FIRST_PIP_JUNCTION);
        firstPipField = new PipJunctionPicker(viewContext, component);
        gridPanel.addComponent(1, row++, firstPipField, false);
        secondPipLabel = gridPanel.createLabel(0, row, "Second pip junction: ", ResourceStrings.ArcPropPanels_SECOND_PIP_JUNCTION);
        secondPipField = new PipJunctionPicker(viewContext, component);
        gridPanel.addComponent(1, row++, secondPipField, false);
        gridPanel.createLabel(0, row, "First node: ", ResourceStrings.ArcPropPanels_FIRST_NODE);
        firstNodeField = new NodePanel(viewContext, component);
        gridPanel.addComponent(1, row++, firstNodeField, false);
        gridPanel.createLabel(0, row, "Second node: ", ResourceStrings.ArcPropPanels_SECOND_NODE);
        secondNodeField = new NodePanel(viewContext, component);
        gridPanel.addComponent(1, row++, secondNodeField, false);
        switchboxLabel = gridPanel.createLabel(0, row, "Switchbox: ", ResourceStrings.ArcPropPanels_SWITCHBOX);
        switchboxField = new SwitchboxPanel(viewContext, component);
        gridPanel.addComponent(1, row++, switchboxField, false);
        gridPanel.createLabel(0, row, "Tile: ", ResourceStrings.ArcPropPanels_TILE);
        tileField = new TilePanel(viewContext, component);
        gridPanel.addComponent(1, row++, tileField, false);
    }

    /**
     * Copies the arc's values into the General tab. The speed model field shows arc.getFedName for
     * the current floorplan, and the bidirectional flag is written as the text True or False.
     */
    private void fillFields() {
        nameField.setText(arc.getHierarchicalName());
        speedIndexField.setIntegerText(arc.getArcIndex());
        speedModelField.setText(arc.getFedName(floorplan));
        String trueText = "True";
        String falseText = "False";
        bidirectionalField.setText(arc.isBidirectional() ? trueText : falseText);
        tileField.setTile(arc.getTile());
        // With a net, both junction pairs and the net's switchbox are shown. The first and second
        // elements of each Pair are cast to PipJunction and Node2.
        if (arc.hasNet()) {
            Pair pips = arc.getJunctionPair();
            Pair wires = arc.getJunctions();
            firstPipField.setPipJunction((PipJunction) pips.getObj1());
            secondPipField.setPipJunction((PipJunction) pips.getObj2());
            firstNodeField.setWire((Node2) wires.getObj1());
            secondNodeField.setWire((Node2) wires.getObj2());
            firstPipField.setVisible(true);
            secondPipField.setVisible(true);
            firstPipLabel.setVisible(true);
            secondPipLabel.setVisible(true);
            switchboxLabel.setVisible(true);
            switchboxField.setVisible(true);
            switchboxField.setNet(arc.getNet());
        } else {
            // Without a net, the pip and switchbox rows are hidden, but the node pickers still get
            // both wires from getJunctions.
            Pair wires = arc.getJunctions();
            firstPipField.setVisible(false);
            secondPipField.setVisible(false);
            firstPipLabel.setVisible(false);
            secondPipLabel.setVisible(false);
            switchboxLabel.setVisible(false);
            switchboxField.setVisible(false);
            firstNodeField.setWire((Node2) wires.getObj1());
            secondNodeField.setWire((Node2) wires.getObj2());
        }
    }

    private void createSpeedModelPanel() {
        // If speed models are disabled or there is no route API, the method returns early and
        // speedModelPanel keeps whatever value it had. refreshSpeedModelTable fills the table
        // later.
        if (!isSpeedModelEnabled() || !floorplan.hasRouteApi()) return;
        String title = "Speed Model Table";
        speedModelPanel = new SpeedModelPanel(view, ResourceStrings.ArcPropPanels_SPEED_MODEL_TABLE);
        speedModelPanel.setParentComponent(component);
    }

    /**
     * Drops the speed-model panel and lowers the tab count to 2, so the tab goes away. With no
     * panel present it does nothing.
     */
    private void releaseSpeedModelPanel() {
        if (speedModelPanel != null) {
            panelIndex2 = defaultPanelIndex;
            speedModelPanel.cleanup();
            speedModelPanel = null;
        }
    }

    /**
     * Runs on every applySelectable. It asks the route API for the arc's speed-model table and
     * creates or releases the panel to match. Example: an arc with data and no panel sets the
     * count to 3, creates the panel and fills it; a next arc with null data cleans the panel up
     * and sets the count back to 2.
     */
    private void refreshSpeedModelTable() {
        if (!isSpeedModelEnabled() || !floorplan.hasRouteApi()) {
            releaseSpeedModelPanel();
            return;
        }
        RouteTableModel tableModel = floorplan.getRouteApi().getSpeedModelDataForPip(arc);
        if (tableModel == null) releaseSpeedModelPanel();
        else {
            // The enabled and route-API checks above have passed, so createSpeedModelPanel assigns
            // the panel before initTable uses it.
            if (speedModelPanel == null) {
                panelIndex2 = speedModelPanelIndex;
                createSpeedModelPanel();
            }
            speedModelPanel.initTable(tableModel);
        }
    }

    @Override
    public int getPanelCount() {
        return panelIndex2;
    }

    @Override
    public JPanel getPanel(int index) {
        JPanel panel = null;
        switch (index) {
            case TAB_GENERAL:
                panel = generalPanel;
                break;
            case TAB_SPEED_MODELS:
                panel = speedModelPanel;
                break;
        }
        return panel == null ? super.getPanel(index) : panel;
    }

    @Override
    public String getPanelName(int index) {
        String panelName = null;
        switch (index) {
            case TAB_GENERAL:
                panelName = "General";
                break;
            case TAB_SPEED_MODELS:
                panelName = "Speed Models";
                break;
        }
        return panelName == null ? super.getPanelName(index) : panelName;
    }

    @Override
    public HResource getPanelResource(int index) {
        String panelName = "";
        ResourceStrings resource = null;
        switch (index) {
            case TAB_GENERAL:
                panelName = "General";
                resource = ResourceStrings.ArcPropPanels_GENERAL;
                break;
            case TAB_SPEED_MODELS:
                panelName = "Speed Models";
                resource = ResourceStrings.ArcPropPanels_SPEED_MODELS;
                break;
        }
        return resource == null ? super.getPanelResource(index) : resource;
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    /**
     * Reads the project's debug-timing setting fresh on each call, so the speed-model tab follows
     * that setting alone.
     */
    private static boolean isSpeedModelEnabled(){
        return ProjectSettings.isDebugTiming();
    }
}
