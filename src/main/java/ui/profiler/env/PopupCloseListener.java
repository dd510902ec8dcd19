/*
 * Action listener for the popup's Close button. It calls hide(), which copies the edited lines
 * back into the arguments field before hiding the popup.
 */
package ui.profiler.env;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupCloseListener implements ActionListener {

  final ArgumentsPopup popupEditor;

  PopupCloseListener(ArgumentsPopup popupEditor) {
    this.popupEditor = popupEditor;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    popupEditor.hide();
  }
}
