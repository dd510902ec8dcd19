package ui.views.propertyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener to dismiss the cell editor on enter so
 * path text is set in table.
 */    
class PathEnterKeyListener extends KeyAdapter {

  /** Owner. */
  final PathCellEditor owner;
  
  /**
   * Default constructor.
   * @param owner owner
   */
  PathEnterKeyListener(PathCellEditor owner) {
    this.owner = owner;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // Both conditions are always evaluated because of the non-short-circuit operator; the ID check
    // is redundant in keyPressed but harmless.
    if (e.getKeyCode() == KeyEvent.VK_ENTER &
        e.getID() == KeyEvent.KEY_PRESSED) {
      owner.stopCellEditing();
    }
  }
}
