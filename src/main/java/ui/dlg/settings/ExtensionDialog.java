/*
 * Small info dialog with one text field in which the user types a file extension for the Add
 * Directory filter; the caller shows it and then reads getExtension.
 */
package ui.dlg.settings;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.ResourceStrings2;
import ui.utils.swing.textfield.ResourceTextField;

class ExtensionDialog extends AbstractInfoDialog {
  final PackagerDialog owner;
  private ResourceTextField extensionField;

  public ExtensionDialog(PackagerDialog owner, Component parent) {
    super(parent, "Extension to Filter");
    
    this.owner = owner;

    init();
  }

  @Override
  protected String getInfoText() {
    return "File extension to filter on Add Directory. Enter a single extension without the preceding period.";
  }

  @Override
  protected HResource getInfoResource() {
    return ResourceStrings2.SettingsProjectIPPackagerPage_FILE_EXTENSION_TO_FILTER_ON_ADD_DIRECTORY;
  }

  @Override
  protected Component createActionContent() {
    GridPanel panel = getGridPanel();

    int row = 0;
    extensionField = panel.createTextField(0, row++, "Extension: ", "", ResourceStrings2.SettingsProjectIPPackagerPage_EXTENSION,true,true);

    return panel;
  }

  public String getExtension()
  {
    return extensionField.getText(); 
  }
  
  /**
   * Clears the field before closing, so getExtension, read by the caller after the dialog returns,
   * yields an empty string instead of whatever was typed.
   */
  @Override
  public void onCancel() {
    extensionField.setText("");
    super.onCancel();
  }
}
