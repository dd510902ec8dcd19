/*
 * Re-evaluates the Apply button whenever the core containers check box changes, by comparing the
 * box with the page's snapshot.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class CoreContainersListener  implements ItemListener {
  
  final SettingsPage2 page;
  
  CoreContainersListener(final SettingsPage2 page) {
    super();
    this.page = page;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event) {
    page.updateApplyButton();
  }
}
