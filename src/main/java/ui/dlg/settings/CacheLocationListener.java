package ui.dlg.settings;

import ui.cmd.DesignCommands;
import ui.dlg.common.SelectionListener;
import ui.dlg.common.SelectionPanel;

/**
 * Runs after a browse selection. It revalidates the field and enables Apply when the location can
 * differ.
 */
class CacheLocationListener  implements SelectionListener {
  
  final SettingsPage2 page;
  
  CacheLocationListener(final SettingsPage2 page) {
    super();
    
    this.page = page;
        
  }
  
  // Method : onBeforeSelect
  //////////////////////////////////////////////////////////////////////////// 
  @Override
  public void onBeforeSelect(SelectionPanel p) {
  }

  // Method : onAfterSelect
  //////////////////////////////////////////////////////////////////////////// 
  @Override
  public void onAfterSelect(SelectionPanel p) {
    // Validate the input of the location chooser
    SettingsPage2.cacheLocationField.recheckValidity();
    
    // Only report a change when the chooser is enabled and the
    // location differs from the project's cache location.
    
    if (page.cacheLocationChooser.isEnabled()  && 
        page.cacheLocationChooser.getResolvedText() != DesignCommands.ipCacheOutputRepo(page.m_project) )
      page.enableApplyButton();
  }
}
