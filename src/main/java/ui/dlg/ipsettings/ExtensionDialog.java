/*
 * Info dialog that asks for a single file extension used to filter Add Directory. The constructor
 * calls init after the base setup. createActionContent places the extension text field at grid
 * cell 0,0, and getExtension reads it back. A caller reading the extension after cancel receives
 * whatever onCancel left in the field.
 */
package ui.dlg.ipsettings;

import java.awt.Component;

import ui.dlg.common.AbstractInfoDialog;
import ui.dlg.common.GridPanel;
import ui.frmwork.resource.HResource;
import ui.resource.PAResourceKey2;
import ui.utils.swing.textfield.ResourceTextField;

class ExtensionDialog extends AbstractInfoDialog
{
   public ExtensionDialog(Component parent)
   {
      super(parent, "Extension to Filter");
      init();
   }
   
   @Override
   protected String getInfoText()
   {
      return "File extension to filter on Add Directory. Enter a single extension without the preceding period.";
   }
   
   @Override
   protected HResource getInfoResource()
   {
      return PAResourceKey2.ProjectSettingsIPPage_FILE_EXTENSION_TO_FILTER_ON_ADD_DIRECTORY; 
   }

   @Override
   protected Component createActionContent()
   {
      GridPanel gp = getGridPanel();
      extensionField = gp.createTextField(0, 0, "Extension: ", "", PAResourceKey2.ProjectSettingsIPPage_EXTENSION, true, true);
      return gp;
   }
   
   public String getExtension()
   {
      return extensionField.getText();
   }

   @Override
   public void onCancel()
   {
      // Blanked before the base cancel, so reading getExtension after a cancel yields an empty
      // string rather than the partly typed text.
      extensionField.setText("");
      super.onCancel();
   }
   
   private ResourceTextField extensionField;
}
