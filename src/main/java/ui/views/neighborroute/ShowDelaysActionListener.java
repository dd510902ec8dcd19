/*
 * Forwards every action event from the show delays check box to the assign routing panel it was
 * given at construction.
 */
package ui.views.neighborroute;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowDelaysActionListener implements ActionListener {
  final AssignRoutingPanel panel;

  ShowDelaysActionListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  /**
   * The event content is ignored; any action on the show delays check box reruns the panel's handling.
   */
  public void actionPerformed(ActionEvent e) {
    this.panel.onShowDelaysChanged();
  }
}
