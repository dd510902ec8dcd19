/*
 * A file chooser field for the first programming file. After the base chooser action runs, it
 * sends the new path to the device as slave 1, but only when the canonical path differs from the
 * one before the action.
 */
package ui.dlg.efuse;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.textfield.ResourceTextField;

class ProgrammingFileField extends FileChooserField {
   
   final MemoryPartPropPanels owner;
   
   ProgrammingFileField(MemoryPartPropPanels owner, Component parent, String title, String text, boolean allowBlank, HResource resource,
         String[] filters) {
      super(parent, title, text, allowBlank, resource, filters);
      this.owner = owner;
   }

   public void actionPerformed(ActionEvent e) {
      ResourceTextField textField = getTextComponent();
      String path1 = HFileUtils.getCanonicalPath(textField.getText());
      
      super.actionPerformed(e);
      
      String path2 = HFileUtils.getCanonicalPath(textField.getText());
      // An unchanged path leaves the device untouched; both sides are compared as canonical paths.
      if (!HFileUtils.getCanonicalPath(textField.getText()).equals(path1)) {
         owner.setProgrammingFile(path2, 1);
      }
   }
   
}
