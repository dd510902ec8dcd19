package ui.views.propertyeditor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener for the button of the cell editor.
 */
class ButtonMouseListener extends MouseAdapter {
  final ButtonCellEditor owner;
  /**
   * Constructor.
   * @param owner owner
   */
  ButtonMouseListener(ButtonCellEditor owner) {
    this.owner = owner;
  }

  @Override
  public void mouseReleased(MouseEvent e) {
    // Releasing the mouse ends the edit that the press began.
    owner.stopCellEditing();
  }

  @Override
  public void mouseExited(MouseEvent e) {
    // Leaving the button also ends editing, so a press dragged off it does not stay active.
    owner.stopCellEditing();
  }
}
