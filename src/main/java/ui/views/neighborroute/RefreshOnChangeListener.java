package ui.views.neighborroute;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class RefreshOnChangeListener implements ChangeListener {
  final AssignRoutingPanel panel;

  RefreshOnChangeListener(AssignRoutingPanel paramAssignRoutingPanel) {
    this.panel = paramAssignRoutingPanel;
  }

  /**
   * The event content is ignored; any change reruns the panel's hop handling.
   */
  public void stateChanged(ChangeEvent paramChangeEvent) {
    this.panel.onHopsChanged();
  }
}
