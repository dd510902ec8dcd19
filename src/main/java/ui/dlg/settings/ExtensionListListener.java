/*
 * Refreshes the settings page's Apply button whenever the extension list fires an action event.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExtensionListListener implements ActionListener {
  final PackagerDialog owner;

  ExtensionListListener(PackagerDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent ae) {
    owner.updateApplyButton();
  }
}
