/*
 * Ends the bound TextCellEditor's edit through stopCellEditing whenever SwingUtils judges a key
 * press to be Enter.
 */
package ui.views.ila.probes;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import ui.utils.swing.SwingUtils;

class EnterKeyListener extends KeyAdapter {
  EnterKeyListener(final TextCellEditor editor) {
    super();
    this.editor = editor;
  }

  /** {@inheritDoc} */
  public void keyPressed(final KeyEvent evt) {
    if (SwingUtils.isEnterKeyEvent(evt)) {
      this.editor.stopCellEditing();
    }
  }

  final TextCellEditor editor;
}
