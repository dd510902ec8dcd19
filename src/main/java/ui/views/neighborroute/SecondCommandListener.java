package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondCommandListener implements ActionListener {
  final AssignRoutingPanel panel;

  SecondCommandListener(AssignRoutingPanel paramAssignRoutingPanel) {
    this.panel = paramAssignRoutingPanel;
  }

  /**
   * Any action from this source reruns the panel's overlap handling.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.panel.onOverlapChanged();
  }
}
