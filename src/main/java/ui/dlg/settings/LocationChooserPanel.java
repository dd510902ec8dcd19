/*
 * File chooser field for the IP cache location whose text field is the inner field of
 * SettingsPage2's shared cacheLocationField, so typing in the page's overlay field and browsing
 * both edit one component. That static field is assigned in buildCachePanel before this panel is
 * constructed.
 */
package ui.dlg.settings;

import java.awt.Component;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.swing.textfield.ResourceTextField;

class LocationChooserPanel extends FileChooserField {
  
  final SettingsPage2 page;
  
  LocationChooserPanel(final SettingsPage2 page, Component parent, String help, String initDir, boolean changeDirImmedately,
                               HResource caption, boolean flag) {
    super(parent, help, initDir, changeDirImmedately, caption, flag);
    
    this.page = page;
  }
  
  // Use existing textfield from the SettingsPage2 instance
  @Override
  protected ResourceTextField createTextField(HResource label) {
    
    return SettingsPage2.cacheLocationField.getInnerField();
    
  }
}
