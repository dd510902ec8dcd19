package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OverlapActionListener implements ActionListener {
  final AssignRoutingPanel panel;

  OverlapActionListener(AssignRoutingPanel paramAssignRoutingPanel) {
    this.panel = paramAssignRoutingPanel;
  }

  /**
   * The event content is ignored; any action on the overlap check box reruns the panel's handling.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.panel.onOverlapChanged();
  }
}
