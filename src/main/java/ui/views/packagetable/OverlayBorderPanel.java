/*
 * Overlay panel that wraps a component for the package pins view and gives its overlay an empty
 * border with insets 0, 5, 0, 0.
 */
package ui.views.packagetable;

import javax.swing.JComponent;
import javax.swing.border.Border;

import ui.utils.jide.OverlayPanel;
import ui.utils.swing.SwingUtils;

class OverlayBorderPanel extends OverlayPanel {
  final PackagePinsView owner;
  OverlayBorderPanel(PackagePinsView owner, JComponent component) {
    super(component);
    this.owner = owner;
  }

  @Override
  protected Border createOverlayBorder() {
    return SwingUtils.createEmptyBorder(0, 5, 0, 0);
  }
}
