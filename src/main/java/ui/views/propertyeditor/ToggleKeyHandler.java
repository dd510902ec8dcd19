/*
 * Key handler for the toggle editor's panel: releasing space clicks the button and fires its
 * listeners, while releasing any other key stops editing.
 */
package ui.views.propertyeditor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ToggleKeyHandler extends KeyAdapter {
  final ToggleCellEditor editor;

  ToggleKeyHandler(ToggleCellEditor editor) {
    this.editor = editor;
  }

  @Override
  public void keyReleased (KeyEvent e) {
    if (e.getKeyCode () == KeyEvent.VK_SPACE)
      editor.toggleButton.doClick ();
    else editor.stopCellEditing ();
  } // end keyReleased(e)

} // end ToggleKeyHandler
