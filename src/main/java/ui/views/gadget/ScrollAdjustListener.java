/*
 * Forwards every scroll bar adjustment to the owning DashboardContainer's onScrollAdjusted and
 * ignores the event details.
 */
package ui.views.gadget;

import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

class ScrollAdjustListener implements AdjustmentListener {

  ScrollAdjustListener(DashboardContainer owner) {
    this.owner = owner;
  }

  public void adjustmentValueChanged(AdjustmentEvent e) {
    owner.onScrollAdjusted();
  }

  final DashboardContainer owner;
}
