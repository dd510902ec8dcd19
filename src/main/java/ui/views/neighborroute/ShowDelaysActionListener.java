package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDelaysActionListener implements ActionListener {
  final AssignRoutingPanel panel;

  ShowDelaysActionListener(AssignRoutingPanel paramAssignRoutingPanel) {
    this.panel = paramAssignRoutingPanel;
  }

  /**
   * The event content is ignored; any action on the show delays check box reruns the panel's handling.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.panel.onShowDelaysChanged();
  }
}
