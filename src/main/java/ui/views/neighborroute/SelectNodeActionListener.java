/*
 * Passes the first selected object of the panel's neighbor table to assignState.selectDevice when
 * an action is performed.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.data.device.nodes.Node2;

class SelectNodeActionListener implements ActionListener {
  final AssignRoutingPanel panel;

  SelectNodeActionListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  public void actionPerformed(ActionEvent e) {
    // There is no emptiness check here, so the neighbor table must have at least one selected
    // object, and it must be a Node2.
    Node2 neighbor = (Node2) this.panel.neighborTable
        .getSelectedObjects().get(0);
    this.panel.assignState.selectDevice(neighbor);
  }
}
