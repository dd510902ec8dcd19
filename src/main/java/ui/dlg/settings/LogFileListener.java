/*
 * Re-evaluates Apply when the upgrade log check box changes; the log setting is compared with the
 * project directly.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LogFileListener implements ItemListener {
  
  final SettingsPage2 page;
  
  LogFileListener(final SettingsPage2 page) {
    super();
    this.page = page;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event) {
    page.updateApplyButton();
  }
}
