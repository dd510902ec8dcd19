package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.device.nodes.Node2;

class SelectNodeActionListener implements ActionListener {
  final AssignRoutingPanel panel;

  SelectNodeActionListener(AssignRoutingPanel paramAssignRoutingPanel) {
    this.panel = paramAssignRoutingPanel;
  }

  /**
   * Expects at least one neighbor to be selected; only the first one becomes the chosen device.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    Node2 localNode2 = (Node2) this.panel.neighborTable
        .getSelectedObjects().get(0);
    this.panel.assignState.selectDevice(localNode2);
  }
}
