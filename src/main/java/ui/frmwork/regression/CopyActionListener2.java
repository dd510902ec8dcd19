/*
 * Copies the report text to the system clipboard when the context-menu copy item fires, reaching
 * the dialog through the listener that created it.
 */
package ui.frmwork.regression;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CopyActionListener2 implements ActionListener {
  final ContextMenuListener listener;

  CopyActionListener2(ContextMenuListener listener) {
    this.listener = listener;
  }

  public void actionPerformed(ActionEvent event) {
    listener.dialog.copyToClipboard();
  }
}
