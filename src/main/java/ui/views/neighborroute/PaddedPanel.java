/*
 * A JPanel with fixed 2-pixel insets on every side. Any border's own insets are not added.
 */
package ui.views.neighborroute;

import java.awt.Insets;
import java.awt.LayoutManager;

import javax.swing.JPanel;

class PaddedPanel extends JPanel {
  final AssignRoutingPanel panel;

  PaddedPanel(AssignRoutingPanel assignRoutingPanel, LayoutManager layout) {
    super(layout);
    this.panel = assignRoutingPanel;
  }

  public Insets getInsets() {
    return new Insets(2, 2, 2, 2);
  }
}
