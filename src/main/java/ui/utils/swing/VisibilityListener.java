/*
 * Refreshes the owning ButtonBase's Hide All/Show All text whenever a filter panel is shown or
 * hidden, since only visible panels count.
 */
package ui.utils.swing;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class VisibilityListener extends ComponentAdapter {
  final ButtonBase owner;

  VisibilityListener(ButtonBase owner) {
    this.owner = owner;
  }

  @Override
  public void componentShown(ComponentEvent e) {
    owner.updateToggleText();
  }

  @Override
  public void componentHidden(ComponentEvent e) {
    owner.updateToggleText();
  }
}
