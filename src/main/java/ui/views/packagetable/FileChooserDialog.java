/*
 * A file chooser field that, after the base class handles an open command, writes the resolved
 * path to a design property as a File, restoring the previous text if that write throws.
 */
package ui.views.packagetable;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.io.File;

import ui.dlg.common.FileChooserField;
import ui.frmwork.resource.HResource;
import ui.project.Design;

class FileChooserDialog extends FileChooserField
{
   final String key;
   final Design design;
   final BitstreamConfigDialog dialog;

   FileChooserDialog(
         final BitstreamConfigDialog dialog,
         final Component parent,
         final String title,
         final String description,
         final boolean isUsingOpenState,
         final HResource resource,
         final String[] fileFormats,
         final String key,
         final Design design)
   {
      super(parent, title, description, isUsingOpenState, resource,
            fileFormats);

      this.dialog = dialog;
      this.key = key;
      this.design = design;
   }

   @Override
   public void actionPerformed(final ActionEvent e)
   {
      // The command is read before the base handling runs, and getResolvedText is read only after
      // the base class has handled the event.
      final String c = e.getActionCommand();
      super.actionPerformed(e);

      if ("open".equals(c))
      {
         final String oldValue = (String) dialog.getDbValue(String.class, key);
         final String newValue = getResolvedText();

         // No write happens when the resolved path equals the stored one, so choosing the same
         // file again leaves the design untouched.
         if (!dialog.valuesEqual(oldValue, newValue))
         {
            try
            {
               // A null resolved text writes null instead of a File object.
               dialog.setProperty(design, key, newValue != null ? new File(newValue) : null);
            }
            catch (final Exception ex)
            {
               // restore the original value if the latest change failed
               getTextComponent().setText(oldValue);
               getTextComponent().setCaretPosition(oldValue.length()); // force the text to be right justified
               // The exception is rethrown after the field is rolled back, so the caller still
               // sees the failure.
               throw ex;
            }
         }
      }
   }
}
