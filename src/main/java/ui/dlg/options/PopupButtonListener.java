/*
 * Shows the combo's popup whenever the action it is registered on fires.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PopupButtonListener implements ActionListener {
  final ComboEditorComponent owner;

  PopupButtonListener(ComboEditorComponent combo) {
    owner = combo;
  }

  public void actionPerformed(ActionEvent e) {
    owner.showPopup();
  }
}
