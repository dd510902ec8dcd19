package ui.views.propertyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener to dismiss the cell editor on enter so value is set in table.
 */    
class SpinnerEnterKeyListener extends KeyAdapter {

  /** Owner. */
  final IntRangeSpinnerEditor owner;
  
  /**
   * Default constructor.
   * @param owner owner
   */
  SpinnerEnterKeyListener(IntRangeSpinnerEditor owner) {
    this.owner = owner;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // Enter commits the spinner value to the table.
    if (e.getKeyCode() == KeyEvent.VK_ENTER) {
      owner.stopCellEditing();
    }
  }
}
