/*
 * Reacts to key releases on the button editor's panel: Space clicks the owner's button, and any
 * other key stops editing.
 */
package ui.views.propertyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Button key listener.
 * 
 */
class ButtonKeyListener extends KeyAdapter {
   
  final ButtonCellEditor owner;
  /**
   * Constructor.
   * @param owner owner
   */
  ButtonKeyListener(ButtonCellEditor owner) {
    this.owner = owner;
  }

  @Override
  public void keyReleased(KeyEvent e) {
    if (e.getKeyCode() == KeyEvent.VK_SPACE) {
      owner.button.doClick();
      // doClick releases the model when it finishes, so the pressed look is set again here.
      owner.button.getModel().setRollover(true);
      owner.button.getModel().setPressed(true);
      owner.button.getModel().setSelected(true);
      owner.button.getModel().setArmed(true);
    }
    else {
      // stop editing on any other key
      owner.stopCellEditing();
    }
  }
}
