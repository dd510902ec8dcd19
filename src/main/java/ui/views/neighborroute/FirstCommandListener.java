/*
 * Calls the panel's onNodeFilterChanged for every action event it receives, without reading the
 * event.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FirstCommandListener implements ActionListener {
  final AssignRoutingPanel panel;

  FirstCommandListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.onNodeFilterChanged();
  }
}
