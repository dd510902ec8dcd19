/*
 * Shows a confirmation dialog before routing is assigned to a net. The info text names the net,
 * taken from the first element of the routing quadruplet. The action area holds an unsortable node
 * table and a "Fix Routing" checkbox that starts selected. The table's rows are node pairs built
 * from the quadruplet's third element, a list, together with the same net. isFixRouting reads the
 * checkbox, so it needs createActionContent to have built it first.
 */
package ui.views.assignrouting.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JPanel;

import ui.data.ahier.AHNet;
import ui.dlg.common.AbstractInfoDialog;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceEtoH;
import ui.utils.collection.couples.Quadruplet;
import ui.utils.swing.checkbox.ResourceCheckBox;
import ui.views.ViewContext;
import ui.views.neighborroute.NodeTable;
import ui.views.fed.util.FedUtils;

public class AssignRoutingConfirmDialog extends AbstractInfoDialog {
  private Quadruplet routingData;
  private ResourceCheckBox fixRoutingCheckBox;
  private ViewContext parentPanel;

  public AssignRoutingConfirmDialog(ViewContext view,
      Quadruplet routingData) {
    super(view.getTopLevelFrame(), "Assign Routing");
    this.routingData = routingData;
    this.parentPanel = view;
    // Both fields are assigned before init, so any content init builds can already read
    // routingData and parentPanel.
    init();
  }

  protected Component createActionContent() {
    JPanel panel = new JPanel(new BorderLayout());
    String str = "Assign Routing Apply Table Panel";
    NodeTable nodeTable = new NodeTable(this.parentPanel, false,
        PAResourceEtoH.FedAssignRoutingConfirmDialog_ASSIGN_ROUTING_APPLY_TABLE_PANEL);
    // Sorting is turned off, so rows stay in the order FedUtils.nodePairsOf returns them.
    nodeTable.getTable().setSortable(false);
    nodeTable.setObjects(FedUtils.nodePairsOf(
        (ArrayList) this.routingData.getObj3(), (AHNet) this.routingData.getObj1())
        .iterator());
    nodeTable.hideIdColumn();
    panel.add(nodeTable, "Center");
    this.fixRoutingCheckBox = new ResourceCheckBox(
        "Fix Routing",
        PAResourceEtoH.FedAssignRoutingConfirmDialog_FIX_ROUTING);
    // The box starts ticked, so isFixRouting returns true unless the user clears it.
    this.fixRoutingCheckBox.setSelected(true);
    panel.add(this.fixRoutingCheckBox, "South");
    setPreferredSizeRange(200, 350, 200, 300);
    return panel;
  }

  protected String getInfoText() {
    return "Routing for net '" + ((AHNet) this.routingData.getObj1()).getName()
        + "' will be assigned";
  }

  protected HResource getInfoResource() {
    String str = "Routing for net will be assigned.";
    return PAResourceEtoH.FedAssignRoutingConfirmDialog_ROUTING_FOR_NET_WILL_BE_ASSIGNED;
  }

  public boolean isFixRouting() {
    return this.fixRoutingCheckBox.isSelected();
  }
}
