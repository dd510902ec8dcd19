/*
 * Re-evaluates Apply when the default IP location combo changes, comparing the selection with the
 * stored location preference.
 */
package ui.dlg.settings;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class LocationComboListener  implements ItemListener {
  
  final SettingsPage2 page;
  
  LocationComboListener(final SettingsPage2 page) {
    super();
    this.page = page;
  }
  
  @Override
  public void itemStateChanged(ItemEvent event) {
    page.updateApplyButton();
  }
}
