package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.device.ClockRegion;
import ui.data.device.nodes.WireInstance;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.devicetables.PipsTablePanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PaResourceKeysTtoZ;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

/**
 * This panel displays and allows the editing of the values of a wire object.
 */
 public class WirePropPanel extends PropertyPanelBase{

    /**
     * These indices must match the switches in getPanel, getPanelName and getPanelResource. Index
     * 1 is reserved for the base class.
     */
    public static final int TAB_GENERAL = 0;
    public static final int TAB_RESERVED = 1;
    public static final int TAB_PIPS = 2;

    /**
     * getTabCount returns the literal 3 rather than this constant, so the two must be kept equal
     * by hand.
     */
    public static final int tabCount = 3;

    /** The wire being displayed.*/
    private WireInstance wire;

    /** The panel that displays general information about a wire.*/
    private PropertyPanel generalPanel;

    private ViewContext tab;

    private ResourceTextField nameField;
    private ResourceTextField intentCodeField;
    private ResourceTextField intentCodeNameField;
    private ResourceTextField speedIndexField;
    private ResourceTextField speedModelField;
    private ResourceTextField pipsCountField;
    private ResourceTextField tiedValueField;
    private NodePanel nodePanel;
    private TilePanel tilePanel;
    private HLabel netLabel;
    private NetObjectSelectionPanel netPanel;
    private ClockRegionSelector clockRegionPanel;
    private PipsTablePanel pipsPanel;
    private JLabel nodeLabel;

    public WirePropPanel (ViewContext tab, Component parentComponent)
    {
        super(tab, parentComponent);
        this.tab = tab;
    }

    @Override
    public void buildPanels()
    {
        createGeneralPanel();
        createPipsPanel();

        initPanel(TAB_RESERVED);
    }

    private void createPipsPanel()
    {
        pipsPanel = new PipsTablePanel(tab);
        pipsPanel.setParentComponent(component);
    }

    /**
     * Creates the property panel that displays general information on the wire.
     */
    private void createGeneralPanel()
    {
        generalPanel   = new PropertyPanel();
        GridPanel grid = generalPanel.getGridPanel();

        int y = 0;

        nameField = grid.createPropertyField(0, y++, "Name: ", "", PaResourceKeysTtoZ.WirePropPanels_NAME, false);
        // The intent code and cost code labels are chosen by the same device check, so the label
        // text and resource keys stay consistent for one device.
        String intentCodePrefix = getDeviceModel().usesIntentCodes() ? "Intent code" : "Cost code";
        String costCodeKey = getDeviceModel().usesIntentCodes() ? "Intent code: " : "Cost code: ";
        PaResourceKeysTtoZ costCodeRsc = getDeviceModel().usesIntentCodes() ? PaResourceKeysTtoZ.WirePropPanels_INTENT_CODE : PaResourceKeysTtoZ.WirePropPanels_COST_CODE;
        intentCodeField = grid.createPropertyField(0, y++, costCodeKey, "", costCodeRsc, false);
        PaResourceKeysTtoZ costCodeNameRsc = getDeviceModel().usesIntentCodes() ? PaResourceKeysTtoZ.WirePropPanels_INTENT_CODE_NAME : PaResourceKeysTtoZ.WirePropPanels_COST_CODE_NAME;
        intentCodeNameField = grid.createPropertyField(0, y++, intentCodePrefix + " name: ", "", costCodeNameRsc, false);
        tiedValueField = grid.createPropertyField(0, y++, "Tied value: ", "", PaResourceKeysTtoZ.WirePropPanels_TIED_VALUE, false);
        speedIndexField  = grid.createPropertyField(0, y++, "Speed index: ", "", PaResourceKeysTtoZ.WirePropPanels_SPEED_INDEX, false);
        speedModelField = grid.createPropertyField(0, y++, "Speed model: ", "", PaResourceKeysTtoZ.WirePropPanels_SPEED_MODEL, false);
        pipsCountField   = grid.createPropertyField(0, y++, "Number of pips: ", "", PaResourceKeysTtoZ.WirePropPanels_NUMBER_OF_PIPS, false);
        netLabel = grid.createLabel(0, y, "Net: ", PaResourceKeysTtoZ.WirePropPanels_NET);
        netPanel = new NetObjectSelectionPanel(this.tab, component);
        grid.addComponent(1, y++, netPanel, false);

        nodeLabel = grid.createLabel(0, y, "Node: ", PaResourceKeysTtoZ.WirePropPanels_NODE);
        nodePanel = new NodePanel(this.tab, component);
        grid.addComponent(1, y++, nodePanel, false);

        grid.createLabel(0, y, "Tile: ", PaResourceKeysTtoZ.WirePropPanels_TILE);
        tilePanel = new TilePanel(this.tab, component);
        grid.addComponent(1, y++, tilePanel, false);

        grid.createLabel(0, y, "Clock region: ", PaResourceKeysTtoZ.WirePropPanels_CLOCK_REGION);
        clockRegionPanel = new ClockRegionSelector(this.tab, component);
        grid.addComponent(1, y++, clockRegionPanel, false);
    }

    /**
     * Initializes this panel to display information about
     * a specified wire.
     *
     * @param s  the wire to get information about
     */
    @Override
    public void setSelectable(Selectable s)
    {
        // Throws ClassCastException if the selectable is not a WireInstance.
        wire = (WireInstance)s;
        createPanels();
        updateFields();

        // Fill the pips table later on the event dispatch thread.
        SwingUtilities.invokeLater(() -> {
            populatePips();
            showObject(wire);
        });
    }

    /**
     * Populates the fields with the information from the wire.
     */
    private void updateFields()
    {
        nameField.setText(wire.getHierarchicalName());
        intentCodeField.setIntegerText(wire.getCostOrIntentCode());
        intentCodeNameField.setText(wire.getCostString(floorplan));
        tiedValueField.setText(wire.getWire().getTieDescription());
        speedIndexField.setIntegerText(wire.getSpeedIdx());
        speedModelField.setText(wire.toSpeedString(floorplan));

        // The node row is hidden when the wire has no node. Its selector keeps the previous node,
        // but it is invisible.
        boolean show = wire.hasNode();
        if (show){
            nodePanel.setWire(wire.getNode());
        }

        nodeLabel.setVisible(show);
        nodePanel.setVisible(show);

        // The net is shown only when the wire is on a routed node for the current route API;
        // otherwise both the label and the selector are hidden.
        if (wire.isOnNodeFor(floorplan.getRouteApi())){
            netPanel.setHierarchyObject(wire.getPhysNodeFor(floorplan.getRouteApi()).getLHNet());
            netPanel.setVisible(true);
            netLabel.setVisible(true);
        } else{
            netPanel.setVisible(false);
            netLabel.setVisible(false);
        }

        tilePanel.setTile(wire.getTile());

        // Only the first linked clock region is shown, unlike the tile panel, which requires
        // exactly one link. The label for this row stays visible even when the selector is hidden.
        ArrayList<ClockRegion> list =
                wire.getTile().getLinks(getDeviceModel());

        clockRegionPanel.setVisible(!list.isEmpty());
        if (!list.isEmpty())
            clockRegionPanel.setModule(list.get(0));
    }


    /**
     * Populates the pips for the wire.
     */
    private void populatePips()
    {
        ArrayList pipList = wire.getArcInstances(null);
        Collections.sort(pipList);
        pipsPanel.setObjects(pipList.iterator());
        // The count comes from getNumArcs, not from the list size, so it can differ from the
        // number of rows in the table.
        pipsCountField.setFormattedInteger(Integer.valueOf(wire.getNumArcs()), true);
    }

    /**
     * Returns the number of tabs in this dialog.
     */
    @Override
    public int getPanelCount()
    {
        return 3;
    }

    /**
     * Returns the panel at a specified tab.  Tab indices start
     * at 0 and their names can be queried from the method
     * {@link #getPanelName  getPanelName}.
     *
     * @param tab  the index (0-based) of the desired tab
     * @return     the panel at that position
     */
    @Override
    public JPanel getPanel (int tab)
    {
        switch (tab) {
            case TAB_GENERAL:
                return generalPanel;
            case TAB_PIPS:
                return pipsPanel;
            default:
                return super.getPanel(tab);
        }
    }

    /**
     * Returns the name of the tab at a specified index.
     *
     * @param tab  the index (0-based) of the tab whose name to query
     * @return     the name of the tab
     */
    @Override
    public String getPanelName (int tab)
    {
        switch (tab) {
            case TAB_GENERAL:
                return "General";
           case TAB_PIPS:
                return "Pips";
            default:
                return super.getPanelName(tab);
        }
    }

    /**
     * Returns a resource key that can be used to load a panel's name.
     *
     * @param index  the index (0-based) of the panel whose key to obtain
     * @return       the resource key for that panel
     */
    @Override
    public HResource getPanelResource (int index)
    {
        HResource result = null;
        switch (index) {
            case TAB_GENERAL:
                result = PaResourceKeysTtoZ.WirePropPanels_GENERAL;
                break;
            case TAB_PIPS:
                result = PaResourceKeysTtoZ.WirePropPanels_PIPS;
                break;
        }
        return result != null ? result : super.getPanelResource(index);
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }
}
