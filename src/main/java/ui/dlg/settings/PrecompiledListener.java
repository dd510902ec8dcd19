/*
 * Re-evaluates Apply when the precompiled simulation libraries check box changes, against the
 * page's precompiledEnabled snapshot.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class PrecompiledListener implements ItemListener {
  
  final SettingsPage2 page;
  
  PrecompiledListener(final SettingsPage2 page) {
    super();
    this.page = page;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event) {
    page.updateApplyButton();
  }
}
