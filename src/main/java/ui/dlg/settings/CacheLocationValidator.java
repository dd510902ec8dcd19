/*
 * Validates the IP cache location text field and also drives the dialog's Apply button. Text in a
 * hidden, unshown or disabled field is always accepted and enables Apply. An empty location is
 * rejected and disables Apply, and any other text is accepted.
 */
package ui.dlg.settings;

import ui.cmd.DesignCommands;
import ui.utils.swing.textfield.OverlayTextField2;
import ui.utils.swing.textfield.StringValidator;

class CacheLocationValidator implements StringValidator {
  final SettingsPage2 page;

  CacheLocationValidator(final SettingsPage2 page) {
    super();
    this.page = page;
  }
  
  // Method : isStringValid
  ///////////////////////////////////////////////////////////////////////////    
  @Override
  public boolean isStringValid(String text, OverlayTextField2 textField) {
    if(!textField.isVisible()||!textField.isShowing() || !textField.isEnabled()) {
      // allow changing even if the text field is disabled
      page.enableApplyButton();
      return true;
    }
    // invalid input
    if (text.isEmpty()) {
      String msg = "Global IP Synthesis Cache location can not be empty.";
      
      page.disableApplyButton();
      
      return false;
    }else if (text != DesignCommands.ipCacheOutputRepo(page.m_project)){
      page.enableApplyButton();
    }
    
    return true;
  }
}
