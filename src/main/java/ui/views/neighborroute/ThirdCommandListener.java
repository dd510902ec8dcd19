/*
 * Calls the panel's onShowDelaysChanged for every action event it receives, without reading the
 * event.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ThirdCommandListener implements ActionListener {
  final AssignRoutingPanel panel;

  ThirdCommandListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  public void actionPerformed(ActionEvent e) {
    this.panel.onShowDelaysChanged();
  }
}
