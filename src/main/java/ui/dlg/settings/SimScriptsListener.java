/*
 * Re-evaluates Apply when the simulation script check box changes, comparing it with the page's
 * simScriptsEnabled snapshot.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class SimScriptsListener implements ItemListener {
  
  final SettingsPage2 page;
  
  SimScriptsListener(final SettingsPage2 page) {
    super();
    this.page = page;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event) {
    page.updateApplyButton();
  }      
}
