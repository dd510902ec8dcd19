/*
 * Handles the LSF page's Test Connection button, calling testConnection only when
 * HSystem.checkLongTaskRunning returns false for the owner dialog.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.utils.HSystem;

class TestConnectionListener implements ActionListener {
  final LsfConfigPage page;
  /** Creates an instance. */
  TestConnectionListener(LsfConfigPage page) {this.page = page;}

  @Override
  public void actionPerformed(ActionEvent e) {
    if (!HSystem.checkLongTaskRunning(page.owner)) {
      page.testConnection();
    }
  }
}
