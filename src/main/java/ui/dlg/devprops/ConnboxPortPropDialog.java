/*
 * Shows the properties of a connectivity box port in a property panel whose general tab holds a
 * name field and node, connbox and tile selectors. buildPanels must run before applySelectable,
 * because refreshFields writes into the controls that createControls builds. applySelectable
 * stores the port, asks the base class to create its panels, fills the rows, and then queues
 * showObject on the Swing event thread. Panel lookups answer only for the general index and pass
 * every other index to PropertyPanelBase.
 */
package ui.dlg.devprops;

import java.awt.Component;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import ui.data.Selectable;
import ui.data.device.ConnboxPort;
import ui.dlg.common.GridPanel;
import ui.dlg.common.PropertyPanel;
import ui.dlg.common.PropertyPanelBase;
import ui.dlg.picker.ConnboxSelector;
import ui.dlg.picker.NodePanel;
import ui.dlg.picker.TilePanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings;
import ui.utils.swing.label.HLabel;
import ui.utils.swing.textfield.ResourceTextField;
import ui.views.ViewContext;

public class ConnboxPortPropDialog extends PropertyPanelBase {

  /**
   * Tab indices for the panel lookups. Only TAB_GENERAL is matched in this class; the other
   * indices go to the base class.
   */
  public static final int TAB_GENERAL = 0;
  public static final int TAB_NODES = 1;
  public static final int TAB_WIRES = 2;

  /**
   * Port being shown. It stays null until applySelectable, so refreshFields cannot run before a
   * selection is applied.
   */
  private  ConnboxPort                  connboxPort;

  private PropertyPanel   generalPanel;
  private ResourceTextField   nameField;

  private ViewContext            viewContext;
  private HLabel            nodeLabel;

  private NodePanel nodeSelector;
  private ConnboxSelector  connboxSelector;
  private TilePanel               tileSelector;


  public ConnboxPortPropDialog(ViewContext vc, Component parent) {
    super(vc, parent);
    this.viewContext = vc;
  }

  @Override
  public void buildPanels() {
    createControls();
    initPanel(ConnboxPortPropDialog.TAB_NODES);
  }

  @Override
  public void applySelectable(Selectable selObj) {
    // The cast throws ClassCastException if the selection is not a ConnboxPort.
    connboxPort = (ConnboxPort)selObj;

    createPanels();
    refreshFields();

    // Queued on the event thread so it runs after createPanels and refreshFields have finished
    // laying out the fields.
    SwingUtilities.invokeLater(() -> showObject(connboxPort));  // display data in fields once all fields are created
  }


  private void createControls() {
    int row;

    generalPanel = new PropertyPanel();
    GridPanel gridPanel = generalPanel.getGridPanel();
    // Each row++ moves the next label and control pair down one grid row: name 0, node 1, connbox
    // 2, tile 3.
    row = 0; // first row index

    nameField = gridPanel.createPropertyField(0, row++, "Name: ", "", ResourceStrings.ConnboxPortPropPanels_NAME, false);


    // create a selector for the port's node
    nodeLabel = gridPanel.createLabel(0, row, "Node: ",ResourceStrings.ConnboxPortPropPanels_NODE);
    // Each selector gets the view context and the base class's component as its parent.
    nodeSelector = new NodePanel(viewContext,component);
    gridPanel.addComponent(1, row++, nodeSelector, false);

    // create a selector for connbox
    gridPanel.createLabel(0, row, "Connbox: ",ResourceStrings.ConnboxPortPropPanels_CONNBOX);
    connboxSelector = new ConnboxSelector(viewContext,component);
    gridPanel.addComponent(1, row++, connboxSelector, false);

    // create a selector for tile
    gridPanel.createLabel(0, row, "Tile: ",ResourceStrings.ConnboxPortPropPanels_TILE);
    tileSelector = new TilePanel(viewContext, component);
    gridPanel.addComponent(1, row++, tileSelector, false);
  }


  // ================= Data display handlers  =================
  /**
   * Display values of fields to the panel.
   */
  private void refreshFields() {
    nameField.setText(connboxPort.getHierarchicalName());

    // setWire runs only when the port has a node. Otherwise the selector keeps its old value, but
    // the lines below hide it.
    if(connboxPort.hasNode()) {
      nodeSelector.setWire(connboxPort.getPortNode());
    }
    // The label and the selector are hidden together, so ports without a node show no empty row.
    nodeLabel.setVisible(connboxPort.hasNode());
    nodeSelector.setVisible(connboxPort.hasNode());

    // display connbox & tile
    connboxSelector.setNode(connboxPort.getBox());
    tileSelector.setTile(connboxPort.getNode());
  }





  // ============================================================================================================
  // >>>>>>>>>>>>>>>>>>>>>>>>>>  PropertyPanelBase Interface  >>>>>>>>>>>>>>>>>>>>>>>>>>
  // ============================================================================================================


  @Override
  protected boolean supportsEditing()  {
    return true;
  }


  @Override
  public int getPanelCount() {
    // Reports two panels. Index 0 comes from getPanel here and index 1 from super.getPanel.
    return 2;
  }


  @Override
  public JPanel getPanel(int panelIndex) {
    PropertyPanel panel = null;

    switch (panelIndex) {
      case ConnboxPortPropDialog.TAB_GENERAL:
        panel = generalPanel;
        break;
    }
    // A null panel means the index was not TAB_GENERAL, so the base class supplies the panel.
    return panel == null ? super.getPanel(panelIndex) : panel;
  }


  /*
   * panel names.  These are the names by which we will refer to the panels.
   */
  @Override
  public String getPanelName(int panelIndex) {
    String name = null;

    switch (panelIndex) {
      case ConnboxPortPropDialog.TAB_GENERAL:
        name = "General";
        break;
    }
    return name == null ? super.getPanelName(panelIndex) : name;
  }


  @Override
  public HResource getPanelResource(int panelIndex) {
    String name = null;
    ResourceStrings resource = null;

    switch (panelIndex) {
      case ConnboxPortPropDialog.TAB_GENERAL:
        name = "General";
        resource = ResourceStrings.ConnboxPortPropPanels_GENERAL;
        break;
    }
    // A null resource means the index was not TAB_GENERAL, so the base class supplies the
    // resource.
    return resource == null ? super.getPanelResource(panelIndex) : resource;
  }
}
