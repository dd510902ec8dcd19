/*
 * Calls the panel's onHopsChanged on every change event, without reading the event.
 */
package ui.views.neighborroute;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshOnChangeListener implements ChangeListener {
  final AssignRoutingPanel panel;

  RefreshOnChangeListener(AssignRoutingPanel assignRoutingPanel) {
    this.panel = assignRoutingPanel;
  }

  public void stateChanged(ChangeEvent e) {
    this.panel.onHopsChanged();
  }
}
