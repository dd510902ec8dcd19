/*
 * On any action, opens the panel's add menu anchored at its addPartButton, whichever component
 * actually fired the event.
 */
package ui.views.jtag.dialogs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OwnerRefreshListener implements ActionListener {
  final NlviewView panel;

  OwnerRefreshListener(NlviewView panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    panel.showAddMenu(panel.addPartButton);
  }
}
