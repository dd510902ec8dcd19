/*
 * Each time the dashboard is shown, updates its refreshable member if one is set.
 */
package ui.views.gadget;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShownRefreshListener extends ComponentAdapter {

  ShownRefreshListener(DashboardContainer owner) {
    this.owner = owner;
  }

  @Override
  public void componentShown(ComponentEvent ce) {
    if (owner.refreshable != null) {
      owner.refreshable.update();
    }
  }

  final DashboardContainer owner;
}
