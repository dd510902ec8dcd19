/*
 * Panel whose preferred width is always 528 pixels passed through SwingUtils.scaleSize, while its
 * height stays whatever the layout computes.
 */
package ui.actions;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JPanel;

import ui.utils.swing.SwingUtils;

class ScaledPanel extends JPanel {
  final NetlistMenu controller;
  final PromotePartitionsDialog owner;

  ScaledPanel(PromotePartitionsDialog owner,
              LayoutManager mgr,
              NetlistMenu controller) {
    super(mgr);
    this.owner = owner;
    this.controller = controller;
  }

  public Dimension getPreferredSize() {
    // The superclass size is fetched only for its height; its width is discarded.
    Dimension size = super.getPreferredSize();

    float width = 528; // pixels
    return new Dimension(
        SwingUtils.scaleSize(width), size.height);
  }
}
