package ui.views.packagetable;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.io.File;

import ui.project.Design;
import ui.utils.swing.textfield.ResourceTextField;

/**
* A focus listener that writes the value of a file text field to the model
* when the field loses focus.
*/
class FileFieldFocusListener extends FocusAdapter
{
   final String key;
   final ResourceTextField textField;
   final Design design;
   final BitstreamConfigDialog dialog;

   /**
    * Class constructor.
    *
    * @param dialog BitstreamConfigDialog that created this listener
    * @param key Key of the dictionary entry associated with the field
    * @param textField External field that will be used to represent this field in the UI
    * @param design Design object
    */
   FileFieldFocusListener(
         final BitstreamConfigDialog dialog,
         final String key,
         final ResourceTextField textField,
         final Design design
   )
   {
      this.dialog = dialog;
      this.key = key;
      this.textField = textField;
      this.design = design;
   }

   @Override
   public void focusLost(final FocusEvent e)
   {
      final String oldValue = (String) dialog.getDbValue(String.class, key);
      final String newValue = textField.getText();

      // Leaving the field commits edited text, so changes are not lost when the user never presses
      // Enter.
      if (!dialog.valuesEqual(oldValue, newValue))
      {
         try
         {
            dialog.setProperty(design, key, newValue != null ? new File(newValue) : null);
         }
         catch (final Exception ex)
         {
            // restore the original value if the latest change failed
            textField.setText(oldValue);
            textField.setCaretPosition(oldValue.length()); // force the text to be right justified
            // The old text is restored first so the field never shows a value the model rejected.
            throw ex;
         }
      }
      else
      {
         // The default handler runs only when nothing was written.
         super.focusLost(e);
      }
   }
}
