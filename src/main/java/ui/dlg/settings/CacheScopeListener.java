/*
 * Reacts to a new cache scope selection. Remote makes the location chooser editable, Local resets
 * the shown path to the project's own cache location, and Disabled or Remote show the current
 * output repository. The field is then revalidated, and Apply is enabled by the != checks against
 * the project's current location and scope.
 */
package ui.dlg.settings;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import ui.cmd.DesignCommands;

class CacheScopeListener implements ActionListener {
  
  final SettingsPage2 page;
  
  CacheScopeListener(final SettingsPage2 inst) {
    super();
    
    page = inst;
  }

  
  // Method : actionPerformed
  ///////////////////////////////////////////////////////////////////////////  
  @Override
  public void actionPerformed(ActionEvent event) {
    
    String str = (String)SettingsPage2.cacheScopeCombo.getSelectedItem();
    boolean enable = str.equals(SettingsPage2.REMOTE);
        
    String currentCacheLocation = DesignCommands.ipCacheOutputRepo(page.m_project);

    String defaultLocation;
        
    defaultLocation = currentCacheLocation;

    // For example, switching from Remote to Local disables the chooser and shows
    // ipCacheProjectLocation in place of the remote path.
    if (str.equals(SettingsPage2.LOCAL)) {
      defaultLocation = DesignCommands.ipCacheProjectLocation(page.m_project);
    }
    // Enable/Disable the Location Chooser
    page.setCacheLocationEnabled(enable);
        
    // Set the path to the default path
    if(page.cacheLocationChooser.getResolvedText() != defaultLocation) {
      page.setCacheLocationPath(defaultLocation);
    }

    // Validate the input of the location chooser
    SettingsPage2.cacheLocationField.recheckValidity();

    if ((page.cacheLocationChooser.getResolvedText() != currentCacheLocation || str != page.getCacheScope()))
      page.enableApplyButton();        
  }
}
