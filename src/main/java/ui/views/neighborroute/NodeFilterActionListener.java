/*
 * Passes each action from the node filter field to the panel's onNodeFilterChanged.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The panel reference is fixed at construction and used for every action.
 */
class NodeFilterActionListener implements ActionListener {
  final AssignRoutingPanel panel;

  NodeFilterActionListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  /**
   * The event content is ignored; any action on the node filter field reruns the panel's handling.
   */
  public void actionPerformed(ActionEvent e) {
    this.panel.onNodeFilterChanged();
  }
}
