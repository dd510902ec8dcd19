/*
 * Shows the properties of one switchbox in a tabbed property dialog: a General tab of name, tile,
 * optional SLR and counts, plus tables of pips, pip junctions, nodes and, when wires are enabled,
 * wires. buildPanels creates the widgets, and applySelectable stores the switchbox, fills the
 * fixed fields, then defers every table and count to one event-queue task. wireCountField doubles
 * as the flag for whether wires are enabled. A null wireCountField makes the wires panel build,
 * wires refresh and Wires tab degrade to nothing or an empty panel. slrPanel likewise exists only
 * for devices with multiple SLRs.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.device.Switchbox;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.SlrPanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.devicetables.NodeTable;
import ui.dlg.devicetables.PipJunctionTable;
import ui.dlg.devicetables.PipsTablePanel;
import ui.dlg.devicetables.WireListPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class SwitchboxPropDialog extends PropertyPanelBase {

    /**
     * Tab indices as the tab strip orders them, which differs from the order buildPanels creates
     * the panels in.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_PIPS = 1;
    public static final int TAB_PIP_JUNCTIONS = 2;
    public static final int TAB_NODES = 3;
    public static final int TAB_WIRES = 4;
    // The wires tab only exists when wires are enabled
    public static final int TAB_COUNT = ProjectSettings.isEnableWires() ? TAB_WIRES + 1 : TAB_WIRES;

    /**
     * Set by applySelectable and read by loadFields and every refresh method, including the
     * deferred ones.
     */
    private Switchbox switchbox;

    private ResourceTextField nameField;
    /**
     * Null when wires are disabled; buildWiresPanel and refreshWiresList test it to decide whether
     * wire handling happens at all.
     */
    private ResourceTextField wireCountField;
    private ResourceTextField nodeCountField;
    private ResourceTextField pipJunctionCountField;
    private ResourceTextField pipCountField;

    private PropertyPanel generalPanel;

    private ViewContext viewContext;

    private TilePanel tilePanel;
    /**
     * Null unless the device model reports multiple SLRs, so loadFields checks it before use.
     */
    private SlrPanel slrPanel;
    private PipsTablePanel pipsPanel;
    private WireListPanel wiresPanel;
    private NodeTable nodesPanel;
    private PipJunctionTable pipJunctionsPanel;

    public SwitchboxPropDialog(ViewContext parentView, Component parent) {
        super(parentView, parent);
        viewContext = parentView;
    }

    @Override
    public void buildPanels() {
        // The General panel must be built first, because buildWiresPanel decides whether to create
        // wiresPanel from the wireCountField set there.
        buildGeneralPanel();
        buildNodesPanel();
        buildWiresPanel();
        buildPipJunctionsPanel();
        buildPipsPanel();

    }

    @Override
    public void applySelectable(Selectable object) {

        // Any selectable other than a Switchbox makes this cast throw ClassCastException.
        switchbox = (Switchbox) object;
        createPanels();
        loadFields();

        // The lists are filled after the dialog has been laid out
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {

                // Each refresh reads the switchbox field when the task runs, so all four use
                // whichever switchbox was applied last.
                refreshNodesList();
                refreshWiresList();
                refreshPipJunctionsList();
                refreshPipsCount();
            }
        });

    }

    private void buildGeneralPanel() {
        generalPanel = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();

        // Rows advance only when a row is added: with multiple SLRs the pip count sits on row 3,
        // otherwise on row 2, and later rows shift the same way.
        int row = 0;

        nameField = grid.createPropertyField(0, row++, "Name: ", "", ResourceStrings2.SwitchboxPropPanels_NAME, false);

        grid.createLabel(0, row, "Tile: ", ResourceStrings2.SwitchboxPropPanels_TILE);
        tilePanel = new TilePanel(viewContext, component);
        grid.addComponent(1, row++, tilePanel, false);

        if (getDeviceModel().hasMultipleSlrs()) {
            grid.createLabel(0, row, "SLR: ", ResourceStrings2.SwitchboxPropPanels_SLR);
            slrPanel = new SlrPanel(viewContext, component);
            grid.addComponent(1, row++, slrPanel, false);
        }
        pipCountField = grid.createPropertyField(0, row++, "Number of pips: ", "", ResourceStrings2.SwitchboxPropPanels_NUMBER_OF_PIPS, false);

        pipJunctionCountField = grid.createPropertyField(0, row++, "Number of pip junctions: ", "", ResourceStrings2.SwitchboxPropPanels_NUMBER_OF_PIP_JUNCTIONS, false);

        // No wire row is added when wires are disabled, so the node count then takes the row the
        // wire count would have used.
        wireCountField = ProjectSettings.isEnableWires() ? grid.createPropertyField(0, row++, "Number of wires: ", "", ResourceStrings2.SwitchboxPropPanels_NUMBER_OF_WIRES, false) : null;
        nodeCountField = grid.createPropertyField(0, row++, "Number of nodes: ", "", ResourceStrings2.SwitchboxPropPanels_NUMBER_OF_NODES, false);
    }

    private void buildPipsPanel() {
        pipsPanel = new PipsTablePanel(viewContext);
        pipsPanel.setParentComponent(component);
    }

    private void buildWiresPanel() {
        // Without the wire count field no wires panel is created, and getPanel substitutes an
        // empty panel for the Wires tab.
        if (wireCountField == null) {
            return;
        }
        wiresPanel = new WireListPanel(viewContext);
        wiresPanel.setParentComponent(component);
    }

    private void buildNodesPanel() {
        nodesPanel = new NodeTable(viewContext);
        nodesPanel.setParentComponent(component);
    }

    private void buildPipJunctionsPanel() {
        pipJunctionsPanel = new PipJunctionTable(viewContext);
        pipJunctionsPanel.setParentComponent(component);
    }

    private void loadFields() {

        nameField.setText(switchbox.getHierarchicalName());
        tilePanel.setTile(switchbox.getTile());
        if (slrPanel != null) {
            // The chip is read from the switchbox's tile field directly, not through getTile.
            slrPanel.setChip(switchbox.tile.getChip());
        }

    }

    private void refreshPipsCount() {

        // Pips are the switchbox's filtered wires for the device model and the coordinate holder
        // the view gives for this switchbox; once sorted, the same list supplies the count and the
        // table.
        ArrayList pips = switchbox.getFilteredWires(getDeviceModel(), viewContext.getCoordHolderFor(switchbox));
        Collections.sort(pips);

       pipCountField.setFormattedInteger(Integer.valueOf(pips.size()), true);
        pipsPanel.setObjects(pips.iterator());

    }

    private void refreshWiresList() {

        if (wireCountField == null) {
            return;
        }
        // Wires are the tile's relatives in the device model, sorted before counting and display.
        ArrayList wires = switchbox.getTile().getRelatives(getDeviceModel());
        Collections.sort(wires);
        wireCountField.setFormattedInteger(Integer.valueOf(wires.size()), true);
        wiresPanel.setObjects(wires.iterator());

    }

    private void refreshNodesList() {

        // Nodes are the tile's children in the device model; this runs whether or not wires are
        // enabled.
        ArrayList nodes = switchbox.getTile().getChildren(getDeviceModel());
        Collections.sort(nodes);
        nodeCountField.setFormattedInteger(Integer.valueOf(nodes.size()), true);
        nodesPanel.setObjects(nodes.iterator());

    }

    private void refreshPipJunctionsList() {

        // Uses the same device model and coordinate holder as refreshPipsCount, so both tabs
        // reflect the same view context.
        ArrayList pipJunctions = switchbox.getJunctions(getDeviceModel(), viewContext.getCoordHolderFor(switchbox));
        Collections.sort(pipJunctions);

        pipJunctionCountField.setFormattedInteger(Integer.valueOf(pipJunctions.size()), true);

        pipJunctionsPanel.setObjects(pipJunctions.iterator());


    }

    @Override
    public int getPanelCount() {
        return TAB_COUNT;
    }

    @Override
    public JPanel getPanel(int index) {

        switch (index) {
            case TAB_GENERAL:
                return generalPanel;

            case TAB_PIPS:
                return pipsPanel;

            case TAB_PIP_JUNCTIONS:
                return pipJunctionsPanel;

            case TAB_NODES:
                return nodesPanel;

            case TAB_WIRES:
                // An empty JPanel stands in when wires are disabled, so callers never receive null
                // for this index.
                return wiresPanel == null ? new JPanel() : wiresPanel;
            default:
                return super.getPanel(index);
        }

    }

    @Override
    public String getPanelName(int index) {
        switch (index) {

            case TAB_GENERAL:
                return "General";

            case TAB_PIPS:
                return "Pips";

            case TAB_PIP_JUNCTIONS:
                return "Pip Junctions";

            case TAB_NODES:
                return "Nodes";

            case TAB_WIRES:
                return "Wires";

            default:
                return super.getPanelName(index);
        }
    }



    @Override
    public HResource getPanelResource(int index) {
        String defaultText = "";

        HResource res = null;
        switch (index) {

            case TAB_GENERAL:
                defaultText = "General";
                res = ResourceStrings2.SwitchboxPropPanels_GENERAL;
                break;

            case TAB_PIPS:
                defaultText = "Pips";
                res = ResourceStrings2.SwitchboxPropPanels_PIPS;
                break;

            case TAB_PIP_JUNCTIONS:
                defaultText = "Pip Junctions";
                res = ResourceStrings2.SwitchboxPropPanels_PIP_JUNCTIONS;
                break;

            case TAB_NODES:
                defaultText = "Nodes";
                res = ResourceStrings2.SwitchboxPropPanels_NODES;
                break;

            case TAB_WIRES:
                defaultText = "Wires";
                res = ResourceStrings2.SwitchboxPropPanels_WIRES;
                break;

            default:
                // Indices outside the five tabs go to the superclass; every listed index returns
                // its resource key.
                return super.getPanelResource(index);
        }
        return res ;
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    @Override
    public void cleanup() {
        // Only the node table is cleaned up here before the superclass cleanup; the other tables
        // get no call from this method.
        nodesPanel.cleanup();
        super.cleanup();
    }

}
