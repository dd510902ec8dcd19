/*
 * Key listener on the name cell's text field. It ends editing on Enter, Escape or Tab, always
 * through the editor's stopCellEditing, so in all three cases the typed text goes through the
 * editor's apply step.
 */
package ui.dlg.addsource;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class CellEditorKeyAdapter extends KeyAdapter {

  final SourceChooserPanel dialog;
  final EditableCellEditor editor;

  CellEditorKeyAdapter(EditableCellEditor editor, SourceChooserPanel dialog) {
    this.editor = editor;
    this.dialog = dialog;
  }

  @Override
  public void keyPressed(KeyEvent ke) {
    if (SwingUtils.isEnterKeyEvent(ke)) {
      editor.stopCellEditing();
    }
    else if (SwingUtils.isEscapeKeyEvent(ke)) {
      editor.stopCellEditing();
    }
    else if (ke.getKeyCode() == KeyEvent.VK_TAB) {
      editor.stopCellEditing();
    }
  }
}
