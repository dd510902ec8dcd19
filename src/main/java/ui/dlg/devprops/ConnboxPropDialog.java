/*
 * Shows a connectivity box's properties in a general tab, a node list tab and, when wires are
 * enabled in the project settings, a wire list tab. buildPanels creates the general grid and the
 * list panels. applySelectable then stores the box, fills the name, tile, clock region and SLR
 * rows at once, and queues the node and wire loading on the Swing event thread. When wires are
 * off, wireCountField and wireListPanel stay null and the wire steps return early. cleanup
 * releases the node table before the base class.
 */
package ui.dlg.devprops;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.common.ProjectSettings;
import ui.data.device.ClockRegion;
import ui.data.device.ConnectivityBox;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.ClockRegionSelector;
import ui.dlg.picker.SlrPanel;
import ui.dlg.picker.TilePanel;
import ui.dlg.devicetables.NodeTable;
import ui.dlg.devicetables.WireListPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class ConnboxPropDialog extends PropertyPanelBase {

  public static final int TAB_GENERAL    = 0;
  public static final int TAB_NODES      = 1;
  public static final int TAB_WIRES      = 2;
  /**
   * Evaluated once when the class loads, so the tab count does not follow later changes to the
   * setting. With wires off the count is 2, which leaves TAB_WIRES out of range.
   */
  public static final int TAB_COUNT      = ProjectSettings.isEnableWires() ? 3 : 2;  // tab count is 2 without wires

  private ConnectivityBox  connbox;

  private ResourceTextField             nameField;
  private ResourceTextField             wireCountField;
  private ResourceTextField             nodeCountField;

  private PropertyPanel    generalPanel;
  private ViewContext             viewContext;

  private TilePanel               tileSelector;
  private JLabel                       clockRegionLabel;
  private ClockRegionSelector          clockRegionSelector;
  private SlrPanel                slrSelector;

  private WireListPanel  wireListPanel;
  private NodeTable      nodeListPanel;


  public ConnboxPropDialog(ViewContext vc, Component parent) {
    super(vc, parent);
    this.viewContext = vc;
  }

  @Override
  public void buildPanels() {
    createControls();

    createNodeListPanel();

    createWireListPanel();
  }


  // displays properties
  @Override
  public void applySelectable(Selectable selObj) {
    // The cast throws ClassCastException if the selection is not a ConnectivityBox.
    connbox = (ConnectivityBox)selObj;  // get selected object

    createPanels();
    refreshFields();

    // The lists are loaded after the general fields are shown, nodes first and then wires.
    SwingUtilities.invokeLater(() -> {
      loadNodes();
      loadWires();
    });
  }



  private void createControls() {
    int row;

    generalPanel = new PropertyPanel();
    GridPanel gridPanel = generalPanel.getGridPanel();

    // add name field
    row = 0;
    // Rows are name 0, tile 1 and clock region 2, then SLR 3 only on devices with several SLRs.
    // The counts take the next free rows: wires 4 and nodes 5 when both are present, or nodes 3
    // when there is no SLR row and wires are off.
    nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", ResourceStrings.ConnboxPropPanels_NAME, false);

    // tile and clock region (if any)
    gridPanel.createLabel(0, row, "Tile: ", ResourceStrings.ConnboxPropPanels_TILE);
    tileSelector = new TilePanel(viewContext, component);
    gridPanel.addComponent(1, row, tileSelector, false);
    row ++;

    clockRegionLabel = gridPanel.createLabel(0, row, "Clock region: ", ResourceStrings.ConnboxPropPanels_CLOCK_REGION);
    clockRegionSelector = new ClockRegionSelector(viewContext, component);
    gridPanel.addComponent(1, row, clockRegionSelector, false);
    row ++;

    // On single-SLR devices slrSelector stays null, and refreshFields checks for that before using
    // it.
    if (getDeviceModel().hasMultipleSlrs()) {
      gridPanel.createLabel(0, row, "SLR: ", ResourceStrings.ConnboxPropPanels_SLR);
      slrSelector = new SlrPanel(viewContext, component);
      gridPanel.addComponent(1, row++, slrSelector, false);
    }


    // A null wireCountField marks wires as disabled; createWireListPanel and loadWires both test
    // it.
    wireCountField = ProjectSettings.isEnableWires() ? gridPanel.createPropertyField(0, row++, "Number of wires: ", "", ResourceStrings.ConnboxPropPanels_NUMBER_OF_WIRES, false) : null;
    nodeCountField = gridPanel.createPropertyField(0, row++, "Number of nodes: ", "", ResourceStrings.ConnboxPropPanels_NUMBER_OF_NODES, false);
  }



  private void createWireListPanel() {
    // wireListPanel stays null here, and getPanel puts an empty JPanel in its place.
    if (wireCountField == null) return; // do not create this panel if wires are disabled
    wireListPanel = new WireListPanel(viewContext);
    wireListPanel.setParentComponent(component);
  }

  private void createNodeListPanel() {
    nodeListPanel = new NodeTable(viewContext);
    nodeListPanel.setParentComponent(component);
  }


  private void refreshFields() {
    nameField.setText(connbox.getHierarchicalName());

    tileSelector.setTile(connbox.getNode());    // update tile field
    // The clock region is looked up through the box's tile node and the device model. A null
    // result hides both the label and the selector.
    ClockRegion clocreg = connbox.getNode().getFirstLink(getDeviceModel());
    if(clocreg!=null) clockRegionSelector.setModule(clocreg);
    clockRegionLabel.setVisible(clocreg != null);
    clockRegionSelector.setVisible(clocreg != null);

    if (slrSelector != null) {
      slrSelector.setChip(connbox.node.getChip());
    }
  }

  private void loadWires() {
    if (wireCountField == null){
      return;   // do not load these items if wires are disabled
    } // avoid null pointer exception
    // The route API comes from the inherited floorplan. Collections.sort on this raw list uses the
    // elements' natural ordering, so every item must be Comparable.
    ArrayList wires = connbox.getConnectedItems(floorplan.getRouteApi());
    Collections.sort(wires);

    // update number of wires
    wireCountField.setFormattedInteger(Integer.valueOf(wires.size()), true);

    // update wire list panel
    wireListPanel.setObjects(wires.iterator());
  }

  private void loadNodes() {
    ArrayList nets = connbox.getFilteredItems(floorplan.getRouteApi());

    // Sorting is skipped for 500 or more items, so long lists keep the order in which they were
    // returned. For example, 499 nodes are sorted and 500 are not.
    if (!nets.isEmpty() && nets.size() < 500) { // restrict to short lists only
      Collections.sort(nets);
    }

    // update number of nodes
    nodeCountField.setFormattedInteger(nets.size(),true);

    // update node list panel
    nodeListPanel.setObjects(nets.iterator());
  }


  // ============================================================================================================
  // >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>  PropertyPanelBase Interface  >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>
  // ============================================================================================================


  @Override
  public int getPanelCount() {
    // The value is 3 with wires enabled and 2 without, matching the panels that getPanel can
    // supply.
    return TAB_COUNT;
  }


  @Override
  public String getPanelName(int panelIndex) {
    switch (panelIndex) {
      case ConnboxPropDialog.TAB_GENERAL:
        return "General";
      case ConnboxPropDialog.TAB_NODES:
        return "Nodes";
      case ConnboxPropDialog.TAB_WIRES:
        return "Wires";
      default:
        return super.getPanelName(panelIndex);
    }
  }


  @Override
  public HResource getPanelResource(int panelIndex) {
    String name = "";
    HResource resource;

    switch (panelIndex) {
      case ConnboxPropDialog.TAB_GENERAL:
        name = "General";
        resource = ResourceStrings.ConnboxPropPanels_GENERAL;
        break;
      case ConnboxPropDialog.TAB_NODES:
        name = "Nodes";
        resource = ResourceStrings.ConnboxPropPanels_NODES;
        break;
      case ConnboxPropDialog.TAB_WIRES:
        name = "Wires";
        resource = ResourceStrings.ConnboxPropPanels_WIRES;
        break;
      default:
        resource = super.getPanelResource(panelIndex);
    }
    return resource;
  }


  /**
   * Get one of the panels.  The panels are referenced using constants.
   *
   * @param panelIndex index of panel
   * @return panel for the given index; other indices are handled by the super class
   */
  @Override
  public JPanel getPanel(int panelIndex) {
    switch (panelIndex) {
      case TAB_GENERAL:
        return generalPanel;
      case TAB_NODES:
        return nodeListPanel;
      case TAB_WIRES:
        // A new empty JPanel is built on each call when wires are disabled.
        return wireListPanel == null ? new JPanel() : wireListPanel;   // no wire list panel when wires are disabled
      default:
        return super.getPanel(panelIndex);
    }
  }


  @Override
  protected boolean supportsEditing() {
    return true;
  }


  @Override
  public void cleanup() {
    // The node table is released first, then the base class cleans up its own state.
    nodeListPanel.cleanup();
    super.cleanup();
  }
}
