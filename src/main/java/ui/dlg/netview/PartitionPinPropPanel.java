/*
 * Shows the properties of one selected InstTerm pin on four pages: a General grid, an index left
 * to the base class, a cell-pins table and a ports table. The General grid holds name, type,
 * inversion, cell, net, delay, routing and placement rows. buildPanels creates the page contents
 * once. Each setSelectable call then retitles the properties frame, stores the pin and refreshes
 * every page from it. refreshFields shows or hides grid rows according to what the pin has, and
 * both tables list objects found on the selected pin's net.
 */
package ui.dlg.netview;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.HierInstance;
import ui.data.Selectable;
import ui.data.device.Tile;
import ui.data.device.bel.Bel2;
import ui.data.device.bel.BelPin;
import ui.data.device.nodes.Node2;
import ui.data.device.nodes.WireInstance;
import ui.data.device.site.Site;
import ui.data.netlist.InstTerm;
import ui.data.netlist.Net;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.device.fields.BelPinPanel;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.PinPicker;
import ui.dlg.device.fields.SitePanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.device.fields.WirePanel;
import ui.dlg.selection.ModuleSelectionPanel;
import ui.dlg.selection.NetObjectSelectionPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.DockableViewFrame;
import ui.views.ViewContext;
import ui.views.ViewContext2;
import ui.views.ViewType2;

/**
 * Property panel for a partition pin (cell pin).
 */
public class PartitionPinPropPanel extends PropertyPanelBase {

    /**
     * Page indices used by getPanel, getPanelName and getPanelResource: 0 is general, 1 is left to
     * the base class, 2 is cell pins and 3 is ports. PAGE_COUNT works out to 3 + 1 = 4, which
     * getPanelCount reports.
     */
    private static final int PAGE_GENERAL = 0;
    private static int PAGE_UNUSED = PAGE_GENERAL + 1;
    private static int PAGE_CELL_PINS = PAGE_GENERAL + 2;
    private static int PAGE_PORTS = PAGE_GENERAL + 3;
    public static int PAGE_COUNT = PAGE_PORTS + 1;

    /**
     * Set by setSelectable, and every refresh method reads it, so none of them may run before the
     * first setSelectable call.
     */
    private InstTerm selectedPin;

    /**
     * Grid of the general page; buildGeneralPanel places row labels in column 0 and value
     * components in column 1.
     */
    private GridPanel gridPanel;

    private ModuleSelectionPanel cellField;
    private NetObjectSelectionPanel netField;
    private HLabel netLabel;
    private HLabel netLoadDelayLabel;
    private ResourceTextField netLoadDelayField;
    private HLabel belPinLabel;
    private HLabel belPin2Label;
    private HLabel belPin3Label;
    private BelPinPanel belPinField;
    private BelPinPanel belPin2Field;
    private BelPinPanel belPin3Field;
    private HLabel invertedLabel;
    private HLabel invertedValue;
    private HLabel belLabel;
    private PinPicker belField;
    private HLabel siteLabel;
    private SitePanel siteField;
    private HLabel tileLabel;
    private TilePanel tileField;
    private HLabel wireLabel;
    private WirePanel wireField;
    private HLabel clbTileLabel;
    private TilePanel clbTileField;
    private HLabel interconnectTileLabel;
    private TilePanel interconnectTileField;
    private HLabel nodeLabel;
    private NodePanel nodeField;

    private ResourceTextField typeField;

    // General panel
    private PropertyPanel generalPanel;
    private ResourceTextField nameField;
    private ResourceTextField routeStatusField;

    private InstTermTablePanel cellPinsPanel;
    private PortTablePanel portsPanel;

    public PartitionPinPropPanel(ViewContext2 view, Component parentComponent) {
        super(view, parentComponent);
    }

    /**
     * Builds the page contents in page-index order: general, the base-class page at index 1, cell
     * pins, then ports.
     */
    @Override
    public void buildPanels() {
        buildGeneralPanel();
        initPanel(PAGE_UNUSED);
        buildCellPinsPanel();
        buildPortsPanel();
    }

    @Override
    public void setSelectable(Selectable object) {
        // The properties frame is looked up by name; when no such frame exists, the title is left
        // as it was.
        DockableViewFrame frame = view.getDockingManager().findFrame(ViewType2.PROPERTIES.getName());
        if(frame!=null) {
            frame.setTitle("Partition Pin (Cell Pin)" + " " + ViewType2.PROPERTIES.getName());
        }

        // Any object other than an InstTerm fails this cast with a ClassCastException.
        this.selectedPin = (InstTerm) object;
        // Runs before refreshFields, which reads netlistTarget for the hierarchical name and for
        // the cell field.
        updateNetlistTarget(selectedPin);

        createPanels();
        refreshFields();
        showObject(this.selectedPin);
        refreshCellPins();
        refreshPorts();
    }

    @Override
    protected boolean supportsEditing() {
        return true;
    }

    /**
     * Rows are numbered by a running counter, so a skipped optional row (route status, node) moves
     * every later row up by one instead of leaving a gap. Rows that refreshFields toggles keep
     * their label in a field of its own so that label and value can be hidden together.
     */
    private void buildGeneralPanel() {
        // general interface
        generalPanel=new PropertyPanel();
        gridPanel=generalPanel.getGridPanel();
        int row = 0;

        // Name
        String labelName = "Name";
        String labelText = labelName + ": ";
        String initialValue = "";
        nameField = gridPanel.createPropertyField(0, row, labelText, initialValue,
                                 PAResourceKey2.PartitionPinInstTermPropPanels_NAME, false);
        row++;

        // Type
        labelName = "Type";
        labelText = labelName + ": ";
        initialValue = "";
        typeField = gridPanel.createPropertyField(0, row, labelText, initialValue,
                                 PAResourceKey2.PartitionPinInstTermPropPanels_TYPE, false);
        row++;

        // Inverted
        labelName = "Inverted";
        labelText = labelName + ":";
        invertedLabel = gridPanel.createLabel(0, row, labelText,
                                     PAResourceKey2.PartitionPinInstTermPropPanels_INVERTED);
        HResource inverted = PAResourceKey2.PartitionPinInstTermPropPanels_INVERTED;
        // The value text is fixed to True; refreshFields only shows or hides this row and never
        // changes its text.
        invertedValue = gridPanel.createLabel(1, row, "True", inverted);
        row++;

        // Cell
        labelName = "Cell";
        labelText = labelName + ":";
        gridPanel.createLabel(0, row, labelText, PAResourceKey2.PartitionPinInstTermPropPanels_CELL);
        cellField = new ModuleSelectionPanel(view, component);
        gridPanel.addComponent(1, row, cellField, false);
        row++;

        // Net
        labelName = "Net";
        labelText = labelName + ":";
        netLabel = gridPanel.createLabel(0, row, labelText,
                                  PAResourceKey2.PartitionPinInstTermPropPanels_NET);
        netField = new NetObjectSelectionPanel(view, component);
        gridPanel.addComponent(1, row, netField, false);
        row++;

        // Load delay
        labelName = "Net load delay";
        labelText = labelName + ":";
        netLoadDelayLabel = gridPanel.createLabel(0, row, labelText,
                                               PAResourceKey2.PartitionPinInstTermPropPanels_NET_LOAD_DELAY);
        // No label text is given here because the row's label is netLoadDelayLabel above, which
        // refreshFields hides and shows together with this field.
        netLoadDelayField=gridPanel.createPropertyField(1, row, null, "",
                                                       PAResourceKey2.
                                                       PartitionPinInstTermPropPanels_NET_LOAD_DELAY, false);
        row++;

        // The route-status row exists only for a writable floorplan that has a route API;
        // otherwise routeStatusField stays null and refreshFields skips it.
        if(floorplan != null && floorplan.hasRouteApi() && !floorplan.isReadOnly()) {
            labelText = "Route status";
            HResource status = PAResourceKey2.PartitionPinInstTermPropPanels_ROUTE_STATUS;
            routeStatusField = gridPanel.createPropertyField(0, row, labelText, "", status, false);
            row++;
        }

        // Wire name
        labelName = "Wire";
        labelText = labelName + ": ";
        wireLabel = gridPanel.createLabel(0, row, labelText, PAResourceKey2.
                                          PartitionPinInstTermPropPanels_WIRE);
        wireField = new WirePanel(view, component);
        // row++ passes the current row and then advances it, the same effect as the separate
        // increments used for the other rows.
        gridPanel.addComponent(1, row++, wireField, false);

        labelName = "BEL pin";
        labelText = labelName + ":";
        belPinLabel=gridPanel.createLabel(0, row, labelText, PAResourceKey2.
                                             PartitionPinInstTermPropPanels_BEL_PIN);
        belPinField = new BelPinPanel(view, component);
        gridPanel.addComponent(1, row, belPinField, false);
        row++;
        labelText = labelName + " 2:";
        belPin2Label=gridPanel.createLabel(0, row, labelText, PAResourceKey2.
                                          PartitionPinInstTermPropPanels_BEL_PIN_2);
        belPin2Field = new BelPinPanel(view, component);
        gridPanel.addComponent(1, row, belPin2Field, false);
        row++;

        labelText = labelName + " 3:";
        belPin3Label=gridPanel.createLabel(0, row, labelText, PAResourceKey2.
                                          PartitionPinInstTermPropPanels_BEL_PIN_3);
        belPin3Field = new BelPinPanel(view, component);
        gridPanel.addComponent(1, row, belPin3Field, false);
        row++;

        labelName = "BEL";
        labelText = labelName + ":";
        belLabel=gridPanel.createLabel(0, row, labelText,
                                             PAResourceKey2.PartitionPinInstTermPropPanels_BEL);
        belField = new PinPicker(view, component);
        gridPanel.addComponent(1, row, belField, false);
        row++;

        labelName = "Site";
        labelText = labelName + ":";
        siteLabel=gridPanel.createLabel(0, row, labelText,
                                          PAResourceKey2.PartitionPinInstTermPropPanels_SITE);
        siteField = new SitePanel(view, component);
        gridPanel.addComponent(1, row, siteField, false);
        row++;

        labelName = "Tile";
        labelText = labelName + ":";
        tileLabel=gridPanel.createLabel(0, row, labelText,
                                         PAResourceKey2.PartitionPinInstTermPropPanels_TILE);
        tileField = new TilePanel(view, component);
        gridPanel.addComponent(1, row, tileField, false);
        row++;

        // NodePanel takes a ViewContext, so the node row is built only for that kind of view;
        // otherwise nodeField and nodeLabel stay null, and refreshFields checks for that.
        if(view instanceof ViewContext) {
            labelName = "Node";
            labelText = labelName + ":";
            nodeLabel= gridPanel.createLabel(0, row, labelText,
                                    PAResourceKey2.PartitionPinInstTermPropPanels_NODE);
            nodeField = new NodePanel((ViewContext)view, component);
            gridPanel.addComponent(1, row, nodeField, false);
            row++;
        }

        labelName = "CLB Tile";
        labelText = labelName + ":";
        clbTileLabel=gridPanel.createLabel(0, row, labelText,
                                         PAResourceKey2.PartitionPinInstTermPropPanels_CLB_TILE);
        clbTileField = new TilePanel(view, component);
        gridPanel.addComponent(1, row, clbTileField, false);
        row++;

        labelName = "Interconnect Tile";
        labelText = labelName + ":";
        interconnectTileLabel=gridPanel.createLabel(0, row, labelText,
                                         PAResourceKey2.PartitionPinInstTermPropPanels_INTERCONNECT_TILE);
        interconnectTileField = new TilePanel(view, component);
        gridPanel.addComponent(1, row, interconnectTileField, false);
        row++;
    }

    private void buildCellPinsPanel() {
        this.cellPinsPanel = new InstTermTablePanel(view, true, true, true, true);
        this.cellPinsPanel.setParentComponent(this.component);
    }

    private void buildPortsPanel() {
        this.portsPanel = new PortTablePanel(view);
        this.portsPanel.setParentComponent(this.component);
    }

    /**
     * Fills the general page from selectedPin. It first hides every placement row and then shows
     * only those whose value was found, so rows from a previously shown pin never stay visible.
     * floorplan must be non-null here, since its place API is used without a check.
     */
    private void refreshFields() {
        // Set the pin's name (non editable)
        String name = this.netlistTarget.getHierName(this.selectedPin);
        nameField.setText(name);

        String dirName = this.selectedPin.getTermTypeName();

        // The Inverted row appears only for a pin that the place API reports as inverted.
        if (this.selectedPin.isInverted(floorplan.getPlaceApi())) {
            invertedLabel.setVisible(true);
            invertedValue.setVisible(true);
        } else {
            invertedLabel.setVisible(false);
            invertedValue.setVisible(false);
        }

        typeField.setText(dirName);

        Net net2 = this.selectedPin.getNet();
        netField.setHierarchyObject(net2);
        // An unconnected pin (null net) hides the Net row, and the load-delay row below is hidden
        // in that case too.
        netField.setVisible(net2 != null);
        netLabel.setVisible(net2 != null);

        if((net2 != null) && floorplan.isRouteApiReady()) {
            // The delay is shown with a ps suffix, so a returned 120 reads as 120 ps; without a
            // ready route API the row is hidden.
            netLoadDelayField.setText(floorplan.getRouteApi().getNetLoadDelay(net2, this.selectedPin) + " ps");
            netLoadDelayLabel.setVisible(true);
            netLoadDelayField.setVisible(true);
        } else {
            netLoadDelayLabel.setVisible(false);
            netLoadDelayField.setVisible(false);
        }

        if(routeStatusField != null) {
            String strUnrouted = "Unrouted";
            String strRouted = "Routed";

            // Reached only when the route-status row was built, that is, when the floorplan had a
            // route API at build time; the text and its resource key are picked from the same
            // flag.
            boolean bRouted = floorplan.getRouteApi().isRouted(this.selectedPin);
            routeStatusField.setText((bRouted ? strRouted : strUnrouted),
                                      (bRouted ? PAResourceKey2.PartitionPinInstTermPropPanels_ROUTED
                                      : PAResourceKey2.PartitionPinInstTermPropPanels_UNROUTED));
        }
        HierInstance cellInstance = this.selectedPin.getInstance2();
        cellField.setHierarchyModule(this.netlistTarget, cellInstance);

        //Hide panels.
        belPinField.setVisible(false);
        belPinLabel.setVisible(false);
        belPin2Field.setVisible(false);
        belPin2Label.setVisible(false);
        belPin3Field.setVisible(false);
        belPin3Label.setVisible(false);
        belLabel.setVisible(false);
        belField.setVisible(false);
        siteLabel.setVisible(false);
        siteField.setVisible(false);
        tileLabel.setVisible(false);
        tileField.setVisible(false);
        if(nodeField!=null) {
            nodeField.setVisible(false);
            nodeLabel.setVisible(false);
        }
        if(wireField!=null) {
            wireLabel.setVisible(false);
            wireField.setVisible(false);
        }

        clbTileLabel.setVisible(false);
        clbTileField.setVisible(false);

        interconnectTileLabel.setVisible(false);
        interconnectTileField.setVisible(false);

        // The physical pins fill up to three BEL pin rows by list position: entry 0 goes to BEL
        // pin, entry 1 to BEL pin 2, entry 2 to BEL pin 3, and further entries are not shown. An
        // entry the pin reports as absent is skipped and leaves its row hidden; for example, with
        // [a, b] and a absent, only BEL pin 2 shows, holding b.
        ArrayList belPins = selectedPin.getPhyPins(floorplan.getPlaceApi());

        for(int i=0; i<belPins.size(); i++) {
            if(selectedPin.isPinPresent((BelPin)belPins.get(i)) == false)
                continue;

            if (i==0) {
                belPinField.setBelPin((BelPin)belPins.get(0));
                belPinField.setVisible(true);
                belPinLabel.setVisible(true);
            }
            else if(i==1) {
                belPin2Field.setBelPin((BelPin)belPins.get(1));
                belPin2Field.setVisible(true);
                belPin2Label.setVisible(true);
            }
            else if(i==2) {
                belPin3Field.setBelPin((BelPin)belPins.get(2));
                belPin3Field.setVisible(true);
                belPin3Label.setVisible(true);
            }
        }

        Bel2 bel = null;
        Site site = null;
        Tile tile = null;
        Tile clbTile=null;
        Tile interconnectTile = null;
        Node2 node = null;
        WireInstance wire = null;

        // Bel, site and tile come from the place API and each may be null; their rows below appear
        // only for non-null results.
        bel = this.selectedPin.getParentBel(floorplan.getPlaceApi());
        site = this.selectedPin.getSite(floorplan.getPlaceApi());
        tile = this.selectedPin.getTile(floorplan.getPlaceApi());
        // Without a placed tile, the CLB/interconnect tiles, node and wire come from the device
        if(tile==null) {
            // With no placed tile, the device builder supplies the CLB tile (flag false) and the
            // interconnect tile (flag true). A placed pin therefore shows the Tile row, while an
            // unplaced one can show the CLB Tile, Interconnect Tile, Node and Wire rows instead;
            // those four stay null and hidden whenever tile is non-null.
            clbTile = this.selectedPin.getTile(floorplan.getDeviceBuilder(), false);
            interconnectTile = this.selectedPin.getTile(floorplan.getDeviceBuilder(), true);
            node = this.selectedPin.getFirstPartPinNode(floorplan.getDeviceBuilder());
            wire = floorplan.getDeviceBuilder().getWireForInstTerm(this.selectedPin);
        }

        if (bel != null) {
            belLabel.setVisible(true);
            belField.setVisible(true);
            belField.setPin(bel);
        }

        if (site != null) {
            siteLabel.setVisible(true);
            siteField.setVisible(true);
            siteField.setSite(site);
        }

        if (tile != null) {
            tileLabel.setVisible(true);
            tileField.setVisible(true);
            tileField.setTile(tile);
        }

        if (clbTile != null) {
            clbTileLabel.setVisible(true);
            clbTileField.setVisible(true);
            clbTileField.setTile(clbTile);
        }

        if(interconnectTile!=null) {
            interconnectTileLabel.setVisible(true);
            interconnectTileField.setVisible(true);
            interconnectTileField.setTile(interconnectTile);
        }

        // The node row needs both a node and a node field, since nodeField exists only for
        // ViewContext views.
        if (node != null && nodeField != null) {
            nodeLabel.setVisible(true);
            nodeField.setVisible(true);
            nodeField.setWire(node);
        }

        if((wire!=null) && wireField!=null) {
            wireLabel.setVisible(true);
            wireField.setVisible(true);
            wireField.setWire(wire);
        }
    }

    /**
     * The null instance is passed straight to getPartitionInstTerms; a null HierInstance is
     * given to setPinSelection.
     */
    private void refreshCellPins() {
        // The cell-pins page lists the partition InstTerms that the manager returns for the
        // selected pin's net.
        this.cellPinsPanel.setPinSelection(getNetlist(),
        		floorplan.getHdMgr().getPartitionInstTerms(selectedPin.getNet(),null).iterator(), (HierInstance) null);
    }

    private void refreshPorts() {
        // The ports page lists the partition terminals on that same net.
        this.portsPanel.setObjects(floorplan.getHdMgr().getPartitionTerminals(this.selectedPin.getNet(),null).iterator());
    }

    @Override
    public int getPanelCount() {
        // Four pages in all, counting index 1, which the getters below leave to the base class.
        return PAGE_COUNT;
    }

    @Override
    public JPanel getPanel(int pageIndex) {
        // Indices 0, 2 and 3 map to this panel's own pages; any other index, including
        // PAGE_UNUSED, goes to the base class.
        if (pageIndex == PAGE_GENERAL) {
            return generalPanel;
        }
        if (pageIndex == PAGE_CELL_PINS) {
            return this.cellPinsPanel;
        }
        if (pageIndex == PAGE_PORTS) {
            return this.portsPanel;
        }
        return super.getPanel(pageIndex);
    }

    @Override
    public String getPanelName(int pageIndex) {
        if (pageIndex == PAGE_GENERAL) {
            // The general page's tab name is whatever name its PropertyPanel carries.
            return generalPanel.getName();
        }
        if (pageIndex == PAGE_CELL_PINS) {
            return "Cell Pins";
        }
        if (pageIndex == PAGE_PORTS) {
            return "Ports";
        }
        return super.getPanelName(pageIndex);
    }

    @Override
    public HResource getPanelResource(int pageIndex) {
        // resource stays null for an index that matches none of this panel's pages, and in that
        // case the base class supplies the key.
        PAResourceKey2  resource = null;
        String          str = "";

        if (pageIndex == PAGE_GENERAL) {
            resource = PAResourceKey2.PartitionPinInstTermPropPanels_GENERAL;
            str = "General";
        } else if (pageIndex == PAGE_CELL_PINS) {
            resource = PAResourceKey2.PartitionPinInstTermPropPanels_CONNECTIVITY;
            str = "Connectivity (Cell Pins)";
        } else if (pageIndex == PAGE_PORTS) {
            resource = PAResourceKey2.PartitionPinInstTermPropPanels_CONNECTIVITY_PORTS;
            str = "Connectivity (Ports)";
        }

        return resource == null ? super.getPanelResource(pageIndex) : resource;
    }
}
