/*
 * Gives a ResetButton a filled background while the pointer is over it, but only when the button
 * is enabled.
 */
package ui.views.packagetable;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Changes the state for the look of an hover component.
 */
class ResetButtonHoverListener extends MouseAdapter {
  ResetButtonHoverListener(ResetButton button, BitstreamConfigDialog owner) {
    this.button = button;
    this.owner = owner;
  }


  @Override
  public void mouseEntered(MouseEvent e) {
    if (button.isEnabled()) {
      button.setContentAreaFilled(true);
      button.repaint();
    }
  }


  @Override
  public void mouseExited(MouseEvent e) {
    // Cleared without checking the enabled state, so a button disabled while hovered also loses
    // its fill.
    button.setContentAreaFilled(false);
    button.repaint();
  }


  //
  // Fields
  //
  final ResetButton button;
  final BitstreamConfigDialog owner;
}
