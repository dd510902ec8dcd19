/*
 * Clear Cache button handler that deletes the project's IP cache, but only when the active tab's
 * checkReadOnlyProject() passes and checkBackgroundProgressBar() reports false, the same gate
 * save() uses before applying settings.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands;

class ClearCacheListener implements ActionListener {
  
  final SettingsPage2 page;
  
  ClearCacheListener(final SettingsPage2 page) {
    super();
    
    this.page = page;
  }
  
  // Method : actionPerformed
  ///////////////////////////////////////////////////////////////////////////  
  @Override
  public void actionPerformed(ActionEvent event) {
    if (page.owner.getActiveTab().checkReadOnlyProject() && !page.owner.getActiveTab().checkBackgroundProgressBar()) {
      DesignCommands.clearIpCache(page.m_project);
    }
    return;
  }
}
