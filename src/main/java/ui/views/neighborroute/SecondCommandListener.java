/*
 * Calls the panel's onOverlapChanged for every action event it receives, without reading the
 * event.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SecondCommandListener implements ActionListener {
  final AssignRoutingPanel panel;

  SecondCommandListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.onOverlapChanged();
  }
}
