/*
 * Seed items for the default IP location combo: the local-to-project marker, then the
 * choose-location entry.
 */
package ui.dlg.settings;

import java.util.ArrayList;

class LocationList extends ArrayList {
  
  final SettingsPage2 page;
  
  LocationList(final SettingsPage2 page, int param) {
    super(param);
    
    this.page = page;
    
    add(SettingsPage2.LOCAL_TO_PROJECT);
    add("Choose Location...");
  }
}
