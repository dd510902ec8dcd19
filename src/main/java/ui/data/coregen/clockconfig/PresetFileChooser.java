/*
 * File-chooser field used by the preset dialog; it keeps a reference to that dialog and passes
 * click handling unchanged to FileChooserField.
 */
package ui.data.coregen.clockconfig;

import java.awt.Component;
import java.awt.event.ActionEvent;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;

class PresetFileChooser extends FileChooserField {
   final XpsPresetDialog owner;

   PresetFileChooser(XpsPresetDialog owner, Component parent, String title, String description, boolean flag, HResource resource, String[] extensions) {
      super(parent, title, description, flag, resource, extensions);
      this.owner = owner;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      super.actionPerformed(e);
   }
}
