/*
 * File chooser field for WriteProjectTclDialog. After the normal chooser handling, an "open"
 * action writes the picked path back to the dialog and marks an existing file as already confirmed
 * for overwrite, so onOK adds -force without prompting again.
 */
package ui.dlg.export;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.utils.Strings;

   class TclFileChooser extends FileChooserField {
   final WriteProjectTclDialog owner;

   TclFileChooser(WriteProjectTclDialog dialog,
                  Component componentOwner,
                  String title,
                  String baseFilterDescription,
                  boolean enabled,
                  HResource captionResource,
                  String ... extensions) {
      super(componentOwner, title, baseFilterDescription, enabled, captionResource, extensions);
      owner = dialog;
   }

   @Override
   public void actionPerformed(ActionEvent e) {
      // The superclass handles the action first, so getResolvedText reads the field after the
      // chooser has updated it.
      super.actionPerformed(e);
      final String command = e.getActionCommand();
      // Other action commands only get the superclass behaviour.
      if ("open".equals(command)) {
         final String path = getResolvedText();
         // An empty or invalid path yields no file, which leaves both owner fields unchanged.
         final File f = Strings.isValid(path) ? new File(path) : null;
         if (f != null) {
            if (f.exists()) {
               // An existing file picked in the chooser counts as confirmed for overwriting
               owner.overwriteConfirmed = true;
            }
            // Save the output file name
            owner.chosenFilePath = path;
         }
      }
   }
}
