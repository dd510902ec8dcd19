/*
 * Lets the user pick the driver-side node from which manual routing of a net begins. The
 * candidates are shown as a single-selection node table, and its first row starts selected. OK
 * maps the chosen node back to its RouteSolder with FedUtils.findSolder, puts the net in the
 * owner's selection and passes net, target pin and route to the controller's showSelection. The
 * cancel button is relabelled "Exit Mode". It flags an exit so the selection is only cleared,
 * closes the dialog, selects the net node in the controller and drops every reference.
 * Double-clicking a row presses OK.
 */
package ui.views.assignrouting.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;

import ui.data.ahier.AHNet;
import ui.data.device.nodes.Node2;
import ui.data.netlist.InstTerm;
import ui.data.physdb.RouteSolder;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.views.neighborroute.NodeTable;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.resource.utils.HResourceUtils;
import ui.utils.jide.table.HTableUtils;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.views.neighborroute.NeighborRouteController;
import ui.views.fed.util.FedUtils;

public class BranchStartDialog extends AbstractInfoDialog {
  private NodeTable nodeTable;
  private NeighborRouteController controller;
  private AHNet net;
  private InstTerm targetPin;
  private RouteSolder route;
  private boolean exitRequested;
  private ArrayList candidates;

  public BranchStartDialog(NeighborRouteController controller,
      AHNet net, InstTerm targetPin, ArrayList candidates) {
    super(
        controller.parent.owner.getTopLevelFrame(),
        "Assign Routing Mode: Branch Start", false,
        DialogOption.OK_CANCEL_OPTION);
    this.controller = controller;
    this.net = net;
    this.targetPin = targetPin;
    // The candidates must be set before initContent, because the node table is filled from them.
    this.candidates = candidates;
    initContent();
  }

  private void initContent() {
    // init runs first because it creates the buttons that the following lines relabel.
    init();
    String str = "Exit Assign Routing Mode";
    // The tooltip text goes into a static field before configure is called. Because the field is
    // static, the value stays set after this dialog is gone.
    HResourceUtils.ms_tipUseCaption = str;
    getCancelButton()
        .configure(
            "Exit Mode",
            null,
            str,
            PAResourceEtoH.FedAssignRoutingBranchStartDialog_EXIT_MODE);
    // OK and Exit Mode are passed together, so their preferred sizes are processed as one group.
    processReplyButtonsPreferredSize(new ArrayList(Arrays.asList(new ResourceButton2[] {
        getOkButton(), getCancelButton() })));
  }

  protected String getInfoText() {
    return "Please select a driver-side node from which to begin manual routing.";
  }

  protected HResource getInfoResource() {
    return PAResourceEtoH.FedAssignRoutingBranchStartDialog_SELECT_DRIVER_SIDE_NODE;
  }

  protected Component createActionContent() {
    HPanel panel = new HPanel(new BorderLayout(10, 10));
    panel.setBorder(SwingUtils.createTitledBorderNoIndent("Nodes"));
    createNodeTable();
    panel.add(this.nodeTable);
    setPreferredSizeRange(200, 400, 200, 350);
    return panel;
  }

  private void createNodeTable() {
    String str = "Node Table Panel";
    this.nodeTable = new BranchStartNodeTable(this,
        this.controller.parent.owner.viewContext, false,
        PAResourceEtoH.FedAssignRoutingBranchStartDialog_NODE_TABLE_PANEL);
    // Mode 0 is ListSelectionModel.SINGLE_SELECTION, so onOK works with exactly one chosen node.
    this.nodeTable.getSelectionModel().setSelectionMode(
        0);
    // Each row is a node pair built from the candidate solders and the net, which is why the
    // candidates must already be set.
    this.nodeTable.setObjects(FedUtils.nodePairsOf(this.candidates, this.net)
        .iterator());
    this.nodeTable.setIgnoreRightMouseClick(true);
    // Selecting the first row up front means OK has a node to resolve even if the user never
    // clicks the table.
    HTableUtils.selectFirstRow(this.nodeTable.getTable());
  }

  public void onOK() {
    super.onOK();
    // The node chosen in the table is mapped back to its candidate solder. This solder is the
    // route that getRoute returns.
    this.route = FedUtils.findSolder(this.candidates,
        (Node2) this.nodeTable.getSelectedObject());
    // exitRequested is still false here, so updateSelection adds the net back after clearing.
    updateSelection();
    this.controller.showSelection(this.net, this.targetPin, this.route);
  }

  // the cancel button is labelled "Exit Mode" and leaves assign routing mode
  public void onCancel() {
    super.onPlaceHolder();
    // The flag is set before updateSelection, so the net is removed from the selection and not
    // added back.
    this.exitRequested = true;
    updateSelection();
    closeDialog();
    this.controller.setSelectedNode(this.net);
    // cleanup runs last because the steps above still use controller and net.
    cleanup();
  }

  public void showDialog() {
    super.showDialog();
  }

  public RouteSolder getRoute() {
    return this.route;
  }

  /**
   * Only entries owned by this dialog are cleared. The net is then added under this dialog unless
   * the user is exiting the mode.
   */
  private void updateSelection() {
    this.controller.parent.owner.getSelection().clearSelected(this);
    if (!this.exitRequested)
      this.controller.parent.owner.getSelection().addToSelection(this.net, this);
  }

  /**
   * After this call getRoute returns null and the dialog holds no model objects.
   */
  public void cleanup() {
    this.nodeTable = null;
    this.controller = null;
    this.net = null;
    this.targetPin = null;
    this.route = null;
    this.candidates = null;
  }
}
