/*
 * An HPanel with fixed insets of 0 top, 2 left, 2 bottom and 4 right. Any border's own insets are
 * not added.
 */
package ui.views.neighborroute;

import java.awt.Insets;
import java.awt.LayoutManager;

import ui.utils.swing.panel.HPanel;

class PaddedHPanel extends HPanel {
  final AssignRoutingPanel panel;

  PaddedHPanel(AssignRoutingPanel assignRoutingPanel,
      LayoutManager layout) {
    super(layout);
    this.panel = assignRoutingPanel;
  }

  public Insets getInsets() {
    return new Insets(0, 2, 2, 4);
  }
}
