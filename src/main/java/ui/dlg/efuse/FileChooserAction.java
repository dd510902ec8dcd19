/*
 * File chooser field that swaps in a path text field which reports clears. After each browse
 * action it hands the listener both the earlier canonical path and the field's new text.
 */
package ui.dlg.efuse;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.file.HFileUtils;
import ui.utils.swing.textfield.ResourceTextField;

class FileChooserAction extends FileChooserField {
   FileNameListener listener;
   final EFuseWizard owner;

   public FileChooserAction(final EFuseWizard owner, Component component, String title, String label, String path, boolean save, HResource resource, String[] extensions) {
      super(component, title, label, path, save, resource, extensions);
      this.owner = owner;
      // The listener is taken from the component only when that component implements the listener
      // interface; otherwise the field stays null.
      if (component instanceof FileNameListener) {
         this.listener = (FileNameListener)component;
      }

   }

   @Override
   protected ResourceTextField createTextField(HResource resource) {
      return new ClearAction(this, resource);
   }

   @Override
   public void actionPerformed(ActionEvent event) {
      ResourceTextField textField = this.getTextComponent();
      // This is read before the superclass action runs, so the listener gets the path as it was
      // before the action alongside the text after it.
      String canonicalPath = HFileUtils.getCanonicalPath(textField.getText());
      super.actionPerformed(event);
      this.listener.loadKeyFile(canonicalPath, textField.getText());
   }
}
