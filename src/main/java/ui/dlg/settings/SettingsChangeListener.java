/*
 * Refreshes the packager page's Apply button when any checkbox it is attached to is clicked.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SettingsChangeListener implements ActionListener {
  final PackagerDialog owner;

  SettingsChangeListener(PackagerDialog owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    owner.updateApplyButton();
  }
}
