package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdCommandListener implements ActionListener {
  final AssignRoutingPanel panel;

  ThirdCommandListener(AssignRoutingPanel paramAssignRoutingPanel) {
    this.panel = paramAssignRoutingPanel;
  }

  /**
   * Any action from this source reruns the panel's show-delays handling.
   */
  public void actionPerformed(ActionEvent paramActionEvent) {
    this.panel.onShowDelaysChanged();
  }
}
