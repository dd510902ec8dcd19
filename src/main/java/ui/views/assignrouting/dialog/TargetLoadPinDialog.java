/*
 * The first step of assign-routing mode: the user picks which load cell pin of a net to route to
 * or from. The route API supplies the net's load terminals, shown in a single-selection table. OK
 * starts disabled and is enabled by LoadPinSelectionListener once a row is pressed. OK records the
 * chosen pin. "No Load" (the cancel button) goes on without one. Both then call showBranchOrApply,
 * which either hands a branch start straight to the controller or opens BranchStartDialog. "Exit
 * Mode" (the placeholder button) clears the selection, closes the dialog, selects the net node and
 * drops all references.
 */
package ui.views.assignrouting.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import javax.swing.ListSelectionModel;

import ui.data.ahier.AHNet;
import ui.data.netlist.InstTerm;
import ui.data.physdb.RouteSolder;
import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.DialogOption;
import ui.dlg.netview.InstTermTablePanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.swing.SwingUtils;
import ui.utils.swing.button.ResourceButton2;
import ui.utils.swing.panel.HPanel;
import ui.views.neighborroute.NeighborRouteController;

public class TargetLoadPinDialog extends AbstractInfoDialog {
  public boolean exitRequested;
  protected InstTermTablePanel targetPinTable;
  private NeighborRouteController controller;
  private AHNet net;
  private ArrayList targetPins;
  private InstTerm selectedPin;

  public TargetLoadPinDialog(NeighborRouteController controller,
      AHNet net) {
    super(
        controller.parent.owner.getTopLevelFrame(),
        "Assign Routing Mode: Target Load Cell Pin",
        false, DialogOption.OK_CANCEL_PLACEHOLDER_OPTION);
    this.net = net;
    this.controller = controller;
    initContent();
  }

  private void initContent() {
    // The load pins are fetched before init, so they are ready when createPinTable fills the table
    // from them.
    this.targetPins = this.controller.parent.owner.routeApi
        .getLoadInstTermsForNet(this.net);
    init();
    // These reconfigure calls follow init because init creates the cancel and placeholder buttons.
    getCancelButton()
        .configure(
            "No Load",
            null,
            "Skip selecting target load cell pin",
            PAResourceEtoH.FedAssignRoutingTargetLoadPinDialog_SKIP_SELECTING_TARGET_LOAD_CELL_PIN);
    getPlaceHolderButton()
        .configure(
            "Exit Mode",
            null,
            "Exit Assign Routing Mode",
            PAResourceEtoH.FedAssignRoutingTargetLoadPinDialog_EXIT_ASSIGN_ROUTING_MODE);
    processReplyButtonsPreferredSize(new ArrayList(Arrays.asList(new ResourceButton2[] {
        getOkButton(), getCancelButton(), getPlaceHolderButton() })));
  }

  protected String getInfoText() {
    return "Please choose a target load cell pin you want to route to/from. Select 'No Load' if unsure of target load cell pin.";
  }

  protected HResource getInfoResource() {
    return PAResourceEtoH.FedAssignRoutingTargetLoadPinDialog_CHOOSE_TARGET_LOAD_CELL_PIN;
  }

  protected Component createActionContent() {
    HPanel panel = new HPanel(new BorderLayout(10, 10));
    panel.setBorder(SwingUtils.createTitledBorderNoIndent("Cell Pins"));
    createPinTable();
    panel.add(this.targetPinTable);
    setPreferredSizeRange(300, 600, 200, 300);
    return panel;
  }

  private void createPinTable() {
    // Going by TargetLoadPinTable's constructor, the flags turn off the site column and turn on
    // load delays, route mode and the route-task column.
    this.targetPinTable = new TargetLoadPinTable(this,
        this.controller.parent.owner.getDesignTab(), false, true,
        true, true);
    // Single selection, so OK reads one pin.
    this.targetPinTable.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    // This listener keeps OK disabled until a pressed row leaves a selection.
    this.targetPinTable.getTable().addMouseListener(new LoadPinSelectionListener(this));
    this.targetPinTable.setRouteSelection(this.controller.parent.owner
        .getNetlist(), this.targetPins.iterator(), this.net);
    this.targetPinTable.setIgnoreRightMouseClick(true);
  }

  public void onOK() {
    super.onOK();
    // This pin is passed as the target to the controller or to BranchStartDialog.
    this.selectedPin = ((InstTerm) this.targetPinTable.getSelectedObject());
    updateSelection();
    showBranchOrApply();
  }

  public void onCancel() {
    // This is the "No Load" path. selectedPin is not set here, so it stays null unless an earlier
    // OK set it, and candidates are looked up for a null pin.
    super.onCancel();
    updateSelection();
    showBranchOrApply();
  }

  protected void onPlaceHolder() {
    super.onPlaceHolder();
    // The flag is set before updateSelection, so the net is only removed from the selection and
    // not added back.
    this.exitRequested = true;
    updateSelection();
    closeDialog();
    this.controller.setSelectedNode(this.net);
    cleanup();
  }

  public void showDialog() {
    // OK is disabled on every show, so a pin must be pressed again before confirming.
    getOKButton().setEnabled(false);
    super.showDialog();
  }

  public boolean hasSelectedPin() {
    return this.selectedPin != null;
  }

  public InstTerm getSelectedPin() {
    return this.selectedPin;
  }

  /**
   * Entries owned by this dialog are cleared, and the net is re-added unless Exit Mode was chosen.
   */
  protected void updateSelection() {
    this.controller.parent.owner.getSelection().clearSelected(this);
    if (!this.exitRequested)
      this.controller.parent.owner.getSelection().addToSelection(this.net, this);
  }

  // uses the only candidate directly, otherwise asks for the branch start node
  private void showBranchOrApply() {
    RouteSolder branchStart = null;
    ArrayList candidates = this.controller.graphView.routeApi
        .getCandidateBranchStarts(this.net, this.selectedPin);
    // For example, one candidate is used as is. Three candidates with a chosen pin that
    // hasDirectRoute accepts give the first candidate. Three candidates with no pin leave
    // branchStart null.
    if ((candidates.size() == 1)
        || (
			(!candidates.isEmpty()) && (hasSelectedPin()) && (this.controller.graphView.routeApi
        .hasDirectRoute(this.selectedPin))))
      branchStart = (RouteSolder) candidates.get(0);
    // With no candidates at all, the dialog skips the next step and showSelection receives a null
    // branch start.
    if ((branchStart == null) && (!candidates.isEmpty()))
      new BranchStartDialog(this.controller, this.net, this.selectedPin,
          candidates).showDialog();
    else
      this.controller.showSelection(this.net, this.selectedPin, branchStart);
  }

  /**
   * exitRequested keeps its value after cleanup, while the table, controller, net, pin and pin
   * list are all released.
   */
  public void cleanup() {
    this.targetPinTable = null;
    this.controller = null;
    this.net = null;
    this.selectedPin = null;
    this.targetPins = null;
  }
}
