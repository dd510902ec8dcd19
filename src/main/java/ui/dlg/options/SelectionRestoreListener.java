/*
 * After any combo action that leaves no selected item, the strategy is applied again later on the
 * event queue.
 */
package ui.dlg.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

class SelectionRestoreListener implements ActionListener {
  final ComboEditorComponent owner;

  SelectionRestoreListener(ComboEditorComponent combo) {
    owner = combo;
  }

  public void actionPerformed(ActionEvent e) {
    if (owner.getSelectedItem() == null) {
      SwingUtilities.invokeLater(new Runnable() {
        public void run() {
          // forceUpdate is true, so even the instance already applied goes through and its name
          // comes back.
          owner.selectStrategy(owner.getSelectedStrategy(), false, true, true);
        }
      });
    }
  }
}
