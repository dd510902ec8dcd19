package ui.views.propertyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Listener to dismiss the cell editor on enter so
 * path text is set in table.
 */    
class PathEnterKeyListenerVariant extends KeyAdapter {

  /** Owner. */
  final PathCellEditorVariant owner;
  
  /**
   * Default constructor.
   * @param owner owner
   */
  PathEnterKeyListenerVariant(PathCellEditorVariant owner) {
    this.owner = owner;
  }

  @Override
  public void keyPressed(KeyEvent e) {
    // Both conditions are always evaluated with the non-short-circuit operator; in keyPressed the
    // ID check always holds.
    if (e.getKeyCode() == KeyEvent.VK_ENTER &
        e.getID() == KeyEvent.KEY_PRESSED) {
      owner.stopCellEditing();
    }
  }
}
